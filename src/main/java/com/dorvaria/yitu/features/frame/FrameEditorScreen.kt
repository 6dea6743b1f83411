/*
 * Shows a frame-editing screen with a reference image in a fixed-height card on top and a frame
 * picker panel at the bottom; once the panel is confirmed, back and save buttons appear along with
 * a button that reopens the panel. Picking a frame switches the card to FramedImagePreview, which
 * places the photo under the frame image inside the frame's photo region, lets the user pan and
 * zoom it, and reports the preview's window bounds upward. Saving reads those bounds and passes
 * them to captureAndSave. That function copies the window pixels into a bitmap, using PixelCopy or
 * a View.draw fallback, and saveBitmapToGallery writes the bitmap through MediaStore. A save needs
 * a selected frame and a preview that has been laid out at least once, and below API 29 it also
 * needs the storage permission.
 */
package com.dorvaria.yitu.features.frame

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.dorvaria.yitu.R
import com.dorvaria.yitu.data.model.FrameDTO
import com.dorvaria.yitu.ui.util.buildImageRequest
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker

/**
 * 加边框页面：顶部是参考图（带相框），底部是相框选择面板。
 */
@Composable
fun FrameEditorScreen(
    navController: NavHostController,
    imagePath: String? = null,
    imageUri: String? = null,
    viewModel: FrameViewModel
) {
    // The same context serves analytics, Toasts, the permission check and the capture, and
    // captureAndSave walks its ContextWrapper chain to find the Activity.
    val context = LocalContext.current
    // 埋点：页面展示
    LaunchedEffect(Unit) { AnalyticsTracker.trackScreen(context, "frame") }

    // Null means no frame is chosen, so the card shows the plain image and Save stops with a
    // toast. The value is set from FrameScreen's onFrameSelected.
    var selectedFrame by remember { mutableStateOf<FrameDTO?>(null) }
    // Starts true so the picker shows first; onConfirm sets it false, which swaps the panel for
    // the back/save buttons and the reopen button.
    var isPanelExpanded by remember { mutableStateOf(true) }

    // 保存：手机（API 29+）无需权限，直接保存；低版本需 WRITE_EXTERNAL_STORAGE
    var previewRect by remember { mutableStateOf<Rect?>(null) }
    // The root View of this composition; captureAndSave draws it only on its fallback path, when
    // no Activity is found.
    val view = LocalView.current
    // Set true just before the permission request is launched and reset to false in both branches
    // of the result.
    var pendingPermissionSave by remember { mutableStateOf(false) }
    // The result arrives after the system dialog; on grant it saves using whatever previewRect
    // holds at that moment, and a null rect then does nothing.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            pendingPermissionSave = false
            previewRect?.let { captureAndSave(context, view, it) }
        } else {
            pendingPermissionSave = false
            // Nothing is saved on denial; the user has to tap Save again to be asked again.
            Toast.makeText(context, "需要存储权限才能保存图片", Toast.LENGTH_SHORT).show()
        }
    }

    // Later children of this Box draw over earlier ones, so the panel and buttons overlay the
    // preview column; the button rows also raise zIndex to 2.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF4F5F7)))
    {

        // 上半部分：参考图 + 相框，面板展开时顶部留出 24.dp，收起时 72.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = if(isPanelExpanded) 24.dp else 72.dp,
                    end = 16.dp,
                    bottom = 0.dp
                )
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed at 420dp tall; this is the maxHeight that FramedImagePreview fits the frame
            // into.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(420.dp),
                shape = RoundedCornerShape(0.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFF8F8F8))
            ) {
                // A selected frame wins only when an image source also exists; when neither
                // imagePath nor imageUri is set, the hint shows even if a frame is selected.
                when {
                    // 已选相框：按相框布局渲染参考图
                    selectedFrame != null &&
                            (!imagePath.isNullOrEmpty() || !imageUri.isNullOrEmpty()) -> {
                        // Only this branch updates previewRect, so until a frame is chosen and
                        // laid out, Save reports that the preview area is not ready.
                        FramedImagePreview(
                            imagePath = imagePath,
                            imageUri = imageUri,
                            dto = selectedFrame!!,
                            onRectChanged = { previewRect = it }
                        )
                    }
                    // 透传了 imagePath：直接作为图片来源
                    !imagePath.isNullOrEmpty() -> {
                        // ContentScale.Inside keeps the image at its own size unless it is larger
                        // than the card, in which case it shrinks to fit.
                        AsyncImage(
                            model = imagePath,
                            contentDescription = "参考图片",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Inside
                        )
                    }
                    // 透传了 imageUri：经 buildImageRequest 构建请求
                    !imageUri.isNullOrEmpty() -> {
                        // Reached only when imagePath is null or empty, so imagePath takes
                        // precedence when both are passed.
                        AsyncImage(
                            model = buildImageRequest(context, imageUri),
                            contentDescription = "参考图片",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Inside
                        )
                    }
                    else -> {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = "请选择一张图片作为参考", color = Color.Gray)
                        }
                    }
                }
            }

        }

        // 底部：相框选择面板
        if (isPanelExpanded) {
            // Aligned to the bottom of the root Box with wrapped height, so the panel overlays the
            // lower screen instead of pushing the card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Selecting a frame updates the preview at once while the panel stays open;
                // onConfirm only collapses the panel and keeps the selection.
                FrameScreen(
                    viewModel = viewModel,
                    onFrameSelected = { selectedFrame = it },
                    onConfirm = { isPanelExpanded = false },
                )
            }
        }
        // 左上角返回、右上角保存按钮
        if (!isPanelExpanded) {
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(start = 8.dp, top = 8.dp)
                    .zIndex(2f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Pops the navigation back stack; the selection and zoom on this screen are not
                // kept anywhere.
                IconButton(
                    onClick = {
                        navController.popBackStack()
                    }) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "返回"
                    )
                }
            }
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = 8.dp, end = 8.dp)
                    .zIndex(2f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                    // Checks run in order: frame selected, preview bounds known, then platform
                    // version and permission. The analytics event fires as soon as a frame is
                    // selected, before the later checks can abort.
                    TextButton(
                        onClick = {
                            // 埋点：点击保存时上传当前选中的相框ID
                            selectedFrame?.let {
                                AnalyticsTracker.trackFrameSave(context, it.id.toInt())
                            } ?: run {
                                Toast.makeText(
                                    context,
                                    "请先选择相框",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Leaves the click handler, so nothing else runs when no frame is
                                // selected.
                                return@TextButton
                            }
                            val rect = previewRect
                            if (rect == null) {
                                Toast.makeText(
                                    context,
                                    "预览区域未准备好，请稍后再试",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // previewRect stays null until FramedImagePreview has been
                                // positioned at least once.
                                return@TextButton
                            }
                            // API 29+ 无需存储权限；低版本需 WRITE_EXTERNAL_STORAGE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // On API 29 and later, inserting into MediaStore's Pictures
                                // collection needs no storage permission.
                                captureAndSave(context, view, rect)
                            } else {
                                val granted = ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                                if (granted) {
                                    captureAndSave(context, view, rect)
                                } else {
                                    pendingPermissionSave = true
                                    // The save continues in the launcher callback above, which
                                    // reads previewRect again at that time.
                                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                }
                            }
                        },
                    ) { Text(text = "保存") }
            }
        }

        // 收起后：底部中央一个带边框图标的按钮，点击可再次展开相框选择面板
        if (!isPanelExpanded) {
            // Tapping anywhere in this icon-and-label column reopens the picker. The selection,
            // zoom and pan stay as they were, because the preview branch stays composed.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 20.dp)
                    .clickable { isPanelExpanded = true },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.o),
                    contentDescription = "加边框",
                    modifier = Modifier.size(28.dp)
                )
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    text = "加边框",
                    color = Color.Black,
                    fontSize = 12.sp
                )
            }
        }

    }


}

