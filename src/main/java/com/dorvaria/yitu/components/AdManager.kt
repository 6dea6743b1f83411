/*
 * Initializes the ad SDK as a side effect of constructing this singleton, using the application
 * and the app id constant.
 */
package com.dorvaria.yitu.components

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 应用级广告 SDK 初始化（穿山甲），随 MainActivity 注入时完成
 */
@Singleton
class AdManager @Inject constructor(application: Application) {
    companion object {
        const val APP_ID = "YOUR_PANGLE_APP_ID"
    }

    init {
        TTAdSdk.init(application, TTAdConfig.Builder().appId(APP_ID).build())
    }
}
