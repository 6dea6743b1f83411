/*
 * Renders one page of a photo pager for a diary entry: the photo at the given page index, an
 * overlay for its upload status, and a top bar with delete and add controls. Clicks leave the page
 * through the constructor's callbacks and through two pieces of Compose state. The first is the
 * shared previewUrlState, which receives the tapped photo's preview URL. The second is a flag
 * remembered per page that opens and closes the add-photo dropdown. The companion helpers are thin
 * wrappers that read or write these MutableState values, so the click lambdas stay one-liners.
 */
package com.dorvaria.yitu.ui.diary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.dorvaria.yitu.ui.util.buildImageRequest

import unnamed.BooleanAction
import unnamed.ComposableDestinationContent
import unnamed.DiaryPhoto
import unnamed.ImagePlaceholders

/**
 * Holds the photo list and callbacks for the pager, and invoke runs once per page, so every page
 * shares the same items, previewUrlState and callbacks. maxPhotos is compared against the size of
 * the whole list, not against the page index.
 */
class DropdownMenuState(
    val items: List<DiaryPhoto>,
    val previewUrlState: MutableState<String?>,
    val onDelete: BooleanAction,
    val maxPhotos: Int,
    val onCameraClick: () -> Unit,
    val onGalleryClick: () -> Unit
) : ComposableDestinationContent {
    /**
     * Helpers with no state of their own: each one only reads or writes the state or callback
     * passed in, so click lambdas can call them directly.
     */
    companion object {
        /**
         * Passes the photo's previewUrl to the callback rather than the photo itself, so the
         * receiver has to identify the photo by that value.
         */
        fun invokeItemCallback(
            callback: BooleanAction,
            photo: DiaryPhoto
        ) {
            callback.invoke(photo.previewUrl)
        }

        /**
         * Setting the flag to true opens the menu, because the DropdownMenu below reads the same
         * state as its expanded value and picks up the change on the next recomposition.
         */
        fun showAddMenu(
            state: MutableState<Boolean>
        ) {
            setStateFlag(
                state = state,
                value = true
            )
        }

        fun hideAddMenu(
            state: MutableState<Boolean>
        ) {
            setStateFlag(
                state = state,
                value = false
            )
        }

        /**
         * Hands the photo's previewUrl to setPreviewUrl together with the shared preview state, so
         * whatever observes previewUrlState sees the tapped photo.
         */
        fun onItemClick(
            photo: DiaryPhoto,
            previewUrlState: MutableState<String?>
        ) {
            setPreviewUrl(
                state = previewUrlState,
                value = photo.previewUrl
            )
        }

        fun readStateFlag(
            state: MutableState<Boolean>
        ): Boolean = state.value

        fun setStateFlag(
            state: MutableState<Boolean>,
            value: Boolean
        ) {
            state.value = value
        }

        /**
         * Has the same effect as setStateFlag, to which it only delegates.
         */
        fun updateStateFlag(
            state: MutableState<Boolean>,
            value: Boolean
        ) {
            setStateFlag(
                state = state,
                value = value
            )
        }
    }

    /**
     * page indexes straight into items, so the pager's page count must not exceed items.size, or
     * items[page] throws IndexOutOfBoundsException.
     */
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        val photo = items[page]
        // The whole tile is clickable. The delete and add buttons drawn on top handle their own
        // clicks.
        val itemClickHandler: () -> Unit = { onItemClick(photo = photo, previewUrlState = previewUrlState) }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = itemClickHandler),
            contentAlignment = Alignment.TopStart
        ) {
            // remoteUrl takes precedence once it is set, and localUri is only the fallback. When
            // both are null the tile shows no image, only the overlays and the buttons.
            if (photo.remoteUrl != null) {
                AsyncImage(
                    model = photo.remoteUrl,
                    contentDescription = "日记照片",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                // A local image goes through buildImageRequest with the current context and shows
                // a placeholder while it loads. A remote image is passed as a plain URL model with
                // no placeholder.
                photo.localUri?.let { uri ->
                    AsyncImage(
                        model = buildImageRequest(LocalContext.current, uri),
                        contentDescription = "作品照片",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = ImagePlaceholders.instance.painter()
                    )
                }
            }

            // 上传状态覆盖层
            when (photo.uploadStatus) {
                // While a photo uploads, a half-transparent black layer dims it beneath a small
                // white spinner.
                ImageUploadWithTextStatus.UPLOADING -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f)),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = Color.White
                        )
                    }
                }
                // A failed upload tints the photo red and shows a fixed label, plus the error
                // message when there is one.
                ImageUploadWithTextStatus.FAILED -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Red.copy(alpha = 0.7f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            Text(
                                text = "上传失败",
                                color = Color.White,
                                fontSize = 12.sp
                            )
                            // The message is limited to two lines, so a long error stays within
                            // the tile.
                            photo.errorMessage?.let { error ->
                                Text(
                                    text = error,
                                    color = Color.White,
                                    fontSize = 10.sp,
                                    textAlign = TextAlign.Center,
                                    maxLines = 2,
                                    modifier = Modifier.padding(horizontal = 8.dp)
                                )
                            }
                        }
                    }
                }
                else -> {
                    // 其他状态不显示覆盖层
                }
            }

            // Remembered inside this page's composition, so each page has its own menu flag. It
            // starts closed and resets if the page leaves composition.
            val addMenuState = remember { mutableStateOf(false) }

            // 顶部操作栏
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Delete is shown on every page, whatever the upload status or the photo count.
                val deleteClickHandler: () -> Unit = { invokeItemCallback(callback = onDelete, photo = photo) }
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.7f))
                        .clickable(onClick = deleteClickHandler),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "删除",
                        modifier = Modifier.size(18.dp),
                        tint = Color.White
                    )
                }
                // The add button appears only while there is room. For example, with maxPhotos of
                // 9 it shows for 8 items and is replaced by the spacer at 9. With maxPhotos of
                // zero or less it never shows.
                if (items.size < maxPhotos) {
                    val addClickHandler: () -> Unit = { showAddMenu(state = addMenuState) }
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(Color(0xFFFF9500))
                            .clickable(onClick = addClickHandler),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = "添加照片",
                            modifier = Modifier.size(18.dp),
                            tint = Color.White
                        )
                        // A dismiss request, such as a tap outside or back, clears the flag. The
                        // menu content also receives addMenuState, with the camera action as its
                        // first handler and the gallery action as its second.
                        val dismissHandler: () -> Unit = { hideAddMenu(state = addMenuState) }
                        DropdownMenu(
                            expanded = readStateFlag(state = addMenuState),
                            onDismissRequest = dismissHandler,
                            content = { DropdownMenuContent(
                                onFirstClick = onCameraClick,
                                onSecondClick = onGalleryClick,
                                showMenu = addMenuState
                            )(this) }
                        )
                    }
                } else {
                    // An empty box the same 28dp size as the add button, so the row always has two
                    // children of equal size whether or not adding is allowed.
                    Box(
                        modifier = Modifier.size(28.dp)
                    )
                }
            }
        }
    }
}
