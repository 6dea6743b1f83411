/*
 * Click handler that sets the popup flag to true, showing the dialog.
 */
package com.dorvaria.yitu.features.taskcenter

import androidx.compose.runtime.MutableState

class OpenDialogClick(
    private val showPopup: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPopup.value = true
    }
}
