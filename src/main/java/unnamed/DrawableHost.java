package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Implementers supply both a Drawable and a View.
 */
public interface DrawableHost extends lY {
   Drawable getDrawable();

   View getView();
}
