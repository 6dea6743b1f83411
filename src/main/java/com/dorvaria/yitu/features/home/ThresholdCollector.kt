/*
 * Drives a Boolean state from emitted Float values with hysteresis. It switches on at or above
 * onThreshold and off at or below offThreshold.
 */
package com.dorvaria.yitu.features.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class ThresholdCollector(
    private val onThreshold: Float,
    private val offThreshold: Float,
    private val state: MutableState<Boolean>
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // For example, with on at 100 and off at 50, a value of 70 leaves the state unchanged
        // either way.
        if (!state.value && value >= onThreshold) {
            state.value = true
        } else if (state.value && value <= offThreshold) {
            state.value = false
        }
    }
}
