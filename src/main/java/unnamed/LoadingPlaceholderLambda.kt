/*
 * Defines a second loading-slot lambda for SubcomposeAsyncImage with the same body as
 * ImageStateProgressLambda. Its Loading state argument is never read.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

// Centred progress indicator that fills the image slot.
val LoadingPlaceholderLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    val modifier = Modifier.fillMaxSize()
    val contentAlignment = Alignment.Companion.Center
    Box(modifier = modifier, contentAlignment = contentAlignment) {
        // This is indeterminate because no progress fraction is supplied.
        CircularProgressIndicator()
    }
}
