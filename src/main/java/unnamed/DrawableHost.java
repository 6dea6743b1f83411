/*
 * Transition target contract that also exposes a drawable and a view.
 */
package unnamed;

import coil3.transition.TransitionTarget;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface DrawableHost extends TransitionTarget {
   Drawable getDrawable();

   View getView();
}
