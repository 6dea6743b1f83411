package com.dorvaria.yitu.ui.components

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ImageUtils

@Composable
fun ImageSelectionGrid(
    selectedImages: List<Bitmap>,
    onImageAdd: (Bitmap) -> Unit,
    onImageRemove: (Int) -> Unit,
    uploadingIndices: Set<Int>,
    modifier: Modifier = Modifier,
    maxImages: Int = 5,
    onLoginRequired: () -> Unit = {},
    isLoggedInCheck: suspend () -> Boolean = { true }
) {
    val context = LocalContext.current
    var showContextMenu by remember { mutableStateOf(false) }
    // These feed gridHeight: 60 * 2 + 8 * 3 = 144dp, which is two rows, one 8dp row gap and 4dp
    // padding at top and bottom. The literal 4dp and 8dp passed to the grid below must stay in
    // step with them, and rows past the second scroll inside this fixed height.
    val itemSize = 60.dp
    val spacing = 8.dp
    val gridHeight = itemSize * 2 + (spacing * 3) // 两行高度 + 总间距 + 上下边距

    // The callback runs when the picker returns and gets an empty list if the user cancels, so the
    // loop below then does nothing.
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetMultipleContents()
    ) { uris: List<Uri> ->
        Log.d("ImagePicker", "选择了 ${uris.size} 张图片")
        
        // 限制最多选择的图片数量
        val availableSlots = maxImages - selectedImages.size
        // The add tile only appears while size < maxImages, so availableSlots is at least 1 when
        // the picker opens. For example, with maxImages 5, 2 selected and 4 picked, take(3) keeps
        // the first three and the warning below fires. The slot count is computed once before the
        // loop.
        val urisToProcess = uris.take(availableSlots)
        
        if (uris.size > availableSlots) {
            Log.w("ImagePicker", "选择了 ${uris.size} 张图片，但只能添加 $availableSlots 张，已自动限制")
        }
        
        urisToProcess.forEachIndexed { index, uri ->
            try {
                Log.d("ImagePicker", "开始处理第 ${index + 1} 张图片: $uri")
                
                // Empty URIs are skipped without trying either loader.
                if (uri == Uri.EMPTY || uri.toString().isEmpty()) {
                    Log.w("ImagePicker", "第 ${index + 1} 张图片URI无效，跳过")
                    return@forEachIndexed
                }
                
                // 首先尝试使用标准处理方法
                var bitmap = ImageUtils.INSTANCE.loadBitmap(context, uri)
                
                // The simpler loader is tried only when the standard one returns null. An
                // exception from the first loader skips the fallback and lands in the catches
                // below.
                if (bitmap == null) {
                    Log.w("ImagePicker", "第 ${index + 1} 张图片标准处理失败，尝试简化方法")
                    
                    // 尝试简化的处理方法
                    bitmap = ImageUtils.INSTANCE.loadBitmapSimple(context, uri)
                }
                
                // Only decoded bitmaps reach the caller. The index in these logs is the 1-based
                // position among the trimmed URIs.
                if (bitmap != null) {
                    Log.d("ImagePicker", "第 ${index + 1} 张图片处理完成 - 尺寸: ${bitmap.width}x${bitmap.height}")
                    onImageAdd(bitmap)
                } else {
                    Log.e("ImagePicker", "第 ${index + 1} 张图片所有处理方法都失败，可能是不支持的格式或损坏的文件")
                }
            } catch (e: SecurityException) {
                Log.e("ImagePicker", "第 ${index + 1} 张图片访问权限异常: ${e.message}")
            } catch (e: OutOfMemoryError) {
                Log.e("ImagePicker", "第 ${index + 1} 张图片处理内存不足: ${e.message}")
                System.gc()
            } catch (e: Exception) {
                Log.e("ImagePicker", "第 ${index + 1} 张图片处理失败: ${e.message}")
                e.printStackTrace()
            }
        }
        
        Log.d("ImagePicker", "所有图片处理完成")
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = modifier.height(gridHeight),
        contentPadding = PaddingValues(4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // 显示已选择的图片
        items(selectedImages.size) { index ->
            SelectedImageItem(
                bitmap = selectedImages[index],
                showDelete = uploadingIndices.contains(index),
                onDelete = { onImageRemove(index) },
                size = itemSize
            )
        }

        // 添加按钮（最多显示maxImages张）
        if (selectedImages.size < maxImages) {
            // The add tile takes the cell after the last image, at index selectedImages.size.
            item {
                AddImageButton(
                    onClick = { 
                        CoroutineScope(Dispatchers.Main).launch {
                            // The click starts a coroutine on the main dispatcher so the suspend
                            // login check can be awaited. The picker is then launched from the
                            // main thread.
                            if (isLoggedInCheck()) {
                                imagePickerLauncher.launch("image/*")
                            } else {
                                onLoginRequired()
                            }
                        }
                    },
                    size = itemSize
                )
            }
        }
    }
}

