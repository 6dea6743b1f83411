/*
 * Holds the composable lambdas for the overlay's close icon and retry button. Each is wrapped once
 * under a fixed key, so every caller gets the same instance through the getters.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class NativeAdOverlaySingletons {
   public static final NativeAdOverlaySingletons INSTANCE = new NativeAdOverlaySingletons();
   /**
    * The key matches the trace id used inside CloseIconLambda.
    */
   public static Function2 closeIconContent = ComposableLambdaKt.composableLambdaInstance(-1433775828, false, CloseIconLambda.INSTANCE);
   public static ComposableFunction3 retryButtonContent = ComposableLambdaKt.composableLambdaInstance(1677310125, false, RetryButtonLambda.INSTANCE);

   public final Function2 getCloseIconContent() {
      return closeIconContent;
   }

   public final ComposableFunction3 getRetryButtonContent() {
      return retryButtonContent;
   }
}
