/*
 * Holds the reward video ad's screen state as one immutable data class in a StateFlow, and changes
 * it from the listener passed to PangleAdManager.loadRewardVideo. Each update copies the current
 * value and replaces only some fields, so the rest carry over between callbacks. rewardEarned and
 * adClosed work as one-shot signals: they stay set until the screen calls clearReward or
 * clearAdClosed. loadRewardAd resets the loading, error and reward flags but leaves adClosed and
 * the last reward amount and name as they were.
 */
package com.dorvaria.yitu.features.ads

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvaria.yitu.utils.PangleAdManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RewardVideoAdViewModel @Inject constructor(
    private val pangleAdManager: PangleAdManager
) : ViewModel() {

    data class RewardVideoAdState(
        val isLoading: Boolean = false,
        val isAdReady: Boolean = false,
        val errorMessage: String? = null,
        val isAdShowing: Boolean = false,
        val rewardEarned: Boolean = false, // 奖励是否已获得
        val rewardAmount: Int = 0,
        val rewardName: String = "",
        val adClosed: Boolean = false // 广告是否已关闭（不管是否看完）
    )

    /**
     * Only this class writes the flow; observers get the read-only adState view.
     */
    private val _adState = MutableStateFlow(RewardVideoAdState())
    val adState: StateFlow<RewardVideoAdState> = _adState.asStateFlow()


    /**
     * 加载激励视频广告
     */
    fun loadRewardAd(activity: Activity) {
        viewModelScope.launch {
            // adClosed is not reset here, so a true value left by an earlier ad stays until
            // clearAdClosed is called.
            _adState.value = _adState.value.copy(
                isLoading = true,
                errorMessage = null,
                rewardEarned = false
            )

            // Every callback below writes straight into _adState, so the order in which the
            // listener fires decides the final state.
            pangleAdManager.loadRewardVideo(activity, object : PangleAdManager.RewardAdListener {
                override fun onAdLoaded() {
                    _adState.value = _adState.value.copy(
                        isLoading = false,
                        isAdReady = true,
                        errorMessage = null
                    )
                }

                override fun onLoadFailed(code: Int, message: String?) {
                    _adState.value = _adState.value.copy(
                        isLoading = false,
                        isAdReady = false,
                        errorMessage = message ?: "广告加载失败 (错误码: $code)"
                    )
                }

                override fun onAdShow() {
                    _adState.value = _adState.value.copy(isAdShowing = true)
                }

                override fun onVideoError() {
                    // isAdReady is left unchanged, so a playback error does not by itself mark the
                    // ad as unloaded.
                    _adState.value = _adState.value.copy(
                        errorMessage = "视频播放错误",
                        isAdShowing = false
                    )
                }

                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraData: Bundle?) {
                    // An invalid reward leaves the state as it was, so rewardEarned stays false.
                    if (isRewardValid) {
                        // A missing bundle or key gives 5; a bundle with reward_amount 10 gives
                        // 10.
                        val amount = extraData?.getInt("reward_amount", 5) ?: 5
                        val name = extraData?.getString("reward_name") ?: "算力"
                        _adState.value = _adState.value.copy(
                            rewardEarned = true,
                            rewardAmount = amount,
                            rewardName = name
                        )
                    }
                }

                override fun onSkippedVideo() {
                    // Skipping only hides the ad; the reward is recorded only by onRewardArrived.
                    _adState.value = _adState.value.copy(isAdShowing = false)
                }

                override fun onAdClose() {
                    Log.d("RewardVideoAdViewModel", "🎬 onAdClose callback received")
                    // adClosed is set whether or not a reward arrived, and isAdReady becomes
                    // false, so another load is needed before the next show.
                    _adState.value = _adState.value.copy(
                        isAdReady = false,
                        isAdShowing = false,
                        adClosed = true
                    )
                    Log.d("RewardVideoAdViewModel", "✅ adClosed state set to true")
                }

                override fun onAdClick() {
                }

                override fun onVideoComplete() {
                }
            })
        }
    }

    /**
     * 清除错误信息
     */
    fun clearError() {
        _adState.value = _adState.value.copy(errorMessage = null)
    }

    /**
     * 清除奖励状态
     */
    fun clearReward() {
        // Call this after the reward is handled, so the same reward is not applied twice.
        _adState.value = _adState.value.copy(
            rewardEarned = false,
            rewardAmount = 0,
            rewardName = ""
        )
    }

    /**
     * 清除广告关闭状态
     */
    fun clearAdClosed() {
        _adState.value = _adState.value.copy(adClosed = false)
    }
}
