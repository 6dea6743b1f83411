/*
 * Runs the loader only when the cache is empty or fails isValid and no load is flagged, then wraps
 * the result in CachedData.
 */
package com.dorvaria.yitu.ui.cache

import androidx.compose.runtime.MutableState

/**
 * 通用的数据缓存加载逻辑
 * @param validDurationMs 缓存有效时间（毫秒）
 * @param loader 数据加载函数
 * @param cachedData 缓存数据状态
 * @param isLoading 加载状态
 */
suspend fun loadCachedData(
    validDurationMs: Long,
    loader: suspend () -> Any?,
    cachedData: MutableState<CachedData?>,
    isLoading: MutableState<Boolean>,
) {
    val currentCache = cachedData.value
    if ((currentCache == null || !currentCache.isValid(validDurationMs)) && !isLoading.value) {
        isLoading.value = true
        try {
            val data = loader()
            cachedData.value = CachedData(data)
        } finally {
            // Cleared in finally so a throwing loader cannot leave the loading flag stuck on.
            isLoading.value = false
        }
    }
}
