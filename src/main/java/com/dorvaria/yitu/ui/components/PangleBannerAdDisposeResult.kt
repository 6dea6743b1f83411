/*
 * A DisposableEffectResult whose dispose does nothing, for effects that need no cleanup.
 */
package com.dorvaria.yitu.ui.components

import androidx.compose.runtime.DisposableEffectResult

private val PangleBannerAdDisposeResult = object : DisposableEffectResult {
    override fun dispose() {
        // 不需要特殊处理
    }
}
