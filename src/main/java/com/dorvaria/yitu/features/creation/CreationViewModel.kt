/*
 * Drives the creation list screen: it loads the user's tasks in pages through TaskRepository and
 * exposes the list and its flags as Compose State, with overall screen status as a StateFlow of
 * CreationState. loadInitialTasks resets paging and starts a 15-second timer that turns a
 * lingering Loading into Error. It also tags its job with a generation number so that only the
 * newest load clears the refresh flags. loadMoreTasks appends the next page, but only while no
 * load job is active. Update signals from TaskProgressMonitor reach refreshTasksFromCache through
 * DataUpdateCollector, which reloads page 1 from the cache and bumps a scroll-to-top timestamp.
 * Deletion and watermark removal patch the in-memory list, and images are streamed from a URL into
 * MediaStore.
 */
package com.dorvaria.yitu.features.creation

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import coil3.ImageLoader

import com.dorvaria.yitu.data.datasource.api.TaskService
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.repository.TaskCacheRepository
import com.dorvaria.yitu.data.repository.TaskProgressMonitor
import com.dorvaria.yitu.data.repository.TaskRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.net.URL
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.CreationItem
import unnamed.TaskMapper

/**
 * Hilt supplies every constructor argument; the application Context, not an Activity, backs the
 * Toasts and ContentResolver calls, so it outlives any screen.
 */
