package com.dorvaria.yitu.features.collage

import android.graphics.Rect
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil3.compose.AsyncImage
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.CollageDTO
import com.dorvaria.yitu.data.model.CollageSlotDTO
import com.dorvaria.yitu.features.frame.captureAndSave
import com.dorvaria.yitu.ui.page.image.OpenCamera
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The template's slot parser, handed down from the screen's view model to the canvas. */
private val LocalSlotParser = staticCompositionLocalOf<(String?) -> List<CollageSlotDTO>> { { emptyList() } }

/**
 * 大头贴：模板画布、每张照片的工具条、模板分类与模板面板、保存到相册。
 */
@Composable
fun PhotoBoothScreen(navController: NavHostController, viewModel: CollageViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    val uiState = viewModel.uiState.collectAsState()
    val dataStore = remember { DataStoreManager(context) }
    // Both entitlements come from the server's profile: VIP unlocks VIP templates, localAlbum the album.
    val isVipUser = dataStore.isVipFlow.collectAsState(false)
    val albumFlag: State<Boolean?> = remember { dataStore.localAlbumFlow.map { it == 1 } }.collectAsState(null)

    val collage = remember { mutableStateOf<CollageDTO?>(null) }
    val previewRect = remember { mutableStateOf<Rect?>(null) }
    val selectedUris = remember { mutableStateOf<Map<Int, Uri>>(emptyMap()) }
    val capturing = remember { mutableStateOf<Boolean?>(false) }
    val hintDone = remember { mutableStateOf<Boolean?>(false) }
    val albumPrompt = remember { mutableStateOf<Boolean?>(false) }
    val selectedIndex = remember { mutableStateOf<Int?>(null) }
    val scaleMap = remember { mutableStateOf<Map<Int, Float>>(emptyMap()) }
    val offsetMap = remember { mutableStateOf<Map<Int, Offset>>(emptyMap()) }
    val rotationMap = remember { mutableStateOf<Map<Int, Float>>(emptyMap()) }
    val selectedCategory = remember { mutableStateOf(0) }
    val showSheet = remember { mutableStateOf(false) }
    val sheetFraction = remember { mutableStateOf(0.3f) }
    val isBusy = remember { mutableStateOf(false) }
    val isCapturing = remember { mutableStateOf(false) }
    val isExporting = remember { mutableStateOf(false) }
    val permissionPending = remember { mutableStateOf(false) }
    val pickState = remember { mutableStateOf(false) }
    val cameraState = remember { mutableStateOf(false) }

    // New photos go into the free slots in order; a single photo replaces the selected slot's.
    fun fill(uris: List<Uri>) {
        val slotCount = viewModel.parseSlots(collage.value?.photoSlots).size
        val free = (0 until slotCount).filter { it !in selectedUris.value }
        selectedUris.value = selectedUris.value + free.zip(uris)
    }
    fun replace(uri: Uri?) {
        if (uri == null) return
        val index = selectedIndex.value
        if (index != null) selectedUris.value = selectedUris.value + (index to uri) else fill(listOf(uri))
    }
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { fill(it) }
    val fallbackLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { fill(it) }
    val visualLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { replace(it) }
    val mimeLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { replace(it) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val rect = previewRect.value
        if (permissionPending.value && granted && rect != null) {
            captureAndSave(context, view, rect) { isExporting.value = false }
        } else {
            isExporting.value = false
            if (!granted) Toast.makeText(context, "需要存储权限才能保存图片", Toast.LENGTH_SHORT).show()
        }
        permissionPending.value = false
    }
    // Outlines and hints stay out of the saved picture.
    LaunchedEffect(isExporting.value) { capturing.value = isExporting.value }

    Box(Modifier.fillMaxSize().background(Color(0xFFF4F5F7))) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                BackButtonContent(navController)()
                Spacer(Modifier.weight(1f))
                SaveButtonContent(context, view, permissionLauncher, selectedIndex, showSheet, isBusy, isCapturing, isExporting, previewRect, collage, permissionPending)(this)
            }
            CompositionLocalProvider(LocalSlotParser provides viewModel::parseSlots) {
                BoxWithConstraints(Modifier.fillMaxWidth().weight(1f).pointerInput(Unit, ClearSelectionTapHandler(selectedIndex))) {
                    CardCanvasLambda(
                        collage, previewRect, isVipUser.value, hintDone.value != true, navController, viewModel, context,
                        photoLauncher, fallbackLauncher, selectedUris, capturing, albumFlag, hintDone, albumPrompt,
                        selectedIndex, capturing, scaleMap, offsetMap, rotationMap
                    )(this)
                }
            }
            val index = selectedIndex.value
            if (index != null && selectedUris.value[index] != null) {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    PhotoBoothCardContent(index, albumFlag.value == true, context, visualLauncher, mimeLauncher, pickState, cameraState, scaleMap, rotationMap, offsetMap)
                }
            }
            val categories = uiState.value.categories
            LazyRow(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                items(categories.size) { i ->
                    CategoryItemContent(categories, uiState, selectedCategory, selectedIndex, showSheet, sheetFraction)(this, i)
                }
            }
        }
        if (showSheet.value) {
            val collages = uiState.value.collages
            Column(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(sheetFraction.value)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)).background(Color.White)
            ) {
                Box(Modifier.fillMaxWidth().height(24.dp).pointerInput(Unit, DragGestureHandler(sheetFraction)), contentAlignment = Alignment.Center) {
                    Box(Modifier.width(36.dp).height(4.dp).clip(CircleShape).background(Color.LightGray))
                }
                LazyVerticalGrid(GridCells.Fixed(4), Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
                    items(collages.size) { i ->
                        CollageSheetItemContent(collages) {
                            // A new template starts empty.
                            collage.value = it
                            selectedUris.value = emptyMap()
                            scaleMap.value = emptyMap()
                            offsetMap.value = emptyMap()
                            rotationMap.value = emptyMap()
                            selectedIndex.value = null
                            showSheet.value = false
                        }(this, i)
                    }
                }
            }
        }
        if (albumPrompt.value == true || pickState.value) {
            val close = { albumPrompt.value = false; pickState.value = false }
            AlertDialog(
                onDismissRequest = close,
                title = { Text("相册未解锁") },
                text = { Text("解锁后24小时内可从相册选择照片，也可以直接拍照") },
                confirmButton = {
                    TextButton(onClick = {
                        close()
                        scope.launch { unlockAlbumAndToast(UserApi(context, dataStore), context) }
                    }) { Text("解锁") }
                },
                dismissButton = { TextButton(onClick = { close(); cameraState.value = true }) { Text("拍照") } }
            )
        }
        if (cameraState.value) {
            OpenCamera { success, uri ->
                cameraState.value = false
                if (success) replace(uri)
            }
        }
    }
}

