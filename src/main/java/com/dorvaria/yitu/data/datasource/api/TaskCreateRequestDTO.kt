/*
 * Request body for creating a task: style, optional params, images.
 */
package com.dorvaria.yitu.data.datasource.api

data class TaskCreateRequestDTO(
    val styleId: Long,
    val params: String? = null,
    val images: List<String>
)
