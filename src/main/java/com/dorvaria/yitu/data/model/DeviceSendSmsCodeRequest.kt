/*
 * Groups authCode, mobile and sign for an SMS-code request; none has a default, so all three must
 * be given.
 */
package com.dorvaria.yitu.data.model

data class DeviceSendSmsCodeRequest(
    val authCode: String,
    val mobile: String,
    val sign: String
)
