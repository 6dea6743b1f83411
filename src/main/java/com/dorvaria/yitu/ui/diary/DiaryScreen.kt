/*
 * Shows the diary list and the record-today sheet from DiaryViewModel's flows and Compose states,
 * plus a works picker fed by a separate ImageSelectionViewModel. The list has three looks by
 * DiaryUiState: a spinner, an error with retry, or a pull-to-refresh column of DiaryEntryCard. The
 * sheet's caption text and photo state live here as MutableState objects and are passed down, so
 * the sheet parts read and write them directly, while the photos themselves live in the view
 * model's diaryImages. Picks from the works sheet go to the view model one at a time, and the
 * sheet's pager follows the last photo.
 */
package com.dorvaria.yitu.ui.diary

import android.graphics.BitmapFactory
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil3.compose.AsyncImage
import com.dorvaria.yitu.data.model.DiaryDTO
import com.dorvaria.yitu.data.model.DiaryUiState
import com.dorvaria.yitu.features.creation.ImageSelectionViewModel
import com.dorvaria.yitu.features.creation.RecentImagesState
import com.dorvaria.yitu.ui.util.AppIcons
import java.time.LocalDate

/**
 * 漫画日记: the entries with pull to refresh, and the "记录今天" sheet. As a route it opens an
 * entry's detail; as the home dialog (no navController) an entry's first image goes to the editor.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiaryScreen(
    onBackClick: () -> Unit,
    navController: NavHostController? = null,
    onNavigateToEditorFromDiary: (String?, String) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier,
    viewModel: DiaryViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val diaryImages by viewModel.diaryImages.collectAsState()
    val imageLimit by viewModel.diaryImageLimit.collectAsState()
    // aiGeneratedText and isAiGenerating are Compose State objects read by delegation, not flows,
    // so they need no collectAsState.
    val aiText by viewModel.aiGeneratedText
    val isAiGenerating by viewModel.isAiGenerating
    var showSheet by remember { mutableStateOf(false) }
    var showWorks by remember { mutableStateOf(false) }
    // Kept as MutableState objects rather than delegated values, because the sheet receives them
    // and writes to them.
    val text = remember { mutableStateOf("") }
    val photoState = remember { mutableStateOf(DiaryPhotoState()) }

    // Works sent from creation detail ("记录日记") wait on the previous entry's saved state.
    LaunchedEffect(Unit) {
        // Runs only when shown as a route. processPreselectedImages hands back a pair whose first
        // value opens the sheet when true; its second value is not used here.
        navController?.previousBackStackEntry?.savedStateHandle?.let { handle ->
            if (viewModel.processPreselectedImages(handle).first) showSheet = true
        }
    }
    // Cleared once it is in the field, so that the same caption asked for again changes the key.
    LaunchedEffect(aiText) { aiText?.let { text.value = it; viewModel.resetAiGeneratedText() } }
    // copy replaces only the limit and keeps any previewUrl set by a delete; this runs at first
    // composition and on each new limit.
    LaunchedEffect(imageLimit) { photoState.value = photoState.value.copy(limit = imageLimit) }

    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("漫画日记") },
                navigationIcon = { IconButton(onClick = onBackClick) { AppIcons.IconBack() } }
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(onClick = { showSheet = true }) { Text("记录今天") }
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // Bound to a local val so each branch smart-casts to its subtype.
            when (val state = uiState) {
                is DiaryUiState.Loading -> CircularProgressIndicator()
                is DiaryUiState.Error -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(state.message)
                    Button(onClick = { viewModel.retry() }) { Text("重试") }
                }
                is DiaryUiState.Success -> PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = { viewModel.refreshDiaryList() }
                ) {
                    // The empty text sits under the LazyColumn, which still fills the box, so pull
                    // to refresh also works on an empty list.
                    if (state.diaries.isEmpty()) {
                        Text("还没有日记，记录今天吧", modifier = Modifier.align(Alignment.Center))
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // diaryId keys keep each card's identity across refreshes; LazyColumn
                        // requires unique keys, so two entries with the same id would throw.
                        items(state.diaries, key = { it.diaryId }) { diary ->
                            DiaryEntryCard(diary) {
                                if (navController != null) {
                                    navController.navigate("diary_detail/${diary.diaryId}")
                                } else {
                                    // Entries without images do nothing here, and the first
                                    // argument is always null from this screen.
                                    diary.images?.firstOrNull()?.let { onNavigateToEditorFromDiary(null, it) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    if (showSheet) {
        // skipPartiallyExpanded opens the sheet at full height with no half-open state.
        ModalBottomSheet(
            onDismissRequest = { showSheet = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) {
            // RecordTodayColumnContent returns the sheet body, which (this) applies to the sheet's
            // ColumnScope. Submitting uses today's date, then empties the caption and resets the
            // AI text. Bytes that BitmapFactory cannot decode give null and add nothing. pageIndex
            // points at the last photo, with coerceAtLeast(0) because lastIndex is -1 when there
            // are no photos. onRetry removes the photo whose previewUrl the delete action wrote
            // into photoState; if none matches, nothing is removed. The AI caption uses the first
            // photo with a path or key, preferring the path, and the field is locked while it
            // runs.
            RecordTodayColumnContent(
                onDismiss = { showSheet = false },
                title = "记录今天",
                onToggle = { content ->
                    viewModel.submitDiary(content, LocalDate.now())
                    text.value = ""
                    viewModel.resetAiGeneratedText()
                },
                dialogState = text,
                pages = diaryImages,
                photoState = photoState,
                onPhotoSelected = { bytes ->
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { viewModel.addUploadedImage(it) }
                },
                pageIndex = diaryImages.lastIndex.coerceAtLeast(0),
                onRetry = {
                    diaryImages.find { it.previewUrl == photoState.value.previewUrl }?.let { viewModel.removeImage(it.id) }
                },
                onDone = { showWorks = true },
                onCaptionChange = { text.value = it },
                enabled = !isAiGenerating,
                onAction = {
                    diaryImages.firstNotNullOfOrNull { it.imagePath ?: it.imageKey }?.let { viewModel.getImageCaption(it) }
                },
                flag = isAiGenerating
            )(this)
        }
    }

    // currentCount lets the picker keep the photos already added plus new picks within imageLimit;
    // each pick is added with its path and URL.
    if (showWorks) {
        WorksPickerSheet(
            limit = imageLimit,
            currentCount = diaryImages.size,
            onDismiss = { showWorks = false },
            onConfirm = { picked -> picked.forEach { viewModel.addWorkImage(it.imagePath, it.imageUrl) } }
        )
    }
}

/**
 * A null day, month or week shows as empty text, and at most three thumbnails appear, however many
 * images the entry has.
 */
