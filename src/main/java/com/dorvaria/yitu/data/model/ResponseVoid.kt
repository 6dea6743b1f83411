package com.dorvaria.yitu.data.model

/**
 * 无返回值的响应模型
 */
data class ResponseVoid(
    val code: Int,
    val message: String
)
