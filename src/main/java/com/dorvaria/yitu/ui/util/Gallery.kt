/*
 * Saves images into the shared MediaStore images collection, under Pictures/Yitu on Android Q and
 * later. The suspend overload downloads an image URL on the IO dispatcher; the plain overload
 * copies a content or file Uri on the calling thread. Both insert the MediaStore row first, write
 * through its Uri, and delete that row again when writing fails, returning false instead of
 * throwing.
 */
package com.dorvaria.yitu.ui.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns true only when the stream opened and the copy or PNG compression went through; every
 * exception ends in false.
 */
suspend fun saveImageToGallery(context: Context, imageUrl: String): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            Log.d("DiaryDetailScreen", "开始保存图片: $imageUrl")

            // 判断图片格式：检查URL是否包含.webp或.png
            val isWebP =
                imageUrl.contains(".webp", ignoreCase = true) || imageUrl.contains(
                    "format=webp",
                    ignoreCase = true
                )
            val isPng =
                imageUrl.contains(".png", ignoreCase = true) || imageUrl.contains(
                    "format=png",
                    ignoreCase = true
                )
            // The format is a substring match on the whole URL, so "a.png?x=1" or
            // "...?format=webp" is saved as PNG, while any other URL is saved as .jpg and
            // image/jpeg with its bytes unchanged.
            val needsAlpha = isWebP || isPng // WebP和PNG都可能包含透明通道

            val fileExtension = if (needsAlpha) "png" else "jpg"
            val mimeType = if (needsAlpha) "image/png" else "image/jpeg"

            val fileName = "Yitu_Diary_${System.currentTimeMillis()}.$fileExtension"
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/Yitu"
                    )
                    // The row stays pending until the block after the write sets IS_PENDING back
                    // to 0.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }

            val resolver = context.contentResolver
            val imageUri =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            Log.d("DiaryDetailScreen", "创建MediaStore URI: $imageUri")

            if (imageUri != null) {
                var connection: java.net.URLConnection? = null
                var inputStream: java.io.InputStream? = null
                var outputStream: java.io.OutputStream? = null
                try {
                    // 下载图片
                    val url = URL(imageUrl)
                    connection = url.openConnection()
                    // Opening the connection happens after the row is inserted, so a download
                    // failure is handled by the inner catch, which deletes that row.
                    connection.connect()
                    inputStream = connection.getInputStream()

                    outputStream = resolver.openOutputStream(imageUri)

                    var success = true
                    if (outputStream != null) {
                        if (needsAlpha) {
                            // 对于WebP和PNG格式，需要保持透明通道
                            val bitmap = android.graphics.BitmapFactory.decodeStream(inputStream)
                            if (bitmap != null) {
                                success = bitmap.compress(
                                    android.graphics.Bitmap.CompressFormat.PNG,
                                    100,
                                    outputStream
                                )
                                bitmap.recycle()
                            } else {
                                success = false
                            }
                        } else {
                            // 对于其他格式，直接复制
                            inputStream.copyTo(outputStream)
                        }
                        outputStream.close()
                    } else {
                        success = false
                    }
                    inputStream.close()

                    // Pending is cleared even when success is false, before the row is deleted
                    // below.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        contentValues.clear()
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                        resolver.update(imageUri, contentValues, null, null)
                    }

                    if (success) {
                        Log.d("DiaryDetailScreen", "图片保存成功")
                        return@withContext true
                    } else {
                        Log.w("DiaryDetailScreen", "图片保存失败")
                        resolver.delete(imageUri, null, null)
                        return@withContext false
                    }
                } catch (e: Exception) {
                    Log.e("DiaryDetailScreen", "保存过程中发生异常: ${e.message}", e)
                    // Streams are closed inside runCatching so a second error while closing cannot
                    // escape; only an HttpURLConnection gets disconnected.
                    runCatching { outputStream?.close() }
                    runCatching { inputStream?.close() }
                    (connection as? java.net.HttpURLConnection)?.disconnect()
                    resolver.delete(imageUri, null, null)
                    return@withContext false
                }
            } else {
                Log.e("DiaryDetailScreen", "无法创建MediaStore URI")
                return@withContext false
            }
        } catch (e: Exception) {
            Log.e("DiaryDetailScreen", "保存图片异常: ${e.message}", e)
            return@withContext false
        }
    }
}

/**
 * Copies the image behind a content or file Uri into MediaStore Pictures/Yitu. Runs on the
 * calling thread; returns false when nothing could be written.
 */
fun saveImageToGallery(context: Context, uri: Uri): Boolean {
    val resolver = context.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "Yitu_${System.currentTimeMillis()}.jpg")
        // The MIME type follows the source when the resolver knows it, while the display name
        // always ends in .jpg.
        put(MediaStore.Images.Media.MIME_TYPE, resolver.getType(uri) ?: "image/jpeg")
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Yitu")
        }
    }
    // No row means nothing is read from the source.
    val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    return try {
        // A null stream from either side throws at !!, which lands in the catch and deletes the
        // inserted row; use closes both streams on every path.
        resolver.openInputStream(uri)!!.use { input ->
            resolver.openOutputStream(target)!!.use { input.copyTo(it) }
        }
        true
    } catch (e: Exception) {
        Log.e("Gallery", "保存图片失败: ${e.message}", e)
        resolver.delete(target, null, null)
        false
    }
}
