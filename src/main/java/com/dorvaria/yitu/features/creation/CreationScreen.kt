/*
 * Displays the user's creation tasks in a two-column staggered grid, with save, watermark removal
 * and delete actions on each card. uiState picks a loading, login, empty, error or grid view, and
 * the tasks state fills the grid. Loads start from three places: every lifecycle resume, a
 * refresh_needed flag on the back stack entry, and a paging check near the end of the grid. Each
 * CreationItem keeps its own menu and dialog state and sends its requests to the same view model.
 */
package com.dorvaria.yitu.features.creation

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import coil3.compose.SubcomposeAsyncImage
import com.dorvaria.yitu.ui.components.OperationStatus
import com.dorvaria.yitu.ui.components.OperationStatusDialog
import kotlinx.coroutines.launch
import unnamed.CreationTask

/**
 * 我的作品: the user's creation tasks in a staggered grid with live progress, paging and pull to
 * refresh. Only finished tasks open their detail.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreationScreen(
    navController: NavHostController,
    viewModel: CreationViewModel = hiltViewModel()
) {
    // uiState is a flow collected here and picks the branch below. tasks, refreshing and tips are
    // Compose states read by delegation, so a change to any of them recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()
    val tasks by viewModel.tasks
    val refreshing by viewModel.refreshing
    val tips by viewModel.tips
    val gridState = rememberLazyStaggeredGridState()
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Load (cache first, network when new tasks were made) each time the screen resumes; the load
    // starts the progress monitor itself when tasks are pending.
    DisposableEffect(lifecycleOwner) {
        // There is no separate first-load effect: the first ON_RESUME does the initial load. Every
        // later resume, such as coming back from detail, loads again with the default argument.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.loadInitialTasks()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The returned object is the effect's disposal result; its dispose is called when
        // lifecycleOwner changes or the screen leaves composition.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    LaunchedEffect(gridState) {
        // Each scroll-to-top event goes to a collector that holds the same grid state the grid and
        // the paging check use.
        viewModel.shouldScrollToTop.collect(ScrollToTopCollector(gridState))
    }

    // The detail page sets refresh_needed on this entry after a watermark removal (a delete marks
    // new tasks instead, which the list reloads on its return).
    val savedStateHandle = remember { navController.currentBackStackEntry?.savedStateHandle }
    // With no current entry the handle is null and nothing is collected. getStateFlow emits the
    // stored value on start, so a flag set while detail was open is seen as soon as this screen
    // returns.
    LaunchedEffect(savedStateHandle) {
        savedStateHandle?.getStateFlow("refresh_needed", false)?.collect { needed ->
            if (needed) {
                // The flag is cleared before reloading so that one request causes one reload; left
                // true, a restarted collection would read it again.
                savedStateHandle["refresh_needed"] = false
                viewModel.loadInitialTasks(true)
            }
        }
    }

    // Load the next page when the last three cards come into view.
    LaunchedEffect(gridState) {
        // snapshotFlow reruns the block on layout changes but emits only when the Boolean changes.
        // A load is therefore asked for each time the end comes near, not on every scroll frame.
        snapshotFlow {
            val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Example: 20 items with last visible index 17 give 17 >= 17, which is true. An empty
            // grid gives -1 >= -3, also true, so the check below also needs a non-empty list. If
            // an appended page still leaves the end in view, the value stays true and no further
            // load follows until it drops and rises again.
            last >= gridState.layoutInfo.totalItemsCount - 3
        }.collect { nearEnd ->
            if (nearEnd && viewModel.hasMoreItems.value && viewModel.tasks.value.isNotEmpty()) viewModel.loadMoreTasks()
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        when (val state = uiState) {
            is CreationState.Loading -> CircularProgressIndicator()
            is CreationState.NotLoggedIn -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("登录后查看我的作品")
                Button(onClick = { navController.navigate("login") }) { Text("去登录") }
            }
            is CreationState.Empty -> Text(tips ?: "还没有作品，快去创作吧")
            is CreationState.Error -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(state.message)
                // Retry reloads directly with true instead of waiting for a resume.
                Button(onClick = { viewModel.loadInitialTasks(true) }) { Text("重试") }
            }
            else -> PullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = { scope.launch { RefreshTasksAction(viewModel).invoke(this) } }
            ) {
                // Rebuilt on each recomposition from the current tasks; its click callback
                // navigates to creation_detail followed by the task id.
                val gridItems = CreationGridItems(tasks, { id -> navController.navigate("creation_detail/$id") }, viewModel)
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    state = gridState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(8.dp)
                ) {
                    items(tasks.size) { index ->
                        with(gridItems) { renderGridItem(index) }
                    }
                }
            }
        }
    }
}

/**
 * One task card: the thumbnail when finished, otherwise the status and a spinner. A long press
 * opens save, remove watermark and delete.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CreationItem(task: CreationTask, onClick: () -> Unit, viewModel: CreationViewModel) {
    // thumbnailLoaded is shared by the loading, success and error contents below. thumbnailAlpha
    // pulses from 0.3 to 1 over 800 ms and back, and only the loading content receives it. Both
    // are created for every card whatever its status.
    val thumbnailLoaded = remember { mutableStateOf(false) }
    val thumbnailAlpha = rememberInfiniteTransition(label = "thumbnail").animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "alpha"
    )
    // These two holders drive OperationStatusDialog below: each action sets Loading with a
    // progress text, then its callback sets Success or Error with a result text.
    val operationStatus = remember { mutableStateOf(OperationStatus.Idle) }
    val operationMessage = remember { mutableStateOf("") }
    var showMenu by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    Card(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = { showMenu = true })
    ) {
        // A ratio of zero or less falls back to 1, a square. A ratio of 0.75 on a 180 dp wide card
        // gives a 240 dp tall box.
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(if (task.aspectRatio > 0f) task.aspectRatio else 1f),
            contentAlignment = Alignment.Center
        ) {
            // Only status 3 loads the thumbnail and offers save and watermark removal. Statuses 1
            // and 2 add a spinner above the status text, and any other status shows the text
            // alone.
            if (task.status == 3) {
                SubcomposeAsyncImage(
                    model = task.thumbnailImage,
                    contentDescription = null,
                    imageLoader = viewModel.imageLoader,
                    modifier = Modifier.fillMaxSize(),
                    loading = { with(ThumbnailLoadingContent(thumbnailLoaded, thumbnailAlpha)) { drawLoadingOverlay(it) } },
                    success = { with(ThumbnailSuccessContent(thumbnailLoaded)) { drawThumbnailImage(it) } },
                    error = { with(ThumbnailErrorContent(thumbnailLoaded)) { drawErrorPlaceholder(it) } }
                )
            } else {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                    if (task.status == 1 || task.status == 2) CircularProgressIndicator()
                    Text(task.statusText, modifier = Modifier.padding(8.dp))
                }
            }
        }
        DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
            if (task.status == 3) {
                DropdownMenuItem(text = { Text("保存到相册") }, onClick = {
                    showMenu = false
                    operationStatus.value = OperationStatus.Loading
                    operationMessage.value = "保存中..."
                    viewModel.saveImageToGallery(task.thumbnailImage) { success ->
                        operationStatus.value = if (success) OperationStatus.Success else OperationStatus.Error
                        operationMessage.value = if (success) "图片已保存到相册" else "保存失败，请稍后重试"
                    }
                })
                if (!task.watermarkRemoved) {
                    DropdownMenuItem(text = { Text("去水印") }, onClick = {
                        showMenu = false
                        operationStatus.value = OperationStatus.Loading
                        operationMessage.value = "去水印处理中..."
                        viewModel.removeWatermark(task.id) { success, error ->
                            operationStatus.value = if (success) OperationStatus.Success else OperationStatus.Error
                            // On failure the callback's error text is shown, or the fallback when
                            // it is null; the elvis applies only inside the else branch.
                            operationMessage.value = if (success) "去水印成功" else error ?: "去水印失败"
                        }
                    })
                }
            }
            // Delete is offered for every status. It runs in this card's coroutine scope, and the
            // action receives the same status and message holders, so it drives the dialog too.
            DropdownMenuItem(text = { Text("删除") }, onClick = {
                showMenu = false
                scope.launch { CreationItemDeleteAction(viewModel, task, operationStatus, operationMessage).invoke(this) }
            })
        }
    }
    // The dismiss callback returns both holders to Idle and an empty message, ready for the next
    // action.
    OperationStatusDialog(operationStatus.value, operationMessage.value, {
        operationStatus.value = OperationStatus.Idle
        operationMessage.value = ""
    })
}
