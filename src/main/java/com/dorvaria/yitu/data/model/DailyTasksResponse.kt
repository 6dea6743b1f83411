/*
 * Decodes the daily-task payload; any field missing from the input falls back to an empty list or
 * zero.
 */
package com.dorvaria.yitu.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DailyTasksResponse(
    val tasks: List<DailyTaskItem> = emptyList(),
    val recentInviteCount: Int = 0,
    val recentInvitePoints: Int = 0
)
