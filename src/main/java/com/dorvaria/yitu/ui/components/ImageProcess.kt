package com.dorvaria.yitu.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 将任务进度的显示状态设为显示。
 *
 * @param isShowTaskProgress 控制任务进度显示的可变状态，当为true时显示任务进度。
 */
internal suspend fun showTaskProgress(isShowTaskProgress: MutableState<Boolean>) {
    isShowTaskProgress.value = true
}

/**
 * Checks elapsed time every 2 s. onTimeout runs once, at the first check past 30 s; cancelling the
 * scope exits without calling it.
 */
internal suspend fun CoroutineScope.pollTaskProgress(onTimeout: () -> Unit) {
    val timeoutMs = 30_000L
    val intervalMs = 2_000L
    val startMs = System.currentTimeMillis()

    while (isActive) {
        val elapsed = System.currentTimeMillis() - startMs
        if (elapsed > timeoutMs) {
            onTimeout()
            break
        }

        delay(intervalMs)
    }
}
