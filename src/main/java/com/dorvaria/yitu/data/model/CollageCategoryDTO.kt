package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName

// 拼图分类
data class CollageCategoryDTO(
    @SerializedName("number") val number: Int,   // 分类编号
    @SerializedName("name") val name: String    // 分类名称
)
