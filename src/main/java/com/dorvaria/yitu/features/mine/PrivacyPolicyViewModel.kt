/*
 * Loads the legal agreement text once, when the view model is created, and exposes the outcome as
 * AgreementState. A success reply becomes Success, a failed reply becomes Error with the server
 * message or a fallback, and any thrown exception becomes Error with its message.
 */
package com.dorvaria.yitu.features.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.api.ApiService
import com.dorvaria.yitu.data.model.ResponseString
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.awaitResponse

@HiltViewModel
class PrivacyPolicyViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow<AgreementState>(AgreementState.Idle.INSTANCE)
    val uiState: StateFlow<AgreementState> = _uiState

    init {
        fetchPrivacyPolicy()
    }

    private fun fetchPrivacyPolicy() {
        viewModelScope.launch {
            try {
                val call = apiService.getLegalAgreement()
                val response: Response<ResponseString> = call.awaitResponse()
                // Both checks must pass, so an HTTP success whose body code is not 200, or which
                // has no body, goes to Error.
                if (response.isSuccessful && response.body()?.code == 200) {
                    val content = response.body()?.data ?: ""
                    _uiState.value = AgreementState.Success(content)
                } else {
                    _uiState.value = AgreementState.Error(response.body()?.message ?: "加载失败，请稍后重试")
                }
            } catch (e: Exception) {
                _uiState.value = AgreementState.Error("网络错误: ${e.message}")
            }
        }
    }
}
