/*
 * Backs the point detail screen with three state flows: a points summary, the selected tab and the
 * point entries for that tab. On creation it starts collecting three stored point values into a
 * summary and fetches the entries for the ALL tab. Each time any stored value changes, a new
 * Success state carrying the summary is published. selectTab sets the tab first and then reloads.
 * Each fetch reads the tab as it starts and discards its response if the tab has changed by the
 * time the response returns.
 */
package com.dorvaria.yitu.features.pointdetail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.data.datasource.api.PointDetailService
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.PointDetailDTO
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.PointSummary

/**
 * 积分详情页 ViewModel
 * 管理 Tab 选择 + API 数据加载（异步）
 */
@HiltViewModel
class PointDetailViewModel @Inject constructor(
    private val pointDetailService: PointDetailService,
    private val dataStoreManager: DataStoreManager
) : ViewModel() {

    /**
     * Stays Loading until each of the three stored flows has emitted once, because combine waits
     * for a first value from every source.
     */
    private val _uiState = MutableStateFlow<PointDetailState>(PointDetailState.Loading)
    val uiState: StateFlow<PointDetailState> = _uiState.asStateFlow()

    // 当前选中的 Tab
    private val _selectedTab = MutableStateFlow(PointDetailTab.ALL)
    val selectedTab: StateFlow<PointDetailTab> = _selectedTab.asStateFlow()

    // 积分明细列表（从 API 异步获取）
    private val _pointDetails = MutableStateFlow<List<PointDetailDTO>>(emptyList())
    val pointDetails: StateFlow<List<PointDetailDTO>> = _pointDetails.asStateFlow()

    init {
        loadUserData()
        // 初始化时加载积分明细（全部 Tab）
        loadPointDetails()
    }

    /**
     * 加载积分明细（异步）
     * 根据当前 Tab 选择 type 参数
     */
    private fun loadPointDetails() {
        viewModelScope.launch {
            try {
                val tab = _selectedTab.value
                val type = tab.apiType
                val result = pointDetailService.getPointList(type)
                // For example, if ALL is open and EARN is tapped quickly, the ALL reply arrives
                // while EARN is selected, so it is dropped and cannot replace the EARN list.
                if (_selectedTab.value != tab) return@launch

                // On a failed result or a non-200 code, the list is cleared.
                if (result.isSuccess) {
                    val response = result.getOrNull()
                    if (response?.code == 200) {
                        _pointDetails.value = response.data
                    } else {
                        // API 返回错误
                        _pointDetails.value = emptyList()
                        Log.e("PointDetailViewModel", "API Error: ${response?.message}")
                    }
                } else {
                    // 网络错误
                    val error = result.exceptionOrNull()
                    _pointDetails.value = emptyList()
                    Log.e("PointDetailViewModel", "Network Error: ${error?.message}")
                }
            } catch (e: Exception) {
                // An exception leaves the current list unchanged, unlike the failure branches
                // above, which clear it.
                Log.e("PointDetailViewModel", "Exception: ${e.message}", e)
            }
        }
    }

    private fun loadUserData() {
        viewModelScope.launch {
            // 监听积分数据字段：remainingPoints, nextExpiryPoints, nextExpiryDate
            combine(
                dataStoreManager.remainingPointsFlow,
                dataStoreManager.nextExpiryPointsFlow,
                dataStoreManager.nextExpiryDateFlow
            ) { remaining, nextExpiry, expiryDate ->
                PointSummary(remaining, nextExpiry, expiryDate)
            }.collect { summary ->
                _uiState.value = PointDetailState.Success(summary)
            }
        }
    }

    /**
     * 切换 Tab
     * 同步更新 Tab 状态，异步加载对应积分明细数据
     */
    fun selectTab(tab: PointDetailTab) {
        // Must come before the load, because loadPointDetails reads this value when it starts.
        _selectedTab.value = tab
        loadPointDetails()
    }
}
