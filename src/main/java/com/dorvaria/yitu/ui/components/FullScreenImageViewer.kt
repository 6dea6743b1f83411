/*
 * Black full-screen dialog with a horizontal pager of image URLs, loaded through the ImageLoader
 * that is passed in. A top bar holds close and the page counter, and a bottom bar holds the
 * description and save and share buttons. One local flag, showControls, decides whether both bars
 * are drawn, and tapping any image flips it. The pager's current page decides which image the
 * counter and the buttons refer to.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import unnamed.FullScreenImageViewerSingletons

/**
 * Full-screen pager over images, starting at initialIndex. A tap on the image shows or hides the
 * controls (reported through onControlsVisibilityChange); the actions get the current image URL.
 */
@Composable
fun FullScreenImageViewer(
    images: List<String>,
    initialIndex: Int,
    imageLoader: ImageLoader,
    onDismiss: () -> Unit,
    onControlsVisibilityChange: (Boolean) -> Unit = {},
    onSave: (String) -> Unit,
    onShareToWeChat: (String) -> Unit,
    onShareToMoments: (String) -> Unit,
    description: String? = null
) {
    // pageCount is a lambda, so a changed images list changes the page count without new state.
    // initialIndex is used only when the state is first created, and later changes to it are
    // ignored.
    val pagerState = rememberPagerState(initialPage = initialIndex, pageCount = { images.size })
    // Controls start visible each time the viewer enters composition; remember does not keep the
    // flag across recreation.
    var showControls by remember { mutableStateOf(true) }

    // Turning off the platform default width lets the dialog use the full screen width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                SubcomposeAsyncImage(
                    model = images[page],
                    contentDescription = "图片 ${page + 1}",
                    imageLoader = imageLoader,
                    modifier = Modifier.fillMaxSize().clickable {
                        // The flag is flipped before the callback, so the callback gets the new
                        // value. A tap while the controls are visible sends false.
                        showControls = !showControls
                        onControlsVisibilityChange(showControls)
                    },
                    loading = FullScreenImageViewerSingletons.loadingLambda,
                    error = FullScreenImageViewerSingletons.errorLambda,
                    contentScale = ContentScale.Fit
                )
            }
            // When hidden, both bars leave composition together, including the close button. The
            // dialog can still be dismissed through onDismissRequest.
            if (showControls) {
                Row(
                    modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onDismiss, content = FullScreenImageViewerSingletons.closeLambda)
                    // currentPage counts from 0, so the first of five images shows "1/5".
                    Text("${pagerState.currentPage + 1}/${images.size}", color = Color.White)
                }
                Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(16.dp)) {
                    // A null or empty description hides the text line, leaving only the buttons.
                    if (!description.isNullOrEmpty()) {
                        Text(description, color = Color.White, modifier = Modifier.padding(bottom = 8.dp))
                    }
                    // getOrNull returns null when the list is empty or shorter than the current
                    // page, and the buttons then do nothing instead of indexing out of range.
                    val current = images.getOrNull(pagerState.currentPage)
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                        // Each action receives the URL of the page that was current when the bar
                        // was last composed.
                        TextButton(onClick = { current?.let(onSave) }) { Text("保存", color = Color.White) }
                        TextButton(onClick = { current?.let(onShareToWeChat) }) { Text("微信好友", color = Color.White) }
                        TextButton(onClick = { current?.let(onShareToMoments) }) { Text("朋友圈", color = Color.White) }
                    }
                }
            }
        }
    }
}
