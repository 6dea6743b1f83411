/*
 * Bundles the inputs for the bottom info and button section so that a lazy list can draw it later
 * as one item. renderItem reduces the collections to plain values before passing them on.
 */
package com.dorvaria.yitu.features.draw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class StyleCountItem(
    private val images: List<UploadedImage>,
    private val selectedIds: Set<String>,
    private val isPremium: Boolean,
    private val uploadingIds: Set<String>,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val isEnabled: Boolean
) {
    @Composable
    fun renderItem(scope: LazyItemScope) = with(scope) {
        // For example, three images, two selected ids and one pending upload give imageCount 3,
        // styleCount 2 and isUploading true.
        bottomInfoAndButtonSectionEntry(
            imageCount = images.size,
            styleCount = selectedIds.size,
            isPremium = isPremium,
            isUploading = uploadingIds.isNotEmpty(),
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick,
            isDrawEnabled = isEnabled
        )
    }
}
