// Stand-in for AnyPopDialog (io.github.TheMelody:any_pop_dialog_compose), which is not served here.
// Only what the app calls: the dialog under its shrunk facade name AnyPopDialogKt.a, its properties
// and the direction it pops from.
package com.melody.dialog.any_pop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

enum class DirectionState { TOP, BOTTOM }

data class AnyPopDialogProperties(val direction: DirectionState = DirectionState.BOTTOM)

object AnyPopDialogKt {
    /** A dialog whose content sits at the edge named by config.direction. */
    @Composable
    fun a(modifier: Modifier, config: AnyPopDialogProperties, onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
        Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Box(Modifier.fillMaxSize(), contentAlignment = if (config.direction == DirectionState.TOP) Alignment.TopCenter else Alignment.BottomCenter) {
                Box(modifier) { content() }
            }
        }
    }
}
