/*
 * Renders one lazy-list image entry by index. It looks up the item, binds the select and remove
 * callbacks to that index, and passes all three to renderImageCard.
 */
package com.dorvaria.yitu.features.styledetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import unnamed.SelectedImage

/**
 * 图片项内容渲染包装器
 * Image item content renderer wrapper
 */
private class ImageItemContent(
    private val items: List<SelectedImage>,
    private val onSelect: (Int) -> Unit,
    private val onRemove: (Int) -> Unit
) {
    @Composable
    fun LazyItemScope.renderImageItem(index: Int) {
        val item = items[index]
        // Keyed on both callback and index, so the same lambda is reused across recompositions
        // until either one changes.
        val stableOnSelect = remember(onSelect, index) {
            { onSelect(index) }
        }
        val stableOnRemove = remember(onRemove, index) {
            { onRemove(index) }
        }
        renderImageCard(item, index, stableOnSelect, stableOnRemove)
    }
}
