/*
 * Wraps one AuthCodeData payload together with a numeric status code and message.
 */
package com.dorvaria.yitu.data.bean.auth

data class AuthCodeResponse(
    val code: Int,
    val message: String,
    val data: AuthCodeData
)
