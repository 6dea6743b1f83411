package com.dorvaria.yitu.data.model.account

/**
 * 账户信息响应数据模型
 */
data class AccountResponse(
    val code: Int,
    val message: String,
    val data: AccountData
)