/**
 * 按相框原图比例渲染带相框的参考图：
 * - 参考图放在 photoRect（0~1 相对坐标）对应的透明区内，可拖动/缩放；
 * - shape == "rrect" 时按 cornerRadius 裁出圆角；
 * - [FrameDTO.image] 相框图叠加在最上层。
 */
@Composable
private fun FramedImagePreview(
    imagePath: String?,
    imageUri: String?,
    dto: FrameDTO,
    onRectChanged: (Rect) -> Unit
) {
    // Used to build the Coil requests and to open the image for size decoding.
    val context = LocalContext.current
    // Exposes the card's maxWidth and maxHeight, so the framed area can follow the frame's aspect
    // ratio and be centred.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // 相框原图比例（宽 / 高）
        val aspect = dto.imageWidth.toFloat() / dto.imageHeight.toFloat()

        // 先按宽度铺满；高度放不下时改为按高度铺满
        var drawHeight: Dp = maxWidth / aspect
        // In a 360×420dp card, aspect 0.75 gives drawHeight 480dp, which is too tall; drawHeight
        // becomes 420dp and drawWidth stays 420×0.75=315dp. Aspect 1.5 gives drawHeight 240dp,
        // which fits, so drawWidth becomes 360dp.
        var drawWidth: Dp = maxHeight * aspect
        if (drawHeight <= maxHeight) {
            drawWidth = maxWidth
        }
        if (drawHeight > maxHeight) {
            drawHeight = maxHeight
        }
        // The window bounds reported here cover the photo and the frame overlay together, so the
        // saved image is exactly the framed preview at on-screen pixel size.
        val innerModifier = Modifier
            .width(drawWidth)
            .height(drawHeight)
            .onGloballyPositioned { layoutCoordinates ->
                layoutCoordinates.boundsInWindow().let { rect ->
                    onRectChanged(
                        Rect(
                            rect.left.toInt(),
                            rect.top.toInt(),
                            rect.right.toInt(),
                            rect.bottom.toInt()
                        )
                    )
                }
            }

        // x, y, w and h are fractions of the frame image, scaled below by the preview's pixel
        // size.
        val pr = dto.layout.photoRect
        // Any shape value other than "rrect" keeps square corners.
        val isRRect = dto.layout.shape == "rrect"
        // Applied later as dp and not scaled with the preview size.
        val cornerRadius = dto.layout.cornerRadius.toFloat()
        val density = LocalDensity.current
        // 预览框像素尺寸
        val canvasW = with(density) { drawWidth.toPx() }
        val canvasH = with(density) { drawHeight.toPx() }
        // 透明区的位置与尺寸：宽高向上取整，位置向下取整
        val innerW = with(density) { ceil((pr.w * canvasW).toFloat()).toDp() }
        // Rounding size up and position down keeps the photo region from falling a sub-pixel short
        // of the frame's hole. For example, x 0.1 and w 0.8 on a 945px canvas give offset
        // floor(94.5)=94px and width ceil(756)=756px.
        val innerH = with(density) { ceil((pr.h * canvasH).toFloat()).toDp() }
        val offsetX = with(density) { floor((pr.x * canvasW).toFloat()).toDp() }
        val offsetY = with(density) { floor((pr.y * canvasH).toFloat()).toDp() }

        val frameId = dto.id
        // Keyed on frameId, so zoom and pan reset to identity whenever a different frame is shown.
        val scale = remember(frameId) { mutableStateOf(1f) }
        val offset = remember(frameId) { mutableStateOf(Offset.Zero) }
        // 透明区实测尺寸
        val boxSize = remember(frameId) { mutableStateOf(IntSize.Zero) }
        // Keys the two size states below, so switching images discards sizes measured for the
        // previous one.
        val imageSource = imagePath ?: imageUri
        // 从 imagePath 解码出的原图像素尺寸
        val realImage = remember(imageSource) { mutableStateOf(IntSize.Zero) }
        // Coil 加载成功后回传的图片尺寸
        val intrinsicSize = remember(imageSource) { mutableStateOf(IntSize.Zero) }

        // The model is the plain imagePath string or the ImageRequest from buildImageRequest. The
        // !! depends on the caller showing this preview only when one of the two strings is
        // non-empty.
        val model: Any = remember(imagePath, imageUri) {
            if (imagePath.isNullOrEmpty()) buildImageRequest(context, imageUri!!) else imagePath
        }
        // 加载成功后把图片尺寸写入 intrinsicSize
        val painterRequest = remember(model) {
            // An existing ImageRequest is copied with newBuilder so the listener can be added
            // without changing it; a plain string is wrapped in a fresh builder.
            val builder = if (model is ImageRequest) model.newBuilder() else ImageRequest.Builder(context).data(model)
            builder.listener(
                onSuccess = { _, result ->
                    val sz = IntSize(result.image.width, result.image.height)
                    if (sz != IntSize.Zero) {
                        // A zero size is skipped so it cannot overwrite a usable value.
                        intrinsicSize.value = sz
                    }
                }
            ).build()
        }
        // Decodes on the IO dispatcher and only from imagePath, so an imageUri-only source gets
        // its size from Coil alone. A null result leaves realImage at zero, and the scaling below
        // then falls back to intrinsicSize.
        LaunchedEffect(imagePath) {
            if (!imagePath.isNullOrEmpty()) {
                val size = withContext(Dispatchers.IO) { decodeImageSize(context, imagePath) }
                if (size != null) {
                    realImage.value = size
                }
            }
        }
        // 尺寸任一变化时重建手势
        val pointerKeys: Array<Any?> = arrayOf(frameId, intrinsicSize.value, realImage.value, boxSize.value)
        // Sized to the frame area; the photo container is drawn first and the frame image last, so
        // the frame sits on top.
        Box(
            modifier = innerModifier
        ) {
            // 图片容器：位于相框底下的透明区内，拖动/缩放后的图片只在框内显示
            Box(
                modifier = Modifier
                    .offset(offsetX, offsetY)
                    .width(innerW)
                    .height(innerH)
                    .clipToBounds()
                    .onSizeChanged { newSize: IntSize ->
                        boxSize.value = newSize
                    }
                    .pointerInput(*pointerKeys) {
                        // Scale multiplies and offset accumulates across gestures, and the
                        // detector restarts whenever any pointerKeys entry changes; clipToBounds
                        // keeps the moved photo inside the hole.
                        detectTransformGestures { _, pan, zoom, _ ->
                            scale.value = scale.value * zoom
                            // Pan is in pixels and is used directly as the graphicsLayer
                            // translation.
                            offset.value = offset.value + pan
                        }
                    }
                    .then(
                        if (isRRect) {
                            // The rounded clip comes after the size and pointer modifiers, so it
                            // shapes the drawn photo.
                            Modifier.clip(RoundedCornerShape(cornerRadius.dp))
                        } else {
                            Modifier
                        }
                    )
            ) {
                // 原图尺寸优先用解码结果，否则用 Coil 回传的尺寸
                val imageSize = if (realImage.value != IntSize.Zero) realImage.value else intrinsicSize.value
                // Fit 显示后放大到铺满透明区（cover），再乘以手势缩放
                var fillScale = 1f
                // fillScale stays 1 until both the image size and the container size are known, so
                // the photo first appears at plain Fit.
                if (imageSize != IntSize.Zero && boxSize.value != IntSize.Zero) {
                    val boxW = boxSize.value.width.toFloat()
                    val boxH = boxSize.value.height.toFloat()
                    val scaleW = boxW / imageSize.width
                    val scaleH = boxH / imageSize.height
                    val lower = min(scaleW, scaleH)
                    val higher = max(scaleW, scaleH)
                    if (lower > 0f) {
                        // Fit scales by lower and cover needs higher, so higher/lower turns the
                        // fitted image into one that covers the box. With a 300×200px box and a
                        // 1200×600 image, scaleW is 0.25 and scaleH 0.333, a ratio of 1.333, so
                        // the fitted 300×150 becomes 400×200. The factor max(1/300+1,
                        // 1.002)=1.00333 then enlarges it slightly more, and the gesture scale
                        // multiplies in last.
                        fillScale = higher / lower * max(1f / max(boxW, boxH) + 1f, 1.002f) * scale.value
                    }
                }
                if (!imagePath.isNullOrEmpty() || !imageUri.isNullOrEmpty()) {
                    // Uses painterRequest so that a successful load reports its size through the
                    // listener.
                    AsyncImage(
                        model = painterRequest,
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer {
                                // graphicsLayer scales about the layer's centre by default, so
                                // zoom grows from the middle of the hole.
                                scaleX = fillScale
                                scaleY = fillScale
                                translationX = offset.value.x
                                translationY = offset.value.y
                            },
                        contentScale = ContentScale.Fit,
                        contentDescription = "照片"
                    )
                } else {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(text = "暂无图片", color = Color.Gray, fontSize = 12.sp)
                    }
                }
            }
            // 相框图叠加在参考图之上，透明区镂空露出参考图
            AsyncImage(
                model = dto.image,
                contentDescription = "相框",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/** 只读取边界解码 [uri] 对应图片的像素尺寸；打不开或解码失败返回 null。 */
private fun decodeImageSize(context: Context, uri: String): IntSize? {
    return try {
        // A null stream returns null; exceptions such as an unopenable path or scheme are caught
        // below.
        val stream = context.contentResolver.openInputStream(Uri.parse(uri)) ?: return null
        stream.use {
            // With inJustDecodeBounds, decodeStream fills outWidth and outHeight without
            // allocating pixels and returns null, which is why its result is ignored.
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeStream(it, null, opts)
            // Non-positive values mean the header was not recognised as an image.
            if (opts.outWidth > 0 && opts.outHeight > 0) {
                IntSize(opts.outWidth, opts.outHeight)
            } else {
                null
            }
        }
    } catch (e: Exception) {
        null
    }
}

/** 沿 ContextWrapper 链找到包裹的 [Activity]；取不到返回 null。 */
private fun findActivity(context: Context): Activity? {
    var ctx = context
    while (true) {
        // Loops through baseContext until it hits an Activity or a context that is not a wrapper,
        // such as the application context.
        if (ctx is Activity) return ctx
        if (ctx !is ContextWrapper) return null
        ctx = ctx.baseContext
    }
}

/**
 * 将 bitmap 通过 MediaStore 保存到系统相册。
 * - API 29+：放在 Pictures/Yitu 目录，写入期间标记 IS_PENDING；
 * - 低版本需已授予 WRITE_EXTERNAL_STORAGE。
 */
private fun saveBitmapToGallery(context: Context, bitmap: Bitmap) {
    try {
        // The current time in milliseconds makes the display name.
        val fileName = "Yitu_Frame_${System.currentTimeMillis()}.jpg"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Yitu")
                // IS_PENDING 1 hides the entry from other apps until it is cleared after writing.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val resolver = context.contentResolver
        // insert returns null when the entry cannot be created.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        if (uri == null) {
            Toast.makeText(context, "保存失败：无法创建文件", Toast.LENGTH_SHORT).show()
            return
        }

        var saved = false
        // If no stream opens, saved stays false and the entry is deleted below.
        resolver.openOutputStream(uri)?.use { out ->
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }

        // The pending flag is cleared whether or not compression succeeded; a failed entry is then
        // deleted by the check that follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
        }

        if (saved) {
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
        } else {
            // Removes the empty or partially written entry so no broken image is left in the
            // gallery.
            resolver.delete(uri, null, null)
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Any exception from the resolver or compression is shown with its message instead of
        // propagating.
        Toast.makeText(context, "保存异常：" + e.message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * 通过 PixelCopy 捕获预览区域所在窗口的像素，保存到系统相册。
 * - PixelCopy 为异步回调，在 main looper 的 Handler 上执行；
 * - 取不到 Activity 时回退为 View.draw 后按区域裁剪。
 */
@RequiresApi(Build.VERSION_CODES.O)
internal fun captureAndSave(context: Context, view: View, rect: Rect, onDone: () -> Unit = {}) {
    // The rect is in window coordinates, as reported by boundsInWindow.
    val width = rect.width()
    val height = rect.height()
    // createBitmap rejects a zero dimension, so an empty rect ends here, with onDone still called.
    if (width <= 0 || height <= 0) {
        Toast.makeText(context, "预览区域尺寸异常", Toast.LENGTH_SHORT).show()
        onDone()
        return
    }

    val activity = findActivity(context)
    if (activity != null) {
        // 用 PixelCopy 捕获 Activity 所在窗口中该区域的真实像素
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val handler = Handler(Looper.getMainLooper())
        // request returns immediately; the callback runs on the main looper's Handler, so its
        // Toasts and onDone run on the main thread.
        PixelCopy.request(activity.window, rect, bitmap, { result ->
            onPixelCopyResult(context, bitmap, result)
            onDone()
        }, handler)
        // Returning here stops the fallback from also running.
        return
    }
    // 取不到 Activity：绘制整个 View 后裁剪
    try {
        // Draws the view's own content at full size and then crops it, treating the rect as view
        // coordinates. A crop that extends outside the bitmap throws, and the catch turns that
        // into a toast.
        val viewBmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val vcanvas = Canvas(viewBmp)
        view.draw(vcanvas)
        val cropped = Bitmap.createBitmap(viewBmp, rect.left, rect.top, width, height)
        saveBitmapToGallery(context, cropped)
    } catch (e: Exception) {
        Toast.makeText(context, "保存异常：" + e.message, Toast.LENGTH_SHORT).show()
    }
    // Each path calls onDone exactly once: the early return, the PixelCopy callback, and here
    // after the fallback.
    onDone()
}

/** PixelCopy 捕获完成的回调：成功则保存到相册，否则提示失败。 */
private fun onPixelCopyResult(context: Context, bitmap: Bitmap, status: Int) {
    // Any status other than SUCCESS is shown in the toast as a number.
    if (status == PixelCopy.SUCCESS) {
        saveBitmapToGallery(context, bitmap)
    } else {
        Toast.makeText(context, "保存失败：捕获窗口内容失败(" + status + ")", Toast.LENGTH_SHORT).show()
    }
}
