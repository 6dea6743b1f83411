/*
 * Draws a full-width determinate progress bar inside 16 dp of padding, with a centred caption
 * below it.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Progress bar with its message underneath. */
object ProgressIndicators {
    @Composable
    fun progressWithMessage(progress: Float, message: String) {
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The progress value is handed over as a lambda, which is the form this
            // LinearProgressIndicator overload takes.
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
            // The caption is always white, so its contrast depends on whatever lies behind the
            // column.
            Text(message, color = Color.White, modifier = Modifier.padding(top = 8.dp))
        }
    }
}
