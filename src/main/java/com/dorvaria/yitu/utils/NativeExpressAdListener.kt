/*
 * Turns interaction and render callbacks of one Pangle express ad into AdListener calls. Clicks
 * and shows pass straight through, and a render failure becomes onAdError. On render success it
 * takes the view from the TTNativeExpressAd held since construction and gives it default layout
 * params if it has none. It then passes that view to the listener through two callbacks in turn,
 * and finally reads the mediation eCPM data and reports it through PangleAdManager.
 */
package com.dorvaria.yitu.utils

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 原生模板广告互动监听器
 */
class NativeExpressAdListener(
    private val listener: PangleAdManager.AdListener,
    private val expressAd: TTNativeExpressAd,
    private val manager: PangleAdManager
) : TTNativeExpressAd.ExpressAdInteractionListener {

    override fun onAdClicked(view: View?, type: Int) {
        Log.d("PangleAdManager", "Native express ad clicked")
        listener.onAdClick()
    }

    override fun onAdShow(view: View?, type: Int) {
        Log.d("PangleAdManager", "Native express ad shown")
        listener.onAdShow()
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Log.e("PangleAdManager", "Native express ad render failed: $msg, code: $code")
        // A null SDK message is replaced by fixed text, so the listener never gets null here.
        listener.onAdError(view, msg ?: "Express广告渲染失败")
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        Log.d("PangleAdManager", "Native express ad render success: ${width}x$height")

        // The view comes from expressAd, not from the callback's view argument.
        val expressAdView = expressAd.expressAdView
        if (expressAdView != null) {
            Log.d("PangleAdManager", "Express ad view obtained successfully - View type: ${expressAdView.javaClass.simpleName}")

            // 设置默认布局参数（如果需要的话）
            if (expressAdView.layoutParams == null) {
                expressAdView.layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                )
                Log.d("PangleAdManager", "Set default layout params for express ad view")
            }

            // onExpressViewReady always runs before onRenderSuccess, and the last argument is
            // always true here.
            listener.onExpressViewReady(expressAdView)
            listener.onRenderSuccess(expressAdView, width, height, true)

            // 获取广告ECPM信息用于统计
            try {
                // Exceptions here are caught and only logged, so they cannot undo the listener
                // calls already made.
                val mediationManager = expressAd.mediationManager
                if (mediationManager != null && mediationManager.showEcpm != null) {
                    val ecpm = mediationManager.showEcpm.ecpm
                    val sdkName = mediationManager.showEcpm.sdkName
                    val slotId = mediationManager.showEcpm.slotId

                    Log.d("PangleAdManager", "Express ad revenue info - ECPM: $ecpm, SDK: $sdkName, SlotID: $slotId")

                    // 上报广告收益数据
                    manager.reportAdRevenue(ecpm, sdkName, slotId, "", 0)
                }
            } catch (e: Exception) {
                Log.w("PangleAdManager", "Failed to get express ad info: ${e.message}")
            }
        } else {
            Log.e("PangleAdManager", "Express ad view is null")
            // A missing view goes to onError with code -1, not to onAdError.
            listener.onError(-1, "Express广告视图为空")
        }
    }
}
