/*
 * Receives the check-in result and writes it into the status and message states; both branches
 * copy the message unchanged, so only Success versus Error differs between them.
 */
package com.dorvaria.yitu.features.taskcenter

import android.util.Log
import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.ui.components.OperationStatus

class CheckInResultCallback(
    private val status: MutableState<OperationStatus>,
    private val dialogMessage: MutableState<String>
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        Log.d("TaskCenterScreen", "📱 Check-in callback - success: $success, message: $message")
        if (success) {
            status.value = OperationStatus.Success
            dialogMessage.value = message
        } else {
            status.value = OperationStatus.Error
            dialogMessage.value = message
        }
    }
}
