/*
 * Loads the collage categories and templates once, when the ViewModel is created, and exposes them
 * through a StateFlow of CollageUiState. getCollageList sets isLoading first. On response code 200
 * it stores both lists, using empty lists when data is missing. On any other code, or on an
 * exception, it stores the message as errorMessage and keeps the earlier lists. parseSlots is a
 * separate helper that turns a photo-slot JSON string into DTOs and returns an empty list on blank
 * or bad input.
 */
package com.dorvaria.yitu.features.collage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvaria.yitu.data.model.CollageSlotDTO
import com.dorvaria.yitu.data.repository.CollageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.CollageUiState

@HiltViewModel
class CollageViewModel @Inject constructor(
    private val collageRepository: CollageRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(CollageUiState())
    val uiState: StateFlow<CollageUiState> = _uiState

    init {
        // Loading starts during construction, so the first collected state already shows
        // isLoading.
        getCollageList()
    }

    private fun getCollageList() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            try {
                val response = collageRepository.getCollageList()
                if (response.code == 200) {
                    // A null data block gives empty lists, not an error.
                    val categories = response.data?.categories ?: emptyList()
                    val collages = response.data?.collages ?: emptyList()
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        categories = categories,
                        collages = collages
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = response.message
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = e.message
                )
            }
        }
    }

    // 解析photoSlots JSON字符串
    fun parseSlots(photoSlots: String?): List<CollageSlotDTO> {
        if (photoSlots.isNullOrBlank()) return emptyList()
        return try {
            // The anonymous TypeToken keeps the generic element type that erasure would drop at
            // runtime.
            val type = object : TypeToken<List<CollageSlotDTO>>() {}.type
            // Gson returns null for input such as the JSON literal null, which becomes an empty
            // list here.
            Gson().fromJson(photoSlots, type) ?: emptyList()
        } catch (e: Exception) {
            // Malformed JSON gives an empty list instead of an exception.
            emptyList()
        }
    }
}
