/*
 * Keeps the user's task list paged from TaskService in two layers: an in-memory list and database
 * rows reached through TaskDao, each row tagged with its page number. loadTasks and refreshTasks
 * fetch a page, write it into memory and the database under the mutex, and fall back to every
 * database row when the request fails or returns nothing. memoryTasks, maxCachedPage,
 * lastRefreshTime and hasMoreItems are the shared state that decides whether a page can be served
 * from memory. initialize must run once before memory is used; loadTasks triggers it itself. A
 * new-tasks flag in DataStoreManager forces a full reload and is cleared after a successful fetch.
 */
package com.dorvaria.yitu.data.repository

import android.util.Log
import com.dorvaria.yitu.data.datasource.api.TaskService
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.datasource.local.db.dao.TaskDao
import com.dorvaria.yitu.data.datasource.local.db.entity.toDomain
import com.dorvaria.yitu.data.datasource.local.db.entity.toDomainList
import com.dorvaria.yitu.data.datasource.local.db.entity.toEntity
import com.dorvaria.yitu.data.datasource.local.db.entity.toEntityList
import com.dorvaria.yitu.data.datasource.model.TaskProgressDto
import com.dorvaria.yitu.data.datasource.model.toDomain
import com.dorvaria.yitu.domain.model.Task
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 任务列表缓存仓库
 * 提供分页加载和缓存功能的任务数据仓库
 */
