/*
 * Builds the home screen's Compose pieces: category sections, banner carousel, VIP badge and
 * colored tags. CategoryContent stacks a CategoryTitle over a StyleGrid, a horizontal row of
 * CommonStyleCardItem cards whose width is derived from the screen width. BannerCarousel pages
 * through banner images, advances itself on a timer through the shared pager state, draws a
 * segmented page indicator from that same state, and lays VipOverlay on top. Each composable
 * returns nothing and reports user taps only through the click lambdas passed in by the caller.
 */
package com.dorvaria.yitu.features.home.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt

import coil3.ImageLoader
import coil3.compose.AsyncImage

import com.dorvaria.yitu.R
import com.dorvaria.yitu.data.model.BannerUiModel
import com.dorvaria.yitu.data.model.CategoryUiModel
import com.dorvaria.yitu.data.model.StyleTagUi
import com.dorvaria.yitu.data.model.StyleUiItem
import com.dorvaria.yitu.ui.util.buildImageRequest

import kotlinx.coroutines.delay

import unnamed.CommonStyleCardItem

@Composable
fun StyleGrid(
    styles: List<StyleUiItem>,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    onStyleClick: (StyleUiItem) -> Unit = { /* 默认点击处理 */ }
) {
    // An empty list emits nothing at all, so no padding or empty row takes up space.
    if (styles.isEmpty()) return

    // Card width comes from the device screen width in dp, not from the width the parent actually
    // gives this row.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val horizontalPadding = 12.dp
    val itemSpacing = 8.dp

    // The fractional count leaves part of the next card peeking at the edge. For example, on a
    // 360dp screen: 360 - 24 padding - 8 × 2.2 = 17.6 spacing leaves 318.4dp, and 318.4 / 3.2
    // gives cards about 99.5dp wide.
    val visibleColumnsCount = 3.2f

    val totalPadding = horizontalPadding * 2
    // Only the gaps between the visible cards count, hence count minus one, here 2.2 gaps.
    val totalSpacing = itemSpacing * (visibleColumnsCount - 1)
    val availableWidth = screenWidth.dp - totalPadding - totalSpacing

    val scalableItemWidth = availableWidth / visibleColumnsCount

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing)
    ) {
        // Items are keyed by position only, so reordering the list recomposes by index rather than
        // by style identity.
        items(styles.size) { index ->
            val style = styles[index]
            // Every card gets the same computed width and always shows its subtitle; taps pass the
            // style back to onStyleClick.
            CommonStyleCardItem(
                style = style,
                itemWidth = scalableItemWidth,
                imageLoader = imageLoader,
                showSubtitle = true,
                onClick = onStyleClick
            )
        }
    }
}

@Composable
fun StyleTag(
    tag: StyleTagUi,
    modifier: Modifier = Modifier
) {
    // The tag's color strings come from data and may fail to parse; toColorInt throws on bad
    // input, and any exception falls back to a fixed red.
    val backgroundColor = try {
        Color(tag.backgroundColor.toColorInt())
    } catch (_: Exception) {
        Color(0xFFFF6B6B)
    }

    // Same parsing rule for text color, with white as the fallback.
    val textColor = try {
        Color(tag.textColor.toColorInt())
    } catch (_: Exception) {
        Color.White
    }

    Text(
        text = tag.text,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(7.5.dp))
            .padding(horizontal = 5.dp, vertical = 0.dp),
        color = textColor,
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp
    )
}

