/*
 * Removes a lifecycle observer: when Compose disposes the effect that returns this object, the
 * observer is taken off the owner's lifecycle and stops receiving events.
 */
package com.dorvaria.yitu.features.creation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [DisposableEffectResult] 的轻量级实现，用于封装 [androidx.lifecycle.LifecycleEventObserver]。
 */
internal class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
