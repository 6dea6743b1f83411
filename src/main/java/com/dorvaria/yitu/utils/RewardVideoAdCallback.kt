/*
 * Bridges a rewarded video ad's interaction callbacks to PangleAdManager.RewardAdListener, mostly
 * forwarding each event after logging it. On show it also reads the mediation eCPM data of the
 * TTRewardVideoAd given at construction and reports revenue through PangleAdManager.
 * onRewardVerify only logs and reaches no listener, so the reward result reaches the listener only
 * through onRewardArrived.
 */
package com.dorvaria.yitu.utils

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Kotlin 回调：激励视频广告互动监听器
 */
class RewardVideoAdCallback(
    private val listener: PangleAdManager.RewardAdListener,
    private val ad: TTRewardVideoAd,
    private val manager: PangleAdManager
) : TTRewardVideoAd.RewardAdInteractionListener {

    override fun onAdShow() {
        Log.d("PangleAdManager", "Reward ad is showing")
        // The listener hears of the show before any revenue lookup, so a failure in that lookup
        // cannot hold it back.
        listener.onAdShow()

        // 获取广告ECPM信息用于统计
        try {
            val mediationManager = ad.mediationManager
            if (mediationManager != null && mediationManager.showEcpm != null) {
                val ecpm = mediationManager.showEcpm.ecpm
                val sdkName = mediationManager.showEcpm.sdkName
                val slotId = mediationManager.showEcpm.slotId

                Log.d("PangleAdManager", "Ad revenue info - ECPM: $ecpm, SDK: $sdkName, SlotID: $slotId")

                // If reading levelTag or segmentId throws, revenue is still reported from the
                // ecpm, sdkName and slotId already read, with an empty tag and segment 0.
                try {
                    val levelTag = mediationManager.showEcpm.levelTag
                    val segmentId = mediationManager.showEcpm.segmentId
                    mediationManager.showEcpm.channel
                    mediationManager.showEcpm.subChannel

                    // 上报广告收益数据
                    manager.reportAdRevenue(ecpm, sdkName, slotId, levelTag, segmentId)
                } catch (e: Exception) {
                    Log.d("PangleAdManager", "Using basic ad info due to: ${e.message}")
                    // 即使ECPM详细信息获取失败，也要上报基本的广告信息
                    manager.reportAdRevenue(ecpm, sdkName, slotId, "", 0)
                }
            }
        } catch (e: Exception) {
            // If even the basic fields fail, nothing is reported and the show goes on with only
            // this log line.
            Log.d("PangleAdManager", "Failed to get ad info, continuing: ${e.message}")
        }
    }

    override fun onAdVideoBarClick() {
        Log.d("PangleAdManager", "Reward ad clicked")
        listener.onAdClick()
    }

    override fun onAdClose() {
        Log.d("PangleAdManager", "Reward ad closed")

        // 通知监听者广告关闭
        Log.d("PangleAdManager", "🎬 Calling listener.onAdClose()")
        listener.onAdClose()
        Log.d("PangleAdManager", "✅ listener.onAdClose() called successfully")
    }

    override fun onVideoComplete() {
        Log.d("PangleAdManager", "Reward ad video completed")
        listener.onVideoComplete()
    }

    override fun onVideoError() {
        Log.w("PangleAdManager", "Reward ad video error occurred")
        listener.onVideoError()
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, rewardBundle: Bundle?) {
        Log.d("PangleAdManager", "Reward arrived - Valid: $isRewardValid, Type: $rewardType")

        if (isRewardValid) {
            Log.i("PangleAdManager", "✅ User earned reward successfully!")
        } else {
            Log.w("PangleAdManager", "❌ Reward validation failed")
        }

        // This runs for valid and invalid rewards alike, so the listener must check isRewardValid
        // itself before granting anything.
        listener.onRewardArrived(isRewardValid, rewardType, rewardBundle)
    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
        // 此方法已过期，仅打印日志
        Log.d("PangleAdManager", "Legacy reward verify (deprecated): $rewardVerify, amount: $rewardAmount")
    }

    override fun onSkippedVideo() {
        Log.d("PangleAdManager", "Reward ad video skipped")
        // A skip is passed on unchanged, and nothing here withholds a reward when the user skips.
        listener.onSkippedVideo()
    }
}
