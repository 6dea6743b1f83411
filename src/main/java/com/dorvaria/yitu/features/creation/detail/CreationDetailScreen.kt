/*
 * Shows one creation task's output images in a pager, with its input thumbnails and a row of
 * actions. It drives saving, WeChat sharing, watermark removal, deletion and a hand-off to the
 * diary screen. CreationDetailScreen owns all screen state: it asks the view model to load the
 * task, draws according to the view model's load state, and feeds one shared status and message
 * pair into OperationStatusDialog, so every operation reports through the same dialog.
 * CreationDetailContent, ActionButtonsRow and the thumbnail composables hold no state of their own
 * and only pass clicks and page changes back up. The two share helpers check that WeChat is
 * installed, launch the share on the main dispatcher and report through a callback; results
 * emitted on the share manager's flow also update the dialog.
 */
package com.dorvaria.yitu.features.creation.detail

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import com.dorvaria.yitu.R
import com.dorvaria.yitu.ui.components.FullScreenImageViewer
import com.dorvaria.yitu.ui.components.OperationStatus
import com.dorvaria.yitu.ui.components.OperationStatusDialog
import com.dorvaria.yitu.ui.components.OutputImageCarousel
import com.dorvaria.yitu.ui.util.imagePreviewRequest
import com.dorvaria.yitu.wxapi.WeChatShareManager
import com.dorvaria.yitu.wxapi.WeChatShareResult
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.CreationItem
import unnamed.Route
import unnamed.WeChatShareEntryPoint

