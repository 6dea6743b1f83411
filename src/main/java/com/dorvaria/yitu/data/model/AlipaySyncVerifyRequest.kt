package com.dorvaria.yitu.data.model

/**
 * 支付宝同步验签请求
 */
data class AlipaySyncVerifyRequest(
    val resultStatus: String?,
    val result: String?,
    val memo: String? = null,
)
