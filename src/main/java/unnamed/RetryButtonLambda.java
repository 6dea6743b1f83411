/*
 * Renders the content of a retry button row as one shared Compose lambda: a 16 dp refresh icon, a
 * 4 dp gap and a small text label. invoke unboxes its three arguments and calls renderRetryButton,
 * which skips the whole group when the composer says nothing needs redrawing.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

public final class RetryButtonLambda implements ComposableFunction3 {
   public static final RetryButtonLambda INSTANCE = new RetryButtonLambda();

   public final void renderRetryButton(RowScope buttonScope, Composer composer, int changed) {
      // The RowScope receiver must not be null. The check message names it as the receiver of
      // Button.
      Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
      // The content is drawn unless the bits selected by 17 equal 16 and the composer can skip.
      // Only in that case is the group skipped.
      if ((changed & 17) != 16 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1677310125, changed, -1, "com.dorvaria.yitu.ui.components.ComposableSingletons$NativeAdOverlayKt.lambda$1677310125.<anonymous> (NativeAdOverlay.kt:273)");
         }

         // The icon uses the same string as the label for its content description, so the tint
         // argument of 0L is left to the call's default handling.
         IconKt.Icon_ww6aTOc(RefreshKt.getRefresh(Icons.INSTANCE.getDefault()), "重试", SizeKt.size_3ABfNKs(Modifier.Companion, androidx.compose.ui.unit.Dp.constructor_impl(16)), 0L, composer, 432, 8);
         // Spacer only keeps the icon and label 4 dp apart within the row.
         SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, androidx.compose.ui.unit.Dp.constructor_impl(4)), composer, 6);
         // The label's style is the theme's bodySmall, read through the composer so it follows the
         // current MaterialTheme.
         TextKt.Text__4IGK_g("重试", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(), composer, 6, 0, 65534);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object buttonScope, Object composer, Object changed) {
      // Returns Unit to meet the three-argument function type.
      this.renderRetryButton((RowScope) buttonScope, (Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