/**
 * 创作详情页
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreationDetailScreen(
    navController: NavHostController,
    taskId: Long,
    viewModel: CreationDetailViewModel = hiltViewModel()
) {
    // uiState decides which branch is drawn, but the task itself comes from a separate view model
    // state, so the Success branch still needs a null check on it before drawing.
    val uiState by viewModel.uiState.collectAsState()
    val task by viewModel.task
    // The saving, watermark and deleting flags only enable or disable buttons; the progress text
    // the user sees comes from operationStatus below, which this screen sets itself.
    val isSaving by viewModel.isSaving
    val isRemovingWatermark by viewModel.isRemovingWatermark
    val isDeleting by viewModel.isDeleting
    val context = LocalContext.current
    // Looked up once through the Hilt entry point with no remember keys, so one manager instance
    // serves every share call and the result-flow collector for the life of this composition.
    val weChatShareManager = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            WeChatShareEntryPoint::class.java
        ).weChatShareManager()
    }
    // One status and message pair is shared by save, share, watermark and delete, so starting a
    // new operation replaces whatever the dialog was showing; the dialog's dismiss callback resets
    // it to Idle with an empty message.
    var operationStatus by remember { mutableStateOf(OperationStatus.Idle) }
    var operationMessage by remember { mutableStateOf("") }
    // fullScreenImages and fullScreenInitialIndex are always written before showFullScreenImage is
    // set true, so the viewer opens on the list and index chosen by the click that opened it.
    var showFullScreenImage by remember { mutableStateOf(false) }
    var fullScreenImages by remember { mutableStateOf(emptyList<String>()) }
    var fullScreenInitialIndex by remember { mutableStateOf(0) }

    // 操作菜单与删除对话框状态
    var showMenu by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Hidden and shown by the full-screen viewer's control visibility and forced back to true when
    // the viewer closes, so the app bar does not stay hidden once the viewer is gone.
    var showTopBar by remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()

    // 等待权限授予后保存的图片URL
    var pendingSaveImageUrl by remember { mutableStateOf<String?>(null) }

    // 当前输出图片的页码
    var currentPage by remember { mutableStateOf(0) }

    // 页面加载时上报当前页面
    LaunchedEffect(Unit) {
        // Fires once when the screen enters composition. taskId is narrowed with toInt(), so an id
        // outside the Int range is reported as its low 32 bits.
        AnalyticsTracker.trackPageView(context, "creationDetail", taskId.toInt())
    }

    // 加载任务详情
    LaunchedEffect(taskId) {
        // Keyed on taskId, so the load runs again only if the screen is recomposed with a
        // different id; the error branch's retry button calls the same method directly.
        viewModel.loadTaskDetail(taskId)
    }

    // 权限请求启动器
    val storagePermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Reads the URL that requestSaveImage stored just before launching this request. If it
            // is null, nothing is saved. It is cleared after both grant and denial, so a later
            // callback finds null and cannot save a stale URL.
            pendingSaveImageUrl?.let { imageUrl ->
                operationStatus = OperationStatus.Loading
                operationMessage = "保存中..."
                viewModel.saveImageToGallery(imageUrl) { success ->
                    if (success) {
                        operationStatus = OperationStatus.Success
                        operationMessage = "图片已保存到相册"
                    } else {
                        operationStatus = OperationStatus.Error
                        operationMessage = "保存失败，请稍后重试"
                    }
                }
            }
        } else {
            // A denial only reports an error and the request is not repeated; requestSaveImage is
            // the only caller of the launcher, so the user has to press save again to be asked
            // again.
            operationStatus = OperationStatus.Error
            operationMessage = "需要存储权限才能保存图片到相册"
        }
        pendingSaveImageUrl = null
    }

    /**
     * 带权限检查的保存图片逻辑
     */
    fun requestSaveImage(imageUrl: String) {
        // From Android 10 (API 29) the save goes ahead with no storage permission check; only
        // older versions go through WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            operationStatus = OperationStatus.Loading
            operationMessage = "保存中..."
            viewModel.saveImageToGallery(imageUrl) { success ->
                if (success) {
                    operationStatus = OperationStatus.Success
                    operationMessage = "图片已保存到相册"
                } else {
                    operationStatus = OperationStatus.Error
                    // This path's failure text mentions the network connection, unlike the two
                    // pre-Android 10 paths, which share a shorter message.
                    operationMessage = "保存失败，请检查网络连接或稍后重试"
                }
            }
            return
        }
        // Below Android 10, a permission that is already granted saves straight away and returns.
        // Otherwise the URL is parked in pendingSaveImageUrl and the system prompt is shown.
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            operationStatus = OperationStatus.Loading
            operationMessage = "保存中..."
            viewModel.saveImageToGallery(imageUrl) { success ->
                if (success) {
                    operationStatus = OperationStatus.Success
                    operationMessage = "图片已保存到相册"
                } else {
                    operationStatus = OperationStatus.Error
                    operationMessage = "保存失败，请稍后重试"
                }
            }
            return
        }
        // Must be set before launch, because the launcher callback reads it to know which image to
        // save.
        pendingSaveImageUrl = imageUrl
        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    Scaffold(
        topBar = {
            if (showTopBar) {
                CenterAlignedTopAppBar(
                    title = {
                        Text("创作详情")
                    },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "返回"
                            )
                        }
                    },
                    actions = {
                        Box {
                            // The dropdown is anchored by the surrounding Box, and each menu item
                            // closes the menu before it acts.
                            IconButton(onClick = { showMenu = true }) {
                                Icon(
                                    imageVector = Icons.Filled.MoreVert,
                                    contentDescription = "更多操作"
                                )
                            }
                            DropdownMenu(
                                expanded = showMenu,
                                onDismissRequest = { showMenu = false }
                            ) {
                                // Shares the output image on the carousel's current page. If the
                                // task is not loaded or the index is out of range, getOrNull
                                // yields null and the tap only closes the menu.
                                DropdownMenuItem(
                                    text = { Text("分享微信朋友圈") },
                                    onClick = {
                                        showMenu = false
                                        val imageUrl = task?.outputImages?.getOrNull(currentPage)
                                        if (imageUrl != null) {
                                            shareToWeChatMoments(
                                                imageUrl,
                                                weChatShareManager,
                                                viewModel,
                                                taskId
                                            ) { success, error ->
                                                if (success) {
                                                    operationStatus = OperationStatus.Success
                                                    operationMessage = "分享成功"
                                                } else {
                                                    operationStatus = OperationStatus.Error
                                                    operationMessage = error ?: "分享失败"
                                                }
                                            }
                                        }
                                    }
                                )
                                // Disabled while a delete is running; it only opens the
                                // confirmation dialog, and the delete itself starts from that
                                // dialog.
                                DropdownMenuItem(
                                    text = { Text("删除作品") },
                                    enabled = !isDeleting,
                                    onClick = {
                                        showMenu = false
                                        showDeleteDialog = true
                                    }
                                )
                            }
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = Color.White
                    )
                )
            }
        },
        containerColor = Color.White
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Loading shows a spinner, Error shows the message with a retry button, and Success
            // draws the content only once the task state is non-null; a Success with a null task
            // leaves the area blank.
            when (uiState) {
                is DetailState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }

                is DetailState.Error -> {
                    // uiState is a delegated local, which Kotlin cannot smart cast, so the Error
                    // branch casts explicitly to read the message.
                    val errorMessage = (uiState as DetailState.Error).message
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "加载失败: $errorMessage",
                                color = MaterialTheme.colorScheme.error,
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Button(onClick = { viewModel.loadTaskDetail(taskId) }) {
                                Text("重试")
                            }
                        }
                    }
                }

                is DetailState.Success -> {
                    task?.let { taskItem ->
                        CreationDetailContent(
                            task = taskItem,
                            isSaving = isSaving,
                            isRemovingWatermark = isRemovingWatermark,
                            imageLoader = viewModel.imageLoader,
                            currentPage = currentPage,
                            onPageChanged = { page ->
                                currentPage = page
                            },
                            onImageClick = {
                                if (taskItem.outputImages.isNotEmpty()) {
                                    // Opens the viewer on the output images at the page currently
                                    // shown in the carousel; for example, with three outputs and
                                    // page 2 visible, the viewer starts at index 2.
                                    fullScreenImages = taskItem.outputImages
                                    fullScreenInitialIndex = currentPage
                                    showFullScreenImage = true
                                }
                            },
                            onInputImageClick = { index ->
                                if (taskItem.inputImages.isNotEmpty()) {
                                    // Input thumbnails open the viewer on the input list instead,
                                    // starting at the tapped thumbnail's index.
                                    fullScreenImages = taskItem.inputImages
                                    fullScreenInitialIndex = index
                                    showFullScreenImage = true
                                }
                            },
                            onSaveClick = {
                                AnalyticsTracker.trackImageSave(context, taskId.toInt())
                                val imageUrl = taskItem.outputImages.getOrNull(currentPage)
                                if (imageUrl != null) {
                                    // The URL comes from currentPage, so the image saved is the
                                    // one visible in the carousel. The save analytics event above
                                    // is recorded even when the index yields no URL and nothing is
                                    // saved.
                                    requestSaveImage(imageUrl)
                                }
                            },
                            onWeChatClick = {
                                val imageUrl = taskItem.outputImages.getOrNull(currentPage)
                                if (imageUrl != null) {
                                    // Same current-page lookup as save; the callback's error text
                                    // from the helper is shown as is, with a generic fallback when
                                    // it is null.
                                    shareToWeChat(
                                        imageUrl,
                                        weChatShareManager,
                                        viewModel,
                                        taskId
                                    ) { success, error ->
                                        if (success) {
                                            operationStatus = OperationStatus.Success
                                            operationMessage = "分享成功"
                                        } else {
                                            operationStatus = OperationStatus.Error
                                            operationMessage = error ?: "分享失败"
                                        }
                                    }
                                }
                            },
                            onRemoveWatermarkClick = {
                                operationStatus = OperationStatus.Loading
                                operationMessage = "去水印处理中..."
                                viewModel.removeWatermark(taskId) { success, error ->
                                    if (success) {
                                        operationStatus = OperationStatus.Success
                                        operationMessage = "去水印成功"
                                        // On success the previous back stack entry gets
                                        // refresh_needed = true so the screen this one was opened
                                        // from can see it; if there is no previous entry, nothing
                                        // is written.
                                        navController.previousBackStackEntry?.savedStateHandle?.set(
                                            "refresh_needed",
                                            true
                                        )
                                    } else {
                                        operationStatus = OperationStatus.Error
                                        operationMessage = error ?: "去水印失败，请稍后重试"
                                    }
                                }
                            },
                            onRecordClick = {
                                // 将作品图片预选给记录页
                                val workImages = (taskItem.outputImages + taskItem.inputImages)
                                    .mapNotNull { it?.trim() }
                                    .filter { it.isNotEmpty() }
                                    .distinct()
                                if (workImages.isNotEmpty()) {
                                    // Outputs come before inputs; every URL is trimmed, nulls and
                                    // blanks are dropped, and duplicates are removed, keeping the
                                    // first occurrence. For example, outputs "a " and " " with
                                    // inputs "a" and "b" give the list a, b. The list is stored on
                                    // this screen's own back stack entry before navigating.
                                    navController.currentBackStackEntry?.savedStateHandle?.set(
                                        "preselected_work_images",
                                        ArrayList(workImages)
                                    )
                                    // The first image, which is an output whenever any output
                                    // survives the filtering, is written under both the url key
                                    // and the path key with the same value.
                                    val firstImage = workImages.first()
                                    navController.currentBackStackEntry?.savedStateHandle?.set(
                                        "preselected_work_image_url",
                                        firstImage
                                    )
                                    // The auto_show_record_sheet and auto_caption_enabled flags
                                    // that follow are set whether or not any image was found, then
                                    // the diary route is opened.
                                    navController.currentBackStackEntry?.savedStateHandle?.set(
                                        "preselected_work_image_path",
                                        firstImage
                                    )
                                }
                                navController.currentBackStackEntry?.savedStateHandle?.set(
                                    "auto_show_record_sheet",
                                    true
                                )
                                navController.currentBackStackEntry?.savedStateHandle?.set(
                                    "auto_caption_enabled",
                                    true
                                )
                                navController.navigate(Route.DiaryRoute.path)
                            }
                        )
                    }
                }
            }
        }

        // Drawn on every composition with the shared status pair; its dismiss callback resets the
        // pair to Idle with an empty message.
        OperationStatusDialog(
            operationStatus,
            operationMessage,
            {
                operationStatus = OperationStatus.Idle
                operationMessage = ""
            }
        )

        // 全屏图片查看器
        if (showFullScreenImage) {
            // Saving from the viewer goes through the same permission-aware requestSaveImage, and
            // both share actions reuse the chat and moments helpers, so their results land in the
            // same status dialog as the on-page buttons.
            FullScreenImageViewer(
                images = fullScreenImages,
                initialIndex = fullScreenInitialIndex,
                imageLoader = viewModel.imageLoader,
                onDismiss = {
                    showFullScreenImage = false
                    showTopBar = true
                },
                onControlsVisibilityChange = { visible ->
                    showTopBar = visible
                },
                onSave = { imageUrl: String ->
                    AnalyticsTracker.trackImageSave(context, taskId.toInt())
                    requestSaveImage(imageUrl)
                },
                onShareToWeChat = { imageUrl: String ->
                    shareToWeChat(imageUrl, weChatShareManager, viewModel, taskId) { success, error ->
                        if (success) {
                            operationStatus = OperationStatus.Success
                            operationMessage = "分享成功"
                        } else {
                            operationStatus = OperationStatus.Error
                            operationMessage = error ?: "分享失败"
                        }
                    }
                },
                onShareToMoments = { imageUrl: String ->
                    shareToWeChatMoments(imageUrl, weChatShareManager, viewModel, taskId) { success, error ->
                        if (success) {
                            operationStatus = OperationStatus.Success
                            operationMessage = "分享成功"
                        } else {
                            operationStatus = OperationStatus.Error
                            operationMessage = error ?: "分享失败"
                        }
                    }
                }
            )
        }

        // 删除确认对话框
        if (showDeleteDialog) {
            // Confirming closes this dialog first and switches the status to Loading, so progress
            // appears in the status dialog rather than here; the confirm button is also disabled
            // while isDeleting is true.
            AlertDialog(
                onDismissRequest = { showDeleteDialog = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            showDeleteDialog = false
                            operationStatus = OperationStatus.Loading
                            operationMessage = "删除中..."
                            viewModel.deleteTask(taskId) { success, error ->
                                if (success) {
                                    operationStatus = OperationStatus.Success
                                    operationMessage = "删除成功"
                                    // After a successful delete the screen is popped straight
                                    // away, with the Success status set just before.
                                    navController.popBackStack()
                                } else {
                                    operationStatus = OperationStatus.Error
                                    operationMessage = error ?: "删除失败"
                                }
                            }
                        },
                        enabled = !isDeleting
                    ) {
                        Text("删除")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDeleteDialog = false }) {
                        Text("取消")
                    }
                },
                title = {
                    Text("删除作品")
                },
                text = {
                    Text("确定要删除这个作品吗？")
                }
            )
        }

        // 接收微信分享结果
        LaunchedEffect(Unit) {
            // Collects while this composition stays on screen and is cancelled when it leaves.
            // Success and Error results set the dialog; any other result resets it to Idle with no
            // message, which replaces whatever a share callback set before it arrived.
            weChatShareManager.shareResultFlow.collect { result ->
                if (result is WeChatShareResult.Success) {
                    operationStatus = OperationStatus.Success
                    operationMessage = "分享成功"
                } else if (result is WeChatShareResult.Error) {
                    operationStatus = OperationStatus.Error
                    operationMessage = "分享失败"
                } else {
                    operationStatus = OperationStatus.Idle
                    operationMessage = ""
                }
            }
        }
    }
}

