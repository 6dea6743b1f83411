/*
 * Request body that pairs an auth code and mobile number with a sign string.
 */
package com.dorvaria.yitu.data.bean.auth

data class DeviceSendSmsCodeRequest(
    val authCode: String,
    val mobile: String,
    val sign: String
)
