/*
 * Declares two accessors: a default focus View and a value of type un.
 */
package unnamed;

import android.view.View;

public interface ViewHelperProvider {
    View getDefaultFocusView();

    un getHelper();
}
