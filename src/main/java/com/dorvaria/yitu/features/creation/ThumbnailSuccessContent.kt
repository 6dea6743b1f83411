/*
 * Shows the loaded thumbnail cropped to fill the slot and sets the shared thumbnailLoaded flag to
 * true.
 */
package com.dorvaria.yitu.features.creation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

/**
 * 渲染缩略图加载成功后的内容。
 */
internal class ThumbnailSuccessContent(
    private val thumbnailLoaded: MutableState<Boolean>
) {
    @Composable
    fun SubcomposeAsyncImageScope.drawThumbnailImage(state: AsyncImagePainter.State.Success) {
        // Set before the null check, so the flag is true even when no painter is drawn.
        thumbnailLoaded.value = true
        val painter = state.painter
        if (painter != null) {
            // Crop scales the image to cover the whole slot while keeping its aspect ratio, and
            // trims whatever overflows.
            Image(
                painter = painter,
                contentDescription = "Task Thumbnail",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
