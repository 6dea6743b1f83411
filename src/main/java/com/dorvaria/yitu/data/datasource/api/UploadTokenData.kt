/*
 * Pairs a non-null upload token string with a non-null key string.
 */
package com.dorvaria.yitu.data.datasource.api

data class UploadTokenData(
    val token: String,
    val key: String
)
