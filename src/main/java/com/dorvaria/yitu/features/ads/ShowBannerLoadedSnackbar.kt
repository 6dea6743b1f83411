/*
 * Shows a fixed snackbar saying a banner ad loaded; suspends until dismissed.
 */
package com.dorvaria.yitu.features.ads

import androidx.compose.material3.SnackbarHostState

/**
 * 显示Banner加载成功Snackbar
 */
private suspend fun showBannerLoadedSnackbar(
    snackbarHostState: SnackbarHostState
) {
    snackbarHostState.showSnackbar(
        message = "聚合Banner广告加载成功"
    )
}
