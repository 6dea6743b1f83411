/*
 * Shows a snackbar with the banner load failure message and its error code; suspends until
 * dismissed.
 */
package com.dorvaria.yitu.features.ads

import androidx.compose.material3.SnackbarHostState

/**
 * 显示Banner加载失败Snackbar
 */
private suspend fun showBannerLoadFailedSnackbar(
    snackbarHostState: SnackbarHostState,
    errorMsg: String,
    errorCode: Int
) {
    snackbarHostState.showSnackbar(
        message = "聚合Banner广告加载失败: $errorMsg (错误码: $errorCode)"
    )
}
