/*
 * A single-method callback that receives an Insets value from whoever invokes it.
 */
package unnamed;

import com.android.car.ui.baselayout.Insets;

public interface InsetsListener {
    void onInsetsChanged(Insets insets);
}
