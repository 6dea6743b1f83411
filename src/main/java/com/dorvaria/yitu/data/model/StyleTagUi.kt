package com.dorvaria.yitu.data.model

// UI 层使用的标签数据
data class StyleTagUi(
    val text: String,
    val backgroundColor: String,
    val textColor: String = "#FFFFFF"
)
