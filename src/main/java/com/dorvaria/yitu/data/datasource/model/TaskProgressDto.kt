package com.dorvaria.yitu.data.datasource.model

/**
 * 数据层数据对象 (DTO)
 */
data class TaskProgressDto(
    val taskId: Long,
    val status: Int,
    val canRetry: Boolean,
    val statusText: String,
    val progress: Double,
    val styleId: Long,
    val params: String?,
    val createTime: String,
    val inputImages: List<String>,
    val outputImages: List<String>,
    val isRemoveWatermark: Int,
    val aspectRatio: Float,
    val remainingSeconds: Int? = null
)
