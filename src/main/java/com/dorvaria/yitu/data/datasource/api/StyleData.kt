package com.dorvaria.yitu.data.datasource.api

// 风格数据类
data class StyleData(
    val styleId: Long,
    val title: String,
    val coverUrl: String,
    val displayUrls: List<String>,
    val points: Int,
    val aspectRatio: Float,
    val isVip: Int = 0,
    val isNew: Int = 0,
    val sort: Int = 0
)
