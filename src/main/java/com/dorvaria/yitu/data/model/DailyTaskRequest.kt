package com.dorvaria.yitu.data.model

/**
 * 每日任务请求参数
 */
data class DailyTaskRequest(
    val sourceType: Int,
    val relatedId: String? = null,
    val extraInfo: String? = null
)
