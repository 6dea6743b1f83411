/*
 * Renders one cell of a lazy image list: the item at index is cast to String and shown as a
 * thumbnail, and a click reports that index to onImageClick.
 */
package com.dorvaria.yitu.features.creation.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import coil3.ImageLoader

class InputImageItem(
    private val items: List<*>,
    private val imageLoader: ImageLoader,
    private val onImageClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An item that is not a String throws ClassCastException here.
        val inputImage = items[index] as String
        InputImageThumbnail(inputImage, imageLoader, onClick = { onImageClick(index) } )
    }
}
