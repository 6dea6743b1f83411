package com.dorvaria.yitu.data.model

import com.google.gson.annotations.SerializedName

/**
 * 拼图列表响应 DTO，包含分类列表和拼图列表
 */
data class CollageListResponseDTO(
    @SerializedName("categories") val categories: List<CollageCategoryDTO>?,
    @SerializedName("collages") val collages: List<CollageDTO>?
)
