/*
 * Click handler that puts the shared status into Loading with a progress message, then asks the
 * view model to check in, passing a callback that writes the outcome to those same states.
 */
package com.dorvaria.yitu.features.taskcenter

import android.util.Log
import androidx.compose.runtime.MutableState
import com.dorvaria.yitu.ui.components.OperationStatus

class CheckInClick(
    private val viewModel: TaskCenterViewModel,
    private val operationStatus: MutableState<OperationStatus>,
    private val operationMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        Log.d("TaskCenterScreen", "🔄 Check-in clicked")
        operationStatus.value = OperationStatus.Loading
        operationMessage.value = "签到中..."
        viewModel.checkIn(CheckInResultCallback(operationStatus, operationMessage))
    }
}
