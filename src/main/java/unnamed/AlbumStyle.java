/*
 * Holds default resource ids for the empty, loading, error and content layouts, a background
 * color, a flag and a minimum height.
 */
package unnamed;

import io.github.album.R$color;
import io.github.album.R$layout;

public final class AlbumStyle {
   public int layoutEmptyRes;
   public int layoutLoadingRes;
   public int layoutErrorRes;
   public int layoutContentRes;
   public int backgroundColorRes;
   public boolean flag;
   public int minHeight;

   public AlbumStyle() {
      layoutEmptyRes = R$layout.a;
      layoutLoadingRes = R$layout.d;
      layoutErrorRes = R$layout.b;
      layoutContentRes = R$layout.e;
      backgroundColorRes = R$color.a;
      flag = false;
      // 80 dp converted to pixels, so the stored value depends on screen density.
      minHeight = DensityUtils.dpToPx((float) 80);
   }

}
