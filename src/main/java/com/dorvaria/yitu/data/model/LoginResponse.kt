package com.dorvaria.yitu.data.model

/**
 * 登录返回
 */
data class LoginResponse(
    val code: Int,
    val message: String,
    val data: LoginData
)
