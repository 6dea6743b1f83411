/*
 * One frame category that Gson decodes from the id and name keys.
 */
package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName

data class FrameCategoryDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String // 分类名称
)