/**
 * A circular icon over a label. When disabled, the click handler is turned off and the whole
 * column, icon and label together, is drawn at half opacity. Because clickable comes before
 * padding, the 8 dp padding is part of the tap area.
 */
@Composable
private fun ActionButton(
    iconRes: Int,
    label: String,
    iconColor: Color,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .clickable(enabled = enabled) { onClick() }
            .padding(8.dp)
            .alpha(if (enabled) 1f else 0.5f)
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(Color.Gray.copy(alpha = 0.1f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = label,
                modifier = Modifier.size(28.dp),
                tint = iconColor
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = label,
            color = Color(0xFF333333), // 深灰色文字
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The buttons share the row's width evenly. Save needs an output and no save in progress; journal
 * and WeChat need only an output; the watermark button is present only while showRemoveWatermark
 * is true and is disabled during a removal run.
 */
@Composable
private fun ActionButtonsRow(
    isSaving: Boolean,
    isRemovingWatermark: Boolean,
    showRemoveWatermark: Boolean,
    hasOutput: Boolean,
    onSaveClick: () -> Unit,
    onWeChatClick: () -> Unit,
    onRemoveWatermarkClick: () -> Unit,
    onRecordClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // 保存到相册
        ActionButton(
            iconRes = R.drawable.ic_save,
            label = "保存",
            iconColor = Color(0xFF007AFF), // 蓝色
            enabled = hasOutput && !isSaving,
            onClick = onSaveClick
        )

        // 记录日记
        ActionButton(
            iconRes = R.drawable.ic_journal,
            label = "记录日记",
            iconColor = Color(0xFF9C27B0), // 紫色
            enabled = hasOutput,
            onClick = onRecordClick
        )

        // 分享到微信
        ActionButton(
            iconRes = R.drawable.ic_wechat,
            label = "微信",
            iconColor = Color(0xFF07C160), // 绿色
            enabled = hasOutput,
            onClick = onWeChatClick
        )

        if (showRemoveWatermark) {
            ActionButton(
                iconRes = R.drawable.ic_watermark,
                label = "去水印 5 算力",
                iconColor = Color(0xFFED9121), // 橙色
                enabled = !isRemovingWatermark,
                onClick = onRemoveWatermarkClick
            )
        }
    }
}

/**
 * 输入图片缩略图
 */
@Composable
internal fun InputImageThumbnail(
    imageUrl: String,
    imageLoader: ImageLoader,
    onClick: () -> Unit
) {
    // The request is rebuilt on each recomposition from the context and URL. The loader is passed
    // in, so thumbnails use the same loader as the carousel and the full-screen viewer.
    val context = LocalContext.current
    val request = imagePreviewRequest(context, imageUrl)

    // Cropped to a fixed 90 dp square with rounded corners. While loading, a small spinner fills
    // it, and a failed load leaves a light grey box.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = "Input Image",
        imageLoader = imageLoader,
        modifier = Modifier
            .size(90.dp)
            .clip(RoundedCornerShape(6.dp))
            .clickable { onClick() },
        loading = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp
                )
            }
        },
        error = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Gray.copy(alpha = 0.1f))
            )
        },
        contentScale = ContentScale.Crop
    )
}

