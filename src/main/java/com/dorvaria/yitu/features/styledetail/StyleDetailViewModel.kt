/*
 * Backs the style detail screen: it finds a style by id in the cached home data, then keeps a list
 * of picked bitmaps that each start uploading as soon as they are added, and finally creates one
 * generation task per uploaded image. Uploads run in their own coroutines and write their outcome
 * back into the shared image list by finding the entry again, so removals during an upload are
 * tolerated. Task creation is gated in order by VIP-only style, points, all uploads finished and
 * style present, then runs sequentially with a VIP-dependent pause and counters that drive a
 * progress dialog. User points and the batch limit are refreshed on start and whenever the stored
 * access token changes.
 */
package com.dorvaria.yitu.features.styledetail

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.ImageUploadService
import com.dorvaria.yitu.data.datasource.api.StyleService
import com.dorvaria.yitu.data.datasource.api.TaskCreateService
import com.dorvaria.yitu.data.datasource.api.TaskService
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.StyleUiItem
import com.dorvaria.yitu.data.model.toUiModel
import com.dorvaria.yitu.data.repository.HomeCacheRepository
import com.dorvaria.yitu.data.repository.TaskProgressMonitor
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ImageItemState
import unnamed.ImageUtils
import unnamed.StyleUiModel
import unnamed.toModel

