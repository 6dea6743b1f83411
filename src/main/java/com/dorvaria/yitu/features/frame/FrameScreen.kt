/*
 * Shows a frame picker panel driven by the view model's UI state. The panel has a confirm button
 * on top, then either a blank area while loading, an error message, or a category tab row over a
 * four-column grid of frame thumbnails. The grid shows only the frames whose category matches the
 * selected tab. The chosen tab and the selected frame are local remembered state. Tapping a tile
 * records the frame and reports it through onFrameSelected at once, and the confirm button later
 * hands the current selection, possibly null, to onConfirm.
 */
package com.dorvaria.yitu.features.frame

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.dorvaria.yitu.data.model.FrameDTO

@Composable
fun FrameScreen(
    viewModel: FrameViewModel,
    onFrameSelected: (FrameDTO) -> Unit,
    onConfirm: ((FrameDTO?) -> Unit) = { }
) {
    // collectAsState recomposes the panel on every new state the view model emits, so loading,
    // error and the frame lists all follow that flow.
    val uiState by viewModel.uiState.collectAsState()
    // Starts on the first tab and is never reset when the categories change, so later reads guard
    // the index against the current lists.
    var selectedTabIndex by remember { mutableStateOf(0) }
    // Stays null until a tile is tapped, and the selection is kept when switching tabs because
    // tiles match it by id.
    var selectedFrame by remember { mutableStateOf<FrameDTO?>(null) }
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val screenHeightDp = configuration.screenHeightDp
    // The screen height in dp as a float, used as a dp value below; for an 800dp screen this gives
    // 280, equal to the minimum height.
    val panelHeight = screenHeightDp * 0.35f
    val navBarBottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // The height is capped at 35% of the screen plus the navigation bar inset; for example 280dp
    // plus a 48dp inset gives a 328dp maximum.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min = 280.dp,
                max = (panelHeight.dp + navBarBottomPadding)
            )
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes all free width, which pushes the confirm button to the end
            // of the row.
            Spacer(Modifier.weight(1f))
            // The confirm button can be clicked at any time, so onConfirm receives null when no
            // tile has been chosen yet.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFF9500))
                    .clickable { onConfirm(selectedFrame) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        if (uiState.isLoading) {
            // While loading, this box fills the space but draws nothing.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {}
        } else if (uiState.error != null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // uiState is a delegated local, so the compiler cannot smart-cast error to
                // non-null here, and the elvis operator supplies a String.
                Text(uiState.error ?: "")
            }
        } else {
            // Tab positions match list indices, so selectedTabIndex indexes categories directly.
            val tabs = uiState.categories
            TabRow(
                selectedTabIndex = selectedTabIndex,
                containerColor = Color.White,
                indicator = { positions ->
                    if (selectedTabIndex in 0 until positions.size) {
                        // The range check above means no indicator is drawn, rather than an index
                        // failure, when a remembered index is past the current tab count.
                        val currentPosition = positions[selectedTabIndex]
                        Box(
                            modifier = Modifier
                                .tabIndicatorOffset(currentPosition)
                                .height(2.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The visible bar is half the tab width and centred at the bottom; a
                            // 100dp tab gets a 50dp bar.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .width(currentPosition.width * 0.5f)
                                    .height(2.dp)
                                    .background(Color(0xFFFFC107))
                            )
                        }
                    }
                },
                divider = { Divider(color = Color.Black.copy(alpha = 0.08f)) }
            ) {
                // Tapping a tab only changes the index, and the grid below re-filters from it on
                // the next recomposition.
                tabs.forEachIndexed { index, category ->
                    Tab(
                        selected = selectedTabIndex == index,
                        onClick = { selectedTabIndex = index },
                        modifier = Modifier.height(40.dp),
                        text = {
                            Text(
                                category.name,
                                color = if (selectedTabIndex == index) Color(0xFFFFC107) else Color.Black,
                                fontSize = 16.sp
                            )
                        }
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            // getOrNull gives null when the index is outside the category list, and then only
            // frames whose categoryId equals null can pass the filter.
            val currentCategoryId = uiState.categories.getOrNull(selectedTabIndex)?.id
            // The filter runs on every recomposition, against the full frame list from the state.
            val frames = uiState.frames.filter { it.categoryId == currentCategoryId }
            val navBarBottomPadding =
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            // The bottom content padding adds the navigation bar inset, so the last row can scroll
            // clear of the system bar.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 12.dp + navBarBottomPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(frames) { frame ->
                    val isSelected = selectedFrame?.id == frame.id
                    Box(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.White)
                            .border(
                                width = 2.dp,
                                color = if (isSelected) Color(0xFFFF9500) else Color.Transparent,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable {
                                // The local selection is set before the callback, so the highlight
                                // border follows the tap whatever the callback does.
                                selectedFrame = frame
                                onFrameSelected(frame)
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The thumbnail loads asynchronously, and Fit with 4dp padding keeps the
                        // whole image inside the rounded border.
                        AsyncImage(
                            model = frame.thumbnail,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(4.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    }
}
