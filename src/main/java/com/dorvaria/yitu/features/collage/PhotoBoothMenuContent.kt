/*
 * Supplies the two items of the replace menu: choosing from the album and taking a photo. Each
 * item first closes the menu through menuState. The album item branches on flag: when false it
 * only raises pickState and shows the lock, and when true it opens a picker. The camera item only
 * raises secondState for the caller to act on.
 */
package com.dorvaria.yitu.features.collage

import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.PhotoBoothMenuContent(
    flag: Boolean,
    context: Context,
    visualLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    mimeLauncher: ManagedActivityResultLauncher<String, Uri?>,
    menuState: MutableState<Boolean>,
    pickState: MutableState<Boolean>,
    secondState: MutableState<Boolean>
) {
    DropdownMenuItem(
        text = { Text("从相册选择") },
        onClick = {
            menuState.value = false
            if (!flag) {
                // No picker is launched on this path; whatever observes pickState decides what
                // follows.
                pickState.value = true
            } else if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
                // Restricts the system picker to images; the chosen Uri, or null on cancel, goes
                // to the callback the caller registered.
                visualLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                // Fall back to a plain content picker when the system photo picker is unavailable
                mimeLauncher.launch("image/*")
            }
        },
        leadingIcon = { Icon(Icons.Filled.PhotoLibrary, contentDescription = null) },
        trailingIcon = { LockIcon(enabled = flag) }
    )
    DropdownMenuItem(
        text = { Text("拍照") },
        onClick = {
            menuState.value = false
            secondState.value = true
        },
        leadingIcon = { Icon(Icons.Filled.PhotoCamera, contentDescription = null) }
    )
}
