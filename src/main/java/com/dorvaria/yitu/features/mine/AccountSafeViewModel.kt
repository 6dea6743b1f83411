/*
 * Exposes the user's stored account details as a LoginState and runs the logoff request.
 * Construction starts loadUserState, which reads five values from DataStoreManager and publishes
 * one Success or one Error. logoff is a suspend function, so callers must run it from their own
 * coroutine. It calls the server through a new UserApi and, if the server call succeeds, refreshes
 * the task cache.
 */
package com.dorvaria.yitu.features.mine

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.repository.TaskCacheRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AccountSafeViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val dataStoreManager: DataStoreManager,
    private val taskCacheRepository: TaskCacheRepository
) : ViewModel() {
    // region 状态管理
    private val _uiState = MutableStateFlow<LoginState>(LoginState.Idle.INSTANCE)
    /**
     * Holds Idle until loadUserState finishes, then holds whatever that coroutine writes.
     */
    val uiState: StateFlow<LoginState> = _uiState.asStateFlow()
    // endregion

    init {
        // 初始加载用户状态
        loadUserState()
    }

    private fun loadUserState() {
        viewModelScope.launch {
            try {
                // The reads run in sequence. If any of them throws, the whole state becomes Error
                // and no partial Success is published.
                val token = dataStoreManager.getAccessToken()
                val userId = dataStoreManager.getUserId()
                val phone = dataStoreManager.getMaskedMobile()
                val deviceId = dataStoreManager.getDeviceId()
                val promotionCode = dataStoreManager.getPromotionCode()

                // The first field is true only when the stored access token is non-empty.
                _uiState.value = LoginState.Success(
                    token.isNotEmpty(),
                    userId,
                    phone,
                    deviceId,
                    promotionCode
                )
            } catch (e: Exception) {
                _uiState.value = LoginState.Error(e.message ?: "加载失败")
            }
        }
    }

    // region 核心方法
    fun getAccount(context: Context): UserApi {
        // Builds the UserApi with the context the caller passes in, not the injected application
        // context.
        return UserApi(context, dataStoreManager)
    }
    
    /**
     * 注销账号。成功后清空作品缓存。
     *
     * @return true 表示服务器接口调用成功
     */
    suspend fun logoff(): Boolean {
        return try {
            val userApi = UserApi(context, dataStoreManager)
            val success = userApi.logoff()
            // 接口调用成功后清空作品缓存
            if (success) {
                // A failed cache refresh is only logged, so logoff still returns true when the
                // server call succeeded.
                try {
                    taskCacheRepository.refreshTasks()
                    Log.d("AccountSafeViewModel", "注销账号后已清空作品缓存")
                } catch (e: Exception) {
                    Log.w("AccountSafeViewModel", "清空作品缓存失败: ${e.message}")
                }
            }
            success
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception, including one from userApi.logoff(), is logged and becomes false,
            // so callers cannot tell a thrown error from a refused logoff.
            Log.e("AccountSafeViewModel", "注销账号失败", e)
            false
        }
    }
    // endregion
}
