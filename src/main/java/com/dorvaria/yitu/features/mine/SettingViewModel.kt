/*
 * Holds the settings screen state, the formatted image-cache size and whether the user is logged
 * in, as one CacheState flow. loadData reads the stored access token, checks it with
 * TokenValidator, then hands the login flag to updateCacheInfo, which measures the Coil cache and
 * publishes Success or Error. clearCache empties the image cache and measures it again. logout
 * calls the user API and, on success, refreshes the task cache and marks the state as logged out.
 * Each public action runs in its own viewModelScope coroutine and writes only to _uiState.
 */
package com.dorvaria.yitu.features.mine

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.repository.TaskCacheRepository
import com.dorvaria.yitu.ui.util.clearCoilCache
import com.dorvaria.yitu.ui.util.formatFileSize
import com.dorvaria.yitu.ui.util.getCoilCacheSize
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.TokenValidator

@HiltViewModel
class SettingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataStoreManager: DataStoreManager,
    private val imageLoader: ImageLoader,
    private val taskCacheRepository: TaskCacheRepository // 作品缓存仓库
) : ViewModel() {
    /**
     * Starts as Loading, so the screen shows a loading state until the loadData launched from init
     * publishes a result.
     */
    private val _uiState = MutableStateFlow<CacheState>(CacheState.Loading.INSTANCE)
    val uiState: StateFlow<CacheState> = _uiState.asStateFlow()

    init { loadData() }

    // 只显示图片缓存大小
    private suspend fun updateCacheInfo(isLoggedIn: Boolean) {
        try {
            // Only the second component of the returned pair is used; it is formatted to text
            // before being stored.
            val cacheSize = getCoilCacheSize(imageLoader).second
            _uiState.value = CacheState.Success(
                cacheSize.formatFileSize(),
                isLoggedIn
            )
        } catch (e: Exception) {
            // The Error state carries no login flag, so a later clearCache cannot reuse one and
            // falls back to a full loadData.
            _uiState.value = CacheState.Error("获取缓存信息失败")
        }
    }

    // 只清除图片缓存
    fun clearCache() {
        viewModelScope.launch {
            try {
                clearCoilCache(imageLoader)
                val currentState = _uiState.value
                // A current Success already holds the login flag, so only the size is measured
                // again; from Loading or Error, loadData derives both values anew.
                if (currentState is CacheState.Success) {
                    updateCacheInfo(currentState.isLoggedIn)
                } else {
                    loadData()
                }
            } catch (e: Exception) {
                _uiState.value = CacheState.Error("清除缓存失败")
            }
        }
    }

    // 加载设置数据
    fun loadData() {
        viewModelScope.launch {
            // Set before the try so each reload replaces a previous Success or Error while the
            // token is read.
            _uiState.value = CacheState.Loading.INSTANCE
            try {
                val accessToken = dataStoreManager.getAccessToken()
                val isLoggedIn = TokenValidator.isTokenLoggedIn(accessToken)
                updateCacheInfo(isLoggedIn)
            } catch (e: Exception) {
                // Shows the exception's own message when it has one, otherwise the fixed fallback
                // text.
                _uiState.value = CacheState.Error(e.message ?: "加载设置信息失败")
            }
        }
    }

    // 在登出成功时清空作品缓存
    fun logout(onLogoutResult: (Boolean) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val userApi = UserApi(context, dataStoreManager)
                val success = userApi.logout()
                if (success) {
                    try {
                        // 清空作品缓存
                        taskCacheRepository.refreshTasks()
                        Log.d("SettingViewModel", "退出登录后已清空作品缓存")
                    } catch (e: Exception) {
                        Log.w("SettingViewModel", "清空作品缓存失败: ${e.message}")
                    }

                    // Keeps the size already shown if the state is Success; otherwise the
                    // formatted text of 0 is used.
                    val currentCacheSize = (_uiState.value as? CacheState.Success)?.cacheSize ?: 0L.formatFileSize()
                    _uiState.value = CacheState.Success(
                        currentCacheSize,
                        false
                    )
                    onLogoutResult(true)
                } else {
                    _uiState.value = CacheState.Error("退出登录失败")
                    onLogoutResult(false)
                }
            } catch (e: Exception) {
                // Both a false result from the API and a thrown exception report false to the
                // caller.
                _uiState.value = CacheState.Error("退出登录失败: ${e.message}")
                onLogoutResult(false)
            }
        }
    }
}
