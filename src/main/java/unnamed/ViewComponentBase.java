/*
 * Hilt view component type, combining ViewComponent with the GeneratedComponent marker.
 */
package unnamed;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements ViewComponent, GeneratedComponent {
}
