/*
 * Shows the work-center tasks in a pull-to-refresh container that also loads more items, and opens
 * a delete confirmation dialog when a card is long-pressed. WorkCenterScreen collects the view
 * model's ui state and renders a spinner, a two-column grid of TaskCard, or an error message for
 * the Loading, Success and Error cases. The pull-down and load-more gestures each launch a
 * coroutine that raises an indicator flag, calls the view model, waits two seconds and then lowers
 * the flag. A long-press runs ShowDeleteDialogAction, which fills the two dialog states that
 * decide whether DialogWithImage is composed after the list.
 */
package com.dorvaria.yitu.ui.page.center

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.dorvaria.yitu.R
import com.dorvaria.yitu.data.bean.form.WorkCenterTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun WorkCenterScreen(
    navController: NavHostController,
    viewModel: WorkCenterViewModel = hiltViewModel()
) {
    // Reading this State during composition subscribes the screen to it, so each new value from
    // the view model recomposes the when block below.
    val modelUiState = viewModel.uiState.collectAsState()
    val flagState = remember { mutableStateOf(true) }
    val hasMoreDataState = remember { mutableStateOf(true) }
    // This is read during composition, so a change to hasMoreDataState recomposes the screen and
    // updates loadMoreEnabled. The value starts true, and launchRefreshTasks sets it to true again
    // after each refresh.
    val hasMoreData = readHasMoreData(hasMoreDataState)
    val showDialogState = remember { mutableStateOf(false) }
    val selectedTaskState = remember { mutableStateOf<WorkCenterTask?>(null) }
    // This scope is tied to the composition, so coroutines started by the refresh and load-more
    // handlers are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val refreshState = rememberUltraSwipeRefreshState()
    val onRefresh = { launchRefreshTasks(coroutineScope, refreshState = refreshState, model = viewModel, hasMoreDataState = hasMoreDataState) }

    val refreshHeader: @Composable (UltraSwipeRefreshState) -> Unit = { ClassicRefreshHeader(it) }
    val hasMoreDataFinal = hasMoreData
    val loadMoreFooter: @Composable (UltraSwipeRefreshState) -> Unit = { ClassicRefreshFooter(it) }

    UltraSwipeRefresh(
        state = refreshState,
        onRefresh = onRefresh,
        onLoadMore = { launchLoadMore(coroutineScope, refreshState, viewModel) },
        modifier = Modifier.background(Color(0x7FEEEEEE)),
        loadMoreEnabled = hasMoreDataFinal,
        headerIndicator = refreshHeader,
        footerIndicator = loadMoreFooter,
        content = {
            when (val uiState = readUiState(modelUiState)) {
                is WorkCenterState.Loading -> {
                    Box(Modifier.fillMaxSize(), Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                is WorkCenterState.Success -> {
                    // Fixed(2) gives exactly two equal columns at any screen width. Each cell
                    // reads the current tasks list by index.
                    LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize().background(Color(0xFFF1F2F3))) {
                        items(uiState.tasks.size) { index ->
                            val task = uiState.tasks[index]
                            // remember keyed on task keeps one ShowDeleteDialogAction per task and
                            // builds a new one when the task at this index changes. The two state
                            // holders are remembered above, so every action writes to the same
                            // objects.
                            TaskCard(
                                task = task,
                                imageLoader = viewModel.imageLoader,
                                onLongClick = remember(task) { ShowDeleteDialogAction(task, showDialogState, selectedTaskState) }
                            )
                        }
                    }
                }
                is WorkCenterState.Error -> {
                    Box(Modifier.fillMaxSize(), Alignment.Center) {
                        Text(uiState.message, color = Color.Red)
                    }
                }
            }
        }
    )
    // The dialog is composed only while the visible flag is true and a task has been selected.
    // Dismiss and confirm both just clear the flag, so selectedTaskState keeps the last task until
    // the next long-press replaces it.
    if (readDialogVisible(showDialogState) && readSelectedTask(selectedTaskState) != null) {
        DialogWithImage(
            onDismissRequest = { writeDialogVisible(showDialogState, false) },
            onConfirmation = {
                writeDialogVisible(showDialogState, false)
            },
            painter = painterResource(id = R.drawable.delete_dialog_image),
            imageDescription = ""
        )
    }
}

/**
 * Shows the header indicator before refreshTasks is called and keeps it for 2000 ms after that
 * call returns, so a call that returns at once still shows the indicator for about two seconds.
 * The load-more flag is reset to true before isRefreshing is cleared, so the footer is enabled
 * again by the time the header disappears.
 */
private fun launchRefreshTasks(
    coroutineScope: CoroutineScope,
    refreshState: UltraSwipeRefreshState,
    model: WorkCenterViewModel,
    hasMoreDataState: MutableState<Boolean>
) {
    coroutineScope.launch {
        refreshState.isRefreshing = true
        model.refreshTasks()
        kotlinx.coroutines.delay(2000)
        writeBooleanState(hasMoreDataState, true)
        refreshState.isRefreshing = false
    }
}

private fun writeBooleanState(target: MutableState<Boolean>, value: Boolean) {
    target.value = value
}

/**
 * Follows the same pattern as launchRefreshTasks, but for the footer: isLoading is set before
 * loadTasks, held for two seconds after it returns, and then cleared. This function does not
 * change hasMoreDataState.
 */
private fun launchLoadMore(
    coroutineScope: CoroutineScope,
    refreshState: UltraSwipeRefreshState,
    model: WorkCenterViewModel
) {
    coroutineScope.launch {
        refreshState.isLoading = true
        model.loadTasks()
        kotlinx.coroutines.delay(2000)
        refreshState.isLoading = false
    }
}

/**
 * Returns the current value. Because WorkCenterScreen calls it during composition, the read
 * registers a dependency on the state.
 */
private fun readHasMoreData(stateHolder: MutableState<Boolean>): Boolean {
    return stateHolder.value
}

private fun readDialogVisible(stateHolder: MutableState<Boolean>): Boolean {
    return stateHolder.value
}

private fun writeDialogVisible(stateHolder: MutableState<Boolean>, value: Boolean) {
    stateHolder.value = value
}

private fun readSelectedTask(stateHolder: MutableState<WorkCenterTask?>): WorkCenterTask? {
    return stateHolder.value
}

/**
 * Unwraps the collected ui state for the when in WorkCenterScreen. Reading it during composition
 * triggers a recomposition for each new state.
 */
private fun readUiState(stateHolder: State<WorkCenterState>): WorkCenterState {
    return stateHolder.value
}

/**
 * Draws one task as a white card. Status 1 and status 2 each show a fixed image model with a red
 * or green status label. Any other status shows the task's own image, if it has one, above its ID.
 * A long-press calls onLongClick through runAction, while a tap or a double tap only writes a log
 * line.
 */
@Composable
fun TaskCard(
    task: WorkCenterTask,
    imageLoader: ImageLoader?,
    onLongClick: Function0<Unit>
) {
    Card(
        modifier = Modifier
            .padding(2.dp)
            .fillMaxWidth()
            .clickable { Log.e("pixora_debug_删除", "删除") }
            .combinedClickable(
                onLongClick = { runAction(onLongClick) },
                onDoubleClick = { Log.e("pixora_debug_删除","双击事件处理逻辑")},
                onClick = { Log.e("pixora_debug_删除","单击事件处理逻辑")}
            ),
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Nothing is shown until an image loader is available
            if (imageLoader != null) {
                // status is compared with the literal values 1 and 2. Every other value, including
                // unknown ones, falls into the else branch.
                when (task.status) {
                    1 -> {
                        // Each image fills the card width at 200dp and is cropped to fill that
                        // area. A spinner shows while the image loads, and a light gray box
                        // replaces it if loading fails.
                        SubcomposeAsyncImage(
                            model = "overdue_image_url_1",
                            contentDescription = "Task is queuing",
                            modifier = Modifier
                                .height(200.dp)
                                .fillMaxWidth(),
                            loading = { CircularProgressIndicator() },
                            error = { Box(Modifier.fillMaxSize().background(Color.LightGray)) },
                            contentScale = ContentScale.Crop
                        )
                        Text(
                            text = "排队中",
                            modifier = Modifier.padding(16.dp),
                            color = Color.Red
                        )
                    }
                    2 -> {
                        SubcomposeAsyncImage(
                            model = "overdue_image_url_2",
                            contentDescription = "Task is processing",
                            modifier = Modifier
                                .height(200.dp)
                                .fillMaxWidth(),
                            loading = { CircularProgressIndicator() },
                            error = { Box(Modifier.fillMaxSize().background(Color.LightGray)) },
                            contentScale = ContentScale.Crop
                        )
                        Text(
                            text = "生成中",
                            modifier = Modifier.padding(16.dp),
                            color = Color.Green
                        )
                    }
                    else -> {
                        // An empty image string skips the image completely, so the card shows only
                        // the ID text.
                        if (task.image.isNotEmpty()) {
                            SubcomposeAsyncImage(
                                model = task.image,
                                contentDescription = "Task image",
                                modifier = Modifier
                                    .height(200.dp)
                                    .fillMaxWidth(),
                                loading = { CircularProgressIndicator() },
                                error = { Box(Modifier.fillMaxSize().background(Color.LightGray)) },
                                contentScale = ContentScale.Crop
                            )
                        }
                        if (task.createTime != "") {
                            Text(
                                text = "ID: ${task.id}",
                                modifier = Modifier.padding(16.dp)
                            )
                        } else {
                            Text(
                                text = "ID: ${task.id}",
                                modifier = Modifier.padding(16.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Invokes the callback. It serves the card's long-press and the dialog's dismiss request.
 */
private fun runAction(action: Function0<Unit>) {
    action()
}

/**
 * Wraps DialogContent in a platform Dialog. Tapping outside the dialog or pressing back calls
 * onDismissRequest, and the buttons inside call the same callbacks. The padding is applied after
 * the 375dp height, so the rounded card itself is 343dp tall and inset 16dp on each side.
 */
@Composable
fun DialogWithImage(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    painter: Painter,
    imageDescription: String,
) {
    Dialog(onDismissRequest = { runAction(onDismissRequest) }) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(375.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            DialogContent(painter, imageDescription, onDismissRequest, onConfirmation).apply { renderDialogContent() }
        }
    }
}
