/*
 * Forwards SpaceDetailActivity's lifecycle calls to its mMapView and draws the venue marker.
 * create must run first, because it is the only place that sets map. The activity calls resume,
 * pause, saveState and destroy from the matching lifecycle methods.
 */
package com.ixrivel.app.m_shop.picker;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ixrivel.app.m_shop.activity.SpaceDetailActivity;

/**
 * 场地详情页的地图: passes the activity's lifecycle on to its MapView and marks the venue.
 */
public class SpaceMapPresenter {
    private SpaceDetailActivity activity;
    private AMap map;

    public SpaceMapPresenter(SpaceDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * map stays null until this runs, so an addMarker call before create throws
     * NullPointerException.
     */
    public void create(Bundle savedInstanceState) {
        activity.mMapView.onCreate(savedInstanceState);
        map = activity.mMapView.getMap();
    }

    public void resume() {
        activity.mMapView.onResume();
    }

    public void pause() {
        activity.mMapView.onPause();
    }

    public void saveState(Bundle outState) {
        activity.mMapView.onSaveInstanceState(outState);
    }

    public void destroy() {
        activity.mMapView.onDestroy();
    }

    /**
     * The detail reloads on every resume, so the earlier marker is cleared first; the camera
     * centres on the venue.
     */
    public void addMarker(double lat, double lng, String title) {
        LatLng latLng = new LatLng(lat, lng);
        map.clear();
        map.addMarker(new MarkerOptions().position(latLng).title(title));
        // Moves the camera at once, with no animation, to zoom level 16.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }
}
