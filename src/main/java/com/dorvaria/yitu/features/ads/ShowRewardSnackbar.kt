/*
 * Shows a snackbar naming the reward amount and name earned from an ad; suspends until dismissed.
 */
package com.dorvaria.yitu.features.ads

import androidx.compose.material3.SnackbarHostState

/**
 * 显示奖励Snackbar
 */
private suspend fun showRewardSnackbar(
    snackbarHostState: SnackbarHostState,
    amount: Int,
    name: String
) {
    snackbarHostState.showSnackbar(
        message = "恭喜！您通过聚合广告获得了 $amount $name"
    )
}
