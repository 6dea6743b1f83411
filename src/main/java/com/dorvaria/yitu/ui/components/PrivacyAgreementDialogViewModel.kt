/*
 * Fetches two legal texts, a privacy policy and a user agreement, from ApiService and exposes each
 * as its own ComponentState flow. Both fetch methods take the same steps: reset the state to Idle,
 * await the Retrofit call with awaitResponse, then set Success or Error. The two flows are
 * independent, so one text can fail while the other loads.
 */
package com.dorvaria.yitu.ui.components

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
class PrivacyAgreementDialogViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _userAgreementState = MutableStateFlow<ComponentState>(ComponentState.Idle)
    val userAgreementState: StateFlow<ComponentState> = _userAgreementState.asStateFlow()

    private val _privacyPolicyState = MutableStateFlow<ComponentState>(ComponentState.Idle)
    val privacyPolicyState: StateFlow<ComponentState> = _privacyPolicyState.asStateFlow()

    fun fetchPrivacyPolicy() {
        viewModelScope.launch {
            _privacyPolicyState.value = ComponentState.Idle
            try {
                val response = apiService.getLegalAgreement().awaitResponse()
                // Success needs an HTTP 2xx status, a non-null body and code 200; a null data
                // field becomes an empty string, and return@launch skips the error assignment
                // below.
                if (response.isSuccessful) {
                    response.body()?.let { apiResponse ->
                        if (apiResponse.code == 200) {
                            _privacyPolicyState.value = ComponentState.Success(apiResponse.data ?: "")
                            return@launch
                        }
                    }
                }
                // Reached for a non-2xx status, a null body or any body code other than 200;
                // response.message() is the HTTP status text, so a 2xx reply with a bad body code
                // still gives this error.
                _privacyPolicyState.value = ComponentState.Error("获取隐私政策失败: ${response.message()}")
            } catch (e: Exception) {
                _privacyPolicyState.value = ComponentState.Error("网络错误: ${e.localizedMessage}")
            }
        }
    }

    fun fetchUserAgreement() {
        viewModelScope.launch {
            _userAgreementState.value = ComponentState.Idle
            try {
                val response = apiService.getUserAgreement().awaitResponse()
                if (response.isSuccessful) {
                    response.body()?.let { apiResponse ->
                        if (apiResponse.code == 200) {
                            _userAgreementState.value = ComponentState.Success(apiResponse.data ?: "")
                            return@launch
                        }
                    }
                }
                _userAgreementState.value = ComponentState.Error("获取用户协议失败: ${response.message()}")
            } catch (e: Exception) {
                _userAgreementState.value = ComponentState.Error("网络错误: ${e.localizedMessage}")
            }
        }
    }
}
