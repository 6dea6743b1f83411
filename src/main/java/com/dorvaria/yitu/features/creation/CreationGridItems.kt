/*
 * Renders the grid cell at an index by wrapping the click callback in a task-aware handler, then
 * passing it, the task and the view model to CreationItem.
 */
package com.dorvaria.yitu.features.creation

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import unnamed.CreationTask

/**
 * 负责渲染实际的创作卡片。
 */
internal class CreationGridItems(
    private val items: List<CreationTask>,
    private val onItemClick: (Long) -> Unit,
    private val viewModel: CreationViewModel
) {
    @Composable
    fun LazyStaggeredGridItemScope.renderGridItem(index: Int) {
        val task = items[index]
        // The handler is rebuilt only when task or onItemClick changes, so the status gate never
        // checks a stale task.
        val clickHandler: () -> Unit = remember(task, onItemClick) {
            {
                // 只有状态为 3 的任务才响应点击
                if (task.status == 3) {
                    onItemClick(task.id)
                }
            }
        }
        CreationItem(task, clickHandler, viewModel)
    }
}
