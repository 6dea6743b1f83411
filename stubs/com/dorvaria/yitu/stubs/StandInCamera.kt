/*
 * Stand-in for the device camera behind util/CameraXManager, which this host has not: the preview
 * binds nothing (the preview area stays empty) and a capture writes a plain picture to the gallery
 * (MediaStore), as CameraX's capture does, and answers its address.
 * Chosen with CameraXManager.deviceFactory = { StandInCamera() }, as the start command does.
 */
package com.dorvaria.yitu.stubs

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.dorvaria.yitu.util.CameraXManager

class StandInCamera : CameraXManager.Device {
    override suspend fun bind(context: Context, owner: LifecycleOwner, previewView: PreviewView) = Unit

    override suspend fun capture(context: Context, values: ContentValues): Uri {
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("保存失败")
        val picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        context.contentResolver.openOutputStream(uri)?.use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return uri
    }
}
