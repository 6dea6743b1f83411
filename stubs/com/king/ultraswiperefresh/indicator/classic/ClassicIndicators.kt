// Stand-in for com.github.jenly1314.UltraSwipeRefresh:refresh-indicator-classic 1.5.0 (not
// served): the header and footer that ui/page/center/WorkCenter.kt passes.
package com.king.ultraswiperefresh.indicator.classic

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.king.ultraswiperefresh.UltraSwipeRefreshState

@Composable
fun ClassicRefreshHeader(state: UltraSwipeRefreshState) {
    // Only a refreshing text; the library's classic header also shows pull and release prompts.
    if (state.isRefreshing) Text("正在刷新...", Modifier.padding(12.dp))
}

@Composable
fun ClassicRefreshFooter(state: UltraSwipeRefreshState) {
    if (state.isLoading) Text("正在加载...", Modifier.padding(12.dp))
}
