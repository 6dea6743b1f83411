/*
 * Drives the home screen. On creation it starts a background user-profile sync and a home-data
 * load. It then exposes the load outcome as a HomeState flow and the mapped content as a separate
 * flow. loadHomeData is the one loading path: it cancels any earlier load job, asks the cache
 * repository for a Result, maps a success to UI data plus Ready, and sets Error only while no data
 * has been shown yet. refreshHomeData raises the refreshing flag before forcing a reload, and the
 * load's finally block lowers it again. The style entry points now route into this same home load.
 */
package com.dorvaria.yitu.features.home

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.ImageLoader
import com.dorvaria.yitu.data.datasource.api.HomeService
import com.dorvaria.yitu.data.datasource.api.StyleService
import com.dorvaria.yitu.data.datasource.api.UserApi
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.HomeUiData
import com.dorvaria.yitu.data.model.toUiModel
import com.dorvaria.yitu.data.repository.HomeCacheRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.StyleUiModel

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val userApi: UserApi,
    private val homeService: HomeService,
    private val styleService: StyleService,
    private val homeCacheRepository: HomeCacheRepository,
    private val dataStoreManager: DataStoreManager,
    val imageLoader: ImageLoader
) : ViewModel() {

    /**
     * Starts as Loading so the screen has a state to render before the first load from init
     * finishes.
     */
    private val _uiState = MutableStateFlow<HomeState>(HomeState.Loading.INSTANCE)
    val uiState: StateFlow<HomeState> = _uiState.asStateFlow()

    private val _homeData = MutableStateFlow<HomeUiData?>(null)
    val homeData: StateFlow<HomeUiData?> = _homeData.asStateFlow()

    private val _styles = mutableStateOf<List<StyleUiModel>>(emptyList())
    val styles: State<List<StyleUiModel>> = _styles

    private val _isLoading = mutableStateOf(false)
    val isLoading: State<Boolean> = _isLoading

    private val _refreshing = mutableStateOf(false)
    val refreshing: State<Boolean> = _refreshing

    /**
     * Holds the running load so that the next loadHomeData call can cancel it before launching its
     * own.
     */
    private var loadJob: Job? = null

    init {
        syncUserProfile()
        loadHomeData()
    }

    private fun syncUserProfile() {
        viewModelScope.launch {
            try {
                // The returned profile is discarded, and failures are swallowed so a sync error
                // never affects the home load that init starts right after.
                userApi.getUserProfile()
            } catch (e: Exception) {
                // 同步失败时忽略
            }
        }
    }

    /**
     * 检查用户VIP状态
     */
    suspend fun checkUserVipStatus(): Boolean {
        // Reads the locally stored flag only; no request is made here.
        return dataStoreManager.getIsVip()
    }

    /**
     * 清除首页缓存
     */
    fun clearHomeCache() {
        viewModelScope.launch {
            try {
                homeCacheRepository.clearCache()
                Log.d("HomeViewModel", "首页缓存已清除")
            } catch (e: Exception) {
                Log.e("HomeViewModel", "清除首页缓存失败", e)
            }
        }
    }

    /**
     * 获取缓存信息并输出到日志
     */
    fun getCacheInfo() {
        viewModelScope.launch {
            try {
                val info = homeCacheRepository.getCacheInfo()
                Log.d("HomeViewModel", info)
            } catch (e: Exception) {
                Log.e("HomeViewModel", "获取缓存信息失败", e)
            }
        }
    }

    /**
     * Both values must be non-empty: a stored token with an empty userId still yields false.
     */
    suspend fun isLoggedIn(): Boolean {
        val token = dataStoreManager.getAccessToken()
        val userId = dataStoreManager.getUserId()
        // 只检查 token 和 userId，不检查 isVip
        return token.isNotEmpty() && userId.isNotEmpty()
    }
    // ========== 首页数据加载 ==========

    /**
     * 加载首页数据（全量）
     *
     * @param forceRefresh 是否强制刷新
     */
    fun loadHomeData(forceRefresh: Boolean = false) {
        // 取消之前的内部加载任务
        loadJob?.cancel()

        // 只在没有缓存数据时显示loading
        if (_homeData.value == null && !forceRefresh) {
            // Loading is shown only on a first, non-forced load. A forced refresh leaves the
            // current state alone, so existing content stays visible, or an earlier Error stays
            // until the new result arrives.
            _uiState.value = HomeState.Loading.INSTANCE
        }

        loadJob = viewModelScope.launch {
            try {
                Log.d("HomeViewModel", "开始加载首页数据，forceRefresh=$forceRefresh")

                // 使用缓存仓库加载数据
                val result = homeCacheRepository.loadHomeData(forceRefresh)

                result.onSuccess { homeUiData ->
                    Log.d("HomeViewModel", "首页数据获取成功: banners=${homeUiData.banners?.size}, categories=${homeUiData.categories?.size}")

                    // The repository model has nullable lists, while the UI model's lists are read
                    // directly in the log below.
                    val uiData = homeUiData.toUiModel()
                    _homeData.value = uiData
                    _uiState.value = HomeState.Ready.INSTANCE

                    Log.d("HomeViewModel", "首页UI数据更新成功: ${uiData.banners.size} 个banner, ${uiData.categories.size} 个分类")
                }.onFailure { error ->
                    Log.e("HomeViewModel", "首页数据加载失败", error)

                    // 如果已经有缓存数据，不要显示错误
                    if (_homeData.value != null) {
                        Log.w("HomeViewModel", "网络请求失败，保持当前缓存数据")
                        // 不需要改变UI状态，保持Ready状态
                    } else {
                        _uiState.value = HomeState.Error(error.message ?: "加载失败")
                    }
                }

            } catch (e: Exception) {
                // Rethrown so that a job cancelled by a newer loadHomeData call ends quietly
                // instead of being turned into an Error state.
                if (e is CancellationException) throw e
                Log.e("HomeViewModel", "首页数据加载异常", e)

                // 如果已经有缓存数据，不要覆盖它
                if (_homeData.value != null) {
                    Log.w("HomeViewModel", "加载异常，保持当前缓存数据")
                } else {
                    _uiState.value = HomeState.Error(e.message ?: "加载失败")
                }
            } finally {
                // Runs on success, failure and exception, so the indicators always clear.
                // A cancelled load leaves the refresh indicator to the load that replaced it.
                _isLoading.value = false
                // Example: a refresh arrives while another refresh is running. The first job is
                // cancelled, sees isActive false here and skips the reset, so the flag set by the
                // second refresh stays true until the second job finishes.
                if (isActive) {
                    _refreshing.value = false
                }
            }
        }
    }

    /**
     * 刷新首页数据（强制刷新）
     */
    fun refreshHomeData() {
        // Set before the load starts so the indicator is already up while the forced load runs;
        // the load's finally block clears it.
        _refreshing.value = true
        loadHomeData(forceRefresh = true)
    }

    // ========== 风格相关代码 ==========

    private fun initializeAndLoadStyles() {
        loadHomeData()
    }

    private fun removeDuplicates(newStyles: List<StyleUiModel>): List<StyleUiModel> {
        return newStyles
    }

    /**
     * A non-forced load, so cached data can be reused and Loading appears only when nothing is
     * shown yet.
     */
    fun loadInitialStyles() {
        // 改为加载首页数据
        loadHomeData()
    }

    /**
     * Goes through refreshHomeData, so the refreshing indicator is raised as it is for a home
     * refresh.
     */
    fun refreshStyles() {
        // 改为刷新首页数据
        refreshHomeData()
    }

    fun loadMoreStyles() {
        // 无操作
    }
}