/**
 * The template inside the card: background and slots at the card's scale, each slot with its
 * photo, and the VIP gate over VIP templates for users without VIP.
 */
@Composable
fun renderCollageContent(
    collage: CollageDTO,
    selectedUris: Map<Int, Uri>,
    activeFlag: Boolean?,
    flagState: Boolean,
    unlocked: Boolean,
    isVip: Boolean,
    showHint: Boolean,
    onShowHint: () -> Unit,
    onLock: () -> Unit,
    onUpgrade: () -> Unit,
    onPickPhotos: () -> Unit,
    onCheckSlotAvailable: () -> Unit,
    pendingSlot: Int?,
    onSlotClick: (Int) -> Unit,
    slotScaleMap: Map<Int, Float>,
    slotOffsetMap: Map<Int, Offset>,
    slotRotationMap: Map<Int, Float>,
    onSlotScaleChange: (Int, Float) -> Unit,
    onSlotOffsetChange: (Int, Offset) -> Unit,
    onSlotRotationChange: (Int, Float) -> Unit
) {
    val parse = LocalSlotParser.current
    val slots = remember(collage.photoSlots) { parse(collage.photoSlots) }
    val locked = isVip && !unlocked
    val density = LocalDensity.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val sx = constraints.maxWidth.toFloat() / collage.canvasWidth.coerceAtLeast(1)
        val sy = constraints.maxHeight.toFloat() / collage.canvasHeight.coerceAtLeast(1)
        // An empty slot asks for photos: from the album when it is open, otherwise the lock prompt.
        val onTap: (Int) -> Unit = { index ->
            onSlotClick(index)
            if (index >= 0 && selectedUris[index] == null) {
                if (flagState) onPickPhotos() else onCheckSlotAvailable()
            }
        }
        val tapModifier = if (locked) Modifier else Modifier.pointerInput(slots, sx, sy, selectedUris, flagState, block = SlotTapHandler(slots, onTap, sx, sy))
        Box(Modifier.fillMaxSize().then(tapModifier)) {
            AsyncImage(model = collage.backgroundUrl, contentDescription = null, contentScale = ContentScale.FillBounds, modifier = Modifier.fillMaxSize())
            slots.forEachIndexed { index, slot ->
                val shape = when (slot.shape) {
                    "circle" -> CircleShape
                    "rrect" -> RoundedCornerShape(((slot.cornerRadius ?: 0.0) * sx / density.density).dp)
                    else -> RoundedCornerShape(0.dp)
                }
                val selected = pendingSlot == index && activeFlag != true
                Box(
                    Modifier.offset { IntOffset((slot.x * sx).roundToInt(), (slot.y * sy).roundToInt()) }
                        .size(with(density) { (slot.w * sx).toFloat().toDp() }, with(density) { (slot.h * sy).toFloat().toDp() })
                        .clip(shape).background(Color(0x22000000))
                        .border(2.dp, if (selected) Color(0xFFFFC107) else Color.Transparent, shape),
                    contentAlignment = Alignment.Center
                ) {
                    val uri = selectedUris[index]
                    if (uri == null) {
                        Icon(Icons.Filled.Add, contentDescription = "添加照片", tint = Color.White)
                    } else {
                        val scale by rememberUpdatedState(slotScaleMap[index] ?: 1f)
                        val offset by rememberUpdatedState(slotOffsetMap[index] ?: Offset.Zero)
                        val rotation by rememberUpdatedState(slotRotationMap[index] ?: 0f)
                        AsyncImage(
                            model = uri,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize()
                                .pointerInput(index) {
                                    detectTransformGestures { _, pan, zoom, turn ->
                                        onSlotScaleChange(index, (scale * zoom).coerceIn(1f, 5f))
                                        onSlotOffsetChange(index, offset + pan)
                                        onSlotRotationChange(index, rotation + turn)
                                    }
                                }
                                .graphicsLayer {
                                    scaleX = scale
                                    scaleY = scale
                                    rotationZ = rotation
                                    translationX = offset.x
                                    translationY = offset.y
                                }
                        )
                    }
                }
            }
            if (showHint && !locked && activeFlag != true) {
                LaunchedEffect(collage.id) {
                    delay(3000)
                    onShowHint()
                }
                Text(
                    "点击空白格子添加照片",
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(8.dp).background(Color(0x88000000), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 4.dp)
                )
            }
            if (locked) {
                Column(
                    Modifier.fillMaxSize().background(Color(0xAA000000)).clickable { },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(Icons.Filled.Lock, contentDescription = null, tint = Color.White)
                    Text("VIP专享拼图", color = Color.White, modifier = Modifier.padding(8.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        Button(onClick = onLock) { Text("登录") }
                        Button(onClick = onUpgrade) { Text("开通会员") }
                    }
                }
            }
        }
    }
}

