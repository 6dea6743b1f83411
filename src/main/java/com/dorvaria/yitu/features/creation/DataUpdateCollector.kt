/*
 * Forwards TaskProgressMonitor's dataUpdated timestamps to CreationViewModel, calling
 * refreshTasksFromCache for each positive value and ignoring zero or negative ones.
 */
package com.dorvaria.yitu.features.creation

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

/**
 * 数据更新收集器
 * 监听 TaskProgressMonitor 的数据更新信号，并触发 ViewModel 刷新
 */
class DataUpdateCollector(
    private val viewModel: CreationViewModel
) : FlowCollector<Long> {
    
    override suspend fun emit(timestamp: Long) {
        if (timestamp > 0L) {
            Log.d("CreationViewModel", "收到数据更新信号: $timestamp")
            
            // ✅ 从缓存更新 UI
            viewModel.refreshTasksFromCache()
        }
    }
}
