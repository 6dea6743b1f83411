/*
 * Holds the state for choosing one reference image. It keeps a list of recent images fetched from
 * the image API and a single selected path, and exposes both as read-only StateFlows.
 * loadRecentImages updates the list state asynchronously, while selectImage and clearSelection
 * change only the selection. The selection is never checked against the loaded list.
 */
package com.dorvaria.yitu.features.creation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.ImageApi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 图片选择 ViewModel，负责管理图片选择相关的状态和逻辑。
 *
 * @param imageApi 图片API接口
 */
@HiltViewModel
class ImageSelectionViewModel @Inject constructor(
    private val imageApi: ImageApi,
    val imageLoader: ImageLoader,
    @ApplicationContext private val context: Context
) : ViewModel() {

    // Recent images UI state
    private val _uiState = MutableStateFlow<RecentImagesState>(RecentImagesState.Idle.INSTANCE)
    val uiState: StateFlow<RecentImagesState> = _uiState.asStateFlow()
    
    // Selected image path
    private val _selectedImagePath = MutableStateFlow<String?>(null)
    val selectedImagePath: StateFlow<String?> = _selectedImagePath.asStateFlow()

    /**
     * 清除已选中的图片。
     */
    fun clearSelection() {
        _selectedImagePath.value = null
    }

    /**
     * Load user's recent images from API.
     */
    fun loadRecentImages() {
        android.util.Log.d("ImageSelectionViewModel", "开始加载最近图片")
        viewModelScope.launch {
            // Resetting to Idle first means an earlier Success or Error is not shown while the
            // request is in flight.
            _uiState.value = RecentImagesState.Idle.INSTANCE
            
            try {
                val response = imageApi.getUserRecentImages()
                android.util.Log.d("ImageSelectionViewModel", "API响应: ${response?.code}, 数据数量: ${response?.data?.size}")
                
                // A null response fails this check, so the else branch reports the fallback
                // message.
                if (response?.code == 200) {
                    // The smart cast after the code check lets response.data be passed without a
                    // safe call.
                    _uiState.value = RecentImagesState.Success(response.data)
                    android.util.Log.d("ImageSelectionViewModel", "图片加载成功，共${response.data.size}张")
                } else {
                    android.util.Log.e("ImageSelectionViewModel", "API响应错误: ${response?.message}")
                    _uiState.value = RecentImagesState.Error(response?.message ?: "获取图片列表失败")
                }
            } catch (e: Exception) {
                android.util.Log.e("ImageSelectionViewModel", "网络错误", e)
                // Any thrown exception, including a network failure, becomes an Error state
                // prefixed with its message, so the coroutine never crashes the scope.
                _uiState.value = RecentImagesState.Error("网络错误：${e.message}")
            }
        }
    }

    /**
     * Select/deselect an image as reference.
     */
    fun selectImage(imagePath: String) {
        android.util.Log.d("ImageSelectionViewModel", "selectImage调用: $imagePath, 当前选中: ${_selectedImagePath.value}")
        
        // This is a toggle with one slot: if "a.jpg" is selected, selecting "a.jpg" again gives
        // null, and selecting "b.jpg" replaces it.
        _selectedImagePath.value = if (_selectedImagePath.value == imagePath) {
            android.util.Log.d("ImageSelectionViewModel", "取消选择图片")
            null // Deselect if already selected
        } else {
            android.util.Log.d("ImageSelectionViewModel", "选择新图片: $imagePath")
            imagePath // Select new image
        }
    }


}
