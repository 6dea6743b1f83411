/*
 * Requests the camera permission through the given launcher, and only when the permission is not
 * yet granted.
 */
package com.dorvaria.yitu.ui.page.image

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

suspend fun checkCameraPermission(
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Boolean>
) {
    // The grant result arrives in the launcher's own callback, not here.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        launcher.launch(Manifest.permission.CAMERA)
    }
}
