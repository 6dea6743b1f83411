/*
 * Shows one diary entry: a swipeable image pager with page dots above the entry text, under a top
 * bar titled with the formatted diary date. Tapping an image opens a full-screen viewer whose save
 * and WeChat share callbacks report through one shared pair of status and message states, which
 * drive a single OperationStatusDialog. Saving branches on API level: Android 10 and up saves at
 * once, while older versions check WRITE_EXTERNAL_STORAGE and, if it is missing, keep the URL in
 * pendingImageUrl and request the permission, whose callback finishes the save. Share outcomes
 * arrive later on the share manager's result flow, which is collected while the screen stays
 * composed.
 */
package com.dorvaria.yitu.ui.diary

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import com.dorvaria.yitu.data.model.DiaryDTO
import com.dorvaria.yitu.ui.components.FullScreenImageViewer
import com.dorvaria.yitu.ui.components.OperationStatus
import com.dorvaria.yitu.ui.components.OperationStatusDialog
import com.dorvaria.yitu.ui.util.AppIcons
import com.dorvaria.yitu.ui.util.buildImageRequest
import com.dorvaria.yitu.ui.util.saveImageToGallery
import com.dorvaria.yitu.wxapi.WeChatShareResult
import dagger.hilt.android.EntryPointAccessors
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker
import unnamed.WeChatShareEntryPoint

