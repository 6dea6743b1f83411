/*
 * Draws a skeleton placeholder while the thumbnail loads: a light background with three gray
 * blocks whose opacity follows thumbnailAlpha, while the shared thumbnailLoaded flag is held at
 * false.
 */
package com.dorvaria.yitu.features.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

/**
 * 封装缩略图加载时的占位 UI。
 */
internal class ThumbnailLoadingContent(
    private val thumbnailLoaded: MutableState<Boolean>,
    private val thumbnailAlpha: State<Float>
) {
    @Composable
    fun SubcomposeAsyncImageScope.drawLoadingOverlay(state: AsyncImagePainter.State.Loading) {
        // Set during composition, so the flag reads false for as long as this loading slot is
        // shown.
        thumbnailLoaded.value = false

        // thumbnailAlpha.value is read during composition, so each change to it recomposes this
        // overlay and fades all three blocks together.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF0F0F0)),
            contentAlignment = Alignment.TopStart
        ) {
            // Top bar: both paddings come before the background, so the gray fill covers only the
            // area left inside them, not the whole 80% by 40dp box.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .height(40.dp)
                    .padding(16.dp)
                    .align(Alignment.TopCenter)
                    .padding(top = 16.dp)
                    .alpha(thumbnailAlpha.value)
                    .background(Color(0xFFE0E0E0), RoundedCornerShape(8.dp))
            )

            // Middle block: 90% of the width and 60dp tall, centered in the slot.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .height(60.dp)
                    .align(Alignment.Center)
                    .alpha(thumbnailAlpha.value)
                    .background(Color(0xFFE0E0E0), RoundedCornerShape(8.dp))
            )

            // The bottom strip spans the full width at 24dp and uses a slightly different gray,
            // with no rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .align(Alignment.BottomCenter)
                    .alpha(thumbnailAlpha.value)
                    .background(Color(0xFFE5E5E5))
            )
        }
    }
}
