/*
 * Renders a titled horizontal row of style cards that the user can toggle on and off, and asks the
 * caller for more styles as the end of the row comes near. The caller owns the selection: each
 * card reads selectedStyleIds and reports taps by id through onStyleToggle. Loading more is
 * triggered in two places: when the third-from-last card is composed, and by a scroll observer on
 * the list layout. Both are gated on hasMoreStyles and on no load already running. While
 * isLoadingStyles is true, a spinner cell is added to the end of the row.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import coil3.ImageLoader

import unnamed.CommonStyleCard
import unnamed.StyleUiModel

@Composable
fun StyleSelector(
    styles: List<StyleUiModel>,
    selectedStyleIds: Set<String>,
    onStyleToggle: (String) -> Unit,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    hasMoreStyles: Boolean = false,
    isLoadingStyles: Boolean = false,
    onLoadMoreStyles: () -> Unit = {}
) {
    Column(modifier = modifier) {
        Text(
            text = "选择风格",
            style = MaterialTheme.typography.titleMedium,
            color = Color.Black,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
        )

        val listState = rememberLazyListState()

        // 计算宽度：屏幕宽度 - 左右内边距(16*2=32) - 间距(12*2.2=26.4)
        // 每屏约显示3.2项，第四项露出约20%的宽度
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        // On a 360dp screen this gives (360 − 32 − 26.4) / 3.2 = 301.6 / 3.2, or about 94.25dp per
        // card.
        val itemWidth = (screenWidth - 32.dp - 12.dp * 2.2f) / 3.2f

        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each card is keyed by its style id, so its state stays with that style when pages
            // are added. Ids must be unique, because LazyRow rejects duplicate keys.
            items(
                count = styles.size,
                key = { index -> styles[index].id }
            ) { index ->
                val style = styles[index]
                // The selected state comes from the caller's set on each recomposition, so the
                // card shows what the caller holds rather than keeping its own state.
                CommonStyleCard(
                    style = style,
                    width = itemWidth,
                    imageLoader = imageLoader,
                    selected = selectedStyleIds.contains(style.id),
                    isMultiSelect = true,
                    onClick = { onStyleToggle(style.id) },
                )

                // 检测是否需要加载更多
                if (index == styles.size - 3 && !isLoadingStyles && hasMoreStyles) {
                    // With the key Unit, this runs once each time the item enters composition at
                    // that index. With 10 styles it fires at index 7, and after a page arrives the
                    // trigger moves to the new third-from-last item.
                    LaunchedEffect(Unit) {
                        onLoadMoreStyles()
                    }
                }
            }

            // 加载指示器
            if (isLoadingStyles) {
                // The spinner cell is one card wide and 150dp tall, and it has no key.
                item {
                    Box(
                        modifier = Modifier
                            .width(itemWidth)
                            .height(150.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }
        }

        // 监听滚动位置，自动加载更多
        // Keyed on the parameters it reads too, so the collector restarts with their new values.
        LaunchedEffect(listState, styles, isLoadingStyles, hasMoreStyles) {
            // snapshotFlow emits a new layoutInfo whenever scrolling or item changes alter the
            // layout, so this check runs on every layout change, not only on composition.
            snapshotFlow { listState.layoutInfo }
                .collect { layoutInfo ->
                    val lastVisibleItem = layoutInfo.visibleItemsInfo.maxByOrNull { it.index }
                    if (lastVisibleItem != null && styles.isNotEmpty()) {
                        // With 20 styles, this fires once index 17 or later is visible. It can
                        // fire again on each layout change until the caller sets isLoadingStyles,
                        // which restarts this effect.
                        if (lastVisibleItem.index >= styles.size - 3 &&
                            !isLoadingStyles &&
                            hasMoreStyles
                        ) {
                            onLoadMoreStyles()
                        }
                    }
                }
        }
    }
}