@HiltViewModel
class CreationViewModel @Inject constructor(
    private val taskRepository: TaskRepository,
    private val taskCacheRepository: TaskCacheRepository,
    private val taskProgressMonitor: TaskProgressMonitor,
    private val dataStoreManager: DataStoreManager,
    private val taskService: TaskService,
    private val userApi: UserApi,
    @ApplicationContext private val context: Context,
    val imageLoader: ImageLoader
) : ViewModel() {
    
    /**
     * Starts as Loading, and later code sets it to Loading, NotLoggedIn, Empty, Success or Error;
     * the timeout only acts while it is Loading.
     */
    private val _uiState = MutableStateFlow<CreationState>(CreationState.Loading.INSTANCE)
    val uiState = _uiState.asStateFlow()

    /**
     * Every write replaces the whole list rather than mutating it, so Compose sees a new value and
     * recomposes.
     */
    private val _tasks = mutableStateOf<List<CreationItem>>(emptyList())
    val tasks: State<List<CreationItem>> = _tasks

    /**
     * True only while loadMoreTasks runs; it blocks further page requests, and loadInitialTasks
     * only resets it.
     */
    private val _isLoading = mutableStateOf(false)
    val isLoading: State<Boolean> = _isLoading

    /**
     * Starts true so the first loadMoreTasks call is not refused before any page has reported
     * hasMore.
     */
    private val _hasMoreItems = mutableStateOf(true)
    val hasMoreItems: State<Boolean> = _hasMoreItems

    /**
     * Set true at the start of loadInitialTasks; refreshTasksFromCache refuses to run while it is
     * true, so a cache read cannot overwrite a network reload in progress.
     */
    private val _refreshing = mutableStateOf(false)
    val refreshing: State<Boolean> = _refreshing

    private val _isLoggedIn = mutableStateOf(false)
    val isLoggedIn: State<Boolean> = _isLoggedIn

    /**
     * Keeps the last non-null message; a load that returns null tips leaves the previous message
     * in place.
     */
    private val _tips = mutableStateOf<String?>(null)
    val tips: State<String?> = _tips

    // 滚动到顶部事件
    private val _shouldScrollToTop = MutableStateFlow(0L) // 使用时间戳触发滚动
    /**
     * A StateFlow emits only when the value changes, so two triggers within the same millisecond
     * produce one emission; 0 means no scroll has been requested yet.
     */
    val shouldScrollToTop = _shouldScrollToTop.asStateFlow()

    /**
     * Last page that is loaded; loadInitialTasks and refreshTasksFromCache reset it to 1, and
     * loadMoreTasks advances it only when the next page has items.
     */
    private var currentPage = 1
    /**
     * Holds either the initial load or the latest load-more job; loadMoreTasks skips while it is
     * active, and loadInitialTasks cancels whichever one it holds.
     */
    private var loadJob: Job? = null
    private var loadTimeoutJob: Job? = null
    /**
     * Incremented by each loadInitialTasks call; a job compares its captured value with this
     * field, so a cancelled older job leaves the flags of a newer one alone.
     */
    private var loadGeneration = 0

    companion object {
        private const val LOAD_TIMEOUT_MS = 15000L // 15秒超时
    }

    init {
        // The profile request runs in its own coroutine, its result is discarded and any exception
        // is swallowed, so it cannot stop the collector launched next.
        viewModelScope.launch {
            try {
                userApi.getUserProfile()
            } catch (e: Exception) {
                // 静默处理异常
            }
        }

        // ✅ 监听数据更新信号
        viewModelScope.launch {
            // collect suspends for as long as viewModelScope lives, handing each emitted timestamp
            // to the collector.
            val dataUpdateCollector = DataUpdateCollector(this@CreationViewModel)
            taskProgressMonitor.dataUpdated.collect(dataUpdateCollector)
        }
    }

    /**
     * Cancels any running timer first, so at most one is pending; loads that finish in time stop
     * it through cancelLoadingTimeout.
     */
    private fun startLoadingTimeout() {
        loadTimeoutJob?.cancel()
        val job = viewModelScope.launch {
            try {
                kotlinx.coroutines.delay(LOAD_TIMEOUT_MS)

                // Checks the state when the timer expires, so a load that has already reached
                // NotLoggedIn, Empty, Success or Error is left as it is.
                if (_uiState.value is CreationState.Loading) {
                    _uiState.value = CreationState.Error("加载超时，请重试")
                    _refreshing.value = false
                    _isLoading.value = false
                }
            } catch (e: CancellationException) {
                // 取消定时器
            }
        }
        loadTimeoutJob = job
    }

    private fun cancelLoadingTimeout() {
        loadTimeoutJob?.cancel()
        loadTimeoutJob = null
    }

    /**
     * Order matters: the old job and timer are cancelled, state becomes Loading and the list is
     * cleared before the new job launches. forceRefresh or the stored hasNewTasks flag selects
     * refreshTasks over the cached getTasks. shouldScrollToTop only gates the scroll trigger.
     */
    fun loadInitialTasks(forceRefresh: Boolean = false, shouldScrollToTop: Boolean = true) {
        // 取消之前的加载任务
        loadJob?.cancel()
        cancelLoadingTimeout()

        // 立即设置状态为加载中
        _uiState.value = CreationState.Loading.INSTANCE
        _refreshing.value = true

        // 重置分页状态
        currentPage = 1
        _hasMoreItems.value = true
        _tasks.value = emptyList()

        // 启动超时定时器
        startLoadingTimeout()

        // 创建新的加载任务
        val generation = ++loadGeneration
        // The generation is captured before launch; calls 1 and 2 get 1 and 2, and when call 2
        // cancels job 1, job 1's catch and finally see 1 != 2 and skip resetting flags.
        val job = viewModelScope.launch {
            try {
                // 检查登录状态
                val accessToken = dataStoreManager.getAccessToken()
                val userId = dataStoreManager.getUserId()

                // Both values must be non-empty; otherwise the branch below returns before any
                // repository call, while finally still clears refreshing.
                _isLoggedIn.value = accessToken.isNotEmpty() && userId.isNotEmpty()

                // 如果未登录，显示未登录状态
                if (!_isLoggedIn.value) {
                    cancelLoadingTimeout()
                    _uiState.value = CreationState.NotLoggedIn.INSTANCE
                    _refreshing.value = false
                    return@launch
                }

                // 检查是否有新任务
                val hasNewTasks = dataStoreManager.getHasNewTasks()

                // 核心逻辑：如果有新任务或明确要求刷新，则强制从网络重新加载
                val shouldForceRefresh = forceRefresh || hasNewTasks

                android.util.Log.d("CreationViewModel", "加载任务 - forceRefresh: $forceRefresh, hasNewTasks: $hasNewTasks, shouldForceRefresh: $shouldForceRefresh")

                // 执行加载操作，传递缓存策略参数
                val result = if (shouldForceRefresh) {
                    // 强制刷新：忽略缓存，从网络重新加载
                    android.util.Log.d("CreationViewModel", "执行强制刷新，从网络重新加载")
                    taskRepository.refreshTasks()
                } else {
                    // 常规加载：优先使用缓存
                    android.util.Log.d("CreationViewModel", "常规加载，优先使用缓存")
                    // currentPage was reset to 1 above, so the cached path always requests the
                    // first page here.
                    taskRepository.getTasks(currentPage)
                }

                android.util.Log.d("CreationViewModel", "任务加载结果 - 成功: ${result.isSuccess}")

                if (result.isSuccess) {
                    // The timer is stopped before the state writes so it cannot later turn this
                    // result into Error.
                    cancelLoadingTimeout()
                    // getOrThrow cannot throw here because isSuccess was checked; the value
                    // destructures into tasks, hasMore and tips in that order.
                    val (tasks, hasMore, tips) = result.getOrThrow()

                    android.util.Log.d("CreationViewModel", "加载成功 - 任务数: ${tasks.size}, hasMore: $hasMore, tips: $tips")

                    // 只在加载成功后才更新任务和清除新任务标志
                    _tasks.value = tasks.map { TaskMapper.fromApiTask(it) }
                    _hasMoreItems.value = hasMore

                    if (tips != null) {
                        _tips.value = tips
                    }

                    // 根据是否有数据决定状态
                    if (tasks.isEmpty()) {
                        android.util.Log.d("CreationViewModel", "设置UI状态为Empty")
                        _uiState.value = CreationState.Empty.INSTANCE
                    } else {
                        android.util.Log.d("CreationViewModel", "设置UI状态为Success")
                        _uiState.value = CreationState.Success.INSTANCE
                    }

                    // 只在成功获取数据后才清除新任务标志
                    if (hasNewTasks) {
                        android.util.Log.d("CreationViewModel", "清除hasNewTasks标志")
                        // The flag is cleared only on this success path, so a failed or cancelled
                        // load leaves it set and the next load forces a network refresh again.
                        dataStoreManager.saveHasNewTasks(false)
                    }

                    // 检查是否有进行中的任务，如果有则启动监控
                    val hasPendingTasks = tasks.any { it.status == 1 || it.status == 2 }
                    if (hasPendingTasks) {
                        android.util.Log.d("CreationViewModel", "发现 ${tasks.count { it.status == 1 || it.status == 2 }} 个进行中任务，启动监控")
                        taskProgressMonitor.startMonitoring()
                    } else {
                        android.util.Log.d("CreationViewModel", "没有进行中任务，不启动监控")
                    }

                    // ✅ 关键优化：如果有新任务或进行中的任务,自动触发滚动到顶部
                    if (shouldScrollToTop && (hasNewTasks || hasPendingTasks)) {
                        android.util.Log.d("CreationViewModel", "触发滚动到顶部 - 有新任务或进行中任务")
                        _shouldScrollToTop.value = System.currentTimeMillis()
                    }
                } else {
                    // A failure that wraps a cancellation returns below without touching uiState;
                    // finally still clears the flags if this generation is current.
                    val error = result.exceptionOrNull()
                    android.util.Log.e("CreationViewModel", "任务加载失败: ${error?.message}", error)

                    if (error is CancellationException) {
                        return@launch
                    }
                    _uiState.value = CreationState.Error(error?.message ?: "加载失败")
                    // 保持hasNewTasks标志，不清除
                }
            } catch (e: CancellationException) {
                // 取消异常，重置状态
                android.util.Log.d("CreationViewModel", "加载任务被取消，重置状态")
                // When a newer loadInitialTasks has started, its state is left untouched; otherwise
                // this block sets Empty or Success from whatever the list holds at that moment.
                if (generation == loadGeneration) {
                    _refreshing.value = false
                    _isLoading.value = false
                    cancelLoadingTimeout()
                    if (_tasks.value.isEmpty()) {
                        _uiState.value = CreationState.Empty.INSTANCE
                    } else {
                        _uiState.value = CreationState.Success.INSTANCE
                    }
                }
                // 保持hasNewTasks标志，不清除
            } catch (e: Exception) {
                // Any other exception thrown in the block ends in Error carrying its message, and
                // the timer is stopped so it cannot overwrite that state.
                android.util.Log.e("CreationViewModel", "加载任务异常", e)
                _uiState.value = CreationState.Error(e.message ?: "未知错误")
                _refreshing.value = false
                _isLoading.value = false
                cancelLoadingTimeout()
                // 保持hasNewTasks标志，不清除
            } finally {
                // 确保当前加载的刷新状态总是被重置
                if (generation == loadGeneration) {
                    // finally runs on every path, including the not-logged-in return and
                    // cancellation, so refreshing never stays true for the current generation.
                    _refreshing.value = false
                    _isLoading.value = false
                }
            }
        }
        loadJob = job
    }

    /**
     * Requests currentPage + 1 and appends the mapped items. It refuses while a page is loading,
     * when no more items exist, or while any load job is active, so it never overlaps the initial
     * load. Storing its job in loadJob lets a later loadInitialTasks cancel it.
     */
    fun loadMoreTasks() {
        // 避免重复加载
        if (_isLoading.value || !_hasMoreItems.value) return

        // 已有加载任务在进行中则不再加载
        if (loadJob?.isActive == true) return

        _isLoading.value = true

        val job = viewModelScope.launch {
            try {
                val nextPage = currentPage + 1
                val result = taskRepository.getTasks(nextPage)

                if (result.isSuccess) {
                    val (tasks, hasMore, tips) = result.getOrThrow()

                    // With currentPage 2, if page 3 returns no items the list and currentPage stay
                    // unchanged; hasMore false then stops further calls, while hasMore true means
                    // the next call asks for page 3 again.
                    if (tasks.isNotEmpty()) {
                        _tasks.value = _tasks.value + tasks.map { TaskMapper.fromApiTask(it) }
                        currentPage = nextPage
                    }

                    _hasMoreItems.value = hasMore

                    if (tips != null) {
                        _tips.value = tips
                    }
                } else {
                    val error = result.exceptionOrNull()
                    // A wrapped cancellation returns silently, without a Toast; finally still
                    // clears _isLoading.
                    if (error is CancellationException) {
                        return@launch
                    }
                    // 使用Toast提示错误信息
                    Toast.makeText(context, "加载更多失败: ${error?.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
                }
            } catch (e: CancellationException) {
                // 取消异常，不做处理
            } catch (e: Exception) {
                // 使用Toast提示错误信息
                Toast.makeText(context, "加载更多失败: ${e.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
            } finally {
                // Cleared on every exit, including cancellation, so paging is never left locked.
                _isLoading.value = false
            }
        }
        loadJob = job
    }

    override fun onCleared() {
        super.onCleared()
        android.util.Log.d("CreationViewModel", "🗑️ ViewModel 被清理")
        // Cancelling both jobs stops the load and its timer; the timeout coroutine catches the
        // cancellation and writes nothing.
        loadJob?.cancel()
        loadTimeoutJob?.cancel()
        // ⚠️ 注意：不要在这里取消 TaskProgressMonitor
    }

    // 本地移除任务（用于删除后立即反馈UI）
    fun removeTaskLocally(taskId: Long) {
        val current = _tasks.value
        // Only the in-memory list changes; currentPage and the cache are untouched, so a later
        // cache refresh shows whatever the cache still holds.
        _tasks.value = current.filter { it.id != taskId }
    }

    /**
     * 从缓存更新 UI
     */
    fun refreshTasksFromCache() {
        // Skipped while loadInitialTasks is refreshing, so the network result is not replaced by
        // older cache data.
        if (_refreshing.value) return

        viewModelScope.launch {
            try {
                // The snapshot is taken before the cache read so the comparison sees the statuses
                // as they were shown.
                val oldTasks = _tasks.value
                // Only page 1 is read and it replaces the whole list; items appended by
                // loadMoreTasks beyond that page are dropped, and currentPage resets to 1.
                val result = taskCacheRepository.loadTasks(page = 1, forceRefresh = false)
                // On failure it logs and returns, leaving the list, paging and uiState as they
                // were.
                result.exceptionOrNull()?.let { error ->
                    android.util.Log.w("CreationViewModel", "❌ 从缓存更新失败: ${error.message}")
                    return@launch
                }
                val (tasks, hasMore, tips) = result.getOrThrow()
                val newTasks = tasks.map { TaskMapper.fromApiTask(it) }
                _tasks.value = newTasks
                currentPage = 1
                _hasMoreItems.value = hasMore

                if (tips != null) {
                    _tips.value = tips
                }

                android.util.Log.d("CreationViewModel", "🔄 从缓存更新完成 - 更新了 ${newTasks.size} 个任务")

                // 检查是否有新完成的任务（状态从进行中变为完成）
                val hasNewCompletedTasks = checkForNewCompletedTasks(oldTasks, newTasks)

                if (hasNewCompletedTasks) {
                    android.util.Log.d("CreationViewModel", "发现新完成的任务，触发滚动到顶部")
                    _shouldScrollToTop.value = System.currentTimeMillis()
                }

                // 更新 UI 状态
                if (newTasks.isEmpty()) {
                    _uiState.value = CreationState.Empty.INSTANCE
                } else {
                    _uiState.value = CreationState.Success.INSTANCE
                }

            } catch (e: Exception) {
                android.util.Log.e("CreationViewModel", "💥 从缓存更新异常", e)
            }
        }
    }

    /**
     * 检查是否有新完成的任务
     */
    private fun checkForNewCompletedTasks(oldTasks: List<CreationItem>, newTasks: List<CreationItem>): Boolean {
        // 创建旧任务状态的映射
        val oldTaskMap = oldTasks.associateBy { it.id }

        // 检查是否有任务从进行中变为完成
        return newTasks.any { newTask ->
            val oldTask = oldTaskMap[newTask.id]
            // Only tasks present before count. For old {5: status 1, 6: status 3} and new {5: 3,
            // 6: 3, 7: 3}, the result is true because of id 5; id 7 is new and ignored.
            // associateBy keeps the last item when ids repeat.
            oldTask != null &&
            (oldTask.status == 1 || oldTask.status == 2) && // 旧任务是进行中或等待中
            newTask.status == 3 // 新任务是已完成
        }
    }

    /**
     * 删除任务
     */
    suspend fun deleteTask(taskId: Long): Result<Boolean> {
        // The repository result is returned to the caller unchanged; the list is filtered only for
        // a success carrying true, so a success with false leaves it as it is.
        val result = taskRepository.deleteTask(taskId)
        if (result.isSuccess && result.getOrNull() == true) {
            // 删除成功后更新UI
            val currentTasks = _tasks.value
            _tasks.value = currentTasks.filter { it.id != taskId }
        }
        return result
    }

    /**
     * 移除任务水印并更新本地显示
     */
    fun removeWatermark(taskId: Long, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            try {
                // 调用移除水印API
                val result = taskService.removeWatermark(taskId)
                if (result.isSuccess) {
                    // A successful call whose value is false or null still reports failure through
                    // onResult.
                    val success = result.getOrNull() == true
                    if (success) {
                        // 更新本地任务状态，标记为已去除水印
                        val currentTasks = _tasks.value
                        // Only the item with the matching id is replaced through copy; the others
                        // are kept as the same instances.
                        _tasks.value = currentTasks.map { task ->
                            if (task.id == taskId) {
                                task.copy(watermarkRemoved = true)
                            } else {
                                task
                            }
                        }
                        onResult(true, null)
                    } else {
                        onResult(false, "移除水印失败")
                    }
                } else {
                    // A failed Result reports its exception message, falling back to a fixed text
                    // when the message is missing.
                    onResult(false, result.exceptionOrNull()?.message ?: "操作失败")
                }
            } catch (e: Exception) {
                onResult(false, e.message ?: "未知错误")
            }
        }
    }

    /**
     * 保存图片到相册
     */
    fun saveImageToGallery(imageUrl: String?, onResult: (Boolean) -> Unit) {
        // A null or empty URL reports false immediately, without launching a coroutine.
        if (imageUrl.isNullOrEmpty()) {
            onResult(false)
            return
        }

        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher and withContext switches back after
                // the IO work, so onResult runs on the main thread.
                val success = saveImageDirectly(imageUrl)
                onResult(success)
            } catch (e: Exception) {
                onResult(false)
            }
        }
    }

    /**
     * 直接保存图片到相册
     */
    private suspend fun saveImageDirectly(imageUrl: String): Boolean = withContext(Dispatchers.IO) {
        // Inserts a Pictures entry and streams the URL's body into it, returning true only when an
        // output stream opened and the copy finished; every failure path ends in false.
        try {
            // The name and MIME type are always .jpg and image/jpeg, whatever format the
            // downloaded bytes are.
            val filename = "Yitu_${System.currentTimeMillis()}.jpg"
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            // insert may return null; then the let block is skipped and the method falls through
            // to false without downloading.
            val contentUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            contentUri?.let { uri ->
                try {
                    val url = URL(imageUrl)
                    val connection = url.openConnection()
                    connection.connect()
                    val input = connection.getInputStream()
                    input.use {
                        val output = context.contentResolver.openOutputStream(uri)
                        output?.use { outStream ->
                            input.copyTo(outStream)
                            // Returning from inside both use blocks still closes the output and
                            // input streams before true is delivered.
                            return@withContext true
                        }
                    }
                } catch (e: Exception) {
                    // 清理失败的文件
                    context.contentResolver.delete(uri, null, null)
                    // The row is deleted before rethrowing, so a failed download leaves no empty
                    // entry; the outer catch prints the trace and the method returns false.
                    throw e
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext false
    }

    /**
     * 如果有待执行的任务，启动全局监控
     */
    fun startMonitoringIfHasPendingTasks() {
        // The monitor's suspend check runs in viewModelScope, so it is cancelled if the ViewModel
        // is cleared first; stopMonitoring below is called directly.
        viewModelScope.launch {
            taskProgressMonitor.startMonitoringIfHasPendingTasks()
        }
    }

    /**
     * 停止全局监控
     */
    fun stopMonitoring() {
        taskProgressMonitor.stopMonitoring()
    }
}
