/*
 * Runs an in-app camera: startPreview binds a preview and a photo-capture use case to the
 * lifecycle owner, and takePhoto saves a JPEG through the media store and passes its Uri to
 * onCaptured. Camera work goes through a Device that the companion's deviceFactory makes when the
 * manager is constructed, so changing the factory affects only managers created afterwards. With
 * CameraXDevice, startPreview has to succeed before takePhoto, because capture needs the
 * ImageCapture kept by bind. Both public methods catch any Exception and pass it to onError.
 */
package com.dorvaria.yitu.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 应用内相机：预览绑定到 lifecycleOwner，拍照写入相册 Pictures/Yitu，成功回调 onCaptured(uri)，
 * 失败回调 onError。
 */
class CameraXManager(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val onCaptured: (Uri) -> Unit,
    private val onError: (Exception) -> Unit,
) {
    private val device = deviceFactory()

    suspend fun startPreview(previewView: PreviewView) {
        try {
            device.bind(context, lifecycleOwner, previewView)
        } catch (e: Exception) {
            onError(e)
        }
    }

    suspend fun takePhoto() {
        // Each photo gets a timestamped name, and only API 29 and up set the Pictures/Yitu folder.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "Yitu_Camera_${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Yitu")
            }
        }
        try {
            // onCaptured runs only once the photo is saved with a Uri, and any thrown failure goes
            // to onError instead.
            onCaptured(device.capture(context, values))
        } catch (e: Exception) {
            onError(e)
        }
    }

    /** The camera device behind the manager. */
    interface Device {
        suspend fun bind(context: Context, owner: LifecycleOwner, previewView: PreviewView)
        suspend fun capture(context: Context, values: ContentValues): Uri
    }

    /** CameraX: the back camera with Preview and ImageCapture bound to the lifecycle. */
    class CameraXDevice : Device {
        /**
         * Stays null until a bind completes, and capture treats null as not ready.
         */
        private var imageCapture: ImageCapture? = null

        override suspend fun bind(context: Context, owner: LifecycleOwner, previewView: PreviewView) {
            val provider = ProcessCameraProvider.awaitInstance(context)
            val preview = Preview.Builder().build().also { it.surfaceProvider = previewView.surfaceProvider }
            val capture = ImageCapture.Builder().build()
            // Unbinding first lets a second bind replace the earlier use cases instead of binding
            // more next to them.
            provider.unbindAll()
            provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
            // Set only after bindToLifecycle returns, so a failed bind leaves capture throwing
            // IllegalStateException.
            imageCapture = capture
        }

        override suspend fun capture(context: Context, values: ContentValues): Uri {
            val capture = imageCapture ?: throw IllegalStateException("相机未就绪")
            val options = ImageCapture.OutputFileOptions.Builder(
                context.contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            ).build()
            // Turns the callback into a suspending call. The callbacks run on the main executor,
            // and each one resumes the continuation.
            return suspendCancellableCoroutine { cont ->
                capture.takePicture(options, ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        val uri = outputFileResults.savedUri
                        // A save that reports no Uri becomes an exception rather than a null
                        // result.
                        if (uri != null) cont.resume(uri) else cont.resumeWithException(IllegalStateException("保存失败"))
                    }

                    override fun onError(exception: ImageCaptureException) {
                        cont.resumeWithException(exception)
                    }
                })
            }
        }
    }

    companion object {
        /** Makes each manager's device: CameraX, or the stand-in of stubs/ where no camera exists. */
        var deviceFactory: () -> Device = { CameraXDevice() }
    }
}
