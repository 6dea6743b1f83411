/*
 * Payload that LoginResponse carries, made of a numeric user id and an access token.
 */
package com.dorvaria.yitu.data.bean.auth

data class LoginData(
    val userId: Long,
    val accessToken: String // 存储每次用户登录时返回的 accessToken
)
