/*
 * Runs the photo booth. The user picks a template and fills it with photos, and each photo can be
 * moved, zoomed, rotated or replaced before the card is saved. Nearly all state lives in
 * remembered MutableState holders that are passed to the helper composables the screen calls, so
 * the screen and its parts share one set of values. Templates, categories and errors come from the
 * view model's uiState, and the VIP and album entitlements come from the data store. Saving
 * captures the card's rectangle once the storage permission is granted, and the export flag stays
 * set meanwhile.
 */
package com.dorvaria.yitu.features.collage

import android.graphics.Rect
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.CollageDTO
import com.dorvaria.yitu.features.frame.captureAndSave
import com.dorvaria.yitu.ui.page.image.OpenCamera
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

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
    // The flag is null until the data store answers, and the checks below compare it with true, so
    // the album counts as locked until a stored 1 arrives.
    val albumFlag: State<Boolean?> = remember { dataStore.localAlbumFlow.map { it == 1 } }.collectAsState(null)

    // No template is shown until one is picked from the sheet, whose item callback is the only
    // writer.
    val collage = remember { mutableStateOf<CollageDTO?>(null) }
    val previewRect = remember { mutableStateOf<Rect?>(null) }
    // Photos are keyed by slot index; a missing key means an empty slot.
    val selectedUris = remember { mutableStateOf<Map<Int, Uri>>(emptyMap()) }
    // capturing, hintDone and albumPrompt are nullable, and every check compares them with true,
    // so null acts as false.
    val capturing = remember { mutableStateOf<Boolean?>(false) }
    val hintDone = remember { mutableStateOf<Boolean?>(false) }
    val albumPrompt = remember { mutableStateOf<Boolean?>(false) }
    val selectedIndex = remember { mutableStateOf<Int?>(null) }
    // Per-slot photo transforms; a missing entry means scale 1, no offset and no rotation.
    val scaleMap = remember { mutableStateOf<Map<Int, Float>>(emptyMap()) }
    val offsetMap = remember { mutableStateOf<Map<Int, Offset>>(emptyMap()) }
    val rotationMap = remember { mutableStateOf<Map<Int, Float>>(emptyMap()) }
    val selectedCategory = remember { mutableStateOf(0) }
    val showSheet = remember { mutableStateOf(false) }
    // The sheet's height is a fraction of the screen, starting at 30% and changed by its drag
    // handle.
    val sheetFraction = remember { mutableStateOf(0.3f) }
    val isBusy = remember { mutableStateOf(false) }
    val isCapturing = remember { mutableStateOf(false) }
    val isExporting = remember { mutableStateOf(false) }
    val permissionPending = remember { mutableStateOf(false) }
    val pickState = remember { mutableStateOf(false) }
    val cameraState = remember { mutableStateOf(false) }

    // New photos go into the free slots in order; a single photo replaces the selected slot's.
    fun fill(uris: List<Uri>) {
        // With slots 0 and 1 filled out of four, and three new photos, free is [2, 3] and zip
        // pairs only the first two photos; extra photos are dropped and existing ones kept.
        val slotCount = viewModel.parseSlots(collage.value?.photoSlots).size
        val free = (0 until slotCount).filter { it !in selectedUris.value }
        selectedUris.value = selectedUris.value + free.zip(uris)
    }
    fun replace(uri: Uri?) {
        if (uri == null) return
        val index = selectedIndex.value
        // With a slot selected, the new photo replaces that slot's photo; otherwise it goes into
        // the first free slot, or nowhere if none is free.
        if (index != null) selectedUris.value = selectedUris.value + (index to uri) else fill(listOf(uri))
    }
    // The multi-photo pair fills free slots and the single-photo pair replaces one; in each pair
    // the first is the system photo picker and the second a generic content chooser.
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { fill(it) }
    val fallbackLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { fill(it) }
    val visualLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { replace(it) }
    val mimeLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { replace(it) }
    // Saves only when this result answers a pending save and the capture rect is known; any other
    // outcome ends the export. The pending flag is cleared either way.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val rect = previewRect.value
        if (permissionPending.value && granted && rect != null) {
            // The export flag stays set until the capture's callback, so the outlines stay hidden
            // for the whole capture.
            captureAndSave(context, view, rect) { isExporting.value = false }
        } else {
            isExporting.value = false
            if (!granted) Toast.makeText(context, "需要存储权限才能保存图片", Toast.LENGTH_SHORT).show()
        }
        permissionPending.value = false
    }
    val error = uiState.value.errorMessage
    // Keyed on the message, so the same error twice in a row shows one toast, and null shows
    // nothing.
    LaunchedEffect(error) { if (error != null) Toast.makeText(context, error, Toast.LENGTH_SHORT).show() }
    // Outlines and hints stay out of the saved picture.
    LaunchedEffect(isExporting.value) { capturing.value = isExporting.value }

    Box(Modifier.fillMaxSize().background(Color(0xFFF4F5F7))) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                BackButtonContent(navController)()
                Spacer(Modifier.weight(1f))
                SaveButtonContent(context, view, permissionLauncher, selectedIndex, showSheet, isBusy, isCapturing, isExporting, previewRect, collage, permissionPending)(this)
            }
            // Hands the view model's parser to the canvas below; without it, the default parser
            // would yield no slots.
            CompositionLocalProvider(LocalSlotParser provides viewModel::parseSlots) {
                // Keyed on Unit, so the tap handler is installed once; because it gets the
                // selectedIndex holder itself, it sees later changes.
                BoxWithConstraints(Modifier.fillMaxWidth().weight(1f).pointerInput(Unit, ClearSelectionTapHandler(selectedIndex))) {
                    CardCanvasLambda(
                        collage, previewRect, isVipUser.value, hintDone.value != true, navController, viewModel, context,
                        photoLauncher, fallbackLauncher, selectedUris, capturing, albumFlag, hintDone, albumPrompt,
                        selectedIndex, capturing, scaleMap, offsetMap, rotationMap
                    )(this)
                }
            }
            val index = selectedIndex.value
            // The photo toolbar shows only while the selected slot holds a photo.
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
                            // Transforms are keyed by slot index, so they are cleared along with
                            // the photos; otherwise the new template's slots would inherit the old
                            // offsets.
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
        // One dialog serves both albumPrompt and pickState, and closing it resets both.
        if (albumPrompt.value == true || pickState.value) {
            val close = { albumPrompt.value = false; pickState.value = false }
            // Unlock runs in the screen's scope after the dialog closes. The camera button opens
            // the camera instead, and its result replaces or fills a slot like a picked photo.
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
            // cameraState is reset before the result is used, so the camera closes even when the
            // capture fails.
            OpenCamera { success, uri ->
                cameraState.value = false
                // A failed capture leaves the slots unchanged.
                if (success) replace(uri)
            }
        }
    }
}
