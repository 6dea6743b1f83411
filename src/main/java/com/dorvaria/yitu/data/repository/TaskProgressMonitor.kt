/*
 * Keeps a cached task list up to date by polling task progress in a background IO coroutine and
 * publishing its state through three StateFlows. A start claims the monitoring flag and launches
 * one loop. Each round reads the pending tasks from the first cached page, fetches their progress
 * in one batch, and bumps a timestamp so observers can refresh. The loop ends when no tasks remain
 * pending, after repeated failures, or when stopMonitoring cancels it. The failure count and the
 * job handle are shared by the loop and stopMonitoring.
 */
package com.dorvaria.yitu.data.repository

import android.util.Log
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 任务进度监控器
 * 负责轮询正在进行的任务进度并自动更新缓存
 */
@Singleton
class TaskProgressMonitor @Inject constructor(
    private val taskCacheRepository: TaskCacheRepository,
    private val dataStoreManager: DataStoreManager
    ) {

    companion object {
        private const val TAG = "TaskProgressMonitor"
        // 动态轮询间隔：VIP用户2秒，普通用户4秒
        private const val VIP_POLL_INTERVAL = 2000L  // VIP用户2秒间隔
        /**
         * Base delays between polls, before any failure multiplier is applied.
         */
        private const val NORMAL_POLL_INTERVAL = 4000L  // 普通用户4秒间隔
    }

    // 监控作用域，使用SupervisorJob防止子协程异常影响整个作用域
    private val monitorScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    // 监控状态
    private val _isMonitoring = MutableStateFlow(false)
    val isMonitoring: StateFlow<Boolean> = _isMonitoring.asStateFlow()
    
    // 正在监控的任务数量
    private val _pendingTasksCount = MutableStateFlow(0)
    val pendingTasksCount: StateFlow<Int> = _pendingTasksCount.asStateFlow()
    
    // 数据更新通知状态，用于刷新UI
    private val _dataUpdated = MutableStateFlow(0L)
    /**
     * Holds the time of the last successful update, so every successful poll produces a new value
     * for observers.
     */
    val dataUpdated: StateFlow<Long> = _dataUpdated.asStateFlow()

    /**
     * Kept so that stopMonitoring can cancel the running loop.
     */
    private var monitorJob: Job? = null

    // 错误重试计数
    private var consecutiveFailures = 0
    /**
     * The failure count carries across loop rounds. It is reset on success, on reaching this
     * limit, and by stopMonitoring.
     */
    private val maxConsecutiveFailures = 3  // 最大连续失败次数

    /**
     * 判断当前用户是否为VIP用户
     * 通过 levelName 和 expiresDate 判断
     */
    private suspend fun isVipUser(): Boolean {
        // The user counts as VIP only when both stored values are non-empty. Any exception while
        // reading them falls back to the normal interval.
        return try {
            val levelName = dataStoreManager.getLevelName()
            val expiresDate = dataStoreManager.getExpiresDate()

            // 如果有会员等级名称和过期时间，认为是VIP用户
            levelName.isNotEmpty() && expiresDate.isNotEmpty()
        } catch (e: Exception) {
            Log.w(TAG, "检查VIP状态失败，使用普通用户间隔", e)
            false
        }
    }


    /**
     * 清理资源和重置状态
     */
    fun cleanup() {
        Log.d(TAG, "清理TaskProgressMonitor资源")
        stopMonitoring()
        // Cancelling the scope ends every coroutine it launched. Nothing in this class creates a
        // new scope afterwards.
        monitorScope.cancel()
    }

    /**
     * 获取监控状态信息
     */
    fun getMonitoringStatus(): String {
        return "监控状态: ${if (_isMonitoring.value) "运行中" else "已停止"}, " +
                "进行中任务数: ${_pendingTasksCount.value}"
    }
    
    /**
     * 开始任务进度监控
     * 如果已有监控在运行，则跳过启动
     */
    fun startMonitoring() {
        // The compare-and-set claims the flag atomically, so concurrent callers launch at most one
        // loop and the others return here.
        if (!_isMonitoring.compareAndSet(false, true)) {
            Log.d(TAG, "监控已在运行中，跳过启动")
            return
        }
        
        monitorJob = monitorScope.launch {
            _isMonitoring.value = true
            Log.d(TAG, "🚀 开始任务进度监控")
            
            try {
                // The flag is checked before every round, so clearing it in stopMonitoring also
                // ends the loop.
                while (isActive && _isMonitoring.value) {
                    // 获取进行中的任务
                    val pendingTasks = taskCacheRepository.getFirstPagePendingTasks()
                    _pendingTasksCount.value = pendingTasks.size
                    
                    // An empty cached list ends the loop normally, and the finally block then
                    // resets the flag and count.
                    if (pendingTasks.isEmpty()) {
                        Log.d(TAG, "没有进行中的任务，停止监控")
                        break
                    }
                    
                    Log.d(TAG, "发现 ${pendingTasks.size} 个进行中的任务")
                    
                    // 网络异常处理和重试机制
                    val taskIds = pendingTasks.map { it.taskId }
                    val progressResult = taskCacheRepository.getBatchTaskProgress(taskIds)
                    
                    // fold is inline, so the return@launch calls inside these lambdas leave the
                    // whole coroutine.
                    progressResult.fold(
                        onSuccess = { updatedTasks ->
                            Log.d(TAG, "成功更新 ${updatedTasks.size} 个任务的进度")
                            // 重置连续失败计数
                            consecutiveFailures = 0
                            // 通知UI数据已更新
                            _dataUpdated.value = System.currentTimeMillis()
                            
                            val stillPending = updatedTasks.any { it.status == 1 || it.status == 2 }
                            if (!stillPending) {
                                // The loop stops once none of the updated tasks has status 1 or 2.
                                Log.d(TAG, "所有任务已完成，停止监控")
                                // 任务完成时也要通知更新
                                _dataUpdated.value = System.currentTimeMillis()
                                return@launch
                            }
                        },
                        onFailure = { error ->
                            consecutiveFailures++
                            Log.e(TAG, "获取任务进度失败 ($consecutiveFailures/$maxConsecutiveFailures): ${error.message}")

                            if (consecutiveFailures >= maxConsecutiveFailures) {
                                // The third consecutive failure ends the loop before any delay.
                                // The counter is cleared so that the next start begins from zero.
                                Log.w(TAG, "连续失败 $maxConsecutiveFailures 次，停止监控")
                                consecutiveFailures = 0
                                return@launch
                            }
                            
                            Log.d(TAG, "网络异常，继续监控并增加轮询间隔")
                        }
                    )

                    // 动态轮询间隔：VIP用户2秒，普通用户4秒
                    val isVipUser = isVipUser()
                    val baseInterval = if (isVipUser) VIP_POLL_INTERVAL else NORMAL_POLL_INTERVAL

                    // 如果有连续失败，适当增加间隔
                    val pollInterval = if (consecutiveFailures > 0) {
                        // The interval grows with each failure. For example, a normal user with 2
                        // failures waits 4000 * (2 + 1) = 12000 ms, and a VIP user with 1 failure
                        // waits 2000 * 2 = 4000 ms.
                        baseInterval * (consecutiveFailures + 1)
                    } else {
                        baseInterval
                    }

                    Log.d(TAG, "下次轮询间隔: ${pollInterval}ms (失败次数: $consecutiveFailures)")
                    // delay is cancellable, so stopMonitoring can interrupt the wait between
                    // polls.
                    delay(pollInterval)
                }
            } catch (e: CancellationException) {
                // Cancellation from stopMonitoring or cleanup ends up here, where it is logged and
                // not rethrown.
                Log.d(TAG, "监控被取消")
            } catch (e: Exception) {
                Log.e(TAG, "监控过程中发生错误", e)
            } finally {
                // After cancellation isActive is false, so the reset is skipped here and
                // stopMonitoring clears the state itself. On a break, a return@launch or another
                // exception, isActive stays true and the state is reset here.
                if (isActive) {
                    _isMonitoring.value = false
                    _pendingTasksCount.value = 0
                }
                Log.d(TAG, "任务进度监控已停止")
            }
        }
    }
    
    /**
     * 如果有进行中的任务才启动监控
     */
    suspend fun startMonitoringIfHasPendingTasks() {
        // 使用已有的监控运行状态检查，避免重复启动
        if (_isMonitoring.value) {
            // This check is not atomic, but the compare-and-set in startMonitoring still prevents
            // a second loop.
            Log.d(TAG, "监控已在运行中，无需重新启动")
            return
        }
        
        // 检查前先进行数据刷新，确保使用最新数据
        try {
            Log.d(TAG, "检查进行中任务前，先刷新数据")
            // Reloads page 1 with the second argument set to true. Only the task list, the first
            // part of the pair, is used.
            val refreshResult = taskCacheRepository.loadTasks(1, true)
            
            refreshResult.fold(
                onSuccess = { (refreshedTasks, _) ->
                    Log.d(TAG, "数据刷新成功，获得 ${refreshedTasks.size} 个任务")
                    
                    val pendingTasks = refreshedTasks.filter { task -> task.status == 1 || task.status == 2 }
                    if (pendingTasks.isNotEmpty()) {
                        Log.d(TAG, "发现 ${pendingTasks.size} 个进行中任务，启动监控")
                        startMonitoring()
                    } else {
                        Log.d(TAG, "没有进行中任务，无需启动监控")
                    }
                },
                onFailure = { error ->
                    Log.w(TAG, "数据刷新失败，尝试从缓存检查: ${error.message}")
                    
                    // 降级到缓存检查
                    val pendingTasks = taskCacheRepository.getFirstPagePendingTasks()
                    if (pendingTasks.isNotEmpty()) {
                        // This fallback applies the same first-page cache check that the polling
                        // loop uses.
                        Log.d(TAG, "从缓存发现 ${pendingTasks.size} 个进行中任务，启动监控")
                        startMonitoring()
                    } else {
                        Log.d(TAG, "缓存中也没有进行中任务，无需启动监控")
                    }
                }
            )
        } catch (e: Exception) {
            // Exceptions thrown outside the Result are logged and swallowed, and monitoring is not
            // started.
            Log.e(TAG, "检查进行中任务失败", e)
        }
    }
    
    /**
     * 停止任务进度监控
     */
    fun stopMonitoring() {
        Log.d(TAG, "请求停止任务进度监控")
        // The flag is cleared before cancelling, so a loop caught between suspension points also
        // exits at its next check.
        _isMonitoring.value = false
        
        monitorJob?.cancel()
        monitorJob = null
        
        // The count is reset here because the loop's finally block skips the reset when cancelled.
        _pendingTasksCount.value = 0
        
        // 重置错误状态
        consecutiveFailures = 0
    }

}
