/*
 * Describes one daily task for kotlinx.serialization: display text, reward points, its source type
 * and an optional link.
 */
package com.dorvaria.yitu.data.model

import kotlinx.serialization.Serializable

/**
 * Input without subtitle or url still decodes, since both default to null.
 */
@Serializable
data class DailyTaskItem(
    val title: String,            // 任务标题
    val subtitle: String? = null, // 任务副标题（可选）
    val points: Int,              // 奖励积分
    val sourceType: Int,          // 任务类型对应的SourceType
    val url: String? = null       // 跳转链接
)
