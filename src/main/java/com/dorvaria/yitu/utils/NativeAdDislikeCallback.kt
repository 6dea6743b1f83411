/*
 * Maps the Pangle SDK's dislike-dialog callbacks onto PangleAdManager.AdListener: cancel and show
 * are only logged, and picking any reason is reported to the listener as a close.
 */
package com.dorvaria.yitu.utils

import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdDislike

/**
 * 原生广告不喜欢回调
 */
class NativeAdDislikeCallback(private val listener: PangleAdManager.AdListener) :
    TTAdDislike.DislikeInteractionCallback {

    override fun onCancel() {
        Log.d("PangleAdManager", "Native ad dislike dialog cancelled")
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        Log.d("PangleAdManager", "Native ad disliked: $value")
        // Position, value and enforce are not passed on, so the listener learns only that the ad
        // closed.
        listener.onAdClose()
    }

    override fun onShow() {
        Log.d("PangleAdManager", "Native ad dislike dialog shown")
    }
}
