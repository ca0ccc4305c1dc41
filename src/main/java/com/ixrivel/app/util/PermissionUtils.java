/*
 * Checks whether a runtime permission is granted and asks the system for several permissions at
 * once.
 */
package com.ixrivel.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks; the answer comes back to the activity's onRequestPermissionsResult.
 */
public class PermissionUtils {
    /**
     * Every request uses this one code, so the result callback must look at the returned
     * permissions, not the code, to tell requests apart.
     */
    private static final int REQUEST_CODE = 1;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
