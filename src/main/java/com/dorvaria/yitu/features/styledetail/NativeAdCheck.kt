/*
 * Sets the native-ad flag to true while creation progress is shown and the view model reports a
 * watch-ad task; it never resets the flag to false.
 */
package com.dorvaria.yitu.features.styledetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private suspend fun checkNativeAd(
    viewModel: StyleDetailViewModel,
    showCreationProgress: State<Boolean>,
    showNativeAd: MutableState<Boolean>
) {
    if (!showCreationProgress.value) return
    
    val hasWatchAdTask = viewModel.hasWatchAdTask()
    if (hasWatchAdTask) {
        showNativeAd.value = true
    }
}
