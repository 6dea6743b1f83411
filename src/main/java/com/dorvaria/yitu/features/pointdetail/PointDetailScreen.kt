/*
 * Shows a points history screen built from three flows of PointDetailViewModel: the overall state,
 * the chosen tab and the current list of entries. Each flow is collected as Compose state, so a
 * new value from any of them recomposes the screen. Taps on a tab go back through selectTab. The
 * list shows whatever pointDetails holds, and the screen itself does no filtering.
 */
package com.dorvaria.yitu.features.pointdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

// 算力明细：余额汇总 + 全部/消耗/获得 列表
@Composable
fun PointDetailScreen(navController: NavHostController, viewModel: PointDetailViewModel = hiltViewModel()) {
    // collectAsState turns each flow into Compose state, so the screen recomposes whenever the
    // view model emits.
    val state by viewModel.uiState.collectAsState()
    val selectedTab by viewModel.selectedTab.collectAsState()
    val details by viewModel.pointDetails.collectAsState()

    Column(Modifier.fillMaxSize().background(Color.White)) {
        // The balance header below appears only when the state is Success. During Loading it is
        // left out entirely, and the tabs sit right under the bar.
        TopAppBar(
            title = { Text("算力明细") },
            navigationIcon = {
                IconButton(onClick = { navController.navigateUp() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
            }
        )
        (state as? PointDetailState.Success)?.summary?.let { summary ->
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text("当前算力", fontSize = 14.sp, color = Color.Gray)
                Text("${summary.remaining}", fontSize = 28.sp, fontWeight = FontWeight.Bold)
                // The expiry line is hidden when nextExpiry is zero or negative. For example,
                // nextExpiry 50 shows one line with 50 and the expiry date.
                if (summary.nextExpiry > 0) {
                    Text("${summary.nextExpiry}算力将于${summary.expiryDate}过期", fontSize = 12.sp, color = Color.Gray)
                }
            }
        }
        // The indicator position comes from the enum ordinal. This works because the tabs are
        // drawn in PointDetailTab.entries order, so tab i sits at index i.
        TabRow(selectedTabIndex = selectedTab.ordinal, containerColor = Color.White) {
            PointDetailTab.entries.forEach { tab ->
                Tab(selected = tab == selectedTab, onClick = { viewModel.selectTab(tab) }, text = { Text(tab.displayName) })
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Keying by detailId keeps each row's identity when the list changes, for example on a
            // tab switch. LazyColumn throws if two entries in one list share a detailId.
            items(details, key = { it.detailId }) { detail ->
                Row(Modifier.fillMaxWidth().padding(16.dp)) {
                    Column(Modifier.weight(1f)) {
                        Text(detail.sourceTypeText, fontSize = 15.sp)
                        Text(detail.showDate, fontSize = 12.sp, color = Color.Gray)
                        // The expiry text is shown only for entries whose expireText is not null.
                        detail.expireText?.let { Text(it, fontSize = 12.sp, color = Color.Gray) }
                    }
                    // Positive changes get an explicit plus sign and the accent colour, while zero
                    // and negative values print as they are in dark text. For example, 10 shows
                    // "+10", -5 shows "-5" and 0 shows "0".
                    Text(
                        if (detail.pointsChange > 0) "+${detail.pointsChange}" else "${detail.pointsChange}",
                        fontSize = 16.sp,
                        color = if (detail.pointsChange > 0) Color(0xFFED9121) else Color(0xFF333333)
                    )
                }
                // The divider is inside the item, so one follows every row, the last included.
                HorizontalDivider(color = Color(0xFFF0F0F0))
            }
        }
    }
}
