/*
 * Handles the watch-ad API result asymmetrically: success is only staged in the reward flag and
 * message for AdClosedClick, while failure goes straight to the status dialog.
 */
package com.dorvaria.yitu.features.taskcenter

import android.util.Log
import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.ui.components.OperationStatus

class WatchAdResultCallback(
    private val adRewardReceived: MutableState<Boolean>,
    private val adRewardMessage: MutableState<String>,
    private val operationStatus: MutableState<OperationStatus>,
    private val operationMessage: MutableState<String>
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        Log.d("TaskCenterScreen", "📱 API callback received - success: $success, message: $message")
        if (success) {
            // Setting the flag rather than the status keeps the success dialog from appearing
            // while the ad is still on screen.
            adRewardReceived.value = true
            adRewardMessage.value = message
            Log.d("TaskCenterScreen", "✅ Ad reward ready, waiting for ad close: $message")
        } else {
            operationStatus.value = OperationStatus.Error
            operationMessage.value = message
            Log.w("TaskCenterScreen", "❌ Showing error dialog: $message")
        }
    }
}
