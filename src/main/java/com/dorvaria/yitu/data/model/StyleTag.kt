package com.dorvaria.yitu.data.model

import kotlinx.serialization.Serializable

// API 返回的原始标签数据
@Serializable
data class StyleTag(
    val text: String,
    val backgroundColor: String,
    val textColor: String? = null  // 可选
)
