/*
 * Wraps one non-null UserProfileData payload with a status code and a message.
 */
package com.dorvaria.yitu.data.model

data class UserProfileResponse(
    val code: Int,
    val message: String,
    val data: UserProfileData
)
