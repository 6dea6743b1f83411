package com.dorvaria.yitu.features.frame

import com.dorvaria.yitu.data.model.FrameCategoryDTO
import com.dorvaria.yitu.data.model.FrameDTO

/**
 * State of the frame panel. The view model writes message and the panel reads it as error: one
 * field under both names.
 */
data class FrameUiState(
    val isLoading: Boolean = false,
    val categories: List<FrameCategoryDTO> = emptyList(),
    val frames: List<FrameDTO> = emptyList(),
    val message: String? = null
) {
    val error: String? get() = message
}
