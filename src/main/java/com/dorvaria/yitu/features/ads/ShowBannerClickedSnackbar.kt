/*
 * Shows a fixed snackbar saying a banner ad was clicked; suspends until dismissed.
 */
package com.dorvaria.yitu.features.ads

import androidx.compose.material3.SnackbarHostState

/**
 * 显示Banner点击Snackbar
 */
private suspend fun showBannerClickedSnackbar(
    snackbarHostState: SnackbarHostState
) {
    snackbarHostState.showSnackbar(
        message = "聚合Banner广告被点击"
    )
}
