/*
 * Maps each tap onto the collage slot layout: slot rectangles are scaled from slot coordinates
 * into pointer coordinates with scaleX and scaleY, tested against the tap position, and a single
 * result goes to onSlotTapped for every tap. slots, scaleX and scaleY stay fixed for a handler
 * instance.
 */
package com.dorvaria.yitu.features.collage

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.dorvaria.yitu.data.model.CollageSlotDTO

class SlotTapHandler(
        private val slots: List<CollageSlotDTO>,
        private val onSlotTapped: (Int) -> Unit,
        private val scaleX: Float,
        private val scaleY: Float,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { offset: Offset ->
                findTappedSlot(slots, onSlotTapped, scaleX, scaleY, offset)
            }
        )
    }

    companion object {
        // 取最后一个包含点击位置的槽位下标，未命中时回传 -1
        private fun findTappedSlot(
                slots: List<CollageSlotDTO>,
                onSlotTapped: (Int) -> Unit,
                scaleX: Float,
                scaleY: Float,
                offset: Offset,
        ) {
            val tapX = offset.x
            val tapY = offset.y
            // Every slot is visited with no early exit, so a later match overwrites an earlier
            // one; the callback fires once the iterator runs out, which for an empty list happens
            // at once with -1.
            val iterator: Iterator<CollageSlotDTO> = slots.iterator()
            var hitIndex: Int? = null
            var index = 0
            while (true) {
                if (iterator.hasNext()) {
                    val slot: CollageSlotDTO =
                        iterator.next()
                    val nextIndex: Int = index + 1
                    // Example: slot x=10, y=20, w=100, h=50 with scaleX=2 and scaleY=1.5 gives
                    // left 20, top 30, right 220, bottom 105, so a tap at (50, 40) hits.
                    val left: Float =
                        (slot.x.toDouble() * scaleX.toDouble())
                            .toFloat()
                    val top: Float =
                        (slot.y.toDouble() * scaleY.toDouble())
                            .toFloat()
                    val right: Float =
                        (scaleX.toDouble() * slot.w.toDouble())
                            .toFloat() +
                                left
                    val bottom: Float =
                        (slot.h.toDouble() * scaleY.toDouble())
                            .toFloat() +
                                top
                    // Edges count as inside, so a tap on a border shared by two slots goes to the
                    // later slot.
                    if (left <= tapX && tapX <= right && top <= tapY && tapY <= bottom) {
                        hitIndex = index
                    }
                    index = nextIndex
                } else {
                    onSlotTapped.invoke(
                        hitIndex
                            ?: (-1)
                    )
                    return
                }
            }
        }
    }
}
