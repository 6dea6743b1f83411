package com.dorvaria.yitu.ui.cache

/** Loaded data with the time it was loaded. */
class CachedData(val data: Any?, val time: Long = System.currentTimeMillis()) {
    fun isValid(validDurationMs: Long): Boolean = System.currentTimeMillis() - time < validDurationMs
}
