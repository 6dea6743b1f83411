/*
 * Pointer-input handler: each tap found by detectTapGestures calls clearSelection, which hands the
 * shared selectedIndex state and null to setIndexState.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ClearSelectionTapHandler(
        private val selectedIndex: MutableState<Int?>,
) : PointerInputEventHandler {
    /**
     * detectTapGestures keeps waiting for and handling taps until this pointer-input coroutine is
     * cancelled, so one invoke serves every later tap.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { offset: Offset ->
                // 点击时清空当前选中
                clearSelection(selectedIndex, offset)
            }
        )
    }

    companion object {
        fun clearSelection(selectedIndex: MutableState<Int?>, offset: Offset) {
            setIndexState(
                selectedIndex,
                null
            )
        }
    }
}
