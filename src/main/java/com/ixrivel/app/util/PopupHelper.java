/*
 * Every public method forwards to show, and they differ only in the drop-down flag and whether a
 * size is passed. showPopup with a size, showPopupWindow and showAsDropDown drop the popup below
 * the anchor. The short showPopup, showAtLocation and showSizedPopup place it by gravity in the
 * anchor's window. Each call builds a new PopupWindow and returns it, so the caller can dismiss
 * it.
 */
package com.ixrivel.app.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Wraps a content view in a PopupWindow and shows it, either dropped down below the anchor or
 * placed in the anchor's window by gravity. A width or height of 0 means full width or wrapped
 * height; an alpha above 0 dims the activity until the popup closes.
 */
public class PopupHelper {

    public static PopupWindow showPopup(View contentView, Activity activity, View anchor, boolean focusable, int gravity,
                                        int x, int y, int width, int height, int animStyle, float alpha) {
        return show(true, contentView, activity, anchor, focusable, gravity, x, y, width, height, animStyle, alpha);
    }

    public static PopupWindow showPopup(View contentView, Activity activity, View anchor, boolean focusable, int gravity,
                                        int x, int y, int animStyle, float alpha) {
        // A 0 by 0 size gives a full-width popup with wrapped height.
        return show(false, contentView, activity, anchor, focusable, gravity, x, y, 0, 0, animStyle, alpha);
    }

    public static PopupWindow showPopupWindow(View contentView, Activity activity, View anchor, boolean focusable, int gravity,
                                              int x, int y, int width, int height, int animStyle, float alpha) {
        return show(true, contentView, activity, anchor, focusable, gravity, x, y, width, height, animStyle, alpha);
    }

    public static PopupWindow showAsDropDown(View contentView, Activity activity, View anchor, boolean focusable, int gravity,
                                             int x, int y, int width, int height, int animStyle, float alpha) {
        return show(true, contentView, activity, anchor, focusable, gravity, x, y, width, height, animStyle, alpha);
    }

    public static PopupWindow showAtLocation(View contentView, Activity activity, View anchor, boolean focusable, int gravity,
                                             int x, int y, int width, int height, int animStyle, float alpha) {
        return show(false, contentView, activity, anchor, focusable, gravity, x, y, width, height, animStyle, alpha);
    }

    public static PopupWindow showSizedPopup(View contentView, Activity activity, View anchor, boolean focusable, int gravity,
                                             int x, int y, int width, int height, int animStyle, float alpha) {
        return show(false, contentView, activity, anchor, focusable, gravity, x, y, width, height, animStyle, alpha);
    }

    private static PopupWindow show(boolean dropDown, View contentView, final Activity activity, View anchor, boolean focusable,
                                    int gravity, int x, int y, int width, int height, int animStyle, float alpha) {
        // A size of 0 or less falls back: width 0 becomes MATCH_PARENT while width 300 stays 300
        // pixels, and height 0 becomes WRAP_CONTENT.
        PopupWindow popupWindow = new PopupWindow(contentView,
                width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable popups also close on a touch outside or the back key.
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(focusable);
        // Transparent, so only the content view's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(animStyle);
        // Dimming happens only for alpha above 0. For example, 0.5 halves the activity's opacity
        // until the dismiss listener sets it back to 1. With 0 the window is untouched and no
        // listener is set.
        if (alpha > 0) {
            setWindowAlpha(activity, alpha);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(activity, 1f);
                }
            });
        }
        // showAtLocation uses the anchor only for its window and places the popup by gravity plus
        // x and y. The drop-down forms offset the popup from the anchor's corner.
        if (!dropDown) {
            popupWindow.showAtLocation(anchor, gravity, x, y);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(anchor, x, y, gravity);
        } else {
            popupWindow.showAsDropDown(anchor, x, y);
        }
        return popupWindow;
    }

    /**
     * The alpha is an attribute of the whole activity window and is shared by every popup shown
     * over it, so the first dimming popup to close restores full brightness for all of them.
     */
    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
