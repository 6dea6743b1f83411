package com.dorvaria.yitu.features.draw

import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.ImageLoader
import com.dorvaria.yitu.ui.components.CategoryStyleSelector
import com.dorvaria.yitu.ui.components.StyleSelector
import unnamed.StyleUiModel

/**
 * The draw screen's style choice: by category once the home data is there, else the flat list.
 * Adding a style is refused with the limit toast when (selected + 1) x images would exceed the
 * batch limit; removing one is always allowed.
 */
@Composable
fun StyleSelectionSection(
    model: DrawViewModel,
    selectedStyleIds: Set<String>,
    selectedImages: List<Bitmap>,
    batchTaskLimit: Int,
    onToggleStyle: (String) -> Unit,
    imageLoader: ImageLoader,
    styles: List<StyleUiModel>,
    hasMoreStyles: Boolean,
    loadingStyles: Boolean,
    onLoadMore: () -> Unit
) {
    val onSelect: (String) -> Unit = { styleId ->
        if (!selectedStyleIds.contains(styleId) &&
            (selectedStyleIds.size + 1) * selectedImages.size > batchTaskLimit
        ) {
            model.showStyleLimitToast()
        } else {
            onToggleStyle(styleId)
        }
    }
    val homeData = model.homeData.value
    if (homeData != null) {
        CategoryStyleSelector(
            categories = homeData.categories,
            selectedIds = selectedStyleIds,
            onSelect = onSelect,
            loader = imageLoader,
            modifier = Modifier.fillMaxWidth()
        )
    } else {
        StyleSelector(
            styles = styles,
            selectedStyleIds = selectedStyleIds,
            onStyleToggle = onSelect,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxWidth(),
            hasMoreStyles = hasMoreStyles,
            isLoadingStyles = loadingStyles,
            onLoadMoreStyles = onLoadMore
        )
    }
}
