/*
 * Runs when an ad is dismissed and, only if WatchAdResultCallback has already staged a reward,
 * moves the stored reward message into the shared success dialog state.
 */
package com.dorvaria.yitu.features.taskcenter

import android.util.Log
import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.ui.components.OperationStatus

class AdClosedClick(
    private val adRewardReceived: MutableState<Boolean>,
    private val adRewardMessage: MutableState<String>,
    private val operationStatus: MutableState<OperationStatus>,
    private val operationMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        Log.d("TaskCenterScreen", "🎬 Ad closed")
        // A false flag means the API failed or has not answered yet, so closing the ad changes
        // nothing.
        if (adRewardReceived.value) {
            // Show success dialog after ad is closed
            Log.d("TaskCenterScreen", "🎭 Showing success dialog after ad close: ${adRewardMessage.value}")
            operationStatus.value = OperationStatus.Success
            operationMessage.value = adRewardMessage.value
            // Reset the flag
            adRewardReceived.value = false
            // Clearing the message as well stops a later ad close from reshowing this same reward.
            adRewardMessage.value = ""
        }
    }
}
