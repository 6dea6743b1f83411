/*
 * Draws the loading slot of a Coil subcompose image as a 48dp circular progress indicator centered
 * in the slot.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

object LoadingIndicatorLambda {
    @Composable
    fun LoadingContent(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Loading
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // With no progress argument the indicator is indeterminate and spins until the image
            // leaves the Loading state and the slot is swapped.
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp)
            )
        }
    }
}
