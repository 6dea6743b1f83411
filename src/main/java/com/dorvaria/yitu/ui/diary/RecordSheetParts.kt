/*
 * Builds the record sheet's parts: a photo card, a caption card, and the selection cell and toggle
 * rule for the works grid. The photo card registers its camera and gallery launchers first and
 * turns both results into bytes for onPhotoSelected. With no photos it shows entry buttons;
 * otherwise it shows a pager whose page content comes from DropdownMenuState. Deleting a photo
 * writes its URL into the shared photoState before calling onRetry, which is how the caller learns
 * which photo to drop. The caption card only shows and reports text and leaves every write to the
 * caller.
 */
package com.dorvaria.yitu.ui.diary

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.dorvaria.yitu.data.model.UserRecentImageDTO
import java.io.ByteArrayOutputStream
import unnamed.DiaryPhoto

/** The record sheet's photo limit and the photo the user last asked to drop (by previewUrl). */
data class DiaryPhotoState(val limit: Int = 5, val previewUrl: String? = null)

/**
 * The record sheet's photo card: with no photo, the camera / gallery / my works entries; else a
 * pager of the photos (DropdownMenuState pages, with delete and add). Camera and gallery hand
 * the picture over as bytes; onRetry drops the photo named in photoState so it can be picked
 * again; onDone opens the pick-from-my-works grid.
 */
@Composable
fun RecordSheetPhotoContent(
    pages: List<DiaryPhoto>,
    photoState: MutableState<DiaryPhotoState>,
    onPhotoSelected: (ByteArray) -> Unit,
    pageIndex: Int,
    onRetry: () -> Unit,
    onDone: () -> Unit
) {
    val context = LocalContext.current
    /**
     * A cancelled pick gives a null uri and does nothing; otherwise the whole file is read into
     * memory and use closes the stream.
     */
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { context.contentResolver.openInputStream(it)?.use { input -> onPhotoSelected(input.readBytes()) } }
    }
    /**
     * A cancelled capture gives a null bitmap; otherwise it is compressed to JPEG at quality 90,
     * so camera and gallery both hand over bytes.
     */
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let {
            val out = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.JPEG, 90, out)
            onPhotoSelected(out.toByteArray())
        }
    }
    /**
     * The launchers are registered above this branch, so the same ones serve both the empty card
     * and the pager.
     */
    if (pages.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("添加今天的照片", color = Color.Gray)
            Row {
                TextButton(onClick = { camera.launch(null) }) { Text("拍照") }
                TextButton(onClick = { gallery.launch("image/*") }) { Text("相册") }
                TextButton(onClick = onDone) { Text("我的作品") }
            }
        }
        return
    }
    /**
     * Remembered only in the pager branch, so it is lost whenever the photos run out and this
     * branch leaves composition.
     */
    val previewUrl = remember { mutableStateOf<String?>(null) }
    val pagerState = rememberPagerState(pageCount = { pages.size })
    /**
     * Reruns when the wanted page or the photo count changes; coerceIn keeps the page in range, so
     * 3 photos with pageIndex 5 scroll to page 2.
     */
    LaunchedEffect(pageIndex, pages.size) {
        pagerState.scrollToPage(pageIndex.coerceIn(0, pages.size - 1))
    }
    /**
     * onDelete must write the URL before calling onRetry, because the caller's onRetry looks the
     * photo up by photoState's previewUrl.
     */
    val page = DropdownMenuState(
        items = pages,
        previewUrlState = previewUrl,
        onDelete = { url ->
            photoState.value = photoState.value.copy(previewUrl = url)
            onRetry()
        },
        maxPhotos = photoState.value.limit,
        onCameraClick = { camera.launch(null) },
        onGalleryClick = { gallery.launch("image/*") }
    )
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
        page(this, index)
    }
}

/** The record sheet's text card; the AI button asks for a caption of the photos (onAction). */
@Composable
fun RecordTodayContent(
    dialogState: MutableState<String>,
    onCaptionChange: (String) -> Unit,
    enabled: Boolean,
    onAction: (ImageUploadWithTextStatus?) -> Unit,
    flag: Boolean
) {
    Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
        // The field shows dialogState but writes only through onCaptionChange, so typed text
        // appears only if the caller stores it back.
        TextField(
            value = dialogState.value,
            onValueChange = onCaptionChange,
            enabled = enabled,
            placeholder = { Text("记录今天发生的事...") },
            modifier = Modifier.fillMaxWidth().weight(1f),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent
            )
        )
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            // While flag is true a small spinner replaces the button, so no further caption
            // request can be sent; onAction always receives null here.
            if (flag) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                TextButton(onClick = { onAction(null) }, enabled = enabled) { Text("AI 配文") }
            }
        }
    }
}

/** Adds or removes one of my works from the selection, staying within the photo limit. */
class ImageToggleClickHandler(
    private val item: UserRecentImageDTO,
    private val limit: Int,
    private val currentCount: Int,
    private val selectedPaths: SnapshotStateList<String>
) : () -> Unit {
    /**
     * Removing is always allowed, but adding needs room: with limit 5, 3 photos already added and
     * 2 selected, the sum is 5, which is not below 5, so the tap is ignored.
     */
    override fun invoke() {
        if (item.imagePath in selectedPaths) {
            selectedPaths.remove(item.imagePath)
        } else if (currentCount + selectedPaths.size < limit) {
            selectedPaths.add(item.imagePath)
        }
    }
}

/** One square cell of my recent images, marked when selected. */
@Composable
fun RecentImageItem(
    item: UserRecentImageDTO,
    isSelected: Boolean,
    onClick: () -> Unit,
    imageLoader: ImageLoader
) {
    val shape = RoundedCornerShape(8.dp)
    // Clipped before the border and the click, so the image, the border and the ripple share the
    // rounded shape; aspectRatio(1f) makes the cell square.
    Box(
        modifier = Modifier
            .padding(2.dp)
            .aspectRatio(1f)
            .clip(shape)
            .then(if (isSelected) Modifier.border(2.dp, Color(0xFFFF9500), shape) else Modifier)
            .clickable(onClick = onClick)
    ) {
        AsyncImage(
            model = item.imageUrl,
            contentDescription = "我的作品",
            imageLoader = imageLoader,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
        if (isSelected) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = "已选择",
                tint = Color(0xFFFF9500),
                modifier = Modifier.align(Alignment.TopEnd).padding(4.dp)
            )
        }
    }
}

/** The record sheet pager's tapped photo (DropdownMenuState.onItemClick). */
internal fun setPreviewUrl(state: MutableState<String?>, value: String?) {
    // A plain write; null clears the tapped photo.
    state.value = value
}