@Composable
fun DiaryDetailScreen(diary: DiaryDTO, onBackClick: () -> Unit) {
    val context = LocalContext.current
    // The same loader instance is handed to both the pager images and the full-screen viewer, so
    // both draw through one loader per composition pass.
    val imageLoader = ImageLoader.Builder(context).build()
    val scope = rememberCoroutineScope()

    // Keyed on diaryId, so the view event is sent once when the screen enters composition and
    // again only if a different diary is passed in, not on every recomposition.
    LaunchedEffect(diary.diaryId) {
        // 跟踪日记详情查看事件
        AnalyticsTracker.trackEvent(context, "diaryDetail", diary.diaryId.toInt())
    }

    val showFullScreenPreview = remember { mutableStateOf(false) }
    // Records which pager page was tapped; it is read only as the viewer's initialIndex, so the
    // viewer opens on that image.
    val currentPageIndex = remember { mutableStateOf(0) }

    // 操作状态（加载、成功、错误、空闲）
    val operationStatus = remember { mutableStateOf(OperationStatus.Idle) }
    // Together with operationStatus, this is the single channel every save and share path writes
    // to; a later result overwrites an earlier one rather than queuing.
    val operationMessage = remember { mutableStateOf("") }

    // 待保存的图片URL（用于权限回调）
    val pendingImageUrl = remember { mutableStateOf<String?>(null) }

    // 获取 WeChatShareManager
    val weChatShareManager = remember {
        // The application context is used so the Hilt entry point lookup does not depend on the
        // activity; remember with no key resolves the manager once per composition lifetime.
        val appContext = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(
            appContext,
            WeChatShareEntryPoint::class.java
        )
        entryPoint.weChatShareManager()
    }

    // 权限请求结果处理
    val storagePermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // 权限授予后，执行保存图片逻辑
            pendingImageUrl.value?.let {
                // The let has already captured the URL as it, so clearing pendingImageUrl at the
                // end of this callback does not affect the save launched here. If granted but no
                // URL is pending, nothing changes.
                operationStatus.value = OperationStatus.Loading
                operationMessage.value = "保存中..."
                scope.launch {
                    val success = saveImageToGallery(context, it)
                    if (success) {
                        operationStatus.value = OperationStatus.Success
                        operationMessage.value = "图片已保存到相册"
                    } else {
                        operationStatus.value = OperationStatus.Error
                        operationMessage.value = "保存失败，请稍后重试"
                    }
                }
            }
        } else {
            // 权限被拒绝
            operationStatus.value = OperationStatus.Error
            // A denial also falls through to clearing pendingImageUrl, so a later save starts from
            // a fresh check rather than reusing a stale URL.
            operationMessage.value = "需要存储权限才能保存图片到相册"
        }
        // 清空待处理的图片URL
        pendingImageUrl.value = null
    }

    // 检查权限并执行保存图片操作
    val checkAndRequestStoragePermission = { imageUrl: String ->
        // Android 10+ (api 29+) 使用新的存储模型，无需处理 WRITE_EXTERNAL_STORAGE 权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // On API 29 and up, no runtime storage permission is asked for at all; the save runs
            // straight away in the composition's coroutine scope.
            operationStatus.value = OperationStatus.Loading
            operationMessage.value = "保存中..."
            scope.launch {
                val success = saveImageToGallery(context, imageUrl)
                if (success) {
                    operationStatus.value = OperationStatus.Success
                    operationMessage.value = "图片已保存到相册"
                } else {
                    operationStatus.value = OperationStatus.Error
                    // The Android 10+ failure text mentions the network, unlike the two older-API
                    // paths, which use a shorter message for the same false result.
                    operationMessage.value = "保存失败，请检查网络连接或稍后重试"
                }
            }
        } else {
            // Android 9 及以下版本，需要动态申请存储权限
            val hasPermission = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            // Only this branch, with permission already granted, saves immediately on older APIs;
            // otherwise control moves to the launcher callback above.
            if (hasPermission) {
                // 已有权限，直接保存
                operationStatus.value = OperationStatus.Loading
                operationMessage.value = "保存中..."
                scope.launch {
                    val success = saveImageToGallery(context, imageUrl)
                    if (success) {
                        operationStatus.value = OperationStatus.Success
                        operationMessage.value = "图片已保存到相册"
                    } else {
                        operationStatus.value = OperationStatus.Error
                        operationMessage.value = "保存失败，请稍后重试"
                    }
                }
            } else {
                // 没有权限，请求权限
                pendingImageUrl.value = imageUrl
                // Launching shows the system dialog; the outcome returns asynchronously to
                // storagePermissionLauncher, which reads the URL stored on the line above.
                storagePermissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    // Always enabled, so system back calls the same onBackClick as the top bar's back icon.
    BackHandler(enabled = true, onBack = onBackClick)

    // A null image list becomes empty, so the pager, the dots and the viewer all see size 0 and
    // are skipped by their isNotEmpty or size checks.
    val images = diary.images ?: emptyList()
    val hasMultipleImages = images.size > 1
    // The page count is given as a lambda, so the pager reads images.size each time it needs the
    // count.
    val pagerState = rememberPagerState(pageCount = { images.size })

    // Recomputed only when diaryDateText changes; month and day are read only in the fallback and
    // do not act as keys.
    val diaryTitle = remember(diary.diaryDateText) {
        try {
            val dateStr = diary.diaryDateText ?: ""
            // Parses ISO yyyy-MM-dd; a null date becomes an empty string, which fails to parse and
            // drops to the fallback.
            val date = java.time.LocalDate.parse(dateStr)
            // Single M and d give no leading zeros, so month 3, day 5 renders as "3月 5日".
            date.format(
                java.time.format.DateTimeFormatter.ofPattern("M月 d日", java.util.Locale.CHINA)
            )
        } catch (_: Exception) {
            "${diary.month ?: ""} ${diary.day ?: ""}日"
        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(text = diaryTitle, textAlign = TextAlign.Center)
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // Same onBackClick as the BackHandler, so both back routes behave
                        // identically.
                        AppIcons.IconBack()
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.White)
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With no images, the whole pager block is left out and the text section sits directly
            // under the top bar.
            if (images.isNotEmpty()) {
                // weight(1f) lets the image area take all height left after the text and trailing
                // spacer.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize()
                    ) { page ->
                        val imageRequest = buildImageRequest(context, images[page])

                        // Subcompose variant so the loading and error slots can be full
                        // composables: a centered spinner while loading, a plain light-gray box on
                        // failure.
                        SubcomposeAsyncImage(
                            model = imageRequest,
                            contentDescription = "日记图片 ${page + 1}",
                            imageLoader = imageLoader,
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable {
                                    // Index is set before the viewer flag, so the viewer's first
                                    // composition already sees the tapped page.
                                    currentPageIndex.value = page
                                    showFullScreenPreview.value = true
                                },
                            loading = {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator()
                                }
                            },
                            error = {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(Color.LightGray)
                                )
                            },
                            contentScale = ContentScale.Fit
                        )
                    }

                    // 轮播指示器
                    if (hasMultipleImages) {
                        // Dots appear only for two or more images; a single image shows none.
                        Row(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 16.dp)
                                .background(
                                    color = Color.Black.copy(alpha = 0.5f),
                                    shape = CircleShape
                                )
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // One dot per image; reading pagerState.currentPage here makes the
                            // dots recompose as the user swipes, with the current page opaque
                            // white and the rest at 40% alpha.
                            repeat(images.size) { i ->
                                Box(
                                    modifier = Modifier
                                        .size(6.dp)
                                        .background(
                                            color = if (i == pagerState.currentPage)
                                                Color.White
                                            else
                                                Color.White.copy(alpha = 0.4f),
                                            shape = CircleShape
                                        )
                                )
                            }
                        }
                    }
                }
            }

            // Both null and empty content skip the text surface.
            if (!diary.content.isNullOrEmpty()) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    color = Color.White
                ) {
                    Text(
                        text = diary.content,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.Black,
                        fontSize = 16.sp,
                        lineHeight = 24.sp
                    )
                }
            }

            // Fixed bottom gap that is always added, whether or not content is shown.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // 全屏图片预览
    if (showFullScreenPreview.value && images.isNotEmpty()) {
        // Besides the flag, images must be non-empty, so the viewer never gets an empty list.
        FullScreenImageViewer(
            images = images,
            initialIndex = currentPageIndex.value,
            imageLoader = imageLoader,
            onDismiss = { showFullScreenPreview.value = false },
            onSave = { imageUrl ->
                // 跟踪图片保存事件
                AnalyticsTracker.trackImageSave(context, diary.diaryId.toInt())
                checkAndRequestStoragePermission(imageUrl)
            },
            onShareToWeChat = { imageUrl ->
                if (!weChatShareManager.isWeChatInstalled()) {
                    // Checked before launching the share; without the app the share call is never
                    // made.
                    operationStatus.value = OperationStatus.Error
                    operationMessage.value = "请先安装微信"
                } else {
                    // 通过微信SDK直接分享给好友
                    scope.launch {
                        // The friend callback passes 0 and the moments callback below passes 1; a
                        // true result sets no status here, because success is reported through
                        // shareResultFlow.
                        val success =
                            weChatShareManager.shareImageFromUrl(imageUrl, 0)
                        if (!success) {
                            // Only an immediate false return is handled here; later errors come
                            // through the result flow.
                            operationStatus.value = OperationStatus.Error
                            operationMessage.value = "微信分享失败"
                        }
                    }
                }
            },
            onShareToMoments = { imageUrl ->
                if (!weChatShareManager.isWeChatInstalled()) {
                    // Same install guard as the friend share, with the same message.
                    operationStatus.value = OperationStatus.Error
                    operationMessage.value = "请先安装微信"
                } else {
                    // 通过微信SDK直接分享给朋友圈
                    scope.launch {
                        // Same call as the friend share except for the second argument, 1.
                        val success =
                            weChatShareManager.shareImageFromUrl(imageUrl, 1)
                        if (!success) {
                            // Only the failure text differs from the friend share path.
                            operationStatus.value = OperationStatus.Error
                            operationMessage.value = "朋友圈分享失败"
                        }
                    }
                }
            },
            description = diary.content
        )
    }

    // 操作状态 Dialog（加载、成功、错误）
    OperationStatusDialog(
        status = operationStatus.value,
        message = operationMessage.value,
        onDismiss = {
            operationStatus.value = OperationStatus.Idle
            operationMessage.value = ""
        }
    )

    // 监听分享结果
    LaunchedEffect(Unit) {
        // Keyed on Unit, so one collector runs for as long as the screen stays composed and is
        // cancelled when it leaves.
        weChatShareManager.shareResultFlow.collect { result ->
            when (result) {
                is WeChatShareResult.Success -> {
                    operationStatus.value = OperationStatus.Success
                    // The dialog text is whatever message the result carries, not a fixed string
                    // from this screen.
                    operationMessage.value = result.message
                }

                is WeChatShareResult.Error -> {
                    // Overwrites any status already showing, including one set by the
                    // immediate-failure paths above.
                    operationStatus.value = OperationStatus.Error
                    operationMessage.value = result.message
                }

                is WeChatShareResult.Cancel -> {
                    // A cancelled share resets to Idle with an empty message, the same state the
                    // dialog's onDismiss restores.
                    operationStatus.value = OperationStatus.Idle
                    operationMessage.value = ""
                }
            }
        }
    }
}
