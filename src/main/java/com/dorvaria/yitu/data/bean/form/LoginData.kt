/*
 * Three mutable string fields; @Serializable lets kotlinx.serialization encode and decode it.
 */
package com.dorvaria.yitu.data.bean.form

import kotlinx.serialization.Serializable

@Serializable
data class LoginData (
    var userId: String,
    var accessToken: String,
    var userName: String
)
