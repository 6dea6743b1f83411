/*
 * Copies a task progress record field by field into the domain Task.
 */
package com.dorvaria.yitu.data.datasource.model

import com.dorvaria.yitu.domain.model.Task

/**
 * 映射：DTO -> Domain Model
 */
fun TaskProgressDto.toDomain(): Task {
    // Only a watermark value of exactly 1 gives true; 0 or any other integer gives false.
    return Task(
        taskId = taskId,
        status = status,
        canRetry = canRetry,
        statusText = statusText,
        progress = progress,
        styleId = styleId,
        params = params,
        createTime = createTime,
        inputImages = inputImages,
        outputImages = outputImages,
        isRemoveWatermark = isRemoveWatermark == 1,
        aspectRatio = aspectRatio,
        remainingSeconds = remainingSeconds
    )
}
