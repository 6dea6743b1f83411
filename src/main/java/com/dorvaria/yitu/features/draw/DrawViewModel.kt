/*
 * Backs a drawing screen where the user adds photos, picks styles and submits image generation
 * tasks, and exposes Compose State values plus a StateFlow to the UI. On construction it loads
 * cached home data twice: once to pick the default category and once to flatten every category's
 * styles into a single list. It then syncs points and the batch limit and starts watching the
 * access token. Each added Bitmap is saved to a cache file and uploaded in its own coroutine, and
 * the result is written back to the entry found by object identity. Submission requires enough
 * points, every upload succeeded and at least one style, then creates one task per style and image
 * pair, pausing before each call.
 */
package com.dorvaria.yitu.features.draw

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
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.CategoryUiModel
import com.dorvaria.yitu.data.model.HomeUiData
import com.dorvaria.yitu.data.model.StyleUiItem
import com.dorvaria.yitu.data.model.toUiModel
import com.dorvaria.yitu.data.repository.HomeCacheRepository
import com.dorvaria.yitu.data.repository.TaskProgressMonitor
import com.dorvaria.yitu.features.styledetail.ImageUploadStatus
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

/**
 * Holds all screen state; image entries are never edited in place but replaced through whole new
 * lists, and async work runs on viewModelScope coroutines.
 */
