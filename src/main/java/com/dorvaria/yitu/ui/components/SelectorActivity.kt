/*
 * Opens the system photo picker limited to still images, using a launcher that the calling
 * composable registers.
 */
package com.dorvaria.yitu.ui.components

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The chosen image's Uri, or null if the user cancels, arrives in the launcher's callback, not as
 * this function's return value.
 */
suspend fun launchImagePicker(launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>) =
    launcher.launch(
        androidx.activity.result.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
    )
