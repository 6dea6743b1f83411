/*
 * Converts tasks between the network DTO, the domain model and the Room row; writing a row adds
 * the page and a new cache time, and reading drops both.
 */
package com.dorvaria.yitu.data.datasource.local.db.entity

import com.dorvaria.yitu.data.datasource.model.TaskProgressDto
import com.dorvaria.yitu.domain.model.Task

fun TaskProgressDto.toEntity(page: Int) = TaskEntity(
    taskId, status, canRetry, statusText, progress, styleId, params, createTime,
    inputImages, outputImages, isRemoveWatermark,
    aspectRatio, remainingSeconds,
    page = page,
    createdAt = System.currentTimeMillis()
)

/**
 * The Boolean flag is stored as 1 or 0.
 */
fun Task.toEntity(page: Int) = TaskEntity(
    taskId, status, canRetry, statusText, progress, styleId, params, createTime,
    inputImages, outputImages, if (isRemoveWatermark) 1 else 0,
    aspectRatio, remainingSeconds,
    page = page,
    createdAt = System.currentTimeMillis()
)

/**
 * Any stored value other than 1 reads back as false.
 */
fun TaskEntity.toDomain() = Task(
    taskId, status, canRetry, statusText, progress, styleId, params, createTime,
    inputImages, outputImages, isRemoveWatermark == 1,
    aspectRatio, remainingSeconds
)

fun List<TaskEntity>.toDomainList() = map { it.toDomain() }

/**
 * All rows built in one call share the given page.
 */
fun List<TaskProgressDto>.toEntityList(page: Int) = map { it.toEntity(page) }
