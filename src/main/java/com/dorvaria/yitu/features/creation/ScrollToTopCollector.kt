/*
 * Collects a stream of Long signals and animates the grid back to its first item for each positive
 * value.
 */
package com.dorvaria.yitu.features.creation

import android.util.Log
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听滚动事件流并将列表平滑滚动到顶部。
 */
internal class ScrollToTopCollector(
    private val state: LazyStaggeredGridState
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        scrollToTopOnSignal(value)
    }

    private suspend fun scrollToTopOnSignal(signal: Long) {
        if (signal <= 0L) return

        Log.d("CreationScreen", "🎯 收到滚动信号，自动滚动到顶部")
        // A failed animation is logged instead of thrown, so the collector keeps receiving later
        // signals.
        try {
            state.animateScrollToItem(0)
        } catch (error: Exception) {
            Log.w("CreationScreen", "滚动到顶部失败: ${error.message}")
        }
    }
}
