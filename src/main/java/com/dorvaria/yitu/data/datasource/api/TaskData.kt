/*
 * Immutable record of a task's numeric id, status, image string and creation time.
 */
package com.dorvaria.yitu.data.datasource.api

data class TaskData(
    val id: Int,
    val status: Int,
    val image: String,
    val createTime: String
)
