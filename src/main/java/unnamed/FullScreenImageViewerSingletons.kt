/*
 * Holds the fixed composable blocks for a full-screen image viewer: a centered failure message, a
 * centered loading spinner and a close icon, all drawn in white. Because they are values of one
 * object, callers pass the same lambda instances each time instead of creating new ones on every
 * recomposition.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

/**
 * FullScreenImageViewer的静态Lambda单例实现
 */
object FullScreenImageViewerSingletons {

    /**
     * Error-slot content typed with the receiver and state parameter that SubcomposeAsyncImage
     * expects; it does not read the error state and always shows the same centered text over the
     * whole image area.
     */
    val errorLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "加载图片失败",
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }

    /**
     * Loading-slot content with the same receiver shape; the loading state is not read, and a 48dp
     * white spinner is centered in the full area.
     */
    val loadingLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = Color.White
                )
            }
        }

    /**
     * Content lambda with no receiver that draws a 24dp close icon in white at 90% opacity.
     */
    val closeLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "关闭",
            modifier = Modifier.size(24.dp),
            tint = Color.White.copy(alpha = 0.9f)
        )
    }
}
