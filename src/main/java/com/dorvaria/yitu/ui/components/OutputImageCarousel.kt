/*
 * Shows a list of image URLs as a swipeable full-size pager with one page per URL, loading each
 * image through the supplied Coil ImageLoader. While an image loads it shows a spinner, and on
 * failure a system error icon. The pager state's current page drives both a callback to the caller
 * and a row of dots below the pager. An empty list short-circuits to a centered gray message
 * instead of building a pager.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import com.dorvaria.yitu.ui.util.imageRequest
import unnamed.CheckerboardBackground

/**
 * A tap anywhere on a page calls onImageClick without the page index, so a caller that needs the
 * index must pair the tap with the value last passed to onCurrentPageChanged.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OutputImageCarousel(
    imageUrls: List<String>,
    imageLoader: ImageLoader,
    onImageClick: () -> Unit = {},
    onCurrentPageChanged: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // Returning early keeps the pager from being built with zero pages, so imageUrls[page] below
    // is never indexed into an empty list.
    if (imageUrls.isEmpty()) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "无可用图片",
                color = Color.Gray,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
        return
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The page count comes from the list size, so page indices run from 0 to imageUrls.size -
        // 1 and match list indices directly.
        val pagerState = rememberPagerState(
            pageCount = { imageUrls.size }
        )

        // Report the current page to the caller
        LaunchedEffect(pagerState.currentPage) {
            // The effect is keyed on currentPage, so it also runs once on first composition and
            // the caller receives 0 before any swipe.
            onCurrentPageChanged(pagerState.currentPage)
        }

        // weight(1f) gives the pager all the height left after the indicator row and spacers, so
        // the dots stay visible below a tall image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                val imageUrl = imageUrls[page]
                // This is a plain substring test over the whole URL, so "a_nobg.webp" at the end
                // of the path or "nobg.webp" inside a query both mark the page as transparent.
                val isTransparent = imageUrl.contains("nobg.webp")

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Backdrop behind images with a removed background
                    if (isTransparent) {
                        CheckerboardBackground(
                            modifier = Modifier
                                .fillMaxSize()
                                .alpha(0.5f)
                        )
                    }

                    // The click modifier sits on the image composable itself, so taps also
                    // register during the loading and error states; ContentScale.Fit keeps the
                    // whole image visible inside the page.
                    SubcomposeAsyncImage(
                        model = imageRequest(context, imageUrl),
                        contentDescription = "输出图片 ${page + 1}",
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { onImageClick() },
                        loading = {
                            CircularProgressIndicator()
                        },
                        error = {
                            Image(
                                painter = painterResource(id = android.R.drawable.stat_notify_error),
                                contentDescription = null
                            )
                        },
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }

        // Page indicators (if more than one image)
        if (imageUrls.size > 1) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One dot is drawn per URL, and the dot whose index equals the current page gets
                // the first color. For example, three images on page 1 give plain, highlighted,
                // plain. Reading currentPage here recomposes the row on each page change.
                repeat(imageUrls.size) { index ->
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(
                                color = if (index == pagerState.currentPage) {
                                    Color(0xFFED9121)
                                } else {
                                    Color(0xFFE0E0E0)
                                },
                                shape = androidx.compose.foundation.shape.CircleShape
                            )
                    )
                }
            }
            // Spacing below the dots; like the upper spacer, it exists only when the indicators
            // are shown.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
