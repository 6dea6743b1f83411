/*
 * Fills the image slot with a fixed drawable when the thumbnail fails to load, and clears the
 * thumbnailLoaded flag that the loading and success slots also write.
 */
package com.dorvaria.yitu.features.creation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import com.dorvaria.yitu.R

/**
 * 渲染缩略图加载失败时的占位内容。
 */
internal class ThumbnailErrorContent(
    private val thumbnailLoaded: MutableState<Boolean>
) {
    @Composable
    fun SubcomposeAsyncImageScope.drawErrorPlaceholder(state: AsyncImagePainter.State.Error) {
        // Written during composition, so each recomposition of the error slot sets the flag back
        // to false.
        thumbnailLoaded.value = false
        Image(
            painter = painterResource(R.drawable.n),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
