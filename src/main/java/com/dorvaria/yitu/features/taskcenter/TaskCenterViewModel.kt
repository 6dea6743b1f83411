/*
 * Backs a task-center screen whose state comes from locally stored values. On creation it asks the
 * server for the user profile, then merges seven DataStore flows into one TaskCenterData and
 * publishes it as Success in uiState, or Error if that pipeline throws. Three actions (check-in,
 * share, watch ad) each use their own busy flag to drop repeat calls while a request is in flight.
 * Each action calls DailyTaskService, refreshes the profile when the response code is 200, and
 * reports a success flag and message to the caller. The actions never write uiState themselves.
 */
package com.dorvaria.yitu.features.taskcenter

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.api.DailyTaskService
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.DailyTaskItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.TaskCenterData

@HiltViewModel
class TaskCenterViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val dailyTaskService: DailyTaskService,
    private val userApi: UserApi
) : ViewModel() {

    /**
     * Starts as Loading and is written only by loadTaskCenterData, so it stays Loading until the
     * combined flows first emit.
     */
    private val _uiState = MutableStateFlow<TaskCenterState>(TaskCenterState.Loading)
    val uiState: StateFlow<TaskCenterState> = _uiState.asStateFlow()

    /**
     * Busy flags are Compose State. Each is set to true synchronously, before the coroutine
     * launches, so a second call made in the same frame already sees true and returns.
     */
    private val _isCheckingIn = mutableStateOf(false)
    val isCheckingIn: State<Boolean> = _isCheckingIn

    private val _isSharing = mutableStateOf(false)
    val isSharing: State<Boolean> = _isSharing

    private val _isWatchingAd = mutableStateOf(false)
    val isWatchingAd: State<Boolean> = _isWatchingAd

    init {
        loadTaskCenterData()
    }

    /**
     * The profile refresh finishes, or fails quietly, before the flows are collected. Each later
     * DataStore emission rebuilds TaskCenterData and replaces the Success state. The catch covers
     * only errors from combining and collecting, such as a failed cast; refreshUserProfile
     * swallows its own errors.
     */
    private fun loadTaskCenterData() {
        viewModelScope.launch {
            try {
                // First refresh user profile to get latest data from server
                refreshUserProfile()

                // Then load data from DataStore
                combine(
                    dataStoreManager.remainingPointsFlow,
                    dataStoreManager.nextExpiryPointsFlow,
                    dataStoreManager.nextExpiryDateFlow,
                    dataStoreManager.dailyTasksFlow,
                    dataStoreManager.recentInviteCountFlow,
                    dataStoreManager.recentInvitePointsFlow,
                    dataStoreManager.promotionCodeFlow
                ) { flows ->
                    val remainingPoints = flows[0] as Int
                    // With seven flows, combine passes the values as one array in the order the
                    // flows are listed above. The indexes here rely on that order, so reordering
                    // the flows turns these casts into ClassCastExceptions, which end in the Error
                    // state.
                    val nextExpiryPoints = flows[1] as Int
                    val nextExpiryDate = flows[2] as String
                    // The element type of the list is erased at runtime, so this cast checks only
                    // that the value is a List.
                    @Suppress("UNCHECKED_CAST")
                    val dailyTasks = flows[3] as List<DailyTaskItem>
                    val recentInviteCount = flows[4] as Int
                    val recentInvitePoints = flows[5] as Int
                    val promotionCode = flows[6] as String

                    Log.d("TaskCenterViewModel", "📊 DataStore flows combined:")
                    Log.d("TaskCenterViewModel", "  remainingPoints: $remainingPoints")
                    Log.d("TaskCenterViewModel", "  nextExpiryPoints: $nextExpiryPoints")
                    Log.d("TaskCenterViewModel", "  nextExpiryDate: '$nextExpiryDate'")
                    Log.d("TaskCenterViewModel", "  dailyTasks.size: ${dailyTasks.size}")
                    Log.d("TaskCenterViewModel", "  recentInviteCount: $recentInviteCount")
                    Log.d("TaskCenterViewModel", "  recentInvitePoints: $recentInvitePoints")
                    Log.d("TaskCenterViewModel", "  promotionCode: $promotionCode")

                    dailyTasks.forEachIndexed { index, task ->
                        Log.d("TaskCenterViewModel", "  dailyTask[$index]: sourceType=${task.sourceType}, title='${task.title}', subtitle='${task.subtitle}', points=${task.points}")
                    }

                    // The arguments are positional and follow a different order from the flows:
                    // the two invite values come before dailyTasks. Keep this order aligned with
                    // the TaskCenterData constructor.
                    TaskCenterData(
                        remainingPoints,
                        nextExpiryPoints,
                        nextExpiryDate,
                        recentInviteCount,
                        recentInvitePoints,
                        dailyTasks,
                        promotionCode
                    )
                }.collect { data ->
                    Log.d("TaskCenterViewModel", "📤 Emitting Success state with data: dailyTasks.size=${data.dailyTasks.size}")
                    // These checks come from TaskCenterData and are only logged here; the screen
                    // reads them from the emitted data.
                    Log.d("TaskCenterViewModel", "  Final canCheckIn: ${data.canCheckIn()}")
                    Log.d("TaskCenterViewModel", "  Final canShare: ${data.canShare()}")
                    Log.d("TaskCenterViewModel", "  Final canWatchAd: ${data.canWatchAd()}")
                    _uiState.value = TaskCenterState.Success(data)
                }
            } catch (e: Exception) {
                // Falls back to a fixed message when the exception carries no message of its own.
                _uiState.value = TaskCenterState.Error(e.message ?: "加载失败")
            }
        }
    }

    /**
     * The profile returned by the call is discarded, and failures are only logged, so a failed
     * refresh never fails the caller.
     */
    private suspend fun refreshUserProfile() {
        try {
            Log.d("TaskCenterViewModel", "🔄 Refreshing user profile...")
            userApi.getUserProfile()
            Log.d("TaskCenterViewModel", "✅ User profile refreshed successfully")
        } catch (e: Exception) {
            // Don't fail the entire flow if user profile refresh fails
            Log.w("TaskCenterViewModel", "⚠️ Failed to refresh user profile: ${e.message}", e)
        }
    }

    /**
     * Outcomes: a success Result with code 200 and data 5 gives onResult(true, "签到成功，+5算力"), while
     * data 0 or null gives the plain success text. Any other code gives false with the server
     * message or a default. A failure Result gives false with its exception message. The profile
     * refresh runs before the callback, so the callback waits for it.
     */
    fun checkIn(onResult: (success: Boolean, message: String) -> Unit) {
        // Drops the call while an earlier check-in is still running; the callback is not invoked
        // at all in that case.
        if (_isCheckingIn.value) return
        _isCheckingIn.value = true
        viewModelScope.launch {
            try {
                val result = dailyTaskService.checkIn()
                if (result.isSuccess) {
                    val response = result.getOrNull()
                    if (response != null && response.code == 200) {
                        refreshUserProfile()
                        val gained = response.data ?: 0
                        val message = if (gained > 0) {
                            "签到成功，+${gained}算力"
                        } else {
                            "签到成功"
                        }
                        onResult(true, message)
                    } else {
                        onResult(false, response?.message ?: "签到失败")
                    }
                } else {
                    onResult(false, result.exceptionOrNull()?.message ?: "签到请求失败")
                }
            } catch (e: Exception) {
                onResult(false, e.message ?: "签到异常")
            } finally {
                // Clears the flag on every path, including thrown exceptions, so the action can be
                // retried.
                _isCheckingIn.value = false
            }
        }
    }

    /**
     * Same flow as checkIn, with its own busy flag and share messages. For example, code 200 with
     * data 3 gives "分享成功，+3算力".
     */
    fun recordShare(onResult: (success: Boolean, message: String) -> Unit) {
        if (_isSharing.value) return
        _isSharing.value = true
        viewModelScope.launch {
            try {
                val result = dailyTaskService.recordShare()
                if (result.isSuccess) {
                    val response = result.getOrNull()
                    if (response != null && response.code == 200) {
                        refreshUserProfile()
                        val gained = response.data ?: 0
                        val message = if (gained > 0) {
                            "分享成功，+${gained}算力"
                        } else {
                            "分享成功"
                        }
                        onResult(true, message)
                    } else {
                        onResult(false, response?.message ?: "分享失败")
                    }
                } else {
                    onResult(false, result.exceptionOrNull()?.message ?: "分享请求失败")
                }
            } catch (e: Exception) {
                onResult(false, e.message ?: "分享异常")
            } finally {
                _isSharing.value = false
            }
        }
    }

    /**
     * Same flow as checkIn with extra logging. Unlike the other two actions, a repeat call is
     * logged before it is ignored.
     */
    fun recordWatchAd(onResult: (success: Boolean, message: String) -> Unit) {
        if (_isWatchingAd.value) {
            Log.w("TaskCenterViewModel", "recordWatchAd already in progress, ignoring duplicate call")
            return
        }
        Log.d("TaskCenterViewModel", "🎬 Starting recordWatchAd API call")
        _isWatchingAd.value = true
        viewModelScope.launch {
            try {
                Log.d("TaskCenterViewModel", "📡 Calling DailyTaskService.recordWatchAd()")
                val result = dailyTaskService.recordWatchAd()

                if (result.isSuccess) {
                    val response = result.getOrNull()
                    // Both values may print as null here when the success Result holds no
                    // response.
                    Log.d("TaskCenterViewModel", "📥 API response received - code: ${response?.code}, data: ${response?.data}")
                    if (response != null && response.code == 200) {
                        Log.d("TaskCenterViewModel", "✅ Watch ad API success, refreshing user profile")
                        refreshUserProfile()
                        val gained = response.data ?: 0
                        val message = if (gained > 0) {
                            "观看成功，+${gained}算力"
                        } else {
                            "观看广告成功"
                        }
                        Log.i("TaskCenterViewModel", "🎉 Watch ad completed successfully! Points earned: $gained")
                        Log.d("TaskCenterViewModel", "💬 Success message: $message")
                        onResult(true, message)
                    } else {
                        val message = response?.message ?: "观看广告失败"
                        Log.w("TaskCenterViewModel", "❌ Watch ad API failed - code: ${response?.code}, message: $message")
                        onResult(false, message)
                    }
                } else {
                    val throwable = result.exceptionOrNull()
                    val message = throwable?.message ?: "观看广告请求失败"
                    // Passes the throwable to the log call so its stack trace is recorded; a
                    // failed Result may carry no throwable.
                    Log.e("TaskCenterViewModel", "🚫 Watch ad API request failed: $message", throwable)
                    onResult(false, message)
                }
            } catch (th: Exception) {
                val message = th.message ?: "观看广告异常"
                Log.e("TaskCenterViewModel", "💥 Watch ad exception occurred: $message", th)
                onResult(false, message)
            } finally {
                // Resets the flag after onResult has run on every path, so a new call made from
                // inside the callback is still ignored.
                _isWatchingAd.value = false
                Log.d("TaskCenterViewModel", "🏁 recordWatchAd process completed")
            }
        }
    }
}
