/*
 * Wraps one LoginData payload together with a numeric status code and message.
 */
package com.dorvaria.yitu.data.bean.auth

data class LoginResponse(
    val code: Int,
    val message: String,
    val data: LoginData
)
