/*
 * Binder-style interface exposing a version number and the session it carries.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteSession extends IInterface {
   int getVersion();

   Session getSession();
}
