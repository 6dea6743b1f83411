/*
 * Draws a text button that only passes false to setDialogVisible on the shared dialog state,
 * leaving operation status and message unchanged.
 */
package com.dorvaria.yitu.features.creation.detail

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import unnamed.CreationDetailScreenComposables

class DismissButton(
    private val dialogVisible: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        TextButton(
            onClick = { dialogVisible.setDialogVisible( false) },
            content = CreationDetailScreenComposables.INSTANCE.dismissButtonContent()
        )
    }
}
