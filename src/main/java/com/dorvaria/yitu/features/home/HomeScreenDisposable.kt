/*
 * A DisposableEffectResult whose dispose does nothing, so disposal releases no resources.
 */
package com.dorvaria.yitu.features.home

import androidx.compose.runtime.DisposableEffectResult

private class HomeScreenDisposable : DisposableEffectResult {
    override fun dispose() {
        // 如果需要清理资源可在此释放
    }
}
