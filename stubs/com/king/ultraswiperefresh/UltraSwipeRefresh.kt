// Stand-in for com.github.jenly1314.UltraSwipeRefresh:refresh 1.5.0 (not served): only the
// members ui/page/center/WorkCenter.kt calls. Pull down refreshes; pulling up at the end of the
// content loads more.
package com.king.ultraswiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll

class UltraSwipeRefreshState {
    var isRefreshing by mutableStateOf(false)
    var isLoading by mutableStateOf(false)
}

@Composable
fun rememberUltraSwipeRefreshState(): UltraSwipeRefreshState = remember { UltraSwipeRefreshState() }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UltraSwipeRefresh(
    state: UltraSwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    loadMoreEnabled: Boolean = true,
    headerIndicator: @Composable (UltraSwipeRefreshState) -> Unit,
    footerIndicator: @Composable (UltraSwipeRefreshState) -> Unit,
    content: @Composable () -> Unit
) {
    val loadMore by rememberUpdatedState(onLoadMore)
    val enabled by rememberUpdatedState(loadMoreEnabled)
    val connection = remember(state) {
        object : NestedScrollConnection {
            /**
             * Load more fires on any leftover upward scroll at the content's end, so it needs no
             * pull past a trigger distance and no release, unlike the library.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Upward drag left over once the content is at its end.
                if (available.y < 0f && enabled && !state.isLoading && !state.isRefreshing) loadMore()
                return Offset.Zero
            }
        }
    }
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier.nestedScroll(connection),
        indicator = { Box(Modifier.align(Alignment.TopCenter)) { headerIndicator(state) } }
    ) {
        content()
        // The footer lies over the bottom of the content instead of being pulled into view below
        // it as in the library.
        Box(Modifier.align(Alignment.BottomCenter)) { footerIndicator(state) }
    }
}