/**
 * A translucent gray square tile with a centered plus icon that forwards taps to onClick.
 */
@Composable
private fun AddImageButton(
    onClick: () -> Unit,
    size: Dp
) {
    Box(
        modifier = Modifier
            .size(size)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Gray.copy(alpha = 0.1f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "添加图片",
            modifier = Modifier.size(32.dp),
            tint = Color.Gray
        )
    }
}

/**
 * Draws the bitmap cropped to a rounded square. The upload overlay appears only when showDelete is
 * true. The delete badge is declared last, so it draws above the overlay and stays clickable while
 * uploading.
 */
@Composable
private fun SelectedImageItem(
    bitmap: Bitmap,
    showDelete: Boolean,
    onDelete: () -> Unit,
    size: Dp
) {
    Box(
        modifier = Modifier
            .size(size)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
    ) {
        // Crop scales the bitmap to cover the whole square and trims whatever overflows.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // 上传时覆盖层
        if (showDelete) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                // The spinner is centered in the overlay, which darkens the image by half to keep
                // the white arc visible.
                YituUploadingIndicator(
                    size = 30.dp,
                    trackAlpha = 0.6f,
                    trackColor = Color.Gray,
                    arcColor = Color.White,
                    strokeWidth = 3.5f
                )
            }
        }

        // 删除按钮
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
        ) {
            // This is a 20dp black circle at half alpha that sits 4dp in from the top-end corner.
            // Tapping it reports this item's index through onDelete.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(onClick = onDelete),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "删除",
                    modifier = Modifier.size(14.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * 自定义环形进度圆点（无文字）
 * - 无填充背景
 * - 半透明灰色轨道 + 白色弧线
 */
@Composable
private fun YituUploadingIndicator(
    size: Dp = 30.dp,
    trackAlpha: Float = 0.6f,
    trackColor: Color = Color.Gray,
    arcColor: Color = Color.White,
    strokeWidth: Float = 3.5f
) {
    // 直接使用 Canvas 绘制
    val infiniteTransition = rememberInfiniteTransition(label = "uploading-rotate")
    // The angle goes from 0 to 360 over 1600 ms with linear easing and restarts, giving one
    // constant-speed turn every 1.6 s. Each new value redraws the Canvas below.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1600, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "angle"
    )

    Box(
        modifier = Modifier.size(size),
        contentAlignment = Alignment.Center
    ) {
        // matchParentSize makes the canvas exactly the size-by-size box. drawCircle then uses its
        // center and half its smaller side as the radius. strokeWidth is passed as pixels, not dp.
        Canvas(modifier = Modifier.matchParentSize()) {
            // 轨道
            drawCircle(
                color = trackColor.copy(alpha = trackAlpha),
                style = Stroke(width = strokeWidth)
            )
            // 旋转的进度弧线
            withTransform({
                // rotate pivots on the canvas center by default, so the arc spins in place over
                // the track.
                rotate(degrees = angle)
            }) {
                // 72 degrees is one fifth of the circle.
                val sweep = 72f // 弧长（度）
                // Before rotation the arc starts at 0 degrees, which is the 3 o'clock position.
                // useCenter = false strokes only the curve, with no wedge back to the center.
                drawArc(
                    color = arcColor,
                    startAngle = 0f,
                    sweepAngle = sweep,
                    useCenter = false,
                    style = Stroke(width = strokeWidth)
                )
            }
        }
        // 无文字，纯圆形指示
    }
}