@Singleton
class TaskCacheRepository @Inject constructor(
    private val taskService: TaskService,
    private val taskDao: TaskDao,
    private val dataStoreManager: DataStoreManager
) {
    private val TAG = "TaskCacheRepository"
    /**
     * Used only to turn a page number into list offsets, so page 3 starts at index 40; this holds
     * only while every page before it has exactly 20 tasks in memory.
     */
    private val PAGE_SIZE = 20 // 每页大小
    /**
     * 300,000 ms, used both by isCacheExpired and as the database cutoff in cleanExpiredCache.
     */
    private val CACHE_EXPIRY_TIME = 5 * 60 * 1000L // 5分钟缓存过期
    
    // 内存缓存
    private val memoryTasks = mutableListOf<Task>()
    private var currentPage = 1
    /**
     * Copied from the server's hasNext on each successful fetch and returned with every page,
     * including pages served from memory.
     */
    private var hasMoreItems = true
    /**
     * Highest page that loadTasks may serve from memory; 0 means none.
     */
    private var maxCachedPage = 0
    /**
     * 0 marks the memory cache as expired, so resetting it to 0 forces the next load to use the
     * network.
     */
    private var lastRefreshTime = 0L
    /**
     * Set even when initialization fails, so initialize does its work at most once per instance.
     */
    private var isInitialized = false
    
    // 线程安全锁
    private val mutex = Mutex()
    
    
    /**
     * 初始化仓库，从数据库同步内存状态
     */
    suspend fun initialize(): Unit = withContext(Dispatchers.IO) {
        // The return at the next line exits both withLock and withContext, and withLock releases
        // the mutex on that return; the flag is checked again here because ensureInitialized reads
        // it without the lock.
        mutex.withLock {
            if (isInitialized) return@withContext
            
            Log.d(TAG, "开始初始化TaskCacheRepository")
            
            try {
                syncMemoryState()
                // syncMemoryState catches its own exceptions, so this line is reached even when
                // the database reads fail.
                isInitialized = true
                Log.d(TAG, "TaskCacheRepository初始化完成")
            } catch (e: Exception) {
                Log.e(TAG, "TaskCacheRepository初始化失败", e)
                // 即使初始化失败，也标记为已初始化
                isInitialized = true
            }
        }
    }
    
    /**
     * 从数据库和内存状态同步
     */
    private suspend fun syncMemoryState() {
        try {
            // An empty table gives null, which becomes 0 and skips the memory load below.
            val dbMaxPage = taskDao.getMaxCachedPage() ?: 0
            // lastRefreshTime stays 0 here, so isCacheExpired reports expired and loadTasks will
            // not serve these rows from memory until a fetch succeeds.
            maxCachedPage = dbMaxPage
            val dbCacheCount = taskDao.getCacheCount()
            
            Log.d(TAG, "同步内存状态 - 最大缓存页: $maxCachedPage, 缓存数量: $dbCacheCount")
            
            // 如果有缓存数据，加载到内存中
            if (maxCachedPage > 0) {
                // At most pages 1 to 3 are read: with 5 cached pages only 1 to 3 load, and with 2
                // cached pages, 1 and 2 load.
                val entities = taskDao.getTasksByPageRange(1, minOf(maxCachedPage, 3)) // 只加载前3页到内存
                memoryTasks.clear()
                memoryTasks.addAll(entities.toDomainList())
                Log.d(TAG, "加载到内存: ${memoryTasks.size} 个任务")
            }
            
            // 清理过期缓存
            cleanExpiredCache()
            
        } catch (e: Exception) {
            Log.e(TAG, "同步内存状态失败", e)
            // 保持默认状态
        }
    }
    
    /**
     * 从远程加载任务数据（分页）
     */
    suspend fun loadTasks(page: Int, forceRefresh: Boolean = false): Result<Triple<List<Task>, Boolean, String?>> = withContext(Dispatchers.IO) {
        // The Triple holds the page's tasks, whether more pages exist, and the server's tips text
        // (null when the data comes from the cache); any exception not caught inside becomes
        // Result.failure.
        try {
            // 确保初始化完成
            ensureInitialized()
            
            Log.d(TAG, "开始加载第 $page 页任务数据，强制刷新: $forceRefresh")
            
            // 检查是否有新任务
            val hasNewTasks = dataStoreManager.getHasNewTasks()
            // A pending new-task flag turns any page request into a full refresh that wipes memory
            // before fetching and the database once new data arrives.
            val shouldForceRefresh = forceRefresh || hasNewTasks
            
            if (shouldForceRefresh) {
                // 强制刷新，清空当前缓存状态
                Log.d(TAG, "执行强制刷新，清空缓存")
                // Memory state is reset before the network call; the database keeps its rows for
                // the fallback below until new data arrives.
                mutex.withLock {
                    memoryTasks.clear()
                    maxCachedPage = 0
                    lastRefreshTime = 0L
                    
                    // 数据库缓存在获取到新数据后再清理
                }
                
                // 从API获取数据
                Log.d(TAG, "从网络加载第 $page 页数据")
                // getUserTasks returns a Result; both a failure and a null payload fall through to
                // the database fallback below.
                val response = taskService.getUserTasks(page)
                
                if (response.isSuccess) {
                    val pagedData = response.getOrNull()
                    if (pagedData != null) {
                        // 更新内存和数据库缓存
                        mutex.withLock {
                            val tasks = pagedData.tasks.map { it.toDomain() }
                            // The database is emptied inside the same lock as the insert, so after
                            // a forced refresh it holds only the page just fetched.
                            taskDao.deleteAllTasks()
                            memoryTasks.addAll(tasks)
                            // Memory then holds only this page's tasks, so they count as cached
                            // pages only when this is page 1.
                            maxCachedPage = if (page == 1) page else 0
                            lastRefreshTime = System.currentTimeMillis()
                            hasMoreItems = pagedData.hasNext
                            
                            // Rows are stored with the requested page number, which later drives
                            // the database's page queries.
                            taskDao.insertTasks(tasks.map { it.toEntity(page) })
                        }
                        
                        // 如果之前有新任务标志，现在已经刷新过了，清除标志
                        if (hasNewTasks) {
                            Log.d(TAG, "清除新任务标志")
                            // The flag is cleared only on this success path; if the fallback is
                            // used instead, the flag stays set and the next load is forced again.
                            dataStoreManager.saveHasNewTasks(false)
                        }
                        
                        // A fresh list is mapped from the response, so callers never receive
                        // memoryTasks itself.
                        return@withContext Result.success(Triple(pagedData.tasks.map { it.toDomain() }, hasMoreItems, pagedData.tips))
                    }
                }
                
                // API失败，尝试从数据库获取
                Log.d(TAG, "网络加载失败，尝试从数据库加载")
                // This read sits outside any inner try, so a database error here reaches the outer
                // catch and returns a failure, unlike the non-forced fallback.
                val cachedTasks = taskDao.getAllTasks().map { it.toDomain() }
                mutex.withLock {
                    memoryTasks.clear()
                    memoryTasks.addAll(cachedTasks)
                    // lastRefreshTime was reset to 0 above, so these rows still count as expired
                    // and are not served from memory afterwards.
                    maxCachedPage = 1
                }
                return@withContext Result.success(Triple(cachedTasks, false, null))
            }
            
            // 检查请求的页面是否已缓存（且缓存有效）
            if (page <= maxCachedPage && !shouldForceRefresh && !isCacheExpired()) {
                Log.d(TAG, "从内存缓存返回第 $page 页数据")
                // getTasksFromMemory returns a copy of the page, so later changes to memoryTasks
                // do not show through it.
                return@withContext Result.success(Triple(getTasksFromMemory(page), hasMoreItems, null))
            }
            
            // 从API获取数据
            Log.d(TAG, "从网络加载第 $page 页数据")
            val response = taskService.getUserTasks(page)
            
            if (response.isSuccess) {
                val pagedData = response.getOrNull()
                if (pagedData != null) {
                    // 更新内存缓存
                    mutex.withLock {
                        val tasks = pagedData.tasks.map { it.toDomain() }
                        if (page == 1) {
                            // Only page 1 resets memory; later pages are appended, so memory
                            // offsets match only when pages are loaded in order.
                            memoryTasks.clear()
                        }
                        memoryTasks.addAll(tasks)
                        // Set to the page just fetched, not the highest page seen.
                        maxCachedPage = page
                        lastRefreshTime = System.currentTimeMillis()
                        hasMoreItems = pagedData.hasNext
                        
                        // 更新数据库缓存
                        if (page == 1) {
                            // 刷新第一页时，清空所有缓存
                            taskDao.deleteAllTasks()
                        }
                        
                        taskDao.insertTasks(tasks.map { it.toEntity(page) })
                    }
                    
                    return@withContext Result.success(Triple(pagedData.tasks.map { it.toDomain() }, hasMoreItems, pagedData.tips))
                }
            }
            
            // API失败，尝试从数据库获取
            Log.d(TAG, "网络加载失败，尝试从数据库加载")
            // A database error in this fallback returns an empty success rather than a failure.
            try {
                val cachedTasks = taskDao.getAllTasks().map { it.toDomain() }
                mutex.withLock {
                    memoryTasks.clear()
                    memoryTasks.addAll(cachedTasks)
                    maxCachedPage = 1
                }
                Result.success(Triple(cachedTasks, false, null))
            } catch (e: Exception) {
                Log.e(TAG, "数据库访问失败，可能是schema不匹配: ${e.message}", e)
                // 返回空列表
                Result.success(Triple(emptyList(), false, null))
            }
        } catch (e: Exception) {
            Log.e(TAG, "加载任务数据失败", e)
            Result.failure(e)
        }
    }

    /**
     * 刷新任务列表
     * 始终从网络获取最新数据
     */
    suspend fun refreshTasks(): Result<Triple<List<Task>, Boolean, String?>> = withContext(Dispatchers.IO) {
        // Unlike loadTasks, this does not call ensureInitialized, and it empties the database
        // before the network request rather than after it.
        try {
            Log.d(TAG, "执行刷新操作")

            // 检查是否有新任务
            val hasNewTasks = dataStoreManager.getHasNewTasks()
            
            // 清空内存缓存
            mutex.withLock {
                memoryTasks.clear()
                maxCachedPage = 0
                lastRefreshTime = 0L
            }
            
            // 清理数据库缓存
            taskDao.deleteAllTasks()
            
            // 从API获取第一页数据
            Log.d(TAG, "开始网络请求 - 获取第1页任务")
            val response = taskService.getUserTasks(page = 1)
            Log.d(TAG, "网络请求完成 - 响应状态: ${if (response.isSuccess) "成功" else "失败"}")
            
            if (response.isSuccess) {
                val pagedData = response.getOrNull()
                Log.d(TAG, "解析响应数据 - 任务数量: ${pagedData?.tasks?.size ?: 0}")
                
                if (pagedData != null) {
                    val tasks = pagedData.tasks.map { it.toDomain() }
                    Log.d(TAG, "转换领域模型完成 - 任务数量: ${tasks.size}")

                    // 更新数据库和内存缓存
                    mutex.withLock {
                        // The first page is always stored with page number 1 and maxCachedPage
                        // becomes 1.
                        taskDao.insertTasks(tasks.map { it.toEntity(1) })

                        memoryTasks.addAll(tasks)
                        maxCachedPage = 1
                        lastRefreshTime = System.currentTimeMillis()
                        hasMoreItems = pagedData.hasNext
                        Log.d(TAG, "缓存更新完成 - 内存任务数: ${memoryTasks.size}")
                    }

                    // 如果之前有新任务标志，现在已经刷新过了，清除标志
                    if (hasNewTasks) {
                        Log.d(TAG, "清除 hasNewTasks 标志")
                        dataStoreManager.saveHasNewTasks(false)
                    }

                    val result = Triple(tasks, pagedData.hasNext, pagedData.tips)
                    Log.d(TAG, "返回成功结果 - 任务数: ${tasks.size}, hasNext: ${pagedData.hasNext}")
                    Result.success(result)
                } else {
                    Log.e(TAG, "响应数据为空")
                    // A successful response without a payload is reported as a failure and does
                    // not use the database fallback.
                    Result.failure(Exception("响应数据为空"))
                }
            } else {
                val error = response.exceptionOrNull()
                Log.e(TAG, "网络请求失败: ${error?.message}", error)

                // 尝试从数据库加载降级数据
                Log.d(TAG, "网络失败，尝试从数据库加载降级数据")
                try {
                    // Any database error here is caught below and turned into an empty success.
                    val fallbackTasks = taskDao.getAllTasks().map { it.toDomain() }

                    mutex.withLock {
                        memoryTasks.clear()
                        memoryTasks.addAll(fallbackTasks)
                        maxCachedPage = 1
                    }

                    Result.success(Triple(fallbackTasks, false, null))
                } catch (e: Exception) {
                    Log.e(TAG, "数据库访问失败，可能是schema不匹配: ${e.message}", e)
                    // 返回空列表
                    Result.success(Triple(emptyList(), false, null))
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "刷新任务数据失败", e)
            Result.failure(e)
        }
    }
    
    /**
     * 批量更新任务进度
     */
    suspend fun updateTasksProgress(progressList: List<TaskProgressDto>) {
        // Exceptions are logged and swallowed, so progress entries handled before a failure stay
        // applied and the caller sees no error.
        withContext(Dispatchers.IO) {
            try {
                mutex.withLock {
                    progressList.forEach { progress ->
                        // 更新内存
                        memoryTasks.indexOfFirst { it.taskId == progress.taskId }.takeIf { it != -1 }?.let { index ->
                            memoryTasks[index] = progress.toDomain()
                        }
                        
                        // 更新数据库
                        taskDao.updateTaskProgress(
                            taskId = progress.taskId,
                            status = progress.status,
                            progress = progress.progress,
                            remainingSeconds = progress.remainingSeconds
                        )
                        
                        // 更新输出图片
                        if (progress.outputImages.isNotEmpty()) {
                            taskDao.updateTaskOutput(progress.taskId, progress.outputImages, progress.status)
                        }
                    }
                }
                Log.d(TAG, "批量更新任务进度完成: ${progressList.size} 个任务")
            } catch (e: Exception) {
                Log.e(TAG, "批量更新任务进度失败", e)
            }
        }
    }
    
    /**
     * 批量获取任务进度并更新缓存
     */
    suspend fun getBatchTaskProgress(taskIds: List<Long>): Result<List<TaskProgressDto>> = withContext(Dispatchers.IO) {
        try {
            // updateTasksProgress swallows its own errors, so a successful fetch is returned even
            // when updating the cache failed.
            taskService.getBatchTaskProgress(taskIds).fold(
                onSuccess = { progressList ->
                    updateTasksProgress(progressList)
                    Log.d(TAG, "批量获取任务进度成功: ${progressList.size} 个任务")
                    Result.success(progressList)
                },
                onFailure = { error ->
                    Log.e(TAG, "批量获取任务进度失败", error)
                    Result.failure(error)
                }
            )
        } catch (e: Exception) {
            Log.e(TAG, "批量获取任务进度异常", e)
            Result.failure(e)
        }
    }
    
    /**
     * 删除任务
     */
    suspend fun deleteTask(taskId: Long): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            // Memory and database are changed only when the service reports success with true; the
            // service's Result is returned unchanged either way.
            val response = taskService.deleteTask(taskId)
            if (response.isSuccess && response.getOrNull() == true) {
                mutex.withLock {
                    memoryTasks.removeAll { it.taskId == taskId }
                    taskDao.deleteTask(taskId)
                }
                Log.d(TAG, "任务删除成功: $taskId")
            }
            response
        } catch (e: Exception) {
            Log.e(TAG, "删除任务异常: $taskId", e)
            Result.failure(e)
        }
    }
    
    /**
     * 获取缓存的统计信息
     */
    suspend fun getCacheStats(): String = withContext(Dispatchers.IO) {
        try {
            val dbCount = taskDao.getCacheCount()
            val oldestCacheTime = taskDao.getEarliestCacheTime()
            // Age in whole minutes of the oldest cached row; 150,000 ms gives 2, and no rows gives
            // 0.
            val cacheAge = oldestCacheTime?.let { 
                (System.currentTimeMillis() - it) / (60 * 1000)
            } ?: 0L
            
            "缓存统计: 任务数=$dbCount, 最大页码=$maxCachedPage, 缓存年龄=${cacheAge}分钟, 内存任务=${memoryTasks.size}"
        } catch (e: Exception) {
            "缓存统计获取失败: ${e.message}"
        }
    }
    
    /**
     * 从数据库获取第一页的进行中任务
     */
    suspend fun getFirstPagePendingTasks(): List<Task> = withContext(Dispatchers.IO) {
        try {
            // Reads the database only, so tasks held only in memory are not included.
            taskDao.getFirstPagePendingTasks().toDomainList().also {
                Log.d(TAG, "获取第一页进行中任务: ${it.size} 个")
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取进行中任务失败", e)
            emptyList()
        }
    }
    
    // 私有辅助方法
    private suspend fun ensureInitialized() {
        // Mutex is not reentrant, so this must not be called while holding the mutex; initialize
        // takes the lock itself and checks the flag again.
        if (!isInitialized) {
            initialize()
        }
    }
    
    private fun getTasksFromMemory(page: Int): List<Task> {
        // Expects page >= 1. With 30 tasks in memory, page 2 gives indices 20 to 29 (10 tasks) and
        // page 3 starts at 40, so it returns an empty list.
        val startIndex = (page - 1) * PAGE_SIZE
        val endIndex = minOf(startIndex + PAGE_SIZE, memoryTasks.size)
        return if (startIndex < memoryTasks.size) {
            memoryTasks.subList(startIndex, endIndex).toList()
        } else {
            emptyList()
        }
    }
    
    /**
     * 检查缓存是否过期
     */
    private fun isCacheExpired(): Boolean {
        // A zero time means no successful fetch since the last reset, so the cache is treated as
        // expired.
        if (lastRefreshTime == 0L) return true
        
        val currentTime = System.currentTimeMillis()
        // Expiry is strict: exactly 300,000 ms after the refresh the cache still counts as valid.
        val isExpired = currentTime - lastRefreshTime > CACHE_EXPIRY_TIME
        
        if (isExpired) {
            Log.d(TAG, "缓存已过期")
        }
        
        return isExpired
    }
    
    /**
     * 将指定页的任务保存到数据库
     */
    private suspend fun saveTasksToDatabase(tasks: List<TaskProgressDto>, page: Int) {
        // Replaces one page's rows by deleting that page and then inserting the given tasks tagged
        // with the same page number.
        try {
            taskDao.deleteTasksByPage(page)
            taskDao.insertTasks(tasks.toEntityList(page))
            Log.d(TAG, "保存到数据库 - 页码: $page, 任务数: ${tasks.size}")
        } catch (e: Exception) {
            Log.e(TAG, "保存到数据库失败", e)
        }
    }
    
    private fun updateMemoryCache(tasks: List<Task>, page: Int) {
        // Example: with 10 tasks in memory and 5 tasks for page 2, startIndex is 20, so
        // placeholders fill indices 10 to 24 and the 5 tasks then overwrite 20 to 24, leaving 10
        // to 19 as placeholders.
        val startIndex = (page - 1) * PAGE_SIZE
        
        // 确保内存列表大小足够
        while (memoryTasks.size < startIndex + tasks.size) {
            memoryTasks.add(Task(0L, 0, false, "", 0.0, 0L, null, "", emptyList(), emptyList(), false, 1.0f))
        }
        
        // 更新指定位置的数据
        tasks.forEachIndexed { index, task ->
            val position = startIndex + index
            if (position < memoryTasks.size) {
                memoryTasks[position] = task
            } else {
                memoryTasks.add(task)
            }
        }
        
        // maxOf keeps the highest page written so far, unlike loadTasks, which overwrites it.
        maxCachedPage = maxOf(maxCachedPage, page)
        Log.d(TAG, "更新内存缓存 - 页码: $page, 任务数: ${tasks.size}")
    }
    
    /**
     * 清理过期的缓存
     */
    private suspend fun cleanExpiredCache() {
        try {
            // The cutoff is five minutes before now and is handed to deleteExpiredTasks;
            // syncMemoryState calls this after it has already loaded memory.
            val cutoffTime = System.currentTimeMillis() - CACHE_EXPIRY_TIME
            taskDao.deleteExpiredTasks(cutoffTime)
            Log.d(TAG, "清理过期缓存完成")
        } catch (e: Exception) {
            Log.e(TAG, "清理过期缓存失败", e)
        }
    }
    
}
