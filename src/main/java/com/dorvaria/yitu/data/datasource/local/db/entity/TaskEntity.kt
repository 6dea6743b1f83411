/*
 * Holds one cached task as a Room row keyed by taskId, storing string lists through
 * StringListConverter and tagging each row with its page and cache time.
 */
package com.dorvaria.yitu.data.datasource.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * createdAt defaults to the current clock time when a row is built without it.
 */
@Entity(tableName = "tasks")
@TypeConverters(StringListConverter::class)
data class TaskEntity(
    @PrimaryKey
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
    val remainingSeconds: Int?,
    
    // 分页信息：记录该数据属于第几页
    val page: Int,
    // 缓存时间戳
    val createdAt: Long = System.currentTimeMillis()
)
