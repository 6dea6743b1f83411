/*
 * Fetches the user agreement text from the API and exposes it to the screen as a PolicyState flow.
 * fetchUserAgreement runs once from init and can be called again to retry. Each call resets the
 * state to Idle, waits for the Retrofit call, and then publishes Success or Error.
 */
package com.dorvaria.yitu.features.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.api.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

@HiltViewModel
class UserAgreementViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {
    private val _uiState = MutableStateFlow<PolicyState>(PolicyState.Idle.INSTANCE)
    val uiState: StateFlow<PolicyState> = _uiState.asStateFlow()
    init { fetchUserAgreement() }
    fun fetchUserAgreement() {
        viewModelScope.launch {
            _uiState.value = PolicyState.Idle.INSTANCE
            try {
                val response = apiService.getUserAgreement().awaitResponse()
                // Success needs both an HTTP success status and a body code of 200; a 200 HTTP
                // reply with any other body code becomes Error.
                if (response.isSuccessful && response.body()?.code == 200) {
                    // A missing data field gives Success with an empty string.
                    _uiState.value = PolicyState.Success(response.body()?.data ?: "")
                } else {
                    _uiState.value = PolicyState.Error("获取用户协议失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = PolicyState.Error("网络错误: ${e.localizedMessage}")
            }
        }
    }
}
