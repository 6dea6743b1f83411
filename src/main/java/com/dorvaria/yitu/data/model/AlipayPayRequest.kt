package com.dorvaria.yitu.data.model

/**
 * 支付宝下单请求
 */
data class AlipayPayRequest(
    val productId: Int
)
