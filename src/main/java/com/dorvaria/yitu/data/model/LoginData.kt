/*
 * Holds the user ID and access token carried in a login response's data.
 */
package com.dorvaria.yitu.data.model

data class LoginData(
    val userId: Long,
    val accessToken: String
)