/**
 * 输入图片横向列表
 */
@Composable
private fun InputImagesGrid(
    inputImages: List<String>,
    imageLoader: ImageLoader,
    onImageClick: (Int) -> Unit
) {
    // Items have no explicit key, so they are identified by position; each thumbnail reports its
    // index so the viewer can open on that image.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        itemsIndexed(inputImages) { index, imageUrl ->
            InputImageThumbnail(
                imageUrl = imageUrl,
                imageLoader = imageLoader,
                onClick = { onImageClick(index) })
        }
    }
}

/**
 * 任务详情内容展示
 */
@Composable
private fun CreationDetailContent(
    task: CreationItem,
    isSaving: Boolean,
    isRemovingWatermark: Boolean,
    imageLoader: ImageLoader,
    currentPage: Int,
    onPageChanged: (Int) -> Unit,
    onImageClick: () -> Unit,
    onInputImageClick: (Int) -> Unit,
    onSaveClick: () -> Unit,
    onWeChatClick: () -> Unit,
    onRemoveWatermarkClick: () -> Unit,
    onRecordClick: () -> Unit
) {
    val context = LocalContext.current
    // The carousel box takes weight 1f, so it gets whatever height is left after the thumbnail
    // strip and button row are measured.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 主图展示区域
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Page changes are reported up to the screen, which keeps currentPage; save, share and
            // the viewer later use that index to pick the image.
            OutputImageCarousel(
                task.outputImages,
                imageLoader,
                onImageClick,
                onPageChanged,
                Modifier.fillMaxSize()
            )
        }

        // A task with no input images shows no thumbnails, but still the save, journal, share and
        // watermark buttons.
        Column(
            modifier = Modifier
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (task.inputImages.isNotEmpty()) {
                InputImagesGrid(
                    inputImages = task.inputImages,
                    imageLoader = imageLoader,
                    onImageClick = onInputImageClick
                )
                // The gap is added only together with the thumbnail strip, so a task without
                // inputs has the button row directly under the carousel.
                Spacer(modifier = Modifier.height(16.dp))
            }

            // hasOutput false disables save, journal and WeChat; showRemoveWatermark follows the
            // task's watermarkRemoved flag, so the watermark button disappears when the loaded
            // task reports removal.
            ActionButtonsRow(
                isSaving = isSaving,
                isRemovingWatermark = isRemovingWatermark,
                showRemoveWatermark = !task.watermarkRemoved,
                hasOutput = task.outputImages.isNotEmpty(),
                onSaveClick = onSaveClick,
                onWeChatClick = onWeChatClick,
                onRemoveWatermarkClick = onRemoveWatermarkClick,
                onRecordClick = onRecordClick
            )
        }
    }
}

