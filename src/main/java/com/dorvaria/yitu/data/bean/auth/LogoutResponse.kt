/*
 * Logout reply made of a status code, a message and a plain string payload.
 */
package com.dorvaria.yitu.data.bean.auth

data class LogoutResponse(
    val code: Int,
    val message: String,
    val data: String
)
