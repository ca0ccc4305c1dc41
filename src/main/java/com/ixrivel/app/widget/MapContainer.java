/*
 * A RelativeLayout that lets a child such as a map keep a drag inside a ScrollView. While a
 * gesture is under way it asks the ScrollView not to intercept, and it lets the ScrollView
 * intercept again on ACTION_UP.
 */
package com.ixrivel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class MapContainer extends RelativeLayout {
    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ScrollView scrollView;

    /**
     * Must be set before the first touch, since onInterceptTouchEvent uses it with no null check.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //将点击事件释放给scrollview
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            //将点击事件拦截 使用map的点击事件
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false never takes events away from the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
