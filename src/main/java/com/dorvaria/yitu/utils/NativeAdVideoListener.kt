/*
 * Relays playback events of a Pangle feed ad to PangleAdManager.AdListener. Most events are only
 * logged, playback start is reported as an ad show, and a video error becomes an ad error.
 */
package com.dorvaria.yitu.utils

import android.util.Log
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * 原生广告视频播放监听器
 */
class NativeAdVideoListener(private val listener: PangleAdManager.AdListener) :
    TTFeedAd.VideoAdListener {

    override fun onVideoAdComplete(ttFeedAd: TTFeedAd?) {
        Log.d("PangleAdManager", "Native ad video completed")
    }

    override fun onVideoAdContinuePlay(ttFeedAd: TTFeedAd?) {
        Log.d("PangleAdManager", "Native ad video continue play")
    }

    override fun onVideoAdPaused(ttFeedAd: TTFeedAd?) {
        Log.d("PangleAdManager", "Native ad video paused")
    }

    override fun onVideoAdStartPlay(ttFeedAd: TTFeedAd?) {
        Log.d("PangleAdManager", "Native ad video start play")
        listener.onAdShow()
    }

    override fun onVideoError(errorCode: Int, extraCode: Int) {
        Log.e("PangleAdManager", "Native ad video error: $errorCode, $extraCode")
        // The message carries errorCode alone, since extraCode is only logged, and the view is
        // null because this callback supplies none.
        listener.onAdError(null, "视频播放错误: $errorCode")
    }

    override fun onProgressUpdate(currentPlayTime: Long, videoDuration: Long) {
        // Only exact multiples match: 10000 logs but 10016 does not, so ticks that never land on a
        // multiple log nothing.
        if (currentPlayTime % 5000 == 0L) { // 仅在进度为5秒整数倍时打印
            Log.d("PangleAdManager", "Native ad video progress: $currentPlayTime/$videoDuration")
        }
    }

    override fun onVideoLoad(ttFeedAd: TTFeedAd?) {
        Log.d("PangleAdManager", "Native ad video loaded")
    }
}
