/*
 * Snaps a shared state value between 0.6 and 0.3 during vertical drags; horizontal movement has no
 * effect.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class DragGestureHandler(private val state: MutableState<Float>) : PointerInputEventHandler {
	override suspend fun PointerInputScope.invoke() {
		detectDragGestures(onDrag = { _, dragAmount ->
			// Vertical drag: up expands, down collapses
			if (dragAmount.y < -4f) {
				state.value = 0.6f
			} else if (dragAmount.y > 4f) {
				state.value = 0.3f
			}
		})
	}
}
