/*
 * Reads and clears Coil's memory and disk caches on the IO dispatcher, treating a missing cache as
 * size 0, and formats byte counts for display.
 */
package com.dorvaria.yitu.ui.util

import coil3.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片缓存大小：(内存缓存, 磁盘缓存)，单位字节
 */
suspend fun getCoilCacheSize(imageLoader: ImageLoader): Pair<Long, Long> = withContext(Dispatchers.IO) {
    (imageLoader.memoryCache?.size ?: 0L) to (imageLoader.diskCache?.size ?: 0L)
}

suspend fun clearCoilCache(imageLoader: ImageLoader) = withContext(Dispatchers.IO) {
    imageLoader.memoryCache?.clear()
    imageLoader.diskCache?.clear()
}

/**
 * Uses 1024-based units with one decimal, so 1536 gives "1.5KB" and 1023 gives "1023B".
 */
fun Long.formatFileSize(): String = when {
    this < 1024 -> "${this}B"
    this < 1024 * 1024 -> "%.1fKB".format(this / 1024.0)
    this < 1024L * 1024 * 1024 -> "%.1fMB".format(this / (1024.0 * 1024))
    else -> "%.1fGB".format(this / (1024.0 * 1024 * 1024))
}