@HiltViewModel
class DrawViewModel @Inject constructor(
    private val userApi: UserApi,
    private val styleService: StyleService,
    private val homeCacheRepository: HomeCacheRepository, // 使用首页数据仓库
    private val imageUploadService: ImageUploadService,
    private val taskCreateService: TaskCreateService,
    private val dataStoreManager: DataStoreManager, // 异步数据访问
    private val taskProgressMonitor: TaskProgressMonitor, // 💾 任务进度监控器
    val imageLoader: ImageLoader, // Coil ImageLoader
    @ApplicationContext private val context: Context // 注入Context用于保存图片到缓存
) : ViewModel() {

    // ========== 🎯 状态管理（使用StateFlow） ==========
    private val _uiState = MutableStateFlow<DrawState>(DrawState.Idle.INSTANCE)
    /**
     * Moves to Idle when styles load or tasks start, and to Done or Error when they end;
     * loadStyles and proceedWithTaskGeneration both write it, so whichever finishes last decides
     * the shown value.
     */
    val uiState: StateFlow<DrawState> = _uiState.asStateFlow()

    // ========== 💾 首页数据缓存 ==========
    private val _homeData = mutableStateOf<HomeUiData?>(null)
    /**
     * Filled by loadHomeData and refreshHomeData; getCategories and getStylesForSelectedCategory
     * read it and return empty lists while it is null.
     */
    val homeData: State<HomeUiData?> = _homeData

    // ========== 风格列表状态（从首页数据转换） ==========
    // 当前选中的分类ID
    private val _selectedCategoryId = mutableStateOf<String?>(null)
    val selectedCategoryId: State<String?> = _selectedCategoryId
    private val _styles = mutableStateOf<List<StyleUiModel>>(emptyList())
    /**
     * Flat list of every category's styles; toggleStyleSelection, calculateCoinConsumption and
     * proceedWithTaskGeneration look styles up here by id, so a selected id absent from it costs 1
     * point and yields only failed tasks.
     */
    val styles: State<List<StyleUiModel>> = _styles
    private val _hasMoreStyles = mutableStateOf(false)
    val hasMoreStyles: State<Boolean> = _hasMoreStyles
    private val _isLoadingStyles = mutableStateOf(false)
    val isLoadingStyles: State<Boolean> = _isLoadingStyles
    private val _currentStylePage = mutableStateOf(1)
    val currentStylePage: State<Int> = _currentStylePage
    // ========== 图片上传状态管理 ==========
    private val _imageStates = mutableStateOf<List<ImageItemState>>(emptyList())
    /**
     * Position in this list is the index used by removeImage, retryImageUpload and the maps
     * returned by getUploadedImageUrls and getUploadingIndices.
     */
    val imageStates: State<List<ImageItemState>> = _imageStates
    // ========== 风格选择状态 ==========
    private val _selectedStyleIds = mutableStateOf<Set<String>>(emptySet())
    /**
     * A Set, so selecting the same id twice leaves one entry and each style counts once in costs
     * and task totals.
     */
    val selectedStyleIds: State<Set<String>> = _selectedStyleIds
    // ========== 任务创建状态 ==========
    private val _isCreatingTasks = mutableStateOf(false)
    val isCreatingTasks: State<Boolean> = _isCreatingTasks
    private val _showCreationProgress = mutableStateOf(false)
    val showCreationProgress: State<Boolean> = _showCreationProgress
    private val _totalTasks = mutableStateOf(0)
    val totalTasks: State<Int> = _totalTasks
    private val _completedTasks = mutableStateOf(0)
    /**
     * Counts successes and failures together; once every pair is processed it equals totalTasks.
     */
    val completedTasks: State<Int> = _completedTasks
    private val _successfulTasks = mutableStateOf(0)
    val successfulTasks: State<Int> = _successfulTasks
    private val _failedTasks = mutableStateOf(0)
    val failedTasks: State<Int> = _failedTasks
    private val _lastErrorMessage = mutableStateOf<String?>(null)
    val lastErrorMessage: State<String?> = _lastErrorMessage
    private val _showCoinAlert = mutableStateOf(false)
    val showCoinAlert: State<Boolean> = _showCoinAlert
    private val _showLoadingToast = mutableStateOf(false)
    val showLoadingToast: State<Boolean> = _showLoadingToast

    // ========== 错误提示信息 ==========
    private val _errorTaskMsg = mutableStateOf("") // 任务错误提示
    /**
     * Shown together with _showLoadingToast; every path that sets a message also raises that flag.
     */
    val errorTaskMsg: State<String> = _errorTaskMsg

    // 用户的剩余作图积分
    private val _remainingPoints = mutableStateOf(0)
    /**
     * Compared with calculateCoinConsumption before submitting; set to 0 on logout or on a failed
     * sync.
     */
    val remainingPoints: State<Int> = _remainingPoints

    // 批量任务限制（图片数×风格数的组合上限，默认5）
    private val _batchTaskLimit = mutableStateOf(5)
    /**
     * Maximum number of images addImage accepts; replaced by the stored server value in
     * syncUserProfile and restored to 5 when the sync fails.
     */
    val batchTaskLimit: State<Int> = _batchTaskLimit

    /**
     * These launches run independently; loadHomeData and loadStyles each fetch through the
     * repository, and their completion order is not fixed.
     */
    init {
        // 加载风格数据
        loadHomeData()
        loadStyles()
        // 后台同步用户信息（用于 VIP 状态和积分）
        syncUserProfile()
        // 监听登录状态变化
        observeLoginStateChanges()
    }

    /**
     * 检查用户是否为VIP
     */
    private suspend fun checkUserVipStatus(): Boolean {
        return dataStoreManager.getIsVip() // 读取DataStore中的VIP状态
    }

    /**
     * 转换StyleUiItem到StyleUiModel
     */
    private fun convertStyleUiItemToStyleUiModel(styleUiItem: StyleUiItem): StyleUiModel {
        return styleUiItem.toModel()
    }

    /**
     * 加载首页数据
     */
    private fun loadHomeData() {
        // Never touches uiState, so a failure here is only logged; the style list itself comes
        // from loadStyles.
        viewModelScope.launch {
            try {
                val result = homeCacheRepository.loadHomeData(forceRefresh = false)
                if (result.isSuccess) {
                    val data = result.getOrNull()
                    if (data != null) {
                        _homeData.value = data.toUiModel()
                        // 设置默认选中的分类为第一个
                        _homeData.value?.categories?.firstOrNull()?.let { firstCategory ->
                            _selectedCategoryId.value = firstCategory.id
                        }
                        Log.d("DrawViewModel", "首页数据加载成功: ${data.categories?.size} 个分类")
                    }
                } else {
                    Log.e("DrawViewModel", "首页数据加载失败", result.exceptionOrNull())
                }
            } catch (e: Exception) {
                Log.e("DrawViewModel", "加载首页数据异常", e)
            }
        }
    }

    /**
     * 从首页数据加载风格列表
     */
    private fun loadStyles() {
        viewModelScope.launch {
            try {
                // 1. 更新状态为加载中
                _uiState.value = DrawState.Idle.INSTANCE
                _isLoadingStyles.value = true

                // 2. 从首页数据加载风格
                val result = homeCacheRepository.loadHomeData(forceRefresh = false)
                if (result.isSuccess) {
                    val homeData = result.getOrNull()
                    if (homeData != null) {
                        // This flattened list is used only for the logged count; the stored list
                        // is rebuilt below with the same flatMap plus conversion.
                        val allStyles =
                            homeData.categories?.flatMap { category ->
                                category.styles ?: emptyList()
                            } ?: emptyList()
                        Log.d("DrawViewModel", "从首页数据加载风格成功: ${allStyles.size} 个")

                        // 3. 转换为 StyleUiModel 列表
                        val allStyleItems =
                            homeData.categories?.flatMap { category ->
                                (category.styles ?: emptyList()).map { dto ->
                                    // 将 StyleItemData 转换为 StyleUiModel
                                    convertStyleUiItemToStyleUiModel(dto.toUiModel())
                                }
                            } ?: emptyList()

                        // 4. 更新风格列表
                        _styles.value = allStyleItems
                        _hasMoreStyles.value = false // 首页数据一次性加载完成
                        // The paging fields stay fixed because all styles arrive at once, which is
                        // why loadMoreStyles does nothing.
                        _currentStylePage.value = 1

                        // 5. 更新状态为完成
                        _uiState.value = DrawState.Done.INSTANCE
                    } else {
                        Log.e("DrawViewModel", "首页数据为空")
                        _uiState.value = DrawState.Error("加载风格失败")
                    }
                } else {
                    // 处理失败情况
                    val errorMessage = result.exceptionOrNull()?.message ?: "加载风格失败"
                    Log.e("DrawViewModel", "首页数据加载失败", result.exceptionOrNull())
                    _uiState.value = DrawState.Error(errorMessage)
                }
            } catch (e: Exception) {
                Log.e("DrawViewModel", "加载风格异常", e)
                _uiState.value = DrawState.Error(e.message ?: "未知错误")
            } finally {
                // Runs on success, failure and exception alike, so the loading flag is cleared
                // however the coroutine ends.
                _isLoadingStyles.value = false
            }
        }
    }

    /**
     * 刷新首页数据（下拉刷新）
     */
    fun refreshHomeData() {
        viewModelScope.launch {
            try {
                // forceRefresh bypasses the cache; only homeData is replaced, so _styles and the
                // selected category keep their earlier values, and a failed result leaves
                // everything as it was.
                val result = homeCacheRepository.loadHomeData(forceRefresh = true)
                if (result.isSuccess) {
                    val data = result.getOrNull()
                    if (data != null) {
                        _homeData.value = data.toUiModel()
                        Log.d("DrawViewModel", "首页数据刷新成功")
                    }
                }
            } catch (e: Exception) {
                Log.e("DrawViewModel", "刷新首页数据异常", e)
            }
        }
    }

    /**
     * 选择分类（更新显示的风格列表）
     */
    fun selectCategory(categoryId: String) {
        // Only changes which category getStylesForSelectedCategory filters on; the selected style
        // ids are kept across category switches.
        _selectedCategoryId.value = categoryId
        Log.d("DrawViewModel", "选择分类: $categoryId")
    }

    /**
     * 加载更多风格
     */
    fun loadMoreStyles() {
        // 从首页数据加载的风格，一次性加载完成，无需分页
        Log.d("DrawViewModel", "使用首页数据源，无需分页加载更多风格")
    }

    /**
     * 重新加载风格
     */
    fun reloadStyles() {
        // Repeats the whole loadStyles flow, including the Idle state, without forcing a refresh.
        loadStyles()
    }

    /**
     * 观察登录状态变化
     */
    private fun observeLoginStateChanges() {
        viewModelScope.launch {
            // Collects for the life of the ViewModel; each emitted token either resyncs the
            // profile or clears the points, while the batch limit keeps its last value after
            // logout.
            dataStoreManager.accessTokenFlow.collect { accessToken ->
                when {
                    accessToken.isNotEmpty() -> {
                        // 用户已登录，后台同步用户信息（异步）
                        syncUserProfile()
                    }
                    else -> {
                        // 用户已退出登录，重置状态
                        _remainingPoints.value = 0
                    }
                }
            }
        }
    }

    /**
     * 添加图片并开始上传
     * @param bitmap 要添加的图片
     */
    fun addImage(bitmap: Bitmap) {
        // 检查是否已达到批量限制
        if (_imageStates.value.size < _batchTaskLimit.value) {
            // The new entry's index is the list size minus one after the append; it only names the
            // cache file, because the upload result is routed by bitmap identity. With the default
            // limit of 5 and five images present, a sixth call does nothing.
            val newState = ImageItemState(bitmap = bitmap, status = ImageUploadStatus.UPLOADING)
            _imageStates.value = _imageStates.value + newState

            // 立即开始上传
            uploadImage(bitmap, _imageStates.value.size - 1)
        }
        // 如果已达限制，不添加
    }

    /**
     * 计算金币消耗
     * 总金币 = 图片数 × 选中风格的积分之和
     */
    fun calculateCoinConsumption(): Int {
        var totalPointsNeeded = 0
        for (styleId in _selectedStyleIds.value) {
            val style = _styles.value.find { it.id == styleId }
            // Ids not found in _styles, or styles without points, fall back to 1 point each.
            val points = style?.points ?: 1 // 默认1积分
            totalPointsNeeded += points
        }
        // Two images with selected styles worth 3 and 2 points give 2 × (3 + 2) = 10; with no
        // images the cost is 0 whatever is selected.
        val totalTasksToCreate = _imageStates.value.size * totalPointsNeeded
        return totalTasksToCreate
    }

    /**
     * 关闭金币提醒对话框
     */
    fun dismissCoinAlert() {
        _showCoinAlert.value = false
    }

    /**
     * 关闭创建进度
     */
    fun dismissCreationProgress() {
        _showCreationProgress.value = false
    }

    /**
     * 关闭加载提示
     */
    fun dismissLoadingToast() {
        _showLoadingToast.value = false
    }

    /**
     * 获取分类列表
     */
    fun getCategories(): List<CategoryUiModel> {
        return _homeData.value?.categories ?: emptyList()
    }

    /**
     * 获取选中的图片列表
     */
    fun getSelectedImages(): State<List<Bitmap>> {
        // Builds a fresh State from the current list; it does not follow later additions or
        // removals, so callers must call again to see changes.
        return mutableStateOf(_imageStates.value.map { it.bitmap })
    }

    /**
     * 获取当前选中分类的风格列表
     */
    fun getStylesForSelectedCategory(): List<StyleUiModel> {
        val selectedCategoryId = _selectedCategoryId.value ?: return emptyList()
        val category = _homeData.value?.categories?.find { it.id == selectedCategoryId }
        // Reads the category's own styles from homeData rather than _styles, so after
        // refreshHomeData the two can differ.
        return category?.styles?.map { convertStyleUiItemToStyleUiModel(it) } ?: emptyList()
    }

    /**
     * 获取已上传的图片URL映射（索引 -> URL）
     */
    fun getUploadedImageUrls(): State<Map<Int, String>> {
        // A snapshot like getSelectedImages; entries without an uploadedUrl are skipped, so three
        // images where only the first and third succeeded give keys 0 and 2.
        return mutableStateOf(
                _imageStates.value
                        .mapIndexedNotNull { index, state ->
                            state.uploadedUrl?.let { index to it }
                        }
                        .toMap()
        )
    }

    /**
     * 获取正在上传的图片索引集合
     */
    fun getUploadingIndices(): State<Set<Int>> {
        // A snapshot of the positions still UPLOADING; failed and successful entries are left out.
        return mutableStateOf(
                _imageStates.value
                        .mapIndexed { index, state ->
                            if (state.status == ImageUploadStatus.UPLOADING) index else null
                        }
                        .filterNotNull()
                        .toSet()
        )
    }

    /**
     * 校验积分、图片上传状态和风格选择后开始创建任务
     */
    fun initiateTaskGeneration() {
        // 积分不足，显示金币提醒
        if (calculateCoinConsumption() > _remainingPoints.value) {
            // The point check comes first, so a user short on points sees the coin alert even
            // while uploads are unfinished or no style is chosen.
            _showCoinAlert.value = true
            return
        }

        val successfulImages = _imageStates.value.filter { it.status == ImageUploadStatus.SUCCESS }
        // Any entry still UPLOADING or FAILED blocks submission; with an empty list both sizes are
        // 0 and this check passes.
        if (successfulImages.size != _imageStates.value.size) {
            _errorTaskMsg.value = "请等待所有图片上传完成或重试失败的图片"
            _showLoadingToast.value = true
            return
        }

        if (_selectedStyleIds.value.isEmpty()) {
            _errorTaskMsg.value = "请先选择至少一个风格"
            _showLoadingToast.value = true
            return
        }

        // successfulImages equals the whole list here, since the check above required every entry
        // to be SUCCESS.
        proceedWithTaskGeneration(successfulImages)
    }

    /**
     * 显示风格限制提示
     */
    fun showStyleLimitToast() {
        // 设置错误消息提示用户超过批量限制
        _errorTaskMsg.value = "选择的图片和风格数量组合超出限制（最多${_batchTaskLimit.value}张）"
        // The limit in the message is read from the current _batchTaskLimit, so it follows the
        // last profile sync.
        _showLoadingToast.value = true
    }

    /**
     * 检查用户是否已登录
     */
    suspend fun isLoggedIn(): Boolean {
        // Both values must be non-empty; a token without a user id counts as logged out.
        val token = dataStoreManager.getAccessToken()
        val userId = dataStoreManager.getUserId()
        // 只有当token和userId都存在时才认为已登录
        return token.isNotEmpty() && userId.isNotEmpty()
    }

    /**
     * 检查是否存在看广告任务（sourceType == 5）
     */
    suspend fun hasWatchAdTask(): Boolean {
        // Any exception while reading the stored tasks is treated as no such task.
        return try {
            val tasks = dataStoreManager.getDailyTasksOnce()
            tasks.any {
                it.sourceType == 5
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 重置所有图片、风格选择和任务状态
     */
    fun resetState() {
        // Clears images, selection and task progress only; styles, categories, points and the
        // batch limit stay as they are.
        _imageStates.value = emptyList()
        _selectedStyleIds.value = emptySet()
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

    /**
     * 重试上传指定索引的图片
     * @param index 要重试的图片索引
     */
    fun retryImageUpload(index: Int) {
        // Out-of-range indices are ignored; the entry is marked UPLOADING with its error cleared
        // before the upload restarts, and the same Bitmap object is sent again so the result finds
        // this entry by identity.
        if (index < 0 || index >= _imageStates.value.size) {
            return
        }

        // 更新状态为 UPLOADING
        updateImageState(index) { it.copy(status = ImageUploadStatus.UPLOADING, errorMessage = null) }

        // 重新执行上传
        uploadImage(_imageStates.value[index].bitmap, index)
    }

    /**
     * 删除指定索引的图片
     * @param index 要删除的图片索引
     */
    fun removeImage(index: Int) {
        if (index < 0 || index >= _imageStates.value.size) {
            return
        }

        val currentList = _imageStates.value.toMutableList()
        // Later entries shift down by one; their pending uploads still land correctly because they
        // look up their entry by bitmap, and an upload for the removed entry finds -1 and is
        // dropped.
        currentList.removeAt(index)
        _imageStates.value = currentList
    }

    /**
     * 切换风格选择状态
     * @param styleId 风格ID
     * @param onVipRequired 如果是VIP风格且用户不是VIP时的回调
     */
    fun toggleStyleSelection(
        styleId: String,
        onVipRequired: () -> Unit = {}
    ) {
        val currentSelected = _selectedStyleIds.value.toMutableSet()

        // Deselecting never checks VIP, so a VIP style can always be removed.
        if (currentSelected.contains(styleId)) {
            // 取消选择
            currentSelected.remove(styleId)
            _selectedStyleIds.value = currentSelected
        } else {
            // 检查VIP权限
            val style = _styles.value.find { it.id == styleId }
            // A style missing from _styles has no vip value and is selected directly, like a
            // normal style.
            if (style?.vip == true) {
                // 需要VIP权限，检查用户是否是VIP
                viewModelScope.launch {
                    // The selection appears only after the stored flag is read; the set is reread
                    // inside the coroutine so that changes made meanwhile are kept.
                    val isVip = checkUserVipStatus()
                    if (isVip) {
                        // 是VIP，可以选择
                        _selectedStyleIds.value = _selectedStyleIds.value + styleId
                    } else {
                        // 不是VIP，显示提示
                        onVipRequired()
                    }
                }
            } else {
                // 普通风格，直接选择
                currentSelected.add(styleId)
                _selectedStyleIds.value = currentSelected
            }
        }
    }

    /**
     * 开始AI生图任务
     */
    private fun proceedWithTaskGeneration(successfulImages: List<ImageItemState>) {
        viewModelScope.launch {
            try {
                _uiState.value = DrawState.Idle.INSTANCE
                _showCreationProgress.value = true // 显示进度dialog
                // 计算总任务数
                val totalTasks = successfulImages.size * _selectedStyleIds.value.size
                _totalTasks.value = totalTasks
                _completedTasks.value = 0
                _successfulTasks.value = 0
                _failedTasks.value = 0
                // 检查用户是否为VIP，决定任务间隔时间
                val isVip = checkUserVipStatus()
                // The pause comes before every createTask call, including the first.
                val intervalDelay =
                    if (isVip) 1000L else 3000L // VIP用户1秒，非VIP用户3秒
                // 为每个成功图片创建任务
                for (styleId in _selectedStyleIds.value) {
                    // 🎯 直接从 _styles 列表中查找（已经转换过了）
                    val style = _styles.value.find { it.id == styleId }
                    // The service takes a numeric id; an id not found in _styles or not parseable
                    // as Long skips the whole style.
                    val stylePointId = style?.id?.toLongOrNull()

                    if (stylePointId == null) {
                        // 标记所有相关任务为失败
                        val failedCount = successfulImages.size
                        // Each image counts as failed and completed at once, with no delay, so
                        // completedTasks still reaches totalTasks.
                        _failedTasks.value += failedCount
                        _completedTasks.value += failedCount
                        continue
                    }
                    for (imageState in successfulImages) {
                        // 每个任务前根据VIP状态添加延迟，避免触发系统限制
                        delay(intervalDelay)
                        // An entry with no uploadedUrl counts as a failed task without calling the
                        // service.
                        val imageRoleIds = listOfNotNull(imageState.uploadedUrl)
                        if (imageRoleIds.isEmpty()) {
                            _failedTasks.value++
                        } else {
                            // 调用AI生图接口
                            val result =
                                taskCreateService.createTask(
                                    styleId = stylePointId,
                                    images = imageRoleIds
                                )
                            if (result.isSuccess) {
                                _successfulTasks.value++
                            } else {
                                // Only the latest failure message is kept, replacing any earlier
                                // one.
                                _failedTasks.value++
                                _lastErrorMessage.value = result.exceptionOrNull()?.message
                            }
                        }
                        // Incremented for both outcomes, so progress reaches totalTasks when the
                        // loops end.
                        _completedTasks.value++
                    }
                }

                // 更新状态为完成
                _uiState.value = DrawState.Done.INSTANCE

                // 任务创建成功，保存标记
                if (_successfulTasks.value > 0) {
                    // Written only when at least one task succeeded; a run where every task failed
                    // leaves the stored flag untouched.
                    dataStoreManager.saveHasNewTasks(true)
                    Log.d(
                        "DrawViewModel",
                        "✅ 任务创建成功 ${_successfulTasks.value}/${_totalTasks.value}，设置hasNewTasks=true"
                    )
                    Log.d(
                        "DrawViewModel",
                        "📝 用户下次打开作品页面时将强制刷新并启动监控"
                    )
                }
            } catch (e: Exception) {
                // An exception thrown inside the loops stops them early; the counters keep
                // whatever values they had reached.
                val errorMessage = e.message ?: "任务创建失败"
                _uiState.value = DrawState.Error(errorMessage)
            }
        }
    }

    /**
     * 保存bitmap到内部缓存目录（在IO线程执行，避免阻塞主线程）
     * 使用给定的文件名并返回File对象
     * 优先使用 ImageUtils.saveToCache() 方法
     */
    private suspend fun saveBitmapToFile(bitmap: Bitmap, fileName: String): File {
        // 在IO线程中执行耗时操作
        return withContext(Dispatchers.IO) {
            // 使用统一的ImageUtils方法保存到缓存
            val file = ImageUtils.INSTANCE.saveToCache(bitmap, fileName, context)

            // A null or missing file from ImageUtils sends the bitmap to the fallback below.
            if (file != null && file.exists()) {
                Log.d("DrawViewModel", "图片已保存: ${file.name}, 大小: ${file.length()} bytes")
                file
            } else {
                // 兜底方案：直接保存到cache目录
                Log.w("DrawViewModel", "ImageUtils保存失败，使用兜底方案")
                // The fallback writes JPEG at quality 85 to the cache directory under the same
                // name; any exception thrown here reaches uploadImage, which marks the entry
                // failed.
                val fallbackFile = File(context.cacheDir, fileName)

                val outputStream =
                        FileOutputStream(fallbackFile)
                bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        85,
                        outputStream
                )
                outputStream.close()
                fallbackFile
            }
        }
    }

    /**
     * 更新图片状态
     */
    private fun updateImageState(index: Int, transform: (ImageItemState) -> ImageItemState) {
        // Invalid indices, including the -1 that indexOfBitmap returns for removed entries, are
        // ignored.
        if (index < 0 || index >= _imageStates.value.size) return

        val currentList = _imageStates.value.toMutableList()
        currentList[index] = transform(currentList[index])
        // A new list is assigned so the state holder sees a different value; editing the existing
        // list in place would leave an equal value and readers would not be notified.
        _imageStates.value = currentList
    }

    /**
     * 上传单张图片（协程中处理，不阻塞UI）
     */
    private fun uploadImage(bitmap: Bitmap, index: Int) {
        // 在非阻塞的协程中上传图片
        viewModelScope.launch {
            // Any exception while saving or uploading marks the entry FAILED through the catch
            // below.
            try {
                // 在IO线程中保存图片到缓存
                val cachedFile = saveBitmapToFile(bitmap, "image_${index}_${UUID.randomUUID()}.jpg")

                // 调用上传接口
                val result = imageUploadService.uploadImage(cachedFile)

                // 更新图片状态
                result.fold(
                        onSuccess = { roleId ->
                            updateImageState(indexOfBitmap(bitmap)) {
                                // The returned id is stored as uploadedUrl, and
                                // proceedWithTaskGeneration later passes it as the images argument
                                // to createTask.
                                it.copy(
                                        status = ImageUploadStatus.SUCCESS,
                                        uploadedUrl = roleId,
                                        errorMessage = null
                                )
                            }
                        },
                        onFailure = { error ->
                            updateImageState(indexOfBitmap(bitmap)) {
                                it.copy(
                                        status = ImageUploadStatus.FAILED,
                                        errorMessage = error.message ?: "上传失败"
                                )
                            }
                        }
                )

                // 清理临时文件
                cachedFile.delete()
            } catch (e: Exception) {
                // Here too the entry is found again by identity, so an entry removed during the
                // upload is not touched.
                updateImageState(indexOfBitmap(bitmap)) {
                    it.copy(status = ImageUploadStatus.FAILED, errorMessage = e.message ?: "上传异常")
                }
            }
        }
    }

    /**
     * Current position of the entry holding this bitmap, or -1 if it was removed.
     */
    private fun indexOfBitmap(bitmap: Bitmap): Int = _imageStates.value.indexOfFirst { it.bitmap === bitmap }

    /**
     * 清理资源
     */
    override fun onCleared() {
        super.onCleared()
        Log.d("DrawViewModel", "DrawViewModel 被清理")
    }

    /**
     * 同步用户信息（从服务器获取最新的积分和批量限制）
     */
    fun syncUserProfile() {
        // Only the boolean result of getUserProfile is checked; on success, points and limit are
        // read from DataStore rather than from the call itself.
        viewModelScope.launch {
            try {
                // 调用服务器API获取最新的用户信息
                val success = userApi.getUserProfile()

                if (success) {
                    // 从 DataStore 读取已缓存的用户信息
                    val points = dataStoreManager.getRemainingPoints()
                    val batchLimit = dataStoreManager.getBatchTaskLimit()
                    _remainingPoints.value = points
                    _batchTaskLimit.value = batchLimit
                } else {
                    // A failed or throwing sync resets points to 0 and the limit to 5, so any
                    // submission that costs points shows the coin alert.
                    _remainingPoints.value = 0
                    _batchTaskLimit.value = 5
                }
            } catch (e: Exception) {
                _remainingPoints.value = 0
                _batchTaskLimit.value = 5
            }
        }
    }
}