@Composable
fun VipOverlay(
    isMember: Boolean,
    showDetails: Boolean,
    onVipClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The "view benefits" wording appears only when both isMember and showDetails are true; every
    // other combination shows the unlock prompt.
    val vipDetailText = if (isMember && showDetails) "查看会员权益" else "立即解锁会员权益"
    // Both values are converted to pixels with the current density before being handed to the two
    // diagonal shapes.
    val shapeRadius = with(LocalDensity.current) { 4.dp.toPx() }
    val heightPx = with(LocalDensity.current) { 8.dp.toPx() }
    Row(
        modifier = modifier
            .clickable {
                onVipClick()
            }
            .height(24.dp),
        horizontalArrangement = Arrangement.spacedBy((-8).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .background(
                    color = Color(0xFFED9121).copy(alpha = 0.6f),
                    shape = LeftDiagonalShape(shapeRadius, heightPx)
                )
                .height(24.dp)
                .padding(horizontal = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_vip),
                contentDescription = "VIP",
                modifier = Modifier.size(12.dp),
                tint = Color.Unspecified
            )
            Text(
                text = "VIP",
                color = Color.White,
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Row(
            modifier = Modifier
                .background(
                    color = Color.Black.copy(alpha = 0.3f),
                    shape = RightDiagonalShape(shapeRadius, heightPx)
                )
                .height(24.dp)
                .padding(horizontal = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = vipDetailText,
                color = Color.White,
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = ">",
                color = Color.White,
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BannerCarousel(
    banners: List<BannerUiModel>,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    onBannerClick: (BannerUiModel) -> Unit = { },
    isMember: Boolean = false,
    showDetails: Boolean = false,
    onVipClick: () -> Unit = { }
) {
    if (banners.isEmpty()) return

    // The page count lambda reads banners.size, so the pager follows the list's current length.
    val pagerState = rememberPagerState(pageCount = { banners.size })

    // 自动切换效果
    LaunchedEffect(banners.size) {
        if (banners.size > 1) {
            while (true) {
                // The delay starts after the previous scroll animation finishes, so each full
                // cycle is roughly 6.8 seconds.
                delay(6000) // 每6秒切换一次
                // The modulo wraps the last page back to the first: with 3 banners, page 2 goes to
                // page 0.
                val nextPage = (pagerState.currentPage + 1) % banners.size
                pagerState.animateScrollToPage(
                    page = nextPage,
                    pageOffsetFraction = 0f,
                    animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing)
                )
            }
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(512f / 300f), // 轮播图高度
        contentAlignment = Alignment.TopStart
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageSpacing = 0.dp
        ) { page ->
            val banner = banners[page]
            // The context is read inside each page and passed to buildImageRequest together with
            // the banner's URL.
            val context = LocalContext.current

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onBannerClick(banner) },
                contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = buildImageRequest(
                        context = context,
                        imageUrl = banner.imageUrl
                    ),
                    contentDescription = banner.title,
                    imageLoader = imageLoader,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // A single banner gets no indicator, matching the auto-scroll loop, which also skips
        // single-banner lists.
        if (banners.size > 1) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, bottom = 16.dp)
            ) {
                Row(
                    modifier = Modifier
                        .width((banners.size * 12).dp)
                        .height(4.dp)
                        .background(
                            color = Color.White.copy(alpha = 0.3f),
                            shape = RoundedCornerShape(2.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    repeat(banners.size) { index ->
                        val isSelected = pagerState.currentPage == index
                        Box(
                            modifier = Modifier
                                .width(12.dp)
                                .height(4.dp)
                                .background(
                                    color = if (isSelected) Color(0xFFED9121) else Color.Transparent,
                                    shape = RoundedCornerShape(if (isSelected) 2.dp else 0.dp)
                                )
                        )
                    }
                }
            }
        }

        // Declared last in the Box so it is drawn above the pager and takes taps in its own area
        // before the banner underneath does.
        VipOverlay(
            isMember = isMember,
            showDetails = showDetails,
            onVipClick = onVipClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = 60.dp)
        )
    }
}

@Composable
fun CategoryContent(
    category: CategoryUiModel,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    onStyleClick: (StyleUiItem) -> Unit = { /* 默认点击处理 */ }
) {
    // Title, row and bottom spacer are stacked in that order; with no styles, the title and spacer
    // still appear because only StyleGrid returns early.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CategoryTitle(category.name)
        // The caller's modifier is not forwarded, so the grid always fills the width with its own
        // padding.
        StyleGrid(category.styles, imageLoader, onStyleClick = onStyleClick)
        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Composable
fun CategoryTitle(
    title: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = title,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 0.dp, bottom = 6.dp),
        color = Color(0xFF2C2C2C),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.5.sp
    )
}