/** A toolbar button: the icon above its label. */
@Composable
fun renderPhotoBooth(icon: @Composable () -> Unit, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        icon()
        Text(label, fontSize = 12.sp)
    }
}

// State reads and writes used by the photo booth's parts.
internal fun <T> getCollage(state: State<T>): T = state.value
internal fun <T> readCollage(state: State<T>): T = state.value
internal fun <T> readRectState(state: State<T>): T = state.value
internal fun <T> readUiState(state: State<T>): T = state.value
internal fun <T> readIntValue(state: State<T>): T = state.value
internal fun <T> getSelectedUris(state: State<T>): T = state.value
internal fun <T> getActiveFlag(state: State<T>): T = state.value
internal fun <T> getPendingIndex(state: State<T>): T = state.value
internal fun <T> getUriMap(state: State<T>): T = state.value
internal fun <T> getSlotMap(state: State<T>): T = state.value
internal fun <T> getImageMap(state: State<T>): T = state.value
internal fun isFlagSet(state: State<Boolean?>): Boolean = state.value == true
internal fun <T> setRectState(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setUriMap(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setSlotMap(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setImageMap(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setIndexState(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setIntValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setProgressValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setActiveFlag(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setEnabledFlagValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setHintShown(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setFlagValue(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> writeFlag(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setSelectedFlag(state: MutableState<T>, value: T) { state.value = value }
internal fun <T> setVisibleFlag(state: MutableState<T>, value: T) { state.value = value }
