/*
 * Loads the work-center task list into a StateFlow. The first load starts when the view model is
 * created, and refreshTasks repeats the same load. loadTasks sets the state only once the fetch
 * ends: Success with the list, or Error with the exception's message.
 */
package com.dorvaria.yitu.ui.page.center

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.ImageLoader
import com.dorvaria.yitu.data.bean.form.WorkCenterTask
import com.dorvaria.yitu.data.datasource.api.WorkCenter
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

sealed class WorkCenterState {
    object Loading : WorkCenterState()
    data class Success(val tasks: List<WorkCenterTask>) : WorkCenterState()
    data class Error(val message: String) : WorkCenterState()
}

/**
 * The work center's task list. The server sends the whole list at once, so a refresh and a
 * load-more both fetch it again.
 */
@HiltViewModel
class WorkCenterViewModel @Inject constructor(
    @ApplicationContext context: Context,
    dataStoreManager: DataStoreManager,
    val imageLoader: ImageLoader
) : ViewModel() {

    /**
     * Built here from the injected context and DataStoreManager rather than injected itself.
     */
    private val workCenter = WorkCenter(context, dataStoreManager)

    private val _uiState = MutableStateFlow<WorkCenterState>(WorkCenterState.Loading)
    val uiState: StateFlow<WorkCenterState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch { loadTasks() }
    }

    /**
     * Suspending, so it runs in the caller's scope.
     */
    suspend fun refreshTasks() = loadTasks()

    suspend fun loadTasks() {
        // The state is not set back to Loading first, so during a refresh the old list or error
        // stays shown; an exception with no message falls back to a fixed text.
        _uiState.value = try {
            WorkCenterState.Success(workCenter.GetWorkCenterImageList())
        } catch (e: Exception) {
            WorkCenterState.Error(e.message ?: "加载失败")
        }
    }
}
