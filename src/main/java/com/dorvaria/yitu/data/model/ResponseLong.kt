package com.dorvaria.yitu.data.model

/**
 * 通用响应模型
 */
data class ResponseLong(
    val code: Int,
    val message: String,
    val data: Long
)
