/*
 * Holds references to both progress lambdas for shared reuse.
 */
package unnamed

object StyleImageCarouselSingletons {
    val loadingLambda = LoadingPlaceholderLambda
    val imageStateLambda = ImageStateProgressLambda
}