@Composable
private fun DiaryEntryCard(diary: DiaryDTO, onClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.Bottom) {
                Text(diary.day ?: "", fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text(
                    "${diary.month ?: ""} ${diary.week ?: ""}",
                    color = Color.Gray,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 8.dp, bottom = 4.dp)
                )
            }
            if (!diary.content.isNullOrEmpty()) {
                Text(diary.content, maxLines = 3, modifier = Modifier.padding(vertical = 8.dp))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                diary.images.orEmpty().take(3).forEach { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(90.dp).clip(RoundedCornerShape(8.dp))
                    )
                }
            }
        }
    }
}

/** Pick from my recent works (ImageGridItem cells) within the photo limit. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WorksPickerSheet(
    limit: Int,
    currentCount: Int,
    onDismiss: () -> Unit,
    onConfirm: (List<com.dorvaria.yitu.data.model.UserRecentImageDTO>) -> Unit,
    viewModel: ImageSelectionViewModel = hiltViewModel()
) {
    // The picker has its own view model, and loadRecentImages runs once each time the sheet opens.
    val state by viewModel.uiState.collectAsState()
    // Selected paths live in the sheet's composition, so closing the sheet drops the selection.
    val selectedPaths = remember { mutableStateListOf<String>() }
    LaunchedEffect(Unit) { viewModel.loadRecentImages() }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.7f)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("选择我的作品", fontWeight = FontWeight.Medium)
                // Confirm keeps the loaded list's order rather than the tap order; if the list has
                // not loaded, it confirms an empty list and still closes.
                TextButton(onClick = {
                    val images = (state as? RecentImagesState.Success)?.images.orEmpty()
                    onConfirm(images.filter { it.imagePath in selectedPaths })
                    onDismiss()
                }) { Text("确定") }
            }
            when (val s = state) {
                is RecentImagesState.Success -> LazyVerticalGrid(columns = GridCells.Fixed(3)) {
                    // ImageGridItem returns the per-index cell content, which is built once for
                    // this grid content and called with each item's scope.
                    val cell = ImageGridItem(s.images, selectedPaths, limit, currentCount, viewModel)
                    items(s.images.size) { index -> cell(this, index) }
                }
                is RecentImagesState.Error -> Text(s.message, modifier = Modifier.padding(16.dp))
                else -> CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            }
        }
    }
}
