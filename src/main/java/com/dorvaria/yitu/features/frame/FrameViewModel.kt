/*
 * Loads the frame list once, when the ViewModel is created, and exposes the result as a read-only
 * StateFlow of FrameUiState. The load runs in viewModelScope. It sets isLoading first, then
 * replaces it with either the categories and frames or a message.
 */
package com.dorvaria.yitu.features.frame

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.repository.FrameRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Hilt ViewModel 注解
@HiltViewModel
class FrameViewModel @Inject constructor( // 构造函数注入
    private val frameRepository: FrameRepository
) : ViewModel() {

    // 定义 UI 状态
    private val _uiState = MutableStateFlow(FrameUiState())
    val uiState: StateFlow<FrameUiState> = _uiState

    // 初始化时自动加载数据
    init {
        getFrameList()
    }

    // 获取相框列表的逻辑
    private fun getFrameList() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)

            try {
                val response = frameRepository.getFrameList()
                // Only code 200 counts as success. A null data field yields empty lists rather
                // than an error.
                if (response.code == 200) {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        categories = response.data?.categories ?: emptyList(),
                        frames = response.data?.frames ?: emptyList()
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        message = response.message
                    )
                }
            } catch (exception: Exception) {
                // A thrown exception also clears the loading flag, so a failed call does not leave
                // isLoading set.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    message = exception.message
                )
            }
        }
    }
}
