/*
 * Stores the raw result and a timestamp as separate states, and reloads when the value is null or
 * older than validDurationMs, unless a load is flagged.
 */
package com.dorvaria.yitu.ui.cache

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

/**
 * 通用的可保存数据缓存加载逻辑
 * @param validDurationMs 缓存有效时间（毫秒）
 * @param loader 数据加载函数
 * @param lastLoadTime 最后加载时间
 * @param cachedData 缓存数据状态
 * @param isLoading 加载状态
 */
suspend fun loadSaveableCachedData(
    validDurationMs: Long,
    loader: suspend () -> Any?,
    lastLoadTime: MutableLongState,
    cachedData: MutableState<Any?>,
    isLoading: MutableState<Boolean>,
) {
    val currentTime = System.currentTimeMillis()
    // E.g. with a duration of 60000, a last load at 1000 and now at 62000, 61000 > 60000, so it
    // reloads; a null result reloads on every call.
    if ((cachedData.value == null || currentTime - lastLoadTime.longValue > validDurationMs) &&
        !isLoading.value
    ) {
        isLoading.value = true
        try {
            val data = loader()
            cachedData.value = data
            lastLoadTime.longValue = System.currentTimeMillis()
        } finally {
            isLoading.value = false
        }
    }
}
