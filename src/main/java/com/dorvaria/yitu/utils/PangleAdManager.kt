/*
 * Loads two kinds of ads through TTAdSdk. loadAd requests an express feed ad as wide as the
 * screen, wires its interaction and dislike callbacks, then renders it. loadRewardVideo requests a
 * rewarded video and shows it in the activity as soon as it loads. Outcomes reach the caller
 * through AdListener or RewardAdListener. The manager passes these listeners, along with the ad
 * and itself where needed, to NativeExpressAdListener, NativeAdDislikeCallback and
 * RewardVideoAdCallback.
 */
package com.dorvaria.yitu.utils

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 穿山甲广告管理：信息流模板广告与激励视频广告（SDK 由 AdManager 初始化）
 */
@Singleton
class PangleAdManager @Inject constructor() {

    companion object {
        private const val TAG = "PangleAdManager"
        const val NATIVE_AD_CODE_ID = "YOUR_NATIVE_AD_CODE_ID"
        const val REWARD_AD_CODE_ID = "YOUR_REWARD_AD_CODE_ID"
    }

    interface AdListener {
        fun onAdLoaded(adView: View)
        fun onAdClose()
        fun onAdShow()
        fun onAdClick()
        fun onLoadError(code: Int, message: String?)
        fun onRenderSuccess(adView: View, width: Float, height: Float, isExpress: Boolean)
        fun onRenderError(adView: View?, errorMessage: String?)
        /**
         * These three default to other callbacks, so an implementer of just the seven abstract
         * methods still satisfies the interface.
         */
        fun onAdError(adView: View?, message: String) = onRenderError(adView, message)
        fun onError(code: Int, message: String) = onLoadError(code, message)
        fun onExpressViewReady(adView: View) = onAdLoaded(adView)
    }

    interface RewardAdListener {
        fun onAdLoaded()
        fun onLoadFailed(code: Int, message: String?)
        fun onAdShow()
        fun onVideoError()
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraData: Bundle?)
        fun onSkippedVideo()
        fun onAdClose()
        fun onAdClick()
        fun onVideoComplete()
    }

    /**
     * 加载信息流模板广告，加载成功后渲染
     */
    fun loadAd(activity: Activity, listener: AdListener) {
        // Width in dp is pixels over density, so 1080 px at density 3.0 gives 360.
        val width = activity.resources.displayMetrics.run { widthPixels / density }
        val adSlot = AdSlot.Builder().setCodeId(NATIVE_AD_CODE_ID).setExpressViewAcceptedSize(width, 0f).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                listener.onLoadError(code, message)
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                // A null or empty list is reported as a load error with code -1 instead of being
                // ignored.
                val ad = ads?.firstOrNull() ?: return listener.onLoadError(-1, "没有广告")
                ad.setExpressInteractionListener(NativeExpressAdListener(listener, ad, this@PangleAdManager))
                ad.setDislikeCallback(activity, NativeAdDislikeCallback(listener))
                // Both listeners are attached before render(), so they are in place for whatever
                // rendering reports.
                ad.render()
            }
        })
    }

    /**
     * 加载激励视频广告，加载成功后播放
     */
    fun loadRewardVideo(activity: Activity, listener: RewardAdListener) {
        val adSlot = AdSlot.Builder().setCodeId(REWARD_AD_CODE_ID).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                listener.onLoadFailed(code, message)
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                // onAdLoaded fires before the interaction listener is set and before the video is
                // shown.
                listener.onAdLoaded()
                ad.setRewardAdInteractionListener(RewardVideoAdCallback(listener, ad, this@PangleAdManager))
                // The ad is shown at once and not kept, so each successful load plays one video.
                ad.showRewardVideoAd(activity)
            }
        })
    }

    fun getSdkVersion(): String = TTAdSdk.getAdManager().sdkVersion

    // 广告经 GroMore 聚合加载（mediationManager）
    fun isMediationEnabled(): Boolean = true

    fun reportAdRevenue(ecpm: String?, sdkName: String?, slotId: String?, levelTag: String?, segmentId: Int) {
        // Only writes a debug log, and the figures go nowhere else.
        Log.d(TAG, "Ad revenue - ECPM: $ecpm, SDK: $sdkName, SlotID: $slotId, Level: $levelTag, Segment: $segmentId")
    }
}
