/*
 * Wraps an Android Drawable as a coil3 Image. Drawing forwards to the drawable, and width and
 * height come from coil's helpers for it. Equality and hashing combine the drawable with the
 * shareable flag, and the size is estimated from those dimensions.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import coil3.Image;
import coil3.util.Utils_androidKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class DrawableImage implements Image {
   public final Drawable drawable;
   public final boolean shareable;

   public DrawableImage(Drawable drawable, boolean shareable) {
      super();
      this.drawable = drawable;
      this.shareable = shareable;
   }

   @Override
   public boolean getShareable() {
      return this.shareable;
   }

   public final Drawable getDrawable() {
      return this.drawable;
   }

   @Override
   public void draw(Canvas canvas) {
      this.drawable.draw(canvas);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DrawableImage)) {
         return false;
      } else if (!Intrinsics.areEqual(this.drawable, ((DrawableImage) other).drawable)) {
         return false;
      } else {
         // Both fields must match, which keeps equals consistent with hashCode.
         return this.shareable == ((DrawableImage) other).shareable;
      }
   }

   @Override
   public int getHeight() {
      return Utils_androidKt.getHeight(this.drawable);
   }

   @Override
   public long getSize() {
      // Estimates bytes as width × 4 × height, so 100×50 gives 20000. The product is computed in
      // long so large images do not overflow int, and it is clamped so a negative result becomes
      // 0.
      return RangesKt.coerceAtLeast((long) Utils_androidKt.getWidth(this.drawable) * (long) 4 * (long) Utils_androidKt.getHeight(this.drawable), 0L);
   }

   @Override
   public int getWidth() {
      return Utils_androidKt.getWidth(this.drawable);
   }

   @Override
   public int hashCode() {
      // Hashes the same two fields that equals compares, so equal images hash alike.
      return (this.drawable.hashCode() * 31 + Boolean.hashCode(this.shareable));
   }

   @Override
   public String toString() {
      return "DrawableImage(drawable=" + this.drawable + ", shareable=" + this.shareable + ")";
   }
}
