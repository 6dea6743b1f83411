/*
 * Checks, requests and throttles two required runtime permissions. Per-permission denial counts
 * and last request times are kept in the private "permission_prefs" store. requestPermissions
 * computes the missing permissions, drops those that shouldRequestPermission rejects, stamps a
 * request time for the rest, then asks the system. recordDenial and clearDenial maintain the
 * counters that shouldRequestPermission reads. On API 33 and above, every check here treats
 * WRITE_EXTERNAL_STORAGE as granted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {
    public static final Companion Companion = new Companion(null);
    /**
     * This order sets the order of checks and of the array sent to the system. getPermissionLabel
     * also covers two permissions that are not listed here.
     */
    public static final String[] requiredPermissions = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * An empty companion holder; its marker constructor just delegates to the no-arg one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public final SharedPreferences getPermissionPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("permission_prefs",
                Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }

    public final boolean hasAllPermissions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String[] strArr = requiredPermissions;
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            String permission = strArr[i];
            // 0 is PackageManager.PERMISSION_GRANTED. Returns false at the first permission that
            // is neither exempt nor granted, and returns true for an empty list.
            if ((Build.VERSION.SDK_INT < 33 || !Intrinsics.areEqual(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) && ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    public final String[] getMissingPermissions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String[] strArr = requiredPermissions;
        Collection collection = new ArrayList();
        for (String permission : strArr) {
            // Uses the same filter as hasAllPermissions, so hasAllPermissions is true exactly when
            // this array is empty.
            if ((Build.VERSION.SDK_INT < 33 || !Intrinsics.areEqual(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) && ContextCompat.checkSelfPermission(context, permission) != 0) {
                collection.add(permission);
            }
        }
        // Returns a fresh array in requiredPermissions order, possibly empty.
        Object[] array = collection.toArray(new String[0]);
        return (String[]) array;
    }

    public final void requestPermissions(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String[] missing = getMissingPermissions(activity);
        Collection collection = new ArrayList();
        for (String permission : missing) {
            if (shouldRequestPermission(activity, permission)) {
                collection.add(permission);
            }
        }
        String[] permissionsToRequest = (String[]) collection.toArray(new String[0]);
        // Nothing is stored or requested when no permission is missing or every missing one is
        // throttled.
        if (!(permissionsToRequest.length == 0)) {
            SharedPreferences prefs = getPermissionPrefs(activity);
            for (String permission : permissionsToRequest) {
                // Stamps each permission before the dialog appears, so the two-day window starts
                // at the latest request or recorded denial.
                prefs.edit().putLong("last_request_time_" + permission, System.currentTimeMillis()).apply();
            }
            // 1001 is the request code the system hands back to the activity along with the
            // result.
            ActivityCompat.requestPermissions(activity, permissionsToRequest, 1001);
        }
    }

    public final boolean shouldRequestPermission(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        SharedPreferences prefs = getPermissionPrefs(context);
        int deniedCount = prefs.getInt("permission_denied_count_" + permission, 0);
        long lastRequestTime = prefs.getLong("last_request_time_" + permission, 0L);
        long currentTime = System.currentTimeMillis();
        // 2 × 24 × 3600 × 1000 ms, i.e. 48 hours.
        long twoDays = 172800000L;
        // A request is allowed while fewer than two denials are recorded, or once 48 hours have
        // passed. E.g. two denials and a request 30 h ago gives false, and 50 h ago gives true. A
        // permission never stamped reads time 0, so the elapsed time is huge and the check passes.
        return deniedCount < 2 || currentTime - lastRequestTime >= twoDays;
    }

    public final void recordDenial(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        SharedPreferences prefs = getPermissionPrefs(context);
        int currentCount = prefs.getInt("permission_denied_count_" + permission, 0);
        // Increments the count and restarts the time window in a single apply, which updates
        // memory at once and writes to disk asynchronously.
        prefs.edit().putInt("permission_denied_count_" + permission, currentCount + 1).putLong("last_request_time_" + permission, System.currentTimeMillis()).apply();
    }

    public final void clearDenial(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        SharedPreferences prefs = getPermissionPrefs(context);
        // Removes both keys, so afterwards the permission counts as never denied.
        prefs.edit().remove("permission_denied_count_" + permission).remove("last_request_time_" + permission).apply();
    }

    public final String getPermissionLabel(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        String str;
        // Known permissions map to Chinese display labels, and any other string comes back
        // unchanged.
        switch (permission) {
            case "android.permission.ACCESS_COARSE_LOCATION":
                str = "大致位置";
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                str = "精确位置";
                break;
            case "android.permission.READ_PHONE_STATE":
                str = "设备信息";
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                str = "存储空间";
                break;
            default:
                str = permission;
                break;
        }
        return str;
    }
}
