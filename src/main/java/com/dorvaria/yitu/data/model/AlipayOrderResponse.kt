package com.dorvaria.yitu.data.model

/**
 * 支付宝订单响应
 */
data class AlipayOrderResponse(
    val code: Int,
    val message: String,
    val data: String,
)
