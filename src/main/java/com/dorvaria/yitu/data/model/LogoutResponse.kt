package com.dorvaria.yitu.data.model

// 退出登录返回
data class LogoutResponse(
    val code: Int,
    val message: String,
    val data: String
)
