package com.dorvaria.yitu.data.model

/**
 * 手机号 + 验证码登录请求
 */
data class LoginRequest(
    val mobile: String,
    val smsCode: String,
    val sign: String,
    val invitationCode: String? = null
)
