/*
 * Draws an 18 dp gray close icon as one shared, stateless Compose content lambda. invoke unboxes
 * the changed flags, hands them to renderCloseIcon and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

public final class CloseIconLambda implements Function2 {
   public static final CloseIconLambda INSTANCE = new CloseIconLambda();

   public final void renderCloseIcon(Composer composer, int changed) {
      // The icon is drawn unless the low two bits of changed equal 2 and the composer reports it
      // can skip. Only in that case is the group skipped.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1433775828, changed, -1, "com.dorvaria.yitu.ui.components.ComposableSingletons$NativeAdOverlayKt.lambda$-1433775828.<anonymous> (NativeAdOverlay.kt:157)");
         }

         // The second argument is the icon's content description.
         IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "关闭广告", SizeKt.size_3ABfNKs(Modifier.Companion, androidx.compose.ui.unit.Dp.constructor_impl(18)), Color.Companion.getGray_0d7_KjU(), composer, 3504, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping keeps the previously composed icon.
         composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.renderCloseIcon((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
