/*
 * Renders one list entry through comicStyleImage and keeps the selection in the shared
 * selectedIndex, so at most one index is selected at a time.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 列表中单个项目的内容，点击时切换该项目的选中状态。
 *
 * @param selectedIndex 当前选中项索引的可变状态，帮助在UI中跟踪用户选择的项目。
 */
internal class ItemListContent(
    private val selectedIndex: MutableState<Int>,
) {
    /**
     * Tapping the selected entry clears the selection. With selectedIndex 2, tapping index 2 gives
     * -1 and tapping index 3 gives 3.
     */
    private fun toggleSelection(index: Int) {
        val newIndex = if (selectedIndex.value == index) -1 else index
        selectedIndex.value = newIndex
    }

    @Composable
    fun LazyItemScope.ItemContent(
        index: Int
    ) {
        val isSelected = selectedIndex.value == index
        comicStyleImage(
            index, isSelected
        ) {
            toggleSelection(index)
        }
    }
}
