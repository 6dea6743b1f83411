/*
 * Shows a style's images as a swipeable horizontal pager with a row of page dots beneath it. The
 * image list comes from the style's display URLs, or from the single cover URL when there are
 * none. Each page loads its URL through a request built from the current context and the passed
 * image loader. The pager state sets both the visible page and which dot is highlighted, so the
 * dots update as the user swipes.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.dorvaria.yitu.ui.util.buildImageRequest

@Composable
fun StyleImageCarousel(
    style: StyleUiModel,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
) {
    // The context is read once in composable scope and reused by every page's image request.
    val context = LocalContext.current
    // 使用所有展示图片，如果没有则使用封面
    val images = if (style.displayUrls.isNotEmpty()) {
        style.displayUrls
    } else {
        listOf(style.coverUrl)
    }

    if (images.isEmpty()) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
        return
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // pageCount is a lambda that reads images.size when the pager needs it; with three URLs
        // the pages are 0 to 2.
        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = { images.size }
        )

        // weight(1f) gives the image area the column's leftover height after the spacers and dot
        // row; it only works inside the Column scope.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            // Each page fits its whole image inside the box without cropping; its description
            // counts from one, so page 0 reads as image 1.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                AsyncImage(
                    model = buildImageRequest(context, images[page]),
                    contentDescription = "风格图片 ${page + 1}",
                    imageLoader = imageLoader,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        // 显示页码指示器
        if (images.size > 1) {
            // The spacer and dot row appear only when there are two or more images.
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One dot is drawn per image, and only the dot at currentPage gets the accent
                // colour; with three images on page 1, the middle dot is highlighted.
                repeat(images.size) { index ->
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(
                                color = if (index == pagerState.currentPage) {
                                    Color(0xFFED9121)
                                } else {
                                    Color(0xFFE0E0E0)
                                },
                                shape = CircleShape
                            )
                    )
                }
            }
            // Adds bottom spacing below the dots, which the single-image layout leaves out.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
