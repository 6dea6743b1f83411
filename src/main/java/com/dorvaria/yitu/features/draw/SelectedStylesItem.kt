/*
 * Bundles the inputs for the image-selection section so that a lazy list can draw it later as one
 * item. renderItem passes every constructor value unchanged to imageSelectionSectionEntry, calling
 * it with the given LazyItemScope as its receiver.
 */
package com.dorvaria.yitu.features.draw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

class SelectedStylesItem(
    private val images: List<UploadedImage>,
    private val onSelect: (String) -> Unit,
    private val onDeselect: (String) -> Unit,
    private val selectedIds: Set<String>,
    private val maxCount: Int,
    private val extraCount: Int,
    private val navController: NavHostController,
    private val viewModel: DrawViewModel
) {
    /**
     * Must be called from composition. The values are fixed when the object is built, so a changed
     * selection needs a new instance.
     */
    @Composable
    fun renderItem(scope: LazyItemScope) = with(scope) {
        imageSelectionSectionEntry(
            images = images,
            onSelect = onSelect,
            onDeselect = onDeselect,
            selectedIds = selectedIds,
            maxCount = maxCount,
            extraCount = extraCount,
            navController = navController,
            viewModel = viewModel
        )
    }
}
