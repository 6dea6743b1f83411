package com.dorvaria.yitu.ui.diary

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input handler that invokes the callback on every tap. */
class DismissOnTapHandler(
    private val onDismiss: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps listening until the pointer input is cancelled, so onDismiss
        // runs on every tap, not just the first.
        detectTapGestures(
            onTap = {
                onDismiss()
            }
        )
    }
}
