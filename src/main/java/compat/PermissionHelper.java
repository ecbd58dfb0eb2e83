package compat;

import android.app.Activity;
import android.content.Context;

/**
 * Runtime permission calls: 0 from checkSelfPermission means granted, and a request's result
 * reaches the activity's onRequestPermissionsResult under the given code.
 */
public final class PermissionHelper {
    /**
     * Returns 0 when granted; any other value means denied.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /**
     * Returns at once; the answer never comes back from this call.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
