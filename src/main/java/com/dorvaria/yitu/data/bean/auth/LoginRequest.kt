/*
 * Login request body holding the mobile number, the SMS code and a sign string.
 */
package com.dorvaria.yitu.data.bean.auth

data class LoginRequest(
    val mobile: String,
    val smsCode: String,
    val sign: String
)
