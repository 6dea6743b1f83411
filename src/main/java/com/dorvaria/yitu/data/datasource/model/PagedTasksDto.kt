/*
 * Holds one page of task progress records, with paging counts and optional tips.
 */
package com.dorvaria.yitu.data.datasource.model

data class PagedTasksDto(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val hasNext: Boolean,
    val tasks: List<TaskProgressDto>,
    val tips: String? = null
)
