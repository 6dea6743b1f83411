package com.dorvaria.yitu.data.model

/**
 * 每日任务响应
 */
data class DailyTaskResponse(
    val code: Int,
    val message: String?,
    val data: Int?
)
