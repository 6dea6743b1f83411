/*
 * After two seconds, writes either a success or an error status with its matching message, picked
 * by coin flip.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.runtime.MutableState

import kotlin.random.Random

import kotlinx.coroutines.delay

// 模拟异步操作后随机状态和文案
suspend fun randomStatusUpdate(
    status: MutableState<OperationStatus>,
    message: MutableState<String>
) {
    // If the caller is cancelled during this wait, both states stay untouched.
    delay(2000) // 模拟网络延迟
    if (Random.nextBoolean()) {
        status.value = OperationStatus.Success
        message.value = "操作成功"
    } else {
        status.value = OperationStatus.Error
        message.value = "网络异常，请稍后再试"
    }
}
