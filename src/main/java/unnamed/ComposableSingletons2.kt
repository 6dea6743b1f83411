/*
 * Holds the loading and error slot lambdas for a SubcomposeAsyncImage as single shared values, so
 * every use passes the same instances. Each lambda forwards its receiver scope and state to
 * LoadingIndicatorLambda or LoadFailedTextLambda.
 */
package unnamed

import androidx.compose.runtime.Composable
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

object ComposableSingletons2 {
    val loadingIndicatorLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        { state: AsyncImagePainter.State.Loading ->
            LoadingIndicatorLambda.LoadingContent(this, state)
        }

    val loadFailedLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        { state: AsyncImagePainter.State.Error ->
            LoadFailedTextLambda.LoadFailedContent(this, state)
        }
}
