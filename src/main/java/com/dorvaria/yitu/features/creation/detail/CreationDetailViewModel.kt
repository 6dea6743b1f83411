/*
 * Backs a creation detail screen: it loads one task by id, maps it to a CreationItem, and saves,
 * shares, deletes or removes the watermark from its images. Load progress is published through a
 * StateFlow. The saving, watermark and deleting busy flags are Compose State values that the UI
 * reads directly. Each action launches in viewModelScope and reports back through a
 * caller-supplied callback. Saving and sharing first ask Coil's ImageLoader for a bitmap and fall
 * back to a plain URL download, then write the result into MediaStore. A successful delete or
 * watermark removal sets the DataStore new-tasks flag.
 */
package com.dorvaria.yitu.features.creation.detail

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.TaskService
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.domain.model.Task
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CreationItem
import unnamed.TaskMapper
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult

/**
 * context is the application context, so keeping it in a ViewModel does not hold an Activity.
 * imageLoader is the only public dependency; the save and share paths run their requests through
 * it.
 */
@HiltViewModel
class CreationDetailViewModel @Inject constructor(
    private val taskService: TaskService,
    private val dataStoreManager: DataStoreManager,
    val imageLoader: ImageLoader,
    @ApplicationContext private val context: Context
) : ViewModel() {

    // --- 页面状态（Loading / Success / Error）---
    private val _uiState = kotlinx.coroutines.flow.MutableStateFlow<DetailState>(DetailState.Loading.INSTANCE)
    /**
     * Starts as Loading and is set back to Loading at the start of every loadTaskDetail call, then
     * moves to Success or Error once that call finishes.
     */
    val uiState: kotlinx.coroutines.flow.StateFlow<DetailState> = _uiState.asStateFlow()

    /**
     * Holds the last successfully mapped item. It is not cleared on Error or on a reload, so the
     * previous item stays readable while a new load is running.
     */
    private val _task = androidx.compose.runtime.mutableStateOf<CreationItem?>(null)
    val task: androidx.compose.runtime.State<CreationItem?> = _task

    // --- 保存相册加载状态 ---
    private val _isSaving = androidx.compose.runtime.mutableStateOf(false)
    /**
     * Set to true before the save coroutine starts and back to false after saveImageDirectly
     * returns or throws, always before onResult is called.
     */
    val isSaving: androidx.compose.runtime.State<Boolean> = _isSaving

    // --- 去水印加载状态 ---
    private val _isRemovingWatermark = androidx.compose.runtime.mutableStateOf(false)
    val isRemovingWatermark: androidx.compose.runtime.State<Boolean> = _isRemovingWatermark

    // --- 删除任务加载状态 ---
    private val _isDeleting = androidx.compose.runtime.mutableStateOf(false)
    /**
     * Reset to false before the result is inspected, so the callback already sees the flag cleared
     * on every branch.
     */
    val isDeleting: androidx.compose.runtime.State<Boolean> = _isDeleting

    // 创建可分享的图片URI（优先走 Coil 缓存，避免二次下载）
    private suspend fun createShareableImageUri(imageUrl: String): Uri? {
        // Runs on Dispatchers.IO because the Coil request, the URL download and the MediaStore
        // write all block.
        return withContext(Dispatchers.IO) {
            try {
                // 先尝试从 Coil 缓存/内存获取 Bitmap
                val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .build()
                // execute runs Coil's full pipeline: memory cache, disk cache and, if neither has
                // the image, Coil's own network fetch. The manual download below therefore only
                // runs when Coil fails or returns a non-bitmap drawable.
                val result = imageLoader.execute(request)
                val bitmap: android.graphics.Bitmap? = when (result) {
                    is SuccessResult -> {
                        val drawable = result.image.asDrawable(context.resources)
                        // Only a BitmapDrawable exposes a Bitmap. Any other drawable type gives
                        // null here and falls through to the direct download.
                        if (drawable is android.graphics.drawable.BitmapDrawable) drawable.bitmap else null
                    }
                    else -> null
                }

                if (bitmap != null) {
                    return@withContext saveBitmapToShareableUri(bitmap)
                }

                // 回退到网络下载一次（缓存未命中时）
                val url = java.net.URL(imageUrl)
                // This fallback sets no connect or read timeouts, unlike the one in
                // saveImageDirectly.
                val connection = url.openConnection()
                connection.connect()
                val inputStream = connection.getInputStream()
                val decoded = android.graphics.BitmapFactory.decodeStream(inputStream)
                inputStream.close()
                // decodeStream returns null for bytes it cannot decode, and the share is then
                // reported as a null Uri.
                if (decoded == null) return@withContext null
                return@withContext saveBitmapToShareableUri(decoded)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, whether network, decode or MediaStore, comes back to shareImage as
                // a null Uri rather than an exception.
                return@withContext null
            }
        }
    }

    /**
     * Writes the bitmap as a new public JPEG at quality 90 and returns its content Uri. The name
     * carries the current millisecond time, so every share adds a new entry, and nothing in this
     * class removes it afterwards.
     */
    private suspend fun saveBitmapToShareableUri(bitmap: android.graphics.Bitmap): Uri? {
        return withContext(Dispatchers.IO) {
            try {
                // 在 MediaStore 中创建分享图片记录
                val fileName = "share_${System.currentTimeMillis()}.jpg"
                val contentValues = android.content.ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    // RELATIVE_PATH exists only from API 29 (Q). On older devices the row is
                    // placed wherever MediaStore puts images by default.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/YituShare")
                    }
                }

                // insert returns null when no row could be created, and the function then falls
                // through to the final null.
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                uri?.let {
                    try {
                        // The Uri is returned from inside use, so the stream is closed before
                        // leaving. If openOutputStream itself returns null, no return happens here
                        // and the code falls through to null.
                        context.contentResolver.openOutputStream(it)?.use { outputStream ->
                            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, outputStream)
                            return@withContext it
                        }
                    } catch (e: Exception) {
                        // 如果保存失败，删除创建的URI
                        context.contentResolver.delete(it, null, null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }

    // 直接保存图片到相册
    private suspend fun saveImageDirectly(imageUrl: String): Boolean {
        // Returns true only when a bitmap was compressed into a new MediaStore row. Every failure
        // path deletes that row, if one exists, and returns false.
        return withContext(Dispatchers.IO) {
            try {
                android.util.Log.d("CreationDetailVM", "开始保存图片: $imageUrl")
                
                // 根据图片类型决定保存格式
                val shouldSaveAsPng = imageUrl.contains(".webp", true) || imageUrl.contains("format=webp", true) ||
                        imageUrl.contains(".png", true) || imageUrl.contains("format=png", true)
                val fileExtension = if (shouldSaveAsPng) "png" else "jpg"
                val mimeType = if (shouldSaveAsPng) "image/png" else "image/jpeg"
                val compressFormat = if (shouldSaveAsPng) {
                    android.graphics.Bitmap.CompressFormat.PNG
                } else {
                    android.graphics.Bitmap.CompressFormat.JPEG
                }
                // Android's PNG encoder is lossless and ignores the quality value. Only the JPEG
                // path uses 90.
                val quality = if (shouldSaveAsPng) 100 else 90
                
                // 创建文件名
                val fileName = "Yitu_${System.currentTimeMillis()}.$fileExtension"
                
                // 创建MediaStore记录
                val contentValues = android.content.ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Yitu")
                        // IS_PENDING = 1 keeps the new entry hidden from other apps until it is
                        // cleared after writing.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                    }
                }

                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                android.util.Log.d("CreationDetailVM", "创建MediaStore URI: $uri")
                
                if (uri != null) {
                    try {
                        var saved = false
                        
                        // 首先尝试从Coil缓存获取图片
                        val cacheRequest = ImageRequest.Builder(context)
                            .data(imageUrl)
                            .build()
                        // Same Coil pipeline as in createShareableImageUri, so "cache" here can
                        // also mean Coil fetching the image itself.
                        val cacheResult = imageLoader.execute(cacheRequest)
                        
                        // 尝试从缓存保存
                        if (cacheResult is SuccessResult) {
                            android.util.Log.d("CreationDetailVM", "从缓存获取图片")
                            val drawable = cacheResult.image.asDrawable(context.resources)
                            if (drawable is android.graphics.drawable.BitmapDrawable) {
                                val bitmap = drawable.bitmap
                                context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                                    saved = bitmap.compress(compressFormat, quality, outputStream)
                                    android.util.Log.d("CreationDetailVM", "从缓存保存图片结果: $saved, 格式: ${if (shouldSaveAsPng) "PNG" else "JPEG"}")
                                }
                            }
                        }
                        
                        // 如果缓存保存失败，再尝试网络下载
                        if (!saved) {
                            android.util.Log.d("CreationDetailVM", "从网络下载图片")
                            val url = java.net.URL(imageUrl)
                            val connection = url.openConnection()
                            // Both timeouts are in milliseconds: 10 s to connect and 30 s for each
                            // read.
                            connection.connectTimeout = 10000  // 10秒连接超时
                            connection.readTimeout = 30000     // 30秒读取超时
                            connection.connect()
                            
                            val inputStream = connection.getInputStream()
                            val bitmap = android.graphics.BitmapFactory.decodeStream(inputStream)
                            
                            if (bitmap != null) {
                                context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                                    saved = bitmap.compress(compressFormat, quality, outputStream)
                                    android.util.Log.d("CreationDetailVM", "从网络下载保存图片结果: $saved, 格式: ${if (shouldSaveAsPng) "PNG" else "JPEG"}")
                                }
                            } else {
                                android.util.Log.w("CreationDetailVM", "无法解码网络图片为Bitmap")
                            }
                            // Closed only after the bitmap has been written, or after a failed
                            // decode has been logged.
                            inputStream.close()
                        }
                        
                        // 更新文件状态
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            val updateValues = android.content.ContentValues().apply {
                                put(MediaStore.Images.Media.IS_PENDING, 0)
                            }
                            context.contentResolver.update(uri, updateValues, null, null)
                        }
                        
                        if (saved) {
                            android.util.Log.d("CreationDetailVM", "图片保存成功")
                            return@withContext true
                        } else {
                            android.util.Log.w("CreationDetailVM", "图片保存失败")
                            // 如果保存失败，删除创建的URI
                            context.contentResolver.delete(uri, null, null)
                            return@withContext false
                        }
                    } catch (e: Exception) {
                        // Any exception after the row was created, including timeouts and decode
                        // or stream errors, deletes that row.
                        android.util.Log.e("CreationDetailVM", "保存过程中发生异常: ${e.message}", e)
                        // 如果保存失败，删除创建的URI
                        context.contentResolver.delete(uri, null, null)
                        return@withContext false
                    }
                }
                // Reached only when insert returned null, so there is nothing to clean up.
                android.util.Log.e("CreationDetailVM", "无法创建MediaStore URI")
                return@withContext false
            } catch (e: Exception) {
                android.util.Log.e("CreationDetailVM", "保存图片异常: ${e.message}", e)
                return@withContext false
            }
        }
    }

    // 删除任务
    fun deleteTask(taskId: Long, onResult: (Boolean, String?) -> Unit) {
        // Set before launching, so the UI shows the busy state straight away.
        _isDeleting.value = true
        viewModelScope.launch {
            try {
                // The service returns a Result. A success whose payload is false or null is
                // treated as failure with a fixed message.
                val result = taskService.deleteTask(taskId)
                _isDeleting.value = false
                
                if (result.isSuccess) {
                    val isDeleted = result.getOrNull() ?: false
                    if (isDeleted) {
                        // So my creations reloads from the server, not from its cache that still holds this task
                        dataStoreManager.saveHasNewTasks(true)
                        onResult(true, null)
                    } else {
                        onResult(false, "删除失败")
                    }
                } else {
                    val errorMessage = result.exceptionOrNull()?.message ?: "操作失败"
                    onResult(false, errorMessage)
                }
            } catch (e: Exception) {
                _isDeleting.value = false
                // Catches exceptions the service throws directly instead of wrapping them in its
                // Result.
                onResult(false, e.message ?: "未知错误")
            }
        }
    }

    // 加载任务详情，并做状态与数据映射
    fun loadTaskDetail(taskId: Long) {
        // Set synchronously, so observers see Loading even before the request starts.
        _uiState.value = DetailState.Loading.INSTANCE
        viewModelScope.launch {
            try {
                val result = taskService.getTaskDetail(taskId)
                if (result.isSuccess) {
                    val dto = result.getOrNull()
                    if (dto != null) {
                        // 构造领域模型
                        val domainTask = Task(
                            taskId = dto.taskId,
                            status = dto.status,
                            canRetry = dto.canRetry,
                            statusText = dto.statusText,
                            progress = dto.progress,
                            styleId = dto.styleId,
                            params = dto.params,
                            createTime = dto.createTime,
                            inputImages = dto.inputImages,
                            outputImages = dto.outputImages,
                            isRemoveWatermark = dto.isRemoveWatermark == 1,
                            aspectRatio = dto.aspectRatio
                        )
                        // 映射为UI层需要的 CreationItem
                        _task.value = TaskMapper.fromApiTask(domainTask)
                        // _task is assigned before Success is published, so anything reacting to
                        // Success can already read the new item.
                        _uiState.value = DetailState.Success.INSTANCE
                    } else {
                        // A successful Result with an empty body is still shown as an error.
                        _uiState.value = DetailState.Error("未能获取任务详情")
                    }
                } else {
                    val errorMessage = result.exceptionOrNull()?.message ?: "加载失败"
                    _uiState.value = DetailState.Error(errorMessage)
                }
            } catch (e: Exception) {
                _uiState.value = DetailState.Error(e.message ?: "未知错误")
            }
        }
    }

    // 去水印
    fun removeWatermark(taskId: Long, onResult: (Boolean, String?) -> Unit) {
        _isRemovingWatermark.value = true
        
        viewModelScope.launch {
            try {
                val apiResult = taskService.removeWatermark(taskId)
                // Cleared before the result is inspected, as in deleteTask.
                _isRemovingWatermark.value = false
                
                if (apiResult.isSuccess) {
                    val data = apiResult.getOrNull() ?: false
                    if (data) {
                        // 成功后重新加载任务详情
                        loadTaskDetail(taskId)
                        
                        // 标记有新任务
                        viewModelScope.launch {
                            // Launched separately so onResult does not wait on DataStore.
                            // deleteTask, by contrast, awaits saveHasNewTasks before calling back.
                            dataStoreManager.saveHasNewTasks(true)
                        }
                        onResult(true, null)
                    } else {
                        onResult(false, "移除水印失败")
                    }
                } else {
                    val errorMessage = apiResult.exceptionOrNull()?.message ?: "操作失败"
                    onResult(false, errorMessage)
                }
            } catch (e: Exception) {
                _isRemovingWatermark.value = false
                onResult(false, e.message ?: "未知错误")
            }
        }
    }

    // 保存图片到相册
    fun saveImageToGallery(imageUrl: String?, onResult: (Boolean) -> Unit) {
        // A null or empty URL is reported as failure synchronously, without touching isSaving or
        // starting a coroutine.
        if (imageUrl.isNullOrEmpty()) {
            android.util.Log.w("CreationDetailVM", "图片URL为空")
            onResult(false)
            return
        }
        _isSaving.value = true
        viewModelScope.launch {
            try {
                // saveImageDirectly catches its own exceptions and returns false, so this catch
                // only covers what escapes it, such as cancellation.
                val success = saveImageDirectly(imageUrl)
                _isSaving.value = false
                onResult(success)
            } catch (e: Exception) {
                android.util.Log.e("CreationDetailVM", "保存图片异常: ${e.message}", e)
                _isSaving.value = false
                onResult(false)
            }
        }
    }

    // 分享图片
    fun shareImage(imageUrl: String?, onPrepared: (Uri?) -> Unit) {
        // No busy flag guards sharing. Overlapping calls each run separately and each creates its
        // own MediaStore entry.
        if (imageUrl.isNullOrEmpty()) {
            onPrepared(null)
            return
        }

        viewModelScope.launch {
            try {
                val uri = createShareableImageUri(imageUrl)
                // withContext hands control back to viewModelScope's main dispatcher, so
                // onPrepared runs on the main thread.
                onPrepared(uri)
            } catch (e: Exception) {
                e.printStackTrace()
                onPrepared(null)
            }
        }
    }
}
