/*
 * Holds the auth code string that AuthCodeResponse carries as its payload.
 */
package com.dorvaria.yitu.data.bean.auth

data class AuthCodeData(
    val auth_code: String
)