@HiltViewModel
class StyleDetailViewModel @Inject constructor(
    private val userApi: UserApi,
    private val styleService: StyleService,
    private val homeCacheRepository: HomeCacheRepository,
    private val imageUploadService: ImageUploadService,
    private val taskCreateService: TaskCreateService,
    private val dataStoreManager: DataStoreManager,
    private val taskService: TaskService,
    private val taskProgressMonitor: TaskProgressMonitor,
    val imageLoader: ImageLoader,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Starts as Loading so the screen shows progress until loadStyle settles on Success or Error.
     */
    private val _uiState = MutableStateFlow<StyleDetailState>(StyleDetailState.Loading)
    val uiState: StateFlow<StyleDetailState> = _uiState.asStateFlow()

    // 当前风格
    private val _style = mutableStateOf<StyleUiModel?>(null)

    // 已选择并上传的图片状态列表
    private val _imageStates = mutableStateOf<List<ImageItemState>>(emptyList())

    // 是否正在创建任务
    private val _isCreatingTasks = mutableStateOf(false)

    // 🎯 显示创建进度弹窗
    private val _showCreationProgress = mutableStateOf(false)

    // 🎯 总任务数（图片数量）
    private val _totalTasks = mutableStateOf(0)

    // 🎯 已完成任务数
    private val _completedTasks = mutableStateOf(0)

    // 🎯 成功创建的任务数
    private val _successfulTasks = mutableStateOf(0)

    // 🎯 失败的任务数
    private val _failedTasks = mutableStateOf(0)

    // 🎯 最后一次错误信息
    private val _lastErrorMessage = mutableStateOf<String?>(null)

    // 积分不足弹窗状态
    private val _showCoinAlert = mutableStateOf(false)

    // Toast消息显示状态
    private val _showLoadingToast = mutableStateOf(false)

    // 错误消息
    private val _errorTaskMsg = mutableStateOf("")

    private val _remainingPoints = mutableStateOf(0)
    /**
     * Defaults to 5 and is reset to 5 whenever the profile sync finds no login or fails; addImage
     * refuses images beyond this count.
     */
    private val _batchTaskLimit = mutableStateOf(5)

    init {
        syncUserProfile()
        observeLoginStateChanges()
    }

    /**
     * 监听登录状态变化
     */
    private fun observeLoginStateChanges() {
        // Each non-empty token emission starts another independent sync, so a login, or a new
        // token, refreshes points without the screen doing anything.
        viewModelScope.launch {
            dataStoreManager.accessTokenFlow.collect { token ->
                if (token.isNotEmpty()) {
                    // 有令牌：已登录，刷新用户信息
                    syncUserProfile()
                } else {
                    // 无令牌：积分清零
                    _remainingPoints.value = 0
                }
            }
        }
    }


    /**
     * 同步用户积分和批量任务上限
     */
    private fun syncUserProfile() {
        viewModelScope.launch {
            try {
                // The Boolean result decides whether cached points and limit are read; false means
                // logged out, so both fall back to 0 and 5.
                val hasToken = userApi.getUserProfile()

                if (!hasToken) {
                    _remainingPoints.value = 0
                    _batchTaskLimit.value = 5
                    return@launch
                }

                // Points and limit are read from DataStore rather than from the API result, so
                // they are only as fresh as whatever the profile call stored.
                val points = dataStoreManager.getRemainingPoints()
                val limit = dataStoreManager.getBatchTaskLimit()
                _remainingPoints.value = points
                _batchTaskLimit.value = limit

            } catch (e: Exception) {
                _remainingPoints.value = 0
                _batchTaskLimit.value = 5
            }
        }
    }

    /**
     * 加载风格详情
     */
    fun loadStyle(styleId: String) {
        viewModelScope.launch {
            try {
                _uiState.value = StyleDetailState.Loading

                // 验证ID有效性
                val parsedId = styleId.toLongOrNull()
                // The parsed number is only a validity check; matching below still uses the raw
                // string, so "7" and "007" both pass here but only "7" can equal a styleId of 7.
                if (parsedId == null) {
                    _uiState.value = StyleDetailState.Error("无效的风格ID")
                    return@launch
                }

                Log.d("StyleDetailViewModel", "开始加载风格ID: $styleId")

                // 从首页数据中获取风格信息
                var foundStyle: StyleUiItem? = null

                try {
                    val homeResult = homeCacheRepository.loadHomeData()

                    // Scans every style of every category without stopping, so if the same id
                    // appears twice the last match wins; null categories or style lists are
                    // skipped.
                    homeResult.fold(
                        onSuccess = { homeData ->
                            homeData.categories?.forEach { category ->
                                category.styles?.forEach { style ->
                                    if ("${style.styleId}" == styleId) {
                                        foundStyle = style.toUiModel()
                                        Log.d("StyleDetailViewModel", "从首页数据中找到风格: ${style.title}")
                                    }
                                }
                            }
                        },
                        onFailure = { error ->
                            Log.w("StyleDetailViewModel", "从首页数据获取风格失败，尝试备用方案", error)
                        }
                    )

                } catch (e: Exception) {
                    // Repository errors thrown instead of returned end up here too, and then fall
                    // through to the not-found error below.
                    Log.w("StyleDetailViewModel", "从首页数据获取风格失败，尝试备用方案", e)
                }

                // 处理最终结果
                if (foundStyle != null) {
                    // The !! is needed because foundStyle is a var captured and assigned inside
                    // the lambda, so the compiler cannot smart-cast it.
                    _style.value = foundStyle!!.toModel()
                    _uiState.value = StyleDetailState.Success
                } else {
                    Log.w("StyleDetailViewModel", "未找到风格ID: $styleId")
                    _uiState.value = StyleDetailState.Error("风格不存在或已下架")
                }

            } catch (e: Exception) {
                Log.e("StyleDetailViewModel", "加载风格失败", e)
                _uiState.value = StyleDetailState.Error(e.message ?: "加载失败")
            }
        }
    }

    /**
     * 添加图片并立即上传
     */
    fun addImage(bitmap: Bitmap) {
        // Silently ignores the image once the list reaches the batch limit, e.g. a 6th image with
        // the default limit of 5.
        if (_imageStates.value.size >= _batchTaskLimit.value) {
            return
        }

        val newImageState = ImageItemState(
            bitmap = bitmap,
            status = ImageUploadStatus.UPLOADING
        )

        _imageStates.value = _imageStates.value + newImageState
        // The upload names its cache file by this position, taken right after the append.
        val newIndex = _imageStates.value.size - 1
        uploadImage(bitmap, newIndex)
    }

    /**
     * 上传图片到服务器
     */
    private fun uploadImage(bitmap: Bitmap, index: Int) {
        // On the exception path the cache file is left in place; only a completed upload,
        // successful or not, reaches delete.
        viewModelScope.launch {
            try {
                // A random suffix keeps two uploads at the same index from sharing a cache file.
                val file = saveBitmapToFile(bitmap, "image_${index}_${UUID.randomUUID()}.jpg")
                val uploadResult = imageUploadService.uploadImage(file)

                uploadResult.fold(
                    onSuccess = { url ->
                        updateImageState(indexOfUploading(bitmap)) {
                            it.copy(status = ImageUploadStatus.SUCCESS, uploadedUrl = url, errorMessage = null)
                        }
                    },
                    onFailure = { error ->
                        updateImageState(indexOfUploading(bitmap)) {
                            it.copy(status = ImageUploadStatus.FAILED, errorMessage = error.message ?: "上传失败")
                        }
                    }
                )
                file.delete()
            } catch (e: Exception) {
                updateImageState(indexOfUploading(bitmap)) {
                    it.copy(status = ImageUploadStatus.FAILED, errorMessage = e.message ?: "上传异常")
                }
            }
        }
    }

    /**
     * Current position of the uploading entry holding this bitmap, or -1 if it was removed.
     */
    private fun indexOfUploading(bitmap: Bitmap): Int =
        _imageStates.value.indexOfFirst { it.bitmap === bitmap && it.status == ImageUploadStatus.UPLOADING }

    /**
     * 保存Bitmap到文件
     */
    private suspend fun saveBitmapToFile(bitmap: Bitmap, fileName: String): File {
        // Saving runs on the IO dispatcher; if ImageUtils returns null or a file that does not
        // exist, the bitmap is written directly into the cache dir as JPEG at quality 85 under the
        // same name.
        return withContext(Dispatchers.IO) {
            val cacheFile = ImageUtils.INSTANCE.saveToCache(bitmap, fileName, context)
            if (cacheFile != null && cacheFile.exists()) {
                Log.d("StyleDetailViewModel", "图片已保存: ${cacheFile.name}, 大小: ${cacheFile.length()} bytes")
                cacheFile
            } else {
                Log.w("StyleDetailViewModel", "ImageUtils保存失败，使用兜底方案")
                val fallbackFile = File(context.cacheDir, fileName)
                val fos = FileOutputStream(fallbackFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos)
                fos.close()
                fallbackFile
            }
        }
    }

    /**
     * 更新图片状态的辅助函数
     */
    private fun updateImageState(index: Int, transform: (ImageItemState) -> ImageItemState) {
        // Indexes outside the list, including the -1 from indexOfUploading, are ignored; a new
        // list is assigned so the Compose state registers a write rather than an in-place
        // mutation.
        if (index in 0 until _imageStates.value.size) {
            val newList = _imageStates.value.toMutableList()
            val currentState = newList[index]
            newList[index] = transform(currentState)
            _imageStates.value = newList
        }
    }

    /**
     * 移除图片
     */
    fun removeImage(index: Int) {
        if (index in 0 until _imageStates.value.size) {
            val newList = _imageStates.value.toMutableList()
            // Later entries shift down by one, which is why uploads in flight look their entry up
            // again instead of trusting their starting index.
            newList.removeAt(index)
            _imageStates.value = newList
        }
    }

    /**
     * 重试失败的图片上传
     */
    fun retryImageUpload(index: Int) {
        if (index in 0 until _imageStates.value.size) {
            // Status must become UPLOADING before the new upload starts, otherwise
            // indexOfUploading would not find this entry when the retry completes.
            updateImageState(index) {
                it.copy(status = ImageUploadStatus.UPLOADING, errorMessage = null)
            }
            val bitmap = _imageStates.value[index].bitmap
            uploadImage(bitmap, index)
        }
    }

    /**
     * 获取已选择的图片列表
     */
    fun getSelectedImages(): State<List<Bitmap>> {
        // Returns a fresh State holding a copy taken now; it does not follow later changes to the
        // image list, so callers must call again to see updates.
        return mutableStateOf(_imageStates.value.map { it.bitmap })
    }

    /**
     * 获取已上传的图片URL列表
     */
    fun getUploadedImageUrls(): State<Map<Int, String>> {
        // Keys are current list positions and only entries with a URL appear, e.g. [uploaded a,
        // uploading, uploaded b] gives {0=a, 2=b}.
        return mutableStateOf(_imageStates.value.mapIndexedNotNull { index, state ->
            state.uploadedUrl?.let { index to it }
        }.toMap())
    }

    /**
     * 获取正在上传的图片索引集合
     */
    fun getUploadingIndices(): State<Set<Int>> {
        // Like the other getters, this is a one-off snapshot of the positions whose status is
        // UPLOADING at call time.
        return mutableStateOf(_imageStates.value.mapIndexedNotNull { index, state ->
            if (state.status == ImageUploadStatus.UPLOADING) index else null
        }.toSet())
    }

    /**
     * 检查用户是否已看广告生成任务
     * 通过 DataStore 缓存的每日任务状态判断
     */
    suspend fun hasWatchAdTask(): Boolean {
        return try {
            val dailyTasks = dataStoreManager.getDailyTasksOnce()
            // True only when a cached daily task has sourceType 5; a null list or any read error
            // yields false.
            dailyTasks?.any { it.sourceType == 5 } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检查用户VIP状态
     */
    suspend fun checkUserVipStatus(): Boolean {
        return dataStoreManager.getIsVip()
    }

    /**
     * 计算需要消费的金币数量
     */
    fun calculateCoinConsumption(): Int {
        // Counts every image regardless of upload status, e.g. 3 images on a 20-point style need
        // 60; with no loaded style the cost is 0.
        val currentStyle = _style.value ?: return 0
        val imageCount = _imageStates.value.size
        return imageCount * currentStyle.points
    }

    /**
     * 发起任务生成前的检查
     */
    fun initiateTaskGeneration() {
        val currentStyle = _style.value

        // 检查风格是否为VIP专属，如果是则需要VIP才能使用
        if (currentStyle != null && currentStyle.isVip) {
            viewModelScope.launch {
                val isVip = checkUserVipStatus()
                if (!isVip) {
                    _errorTaskMsg.value = "该风格为VIP专享，请升级会员后使用"
                    _showLoadingToast.value = true
                    return@launch
                }
                proceedWithTaskGeneration()
            }
        } else {
            proceedWithTaskGeneration()
        }
    }

    /**
     * 检查用户是否已登录
     */
    suspend fun isLoggedIn(): Boolean {
        val accessToken = dataStoreManager.getAccessToken()
        val userId = dataStoreManager.getUserId()
        // Both the token and the user id must be non-empty; either one missing counts as logged
        // out.
        return accessToken.isNotEmpty() && userId.isNotEmpty()
    }

    /**
     * 继续任务生成流程
     */
    private fun proceedWithTaskGeneration() {
        val totalCoinNeeded = calculateCoinConsumption()

        // 先检查金币
        if (totalCoinNeeded > _remainingPoints.value) {
            _showCoinAlert.value = true
            return
        }

        val successfulImages = _imageStates.value.filter {
            it.status == ImageUploadStatus.SUCCESS
        }

        // 检查是否所有图片都已上传成功
        if (successfulImages.size != _imageStates.value.size) {
            _errorTaskMsg.value = "请等待所有图片上传完成或重试失败的图片"
            _showLoadingToast.value = true
            return
        }

        val currentStyle = _style.value
        if (currentStyle == null) {
            _errorTaskMsg.value = "风格信息丢失"
            _showLoadingToast.value = true
            return
        }

        // 开始创建任务...
        _isCreatingTasks.value = true
        _showCreationProgress.value = true

        // 初始化统计信息
        _totalTasks.value = successfulImages.size
        _completedTasks.value = 0
        _successfulTasks.value = 0
        _failedTasks.value = 0
        _lastErrorMessage.value = null

        viewModelScope.launch {
            try {
                val styleIdLong = currentStyle.id.toLongOrNull()
                if (styleIdLong == null) {
                    _failedTasks.value = successfulImages.size
                    _completedTasks.value = successfulImages.size
                    _lastErrorMessage.value = "无效的风格ID"
                    // Returning here still runs the finally block, which clears isCreatingTasks;
                    // no success is recorded, so the new-task flag is not set.
                    return@launch
                }

                // 获取VIP状态以计算间隔时间
                val isVip = checkUserVipStatus()
                // The pause comes before every task, including the first, e.g. 3 images for a
                // non-VIP user wait about 9 seconds in total.
                val delayInterval = if (isVip) 1000L else 3000L

                for (imageState in successfulImages) {
                    // 根据VIP状态添加间隔时间
                    delay(delayInterval)

                    try {
                        // Entries are only in this list with SUCCESS status, which the upload path
                        // sets together with uploadedUrl.
                        val imageUrls = listOf(imageState.uploadedUrl!!)

                        val result = taskCreateService.createTask(
                            styleId = styleIdLong,
                            images = imageUrls
                        )

                        // A failed task is counted and its message kept, and the loop continues,
                        // so lastErrorMessage holds only the latest failure.
                        if (result.isSuccess) {
                            _successfulTasks.value++
                        } else {
                            _failedTasks.value++
                            _lastErrorMessage.value = result.exceptionOrNull()?.message
                        }
                    } catch (e: Exception) {
                        _failedTasks.value++
                        _lastErrorMessage.value = e.message
                    }

                    // Incremented after every attempt, success or failure, so completedTasks
                    // reaching totalTasks means the loop has finished.
                    _completedTasks.value++
                }

            } catch (e: Exception) {
                // Any error escaping the loop marks every task failed and completed, overwriting
                // partial counts already recorded.
                _failedTasks.value = successfulImages.size
                _completedTasks.value = successfulImages.size
                _lastErrorMessage.value = e.message
                _errorTaskMsg.value = e.message ?: "任务创建失败"
                _showLoadingToast.value = true
            } finally {
                _isCreatingTasks.value = false

                // 🎯 任务创建成功后，设置"有新任务"标志
                // 下次用户打开作品页面时会强制刷新并启动监控
                if (_successfulTasks.value > 0) {
                    // The flag is saved in a separate coroutine so the DataStore write does not
                    // run inside the finally block of the creation job.
                    viewModelScope.launch {
                        dataStoreManager.saveHasNewTasks(true)
                        Log.d("StyleDetailViewModel", "✅ 任务创建成功 ${_successfulTasks.value}/${_totalTasks.value}，设置hasNewTasks=true")
                        Log.d("StyleDetailViewModel", "📝 用户下次打开作品页面时将强制刷新并启动监控")
                    }
                }
            }
        }
    }

    /**
     * 重置状态
     */
    fun resetState() {
        // Clears images, progress and alerts but keeps the loaded style, points, batch limit and
        // uiState, so the screen stays usable for another batch.
        _imageStates.value = emptyList()
        _isCreatingTasks.value = false
        _showCreationProgress.value = false
        _totalTasks.value = 0
        _completedTasks.value = 0
        _successfulTasks.value = 0
        _failedTasks.value = 0
        _lastErrorMessage.value = null
        _showCoinAlert.value = false
        _showLoadingToast.value = false
        _errorTaskMsg.value = ""
    }

    // 提供状态访问方法
    val style: State<StyleUiModel?> get() = _style
    val imageStates: State<List<ImageItemState>> get() = _imageStates
    val isCreatingTasks: State<Boolean> get() = _isCreatingTasks
    val showCreationProgress: State<Boolean> get() = _showCreationProgress
    val totalTasks: State<Int> get() = _totalTasks
    val completedTasks: State<Int> get() = _completedTasks
    val successfulTasks: State<Int> get() = _successfulTasks
    val failedTasks: State<Int> get() = _failedTasks
    val lastErrorMessage: State<String?> get() = _lastErrorMessage
    val showCoinAlert: State<Boolean> get() = _showCoinAlert
    val showLoadingToast: State<Boolean> get() = _showLoadingToast
    val errorTaskMsg: State<String> get() = _errorTaskMsg

    /**
     * 获取剩余积分
     */
    val remainingPoints: State<Int> get() = _remainingPoints

    /**
     * 获取批量任务数量上限
     */
    val batchTaskLimit: State<Int> get() = _batchTaskLimit

    /**
     * 关闭积分不足弹窗
     */
    fun dismissCoinAlert() {
        _showCoinAlert.value = false
    }

    /**
     * 隐藏Toast
     */
    fun dismissLoadingToast() {
        _showLoadingToast.value = false
    }

    /**
     * 关闭创建进度显示
     */
    fun dismissCreationProgress() {
        // Only hides the dialog; creation already running keeps going and keeps updating the
        // counters.
        _showCreationProgress.value = false
    }

    /**
     * 当ViewModel被清理时
     */
    override fun onCleared() {
        // Coroutines started in viewModelScope, including uploads and task creation, are cancelled
        // when the ViewModel is cleared.
        super.onCleared()

        Log.d("StyleDetailViewModel", "🗑️ StyleDetailViewModel 被清理")
    }
}
