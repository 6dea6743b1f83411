/*
 * Drives a single feed ad through PangleAdManager and exposes its whole lifecycle as one immutable
 * NativeAdState held in a StateFlow. loadNativeAd resets part of the state, starts a 15-second
 * watchdog coroutine and passes a listener to the manager. Each listener callback writes a copy of
 * the current state with only the fields it changes, so the latest write wins. adClosed and
 * adClicked act as one-shot notifications that stay true until clearAdClosed, clearAdClicked or
 * resetState sets them back to false.
 */
package com.dorvaria.yitu.features.ads

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.utils.PangleAdManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 原生广告 ViewModel
 * 负责信息流广告的加载、展示和生命周期管理
 */
@HiltViewModel
class NativeAdViewModel @Inject constructor(
    private val pangleAdManager: PangleAdManager
) : ViewModel() {

    /**
     * 信息流广告状态数据类
     */
    data class NativeAdState(
        val isLoading: Boolean = false,
        val isAdReady: Boolean = false,
        val errorMessage: String? = null,
        val adView: android.view.View? = null,
        val isAdShowing: Boolean = false,
        val adClosed: Boolean = false, // 广告关闭事件通知字段
        val adClicked: Boolean = false // 广告点击事件通知字段
    )

    /**
     * 信息流广告状态流
     */
    private val _adState = MutableStateFlow(NativeAdState())
    /**
     * Read-only view for the UI; only this class writes through _adState.
     */
    val adState: StateFlow<NativeAdState> = _adState.asStateFlow()

    /**
     * 加载信息流广告
     */
    fun loadNativeAd(activity: Activity) {
        /**
         * Runs in viewModelScope, so the watchdog child coroutine is cancelled along with the
         * ViewModel.
         */
        viewModelScope.launch {
            // 重置状态
            _adState.value = _adState.value.copy(
                isLoading = true,
                errorMessage = null,
                adView = null
            )

            // 设置超时机制，防止广告加载超时导致的问题
            val timeoutJob =
                launch {
                    // The watchdog is a child of the outer launch, so that coroutine stays active
                    // until this delay ends or the job is cancelled.
                    delay(15000L)
                    // Reports a timeout only if nothing has produced a view. For example, after
                    // onRenderSuccess sets adView, isLoading may still be true, but the adView
                    // check stops this branch from overwriting the rendered ad.
                    if (_adState.value.isLoading && _adState.value.adView == null) {
                        // 如果在设定时间后仍在加载且没有广告视图，则显示超时错误
                        Log.w(
                            "NativeAdViewModel",
                            "广告加载超时（15秒）"
                        )
                        _adState.value = _adState.value.copy(
                            isLoading = false,
                            errorMessage = "广告加载超时，请检查网络连接",
                            isAdReady = false,
                            adView = null
                        )
                    }
                }

            // The callbacks are plain functions rather than suspend functions, so each one writes
            // _adState directly from whatever thread the manager uses.
            pangleAdManager.loadAd(
                activity,
                object : PangleAdManager.AdListener {
                    // Cancelling first keeps the watchdog from firing after a successful load.
                    override fun onAdLoaded(adView: android.view.View) {
                        // 取消超时任务
                        timeoutJob.cancel()
                        // 广告加载完成
                        _adState.value = _adState.value.copy(
                            isLoading = false,
                            isAdReady = true,
                            adView = adView,
                            errorMessage = null
                        )
                    }

                    // Also sets the adClosed notification, which loadNativeAd does not reset.
                    // isLoading is left as it was.
                    override fun onAdClose() {
                        // 广告关闭
                        Log.d("NativeAdViewModel", "信息流广告关闭")
                        _adState.value = _adState.value.copy(
                            isAdReady = false,
                            adView = null,
                            isAdShowing = false,
                            adClosed = true // 通知广告已关闭
                        )
                    }

                    // Only sets isAdShowing; the ad view and readiness stay as they are.
                    override fun onAdShow() {
                        // 广告展示
                        _adState.value = _adState.value.copy(isAdShowing = true)
                    }

                    // Raises a flag that stays true until clearAdClicked or resetState.
                    override fun onAdClick() {
                        // 广告点击
                        Log.d("NativeAdViewModel", "信息流广告被点击")
                        _adState.value = _adState.value.copy(
                            adClicked = true // 通知广告被点击
                        )
                    }

                    // A null message falls back to text that includes the code. For example, code
                    // 3 gives "信息流广告加载失败 (错误码: 3)".
                    override fun onLoadError(code: Int, message: String?) {
                        // 取消超时任务
                        timeoutJob.cancel()
                        // 加载失败
                        _adState.value = _adState.value.copy(
                            isLoading = false,
                            isAdReady = false,
                            adView = null,
                            errorMessage = message ?: "信息流广告加载失败 (错误码: $code)"
                        )
                    }

                    // Neither cancels the watchdog nor clears isLoading. The non-null adView
                    // stored here is what keeps the timeout branch from running.
                    override fun onRenderSuccess(
                        adView: android.view.View,
                        width: Float,
                        height: Float,
                        isExpress: Boolean
                    ) {
                        // 渲染成功
                        Log.d("NativeAdViewModel", "信息流广告渲染成功")
                        _adState.value = _adState.value.copy(
                            isAdReady = true,
                            adView = adView
                        )
                    }

                    // Cancels the watchdog but keeps isLoading and adView at their current values;
                    // only readiness and the error text change.
                    override fun onRenderError(adView: android.view.View?, errorMessage: String?) {
                        // 取消超时任务
                        timeoutJob.cancel()
                        // 渲染失败
                        Log.e("NativeAdViewModel", "信息流广告渲染失败: $errorMessage")
                        _adState.value = _adState.value.copy(
                            isAdReady = false,
                            errorMessage = errorMessage ?: "广告渲染失败"
                        )
                    }
                }
            )
        }
    }

    /**
     * 清除错误信息
     */
    fun clearError() {
        // Clears only errorMessage; any loaded ad view stays in place.
        _adState.value = _adState.value.copy(errorMessage = null)
    }

    /**
     * 清除广告关闭事件通知
     */
    fun clearAdClosed() {
        // The UI calls this after handling a close, or the flag stays true.
        _adState.value = _adState.value.copy(adClosed = false)
    }

    /**
     * 清除广告点击事件通知
     */
    fun clearAdClicked() {
        // The UI calls this after handling a click, or the flag stays true.
        _adState.value = _adState.value.copy(adClicked = false)
    }

    /**
     * 重置广告状态
     */
    fun resetState() {
        // Returns every field to its default, including both notification flags.
        _adState.value = NativeAdState()
    }

    /**
     * 更新广告展示状态
     */
    fun showAd() {
        // Sets the flag without checking isAdReady or adView.
        _adState.value = _adState.value.copy(isAdShowing = true)
    }

    /**
     * 更新广告关闭状态
     */
    fun closeAd() {
        // Mirrors onAdClose, but leaves isAdReady unchanged.
        _adState.value = _adState.value.copy(
            isAdShowing = false,
            adClosed = true,
            adView = null
        )
    }
}
