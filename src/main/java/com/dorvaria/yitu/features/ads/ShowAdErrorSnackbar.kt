/*
 * Shows an ad error message in a snackbar, suspending until it is dismissed or times out.
 */
package com.dorvaria.yitu.features.ads

import androidx.compose.material3.SnackbarHostState

/**
 * 显示广告错误Snackbar
 */
private suspend fun showAdErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    error: String
) {
    snackbarHostState.showSnackbar(
        message = "聚合广告错误: $error"
    )
}
