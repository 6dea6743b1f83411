/*
 * Pairs a status code and optional message with a nullable payload of type T.
 */
package com.dorvaria.yitu.data.model

data class GenericResponse<T>(
    val code: Int,
    val message: String?,
    val data: T?,
)
