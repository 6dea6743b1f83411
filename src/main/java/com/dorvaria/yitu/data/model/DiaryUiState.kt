/*
 * Diary loading states: still loading, a loaded list of entries, or an error message.
 */
package com.dorvaria.yitu.data.model

// UI状态封装
sealed class DiaryUiState {
    object Loading : DiaryUiState()
    data class Success(val diaries: List<DiaryDTO>) : DiaryUiState()
    data class Error(val message: String) : DiaryUiState()
}
