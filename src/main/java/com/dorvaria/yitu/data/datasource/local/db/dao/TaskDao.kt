package com.dorvaria.yitu.data.datasource.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorvaria.yitu.data.datasource.local.db.entity.TaskEntity
import kotlinx.coroutines.flow.Flow

/**
 * 任务数据库访问对象
 */
@Dao
interface TaskDao {

    /**
     * 插入单个任务
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTask(task: TaskEntity)

    /**
     * 插入任务列表（批量）
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTasks(tasks: List<TaskEntity>)

    /**
     * 获取指定页的任务列表
     */
    @Query("SELECT * FROM tasks WHERE page = :page ORDER BY createTime DESC, taskId DESC")
    suspend fun getTasksByPage(page: Int): List<TaskEntity>

    /**
     * 批量获取指定页范围的任务列表
     */
    @Query("SELECT * FROM tasks WHERE page >= :startPage AND page <= :endPage ORDER BY page ASC, createTime DESC, taskId DESC")
    suspend fun getTasksByPageRange(startPage: Int, endPage: Int): List<TaskEntity>

    /**
     * 获取指定页的任务列表（Flow版本，数据更新自动通知）
     */
    @Query("SELECT * FROM tasks WHERE page = :page ORDER BY createTime DESC, taskId DESC")
    fun getTasksByPageFlow(page: Int): Flow<List<TaskEntity>>

    /**
     * 获取所有任务列表（Flow版本，数据更新自动通知）
     */
    @Query("SELECT * FROM tasks ORDER BY page ASC, createTime DESC, taskId DESC")
    fun getAllTasksFlow(): Flow<List<TaskEntity>>

    /**
     * 获取第一页中状态为 1 或 2 的任务
     */
    @Query("SELECT * FROM tasks WHERE page = 1 AND status IN (1, 2) ORDER BY createTime DESC")
    suspend fun getFirstPagePendingTasks(): List<TaskEntity>

    /**
     * 获取指定ID的任务
     */
    @Query("SELECT * FROM tasks WHERE taskId = :taskId LIMIT 1")
    suspend fun getTaskById(taskId: Long): TaskEntity?

    /**
     * 更新任务状态和进度
     */
    @Query("UPDATE tasks SET status = :status, progress = :progress, remainingSeconds = :remainingSeconds WHERE taskId = :taskId")
    suspend fun updateTaskProgress(
        taskId: Long,
        status: Int,
        progress: Double,
        remainingSeconds: Int?
    )

    /**
     * 更新任务输出图片
     */
    @Query("UPDATE tasks SET outputImages = :outputImages, status = :status WHERE taskId = :taskId")
    suspend fun updateTaskOutput(
        taskId: Long,
        outputImages: List<String>,
        status: Int
    )

    /**
     * 删除指定页的任务
     */
    @Query("DELETE FROM tasks WHERE page = :page")
    suspend fun deleteTasksByPage(page: Int)

    /**
     * 删除指定ID的任务
     */
    @Query("DELETE FROM tasks WHERE taskId = :taskId")
    suspend fun deleteTask(taskId: Long)

    /**
     * 删除所有任务
     */
    @Query("DELETE FROM tasks")
    suspend fun deleteAllTasks()

    /**
     * 删除过期任务
     */
    @Query("DELETE FROM tasks WHERE createdAt < :expireTime")
    suspend fun deleteExpiredTasks(expireTime: Long)

    /**
     * 获取所有任务
     */
    @Query("SELECT * FROM tasks ORDER BY page ASC, createTime DESC, taskId DESC")
    suspend fun getAllTasks(): List<TaskEntity>

    /**
     * 获取缓存数量
     */
    @Query("SELECT COUNT(*) FROM tasks")
    suspend fun getCacheCount(): Int

    /**
     * 获取最早缓存时间
     */
    @Query("SELECT MIN(createdAt) FROM tasks")
    suspend fun getEarliestCacheTime(): Long?

    /**
     * 获取缓存的最大页码
     */
    @Query("SELECT MAX(page) FROM tasks")
    suspend fun getMaxCachedPage(): Int?
}
