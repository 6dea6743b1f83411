/*
 * Holds a task's status, images and timing; completion and the thumbnail are derived from these
 * fields.
 */
package com.dorvaria.yitu.domain.model

data class Task(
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
    val isRemoveWatermark: Boolean,
    val aspectRatio: Float,
    val remainingSeconds: Int? = null
) {
    /**
     * FAILED is 0, and the other status codes run from 1 to 3.
     */
    companion object {
        const val PENDING = 1
        const val RUNNING = 2
        const val SUCCESS = 3
        const val FAILED = 0
    }
    
    /**
     * Empty string when outputImages is empty.
     */
    val thumbnailImage: String
        get() = outputImages.firstOrNull() ?: ""
    
    /**
     * FAILED tasks also yield false.
     */
    val isCompleted: Boolean
        get() = status == SUCCESS
}