/**
 * 分享到微信
 */
internal fun shareToWeChat(
    imageUrl: String,
    weChatShareManager: WeChatShareManager,
    viewModel: CreationDetailViewModel,
    taskId: Long,
    onResult: (Boolean, String?) -> Unit
) {
    // Installation is checked synchronously, and a missing app is reported through onResult at
    // once without launching any coroutine.
    if (!weChatShareManager.isWeChatInstalled()) {
        onResult(false, "请先安装微信")
        return
    }

    // The share runs in a new coroutine on the main dispatcher, so onResult is called on the main
    // thread. A true result passes a null message, and a false one passes the chat failure text.
    CoroutineScope(Dispatchers.Main).launch {
        val success = weChatShareManager.shareImageFromUrl(imageUrl, 0)
        onResult(success, if (success) null else "微信分享失败")
    }
}

/**
 * 分享到微信朋友圈
 */
private fun shareToWeChatMoments(
    imageUrl: String,
    weChatShareManager: WeChatShareManager,
    viewModel: CreationDetailViewModel,
    taskId: Long,
    onResult: (Boolean, String?) -> Unit
) {
    // Identical to shareToWeChat except for the second argument passed to shareImageFromUrl and
    // the failure text.
    if (!weChatShareManager.isWeChatInstalled()) {
        onResult(false, "请先安装微信")
        return
    }

    // As in shareToWeChat, onResult runs on the main dispatcher, with a null message on success.
    CoroutineScope(Dispatchers.Main).launch {
        val success = weChatShareManager.shareImageFromUrl(imageUrl, 1)
        onResult(success, if (success) null else "朋友圈分享失败")
    }
}
