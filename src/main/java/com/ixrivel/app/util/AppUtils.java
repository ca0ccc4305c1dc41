/*
 * Static helpers on the running app and device. Version code and name come from the app's own
 * package info. The device id falls back to ANDROID_ID, an APK is handed to the system installer,
 * and a package name can be checked as installed or not. Every helper except installApk and
 * isAppInstalled uses the application instance from MyApplication, so that instance must already
 * exist.
 */
package com.ixrivel.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;

import com.ixrivel.app.publics.MyApplication;

import java.io.File;

/**
 * Version, device and package lookups for the running app.
 */
public class AppUtils {

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = MyApplication.getInstance();
        try {
            // Flags 0 ask for the basic package info only, which is all the version lookups read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone's device id (needs READ_PHONE_STATE); where the system no longer hands it out,
     * the ANDROID_ID is sent instead.
     */
    public static String getDeviceId() {
        Context context = MyApplication.getInstance();
        String deviceId = null;
        try {
            // Without READ_PHONE_STATE a SecurityException is thrown. It is logged, and deviceId
            // stays null.
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Also covers a device that reports no id and hands back null.
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * From Android 7 a file:// address may not leave the app: the installer gets the file through
     * the app's FileProvider, with permission to read it.
     */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the install start from a context that is not an activity. The read grant
        // lets the installer open the content address.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A NameNotFoundException is the only way this lookup reports a missing package. It is
            // caught and turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
