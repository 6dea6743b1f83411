/*
 * Writes each of MainActivity's three injected dependencies straight into its field, one static
 * method per field.
 */
package unnamed;

import com.dorvaria.yitu.MainActivity;
import com.dorvaria.yitu.components.AdManager;
import com.dorvaria.yitu.data.datasource.local.DataStoreManager;

/**
 * Sets MainActivity's injected fields.
 */
public final class MainActivityInjector {
    /**
     * The value is stored as given, without a null check; a later call replaces it.
     */
    public static void injectDataStoreManager(MainActivity instance, DataStoreManager dataStoreManager) {
        instance.dataStoreManager = dataStoreManager;
    }

    public static void injectPermissionHelper(MainActivity instance, PermissionHelper permissionHelper) {
        instance.permissionHelper = permissionHelper;
    }

    public static void injectAdManager(MainActivity instance, AdManager adManager) {
        instance.adManager = adManager;
    }
}
