package com.dorvaria.yitu.data.model

// 基础响应封装
data class ResponseString(
    val code: Int,
    val message: String,
    val data: String
)
