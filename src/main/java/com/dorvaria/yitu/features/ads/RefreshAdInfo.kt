/*
 * Copies the ad manager's SDK version and mediation flag into Compose state, so readers of that
 * state recompose with the new values.
 */
package com.dorvaria.yitu.features.ads

import com.dorvaria.yitu.utils.PangleAdManager

/**
 * 刷新广告信息
 */
private fun refreshAdInfo(
    adManager: PangleAdManager,
    sdkVersion: androidx.compose.runtime.MutableState<String>,
    isMediationEnabled: androidx.compose.runtime.MutableState<Boolean>
) {
    sdkVersion.value = adManager.getSdkVersion()
    isMediationEnabled.value = adManager.isMediationEnabled()
}
