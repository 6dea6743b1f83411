package com.dorvaria.yitu.features.home

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dorvaria.yitu.ui.components.launchImagePicker

/**
 * Opens the system photo picker once. The result (null when nothing was picked) goes to
 * onGalleryImageSelected; after a picked photo, onCancelSelect closes the selection.
 */
@Composable
fun SelectorAlbum(onGalleryImageSelected: (Uri?) -> Unit, onCancelSelect: () -> Unit) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onGalleryImageSelected(uri)
        if (uri != null) onCancelSelect()
    }
    LaunchedEffect(Unit) { launchImagePicker(launcher) }
}
