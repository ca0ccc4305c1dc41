/*
 * Reads pixel width and density from the activity's display metrics and shows short toasts.
 * Density is pixels per dp, so at density 2 a 10dp gap is 20 pixels.
 */
package com.ixrivel.app.util;

import android.app.Activity;
import android.widget.Toast;

import com.ixrivel.app.publics.MyApplication;

public class ScreenUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Shown from the application context, so no screen is needed.
     */
    public static void showToast(String text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
