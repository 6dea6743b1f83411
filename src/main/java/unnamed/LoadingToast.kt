/*
 * Shows the message in a translucent rounded black box centred on screen and calls onDismiss once
 * 2000 ms pass without the message changing.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * A short message over the screen that hides itself after 2 s through onDismiss.
 */
@Composable
fun LoadingToast(message: String, onDismiss: () -> Unit) {
    // Keyed on message: a new message restarts the wait, the same one does not, and leaving
    // composition cancels it before onDismiss runs.
    LaunchedEffect(message) {
        delay(2000)
        onDismiss()
    }
    // The 32 dp padding keeps the box clear of the screen edges even for long messages.
    Box(modifier = Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(
            text = message,
            color = Color.White,
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.75f), RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp)
        )
    }
}
