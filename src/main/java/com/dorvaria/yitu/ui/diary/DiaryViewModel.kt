/*
 * Backs the diary screen by loading the diary list and holding the images and text for a new entry
 * until it is submitted. Camera or gallery bitmaps go through addUploadedImage, which compresses
 * each one to a cache file and uploads it. Work images arrive through processPreselectedImages and
 * addWorkImage and are not uploaded. Both kinds go into _diaryImages, and that list is capped by a
 * limit read from DataStore. Text recognition or a caption request fills aiGeneratedText.
 * submitDiary turns the image list into keys or URLs, posts the entry, and on success refreshes
 * the list and clears the draft images.
 */
package com.dorvaria.yitu.ui.diary

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.DiaryService
import com.dorvaria.yitu.data.datasource.api.ImageUploadService
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.AddDiaryRequest
import com.dorvaria.yitu.data.model.DiaryUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.DiaryImage
import unnamed.ImageUploadWithTextState
import unnamed.ImageUtils

/**
 * Compose State fields (upload state, AI text, generating flag) are read by composables directly,
 * while the list, refresh flag, images and limit are StateFlows that the UI must collect.
 */
@HiltViewModel
class DiaryViewModel @Inject constructor(
    private val diaryService: DiaryService,
    private val imageUploadService: ImageUploadService,
    private val dataStoreManager: DataStoreManager,
    @ApplicationContext private val context: Context
) : ViewModel() {

    var imageLoader: ImageLoader? = null
        private set

    /**
     * Starts as Loading, so the screen shows a loading state until the first fetch in init ends.
     */
    private val _uiState = MutableStateFlow<DiaryUiState>(DiaryUiState.Loading)
    val uiState: StateFlow<DiaryUiState> = _uiState.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _imageUploadWithTextState = mutableStateOf(ImageUploadWithTextState())
    val imageUploadWithTextState: State<ImageUploadWithTextState> = _imageUploadWithTextState

    /** 多张日记图片（供 UI 展示与上传） */
    private val _diaryImages = MutableStateFlow<List<DiaryImage>>(emptyList())
    val diaryImages: StateFlow<List<DiaryImage>> = _diaryImages.asStateFlow()

    /** 日记图片数量限制（从 DataStore 读取） */
    private val _diaryImageLimit = MutableStateFlow(5)
    val diaryImageLimit: StateFlow<Int> = _diaryImageLimit.asStateFlow()

    private val _aiGeneratedText = mutableStateOf<String?>(null)
    val aiGeneratedText: State<String?> = _aiGeneratedText

    private val _isAiGenerating = mutableStateOf(false)
    val isAiGenerating: State<Boolean> = _isAiGenerating

    /**
     * Both loads start as soon as the ViewModel is created, so no screen call is needed to
     * populate the list or the limit.
     */
    init { 
        loadDiaryList() 
        loadDiaryImageLimit()
    }
    
    /** 加载日记图片数量限制 */
    private fun loadDiaryImageLimit() {
        viewModelScope.launch {
            // The collection runs for the whole life of viewModelScope. A changed limit affects
            // only later adds and does not trim images already in the list.
            dataStoreManager.diaryImageLimitFlow.collect { limit ->
                _diaryImageLimit.value = limit
                Log.d("DiaryViewModel", "日记图片数量限制: $limit")
            }
        }
    }

    private fun updateImageItem(
        imageId: String?,
        update: (DiaryImage) -> DiaryImage
    ) {
        // Rewrites every entry whose id matches and leaves the rest unchanged. A null id or an id
        // no longer in the list (for example after removeImage) leaves the list as it was.
        _diaryImages.value = _diaryImages.value.map { item ->
            if (item.id == imageId) update(item) else item
        }
    }

    private fun updateImageItemStatus(
        imageId: String?,
        status: ImageUploadWithTextStatus,
        errorMessage: String? = null
    ) {
        updateImageItem(imageId) { item ->
            item.copy(
                status = status,
                errorMessage = errorMessage
            )
        }
    }

    /**
     * The limit check runs inside the coroutine, so it sees the list as it is when the coroutine
     * starts, not when this method is called.
     */
    fun addUploadedImage(bitmap: Bitmap, enableText: Boolean = true) {
        viewModelScope.launch {
            try {
                if (_diaryImages.value.size >= _diaryImageLimit.value) {
                    Log.w("DiaryViewModel", "已达到照片数量限制: ${_diaryImageLimit.value}")
                    return@launch
                }
                // Text recognition is asked for only when this is the first image of the draft.
                // Adding a second image while the first uploads gives autoTranscribe false for the
                // second.
                val autoTranscribe = _diaryImages.value.isEmpty()
                val newItem = DiaryImage(
                    bitmap = bitmap,
                    status = ImageUploadWithTextStatus.UPLOADING
                )
                // The item is appended as UPLOADING before compression, so the UI can show a
                // placeholder at once. Its id is the handle for every later status change.
                _diaryImages.value = _diaryImages.value + newItem
                Log.d("DiaryViewModel", "开始上传图片: id=${newItem.id}")

                // A null result means the bitmap could not be written. The placeholder is marked
                // FAILED and the upload is skipped.
                val file = ImageUtils.INSTANCE.saveToCache(
                    bitmap,
                    "diary_image_${System.currentTimeMillis()}.jpg",
                    context
                ) ?: run {
                    updateImageItemStatus(
                        imageId = newItem.id,
                        status = ImageUploadWithTextStatus.FAILED,
                        errorMessage = "图片压缩失败"
                    )
                    return@launch
                }

                imageUploadService.uploadWithText(
                    imageFile = file,
                    returnText = if (autoTranscribe && enableText) 1 else 0
                ).fold(
                    onSuccess = { response ->
                        Log.d("DiaryViewModel", "图片上传成功: ${response.imageKey}, 文本: ${response.imageText}")

                        updateImageItem(newItem.id) {
                            // Storing imageKey here is what lets submitDiary send the uploaded key
                            // instead of a URL.
                            it.copy(
                                imageKey = response.imageKey,
                                status = ImageUploadWithTextStatus.SUCCESS
                            )
                        }
                        if (autoTranscribe && enableText && !response.imageText.isNullOrEmpty()) {
                            // An empty or null recognised text leaves any earlier AI text in place
                            // rather than clearing it.
                            _aiGeneratedText.value = response.imageText
                        }

                        _imageUploadWithTextState.value = _imageUploadWithTextState.value.copy(
                            bitmap = bitmap,
                            status = ImageUploadWithTextStatus.SUCCESS,
                            imageKey = response.imageKey,
                            imageText = if (autoTranscribe && enableText) response.imageText else null
                        )
                    },
                    onFailure = { e ->
                        val errorMessage = e.message ?: "上传失败"
                        Log.e("DiaryViewModel", "图片上传失败: $errorMessage", e)
                        updateImageItemStatus(
                            imageId = newItem.id,
                            status = ImageUploadWithTextStatus.FAILED,
                            errorMessage = errorMessage
                        )
                    }
                )

                // The cache file is removed after both the success and the failure branch. If an
                // exception jumps to the catch block, this line is skipped.
                file.delete()
            } catch (e: Exception) {
                // An exception here is only logged. An item already appended stays in UPLOADING
                // status.
                Log.e("DiaryViewModel", "图片上传异常: ${e.message ?: "上传异常"}", e)
            }
        }
    }

    /**
     * 添加作品图片（本地路径 + URL）
     */
    fun addWorkImage(imagePath: String, imageUrl: String) {
        // Unlike addUploadedImage, this check and the append run synchronously on the caller's
        // thread. A series of calls, as in processPreselectedImages, therefore sees each earlier
        // addition.
        if (_diaryImages.value.size >= _diaryImageLimit.value) {
            Log.w("DiaryViewModel", "已达到照片数量限制: ${_diaryImageLimit.value}")
            return
        }
        // The item is marked SUCCESS at once, since it already has a URL. It carries no imageKey,
        // so submitDiary falls back to imageUrl.
        val newItem = DiaryImage(
            imagePath = imagePath,
            imageUrl = imageUrl,
            status = ImageUploadWithTextStatus.SUCCESS
        )
        _diaryImages.value = _diaryImages.value + newItem
        Log.d("DiaryViewModel", "添加作品图片: id=${newItem.id}, path=$imagePath")
    }

    /**
     * 获取图片的 AI 描述
     * @param imagePath 图片路径
     */
    fun getImageCaption(imagePath: String) {
        viewModelScope.launch {
            try {
                Log.d("DiaryViewModel", "开始获取图片描述: path=$imagePath")
                // The flag is set before the request and cleared in finally, so the UI spinner
                // ends on success, on failure and on an exception alike.
                _isAiGenerating.value = true
                diaryService.getImageCaption(imagePath).fold(
                    onSuccess = { caption ->
                        Log.d("DiaryViewModel", "获取图片描述成功: $caption")
                        _aiGeneratedText.value = caption
                    },
                    onFailure = { e ->
                        Log.e("DiaryViewModel", "获取图片描述失败: ${e.message ?: "获取图片描述失败"}", e)
                        _aiGeneratedText.value = null
                    }
                )
            } catch (e: Exception) {
                Log.e("DiaryViewModel", "获取图片描述异常: ${e.message ?: "获取图片描述异常"}", e)
                _aiGeneratedText.value = null
            } finally {
                _isAiGenerating.value = false
            }
        }
    }

    fun loadDiaryList() {
        viewModelScope.launch {
            try {
                Log.d("DiaryViewModel", "开始加载日记列表")
                // Setting Loading first replaces any shown list. refreshDiaryList avoids this and
                // uses isRefreshing instead.
                _uiState.value = DiaryUiState.Loading
                diaryService.getDiaryList().fold(
                    onSuccess = { list ->
                        Log.d("DiaryViewModel", "日记列表加载成功，共${list.size}条")
                        _uiState.value = DiaryUiState.Success(list)
                    },
                    onFailure = { e ->
                        val errorMessage = e.message ?: "加载日记列表失败"
                        Log.e("DiaryViewModel", "日记列表加载失败: $errorMessage", e)
                        _uiState.value = DiaryUiState.Error(errorMessage)
                    }
                )
            } catch (e: Exception) {
                val errorMessage = e.message ?: "加载日记列表失败"
                Log.e("DiaryViewModel", "日记列表加载异常: $errorMessage", e)
                _uiState.value = DiaryUiState.Error(errorMessage)
            }
        }
    }

    /**
     * 消费 SavedStateHandle 中的预选图片，加入 _diaryImages 并按需触发 AI 描述。
     * 返回（是否自动展开记录弹窗, 是否已开始获取图片描述）。
     */
    fun processPreselectedImages(savedStateHandle: SavedStateHandle): Pair<Boolean, Boolean> {
        // 支持多图/单图兼容逻辑
        val preselectedImagePathsList = savedStateHandle.get<ArrayList<String>>("preselected_work_images")
        // Becomes true only when a caption request was launched, which is the second value of the
        // returned pair.
        var shouldGetCaption = false
        
        // The list key wins. The single-image keys are read only when the list is missing or
        // empty.
        if (!preselectedImagePathsList.isNullOrEmpty()) {
            Log.d("DiaryViewModel", "[VM] Processing batch of preselected images: count=${preselectedImagePathsList.size}")
            
            // A missing flag counts as enabled.
            val autoCaption = savedStateHandle.get<Boolean>("auto_caption_enabled") ?: true
            
            preselectedImagePathsList.forEachIndexed { index, urlStr ->
                // 尝试提取本地路径
                var path = try {
                    Uri.parse(urlStr).path ?: urlStr
                } catch (e: Exception) {
                    urlStr
                }
                
                // Images beyond the limit are dropped silently by addWorkImage, so the final count
                // can be smaller than the list.
                this.addWorkImage(path, urlStr)
                
                // 对第一张图获取 AI 描述 (如果是第一张并且 autoCaption 开启)
                if (autoCaption && _diaryImages.value.size == 1 && index == 0) {
                    // Captioning needs both index 0 and a list size of 1 after the add, which
                    // holds only when the draft was empty beforehand. Example: no prior images and
                    // three paths give one caption request, for the first path. One prior image
                    // gives none.
                    this.getImageCaption(path)
                    shouldGetCaption = true
                }
            }
        } else {
            // 单张预选图片
            val preselectedUrl = savedStateHandle.get<String>("preselected_work_image_url")
            if (preselectedUrl != null) {
                Log.d("DiaryViewModel", "[VM] Processing single preselected image: $preselectedUrl")
                // A non-blank explicit path is preferred. Otherwise the path is derived from the
                // URL the same way as in the batch branch.
                val preselectedPath = savedStateHandle.get<String>("preselected_work_image_path")
                    ?.takeIf { it.isNotBlank() }
                    ?: try {
                        Uri.parse(preselectedUrl).path ?: preselectedUrl
                    } catch (e: Exception) {
                        preselectedUrl
                    }
                    
                this.addWorkImage(preselectedPath, preselectedUrl)
                
                val autoCaption = savedStateHandle.get<Boolean>("auto_caption_enabled") ?: true
                // Here the size check alone decides, so a draft that already held images gets no
                // caption.
                if (autoCaption && _diaryImages.value.size == 1) {
                    this.getImageCaption(preselectedPath)
                    shouldGetCaption = true
                }
            }
        }
        
        // Defaults to false, so the record sheet opens only when asked for explicitly.
        val shouldAutoShowRecordSheet = savedStateHandle.get<Boolean>("auto_show_record_sheet") ?: false
        
        // 清理已处理的预选参数
        savedStateHandle.remove<Any>("preselected_work_images")
        savedStateHandle.remove<Any>("preselected_work_image_url")
        savedStateHandle.remove<Any>("preselected_work_image_path")
        savedStateHandle.remove<Any>("auto_show_record_sheet")
        savedStateHandle.remove<Any>("auto_caption_enabled")
        
        return Pair(shouldAutoShowRecordSheet, shouldGetCaption)
    }

    fun refreshDiaryList() {
        viewModelScope.launch {
            try {
                Log.d("DiaryViewModel", "开始刷新日记列表")
                // The current list stays visible during a refresh. Only a failure replaces it with
                // Error.
                _isRefreshing.value = true
                diaryService.getDiaryList().fold(
                    onSuccess = { list ->
                        Log.d("DiaryViewModel", "日记列表刷新成功，共${list.size}条")
                        _uiState.value = DiaryUiState.Success(list)
                    },
                    onFailure = { e ->
                        val errorMessage = e.message ?: "刷新日记列表失败"
                        Log.e("DiaryViewModel", "日记列表刷新失败: $errorMessage", e)
                        _uiState.value = DiaryUiState.Error(errorMessage)
                    }
                )
            } catch (e: Exception) {
                val errorMessage = e.message ?: "刷新日记列表失败"
                Log.e("DiaryViewModel", "日记列表刷新异常: $errorMessage", e)
                _uiState.value = DiaryUiState.Error(errorMessage)
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /** 删除指定 id 的图片 */
    fun removeImage(imageId: String) {
        // Removes every entry with that id. An unknown id changes nothing.
        _diaryImages.value = _diaryImages.value.filter { it.id != imageId }
        Log.d("DiaryViewModel", "删除照片: id=$imageId, 剩余数量: ${_diaryImages.value.size}")
    }

    fun resetAiGeneratedText() {
        _aiGeneratedText.value = null
        _isAiGenerating.value = false
    }

    fun resetImageUploadState() {
        // Clears the single-upload state and all draft images together. AI text is reset
        // separately by resetAiGeneratedText.
        _imageUploadWithTextState.value = ImageUploadWithTextState()
        _diaryImages.value = emptyList()
    }

    fun retry() {
        loadDiaryList()
    }

    fun submitDiary(content: String?, diaryDate: LocalDate) {
        viewModelScope.launch {
            try {
                // LocalDate.toString gives ISO form, for example 2024-03-07 becomes "2024-03-07".
                val dateString = diaryDate.toString()
                Log.d("DiaryViewModel", "开始提交日记: date=$dateString, content=$content")

                // 使用多图列表，优先使用 imageKey（上传后的 key），否则使用 imageUrl
                val images = _diaryImages.value.mapNotNull { 
                    // An uploaded key beats a URL, and items with neither are dropped. Example:
                    // [uploaded with key "k1", work image with URL u, failed upload] gives ["k1",
                    // u].
                    it.imageKey ?: it.imageUrl 
                }.ifEmpty { null }

                Log.d("DiaryViewModel", "提交的图片列表: $images")

                val request = AddDiaryRequest(
                    content,
                    images,
                    null,
                    null,
                    dateString
                )

                diaryService.addDiary(request).fold(
                    onSuccess = { response ->
                        Log.d("DiaryViewModel", "日记提交成功: diaryId=${response.diaryId}")

                        refreshDiaryList()
                        resetImageUploadState()
                    },
                    onFailure = { e ->
                        Log.e("DiaryViewModel", "日记提交失败: ${e.message ?: "提交日记失败"}", e)
                        Toast.makeText(context, e.message ?: "提交日记失败", Toast.LENGTH_SHORT).show()
                    }
                )
            } catch (e: Exception) {
                Log.e("DiaryViewModel", "日记提交异常: ${e.message ?: "提交日记异常"}", e)
                Toast.makeText(context, e.message ?: "提交日记异常", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 上传单张图片并开启文本识别
    fun uploadImageWithText(bitmap: Bitmap) {
        // The same as calling addUploadedImage with text enabled. Recognised text is still
        // requested only when the draft has no images yet.
        addUploadedImage(bitmap, enableText = true)
    }
}
