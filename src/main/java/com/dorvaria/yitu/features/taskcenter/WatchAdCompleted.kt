/*
 * Invoked with a reward amount when an ad finishes, it records the view through the view model but
 * ignores the amount; the callback only stages the result so that AdClosedClick shows it after the
 * ad closes.
 */
package com.dorvaria.yitu.features.taskcenter

import android.util.Log
import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.ui.components.OperationStatus

class WatchAdCompleted(
    private val viewModel: TaskCenterViewModel,
    private val adRewardReceived: MutableState<Boolean>,
    private val adRewardMessage: MutableState<String>,
    private val operationStatus: MutableState<OperationStatus>,
    private val operationMessage: MutableState<String>
) : (Int) -> Unit {
    override fun invoke(rewardAmount: Int) {
        Log.d("TaskCenterScreen", "🎬 Ad completed, calling API but waiting for ad close...")
        viewModel.recordWatchAd(WatchAdResultCallback(adRewardReceived, adRewardMessage, operationStatus, operationMessage))
    }
}
