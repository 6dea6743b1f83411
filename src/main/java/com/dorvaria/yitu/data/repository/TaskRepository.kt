/*
 * Gives callers one place to page, refresh and delete tasks; every method hands its arguments to
 * TaskCacheRepository and returns that Result unchanged, with no extra handling.
 */
package com.dorvaria.yitu.data.repository

import com.dorvaria.yitu.domain.model.Task

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so all injection points share this instance and its TaskCacheRepository.
 */
@Singleton
class TaskRepository @Inject constructor(
    private val taskCacheRepository: TaskCacheRepository
) {
    /**
     * 获取任务列表
     *
     * @param page 页码
     * @return 包含任务列表和分页信息的Result对象
     */
    suspend fun getTasks(page: Int): Result<Triple<List<Task>, Boolean, String?>> {
        return taskCacheRepository.loadTasks(page)
    }

    /**
     * 刷新任务列表
     */
    suspend fun refreshTasks(): Result<Triple<List<Task>, Boolean, String?>> {
        return taskCacheRepository.refreshTasks()
    }

    /**
     * 删除任务
     */
    suspend fun deleteTask(taskId: Long): Result<Boolean> {
        return taskCacheRepository.deleteTask(taskId)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
