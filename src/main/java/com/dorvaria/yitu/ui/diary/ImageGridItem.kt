/*
 * Draws one cell of a lazy image grid: the item is looked up by index, shown as selected when its
 * path is in selectedPaths, and given a click handler built from the limit and current count.
 */
package com.dorvaria.yitu.ui.diary

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvaria.yitu.data.model.UserRecentImageDTO
import com.dorvaria.yitu.features.creation.ImageSelectionViewModel

/** Item renderer for the image grid of the image selection bottom sheet. */
class ImageGridItem(
    private val items: List<UserRecentImageDTO>,
    private val selectedPaths: SnapshotStateList<String>,
    private val limit: Int,
    private val currentCount: Int,
    private val viewModel: ImageSelectionViewModel
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Reading the SnapshotStateList here makes the cell recompose when selections change.
        val isSelected = item.imagePath in selectedPaths
        // Keyed on item, limit and currentCount, so the handler is rebuilt when any of them
        // changes instead of keeping stale counts.
        val handler = remember(item, limit, currentCount) {
            ImageToggleClickHandler(item, limit, currentCount, selectedPaths)
        }
        RecentImageItem(
            item = item,
            isSelected = isSelected,
            onClick = handler,
            imageLoader = viewModel.imageLoader
        )
    }
}
