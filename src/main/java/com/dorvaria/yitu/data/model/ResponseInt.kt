package com.dorvaria.yitu.data.model

/**
 * 通用响应模型
 */
data class ResponseInt(
    val code: Int,
    val message: String,
    val data: Int
)
