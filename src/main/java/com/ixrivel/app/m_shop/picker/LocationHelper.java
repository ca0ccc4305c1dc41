/*
 * Wraps the AMap location client as a shared instance. Callers register a callback through
 * requestLocation, which starts a one-time high-accuracy fix if coarse-location permission is held
 * and otherwise asks for permissions. When a successful fix arrives, onLocationChanged stores its
 * coordinates and the fix itself, then notifies and drops every waiting callback. getLatLng and
 * getLastLocation read those stored results, which stay at zero and null until the first
 * successful fix.
 */
package com.ixrivel.app.m_shop.picker;

import android.Manifest;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.ixrivel.app.util.PermissionUtils;
import com.ixrivel.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared helper that gets a single high-accuracy fix and tells every caller that asked for it.
 */
public class LocationHelper implements AMapLocationListener {

    /**
     * Created on first use by getInstance and then reused for every caller.
     */
    private static LocationHelper instance = null;

    AMapLocationClient locationClient;

    AMapLocationClientOption clientOption;

    public interface LocationCallback {

        void onLocationUpdated();
    }

    /**
     * The callbacks of the requestLocation calls still waiting for a fix; a fix tells each once.
     */
    private final List<LocationCallback> callbacks = new ArrayList<>();

    private double latitude = 0;

    private double longitude = 0;

    private AMapLocation lastLocation;

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                instance = new LocationHelper();
            }
        }
        return instance;
    }

    public void requestLocation(BaseActivity activity, LocationCallback callback) {
        // A callback that is already waiting is not added again, so it is called once per fix
        // however many times it asked.
        if (!callbacks.contains(callback)) callbacks.add(callback);

        // Without the permission no fix starts, and the callback stays in the list until a later
        // call that has permission leads to a successful fix.
        if (PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation(activity);
        } else {
            PermissionUtils.requestPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    public LatLng getLatLng() {
        // Either coordinate being exactly 0 counts as no fix, so latitude 0 with longitude 116
        // still returns (0, 0).
        if (latitude == 0 || longitude == 0) {
            return new LatLng(0, 0);
        }
        return new LatLng(latitude, longitude);
    }

    private void startLocation(BaseActivity activity) {
        // Each call builds a new client and option, replacing the references held from any earlier
        // call.
        locationClient = new AMapLocationClient(activity);
        clientOption = new AMapLocationClientOption();

        locationClient.setLocationListener(this);

        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        clientOption.setInterval(2000);
        // Once-location makes the client deliver a single result, so each permitted
        // requestLocation starts a new fix.
        clientOption.setOnceLocation(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only a fix with error code 0 updates the stored values and calls the callbacks.
            // Failed fixes leave the previous values in place.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                lastLocation = aMapLocation;
                // Copying the list and clearing it before the calls means a callback that calls
                // requestLocation again is added to the cleared list for the next fix, and the
                // loop never runs over a list that is being changed.
                List<LocationCallback> waiting = new ArrayList<>(callbacks);
                callbacks.clear();
                for (LocationCallback callback : waiting) callback.onLocationUpdated();
            }
        }
    }
}
