package com.dorvaria.yitu.data.model

/**
 * 通用响应模型
 */
data class ResponseFloat(
    val code: Int,
    val message: String,
    val data: Float
)
