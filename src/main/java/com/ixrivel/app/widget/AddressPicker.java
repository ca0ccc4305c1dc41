/*
 * Builds its whole UI in code: a confirm text above three equal-width wheels, each fed by a
 * TextListAdapter. Turning the province wheel refills the city list and resets it to its first
 * entry, which in turn refills the area list. Turning the city wheel refills only the areas. The
 * confirm click reads the three adapters' item lists and the wheels' current indexes, which
 * together form the shared state.
 */
package com.ixrivel.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixrivel.app.R;
import com.ixrivel.app.util.JsonHelper;
import com.ixrivel.app.widget.wheel.OnWheelChangedListener;
import com.ixrivel.app.widget.wheel.WheelView;
import com.ixrivel.app.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Bottom popup with province, city and area wheels over the places in assets/address.json
 * (province -> city -> areas, in file order). "确定" hands the three names to the listener.
 */
public class AddressPicker extends PopupWindow {

    public interface AddressSelectListener {
        void onAddressSelected(String province, String city, String area);
    }

    /**
     * Declared as LinkedHashMap so that Gson fills maps that keep the file's key order, which is
     * the order the wheels show.
     */
    private LinkedHashMap<String, LinkedHashMap<String, List<String>>> places;
    private final TextListAdapter provinceAdapter;
    private final TextListAdapter cityAdapter;
    private final TextListAdapter areaAdapter;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView areaWheel;
    private AddressSelectListener listener;

    public AddressPicker(Activity activity) {
        super(activity);
        try {
            // The JSON must be an object of provinces, each an object of cities mapping to arrays
            // of area names. A missing file or a read failure becomes an IllegalStateException, so
            // the picker cannot be built without the file.
            Reader reader = new InputStreamReader(activity.getAssets().open("address.json"), "UTF-8");
            places = JsonHelper.getInstance().fromJson(reader,
                    new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {
                    }.getType());
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Turns 12dp into pixels for this screen, e.g. 24 pixels at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        confirm.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmParams.gravity = Gravity.END;
        root.addView(confirm, confirmParams);
        LinearLayout wheels = new LinearLayout(activity);
        root.addView(wheels);

        provinceAdapter = new TextListAdapter(activity);
        cityAdapter = new TextListAdapter(activity);
        areaAdapter = new TextListAdapter(activity);
        provinceWheel = addWheel(activity, wheels, provinceAdapter);
        cityWheel = addWheel(activity, wheels, cityAdapter);
        areaWheel = addWheel(activity, wheels, areaAdapter);
        // Filled before any changing listener is attached, so the first city and area lists come
        // only from the direct updateCities call.
        provinceAdapter.setItems(new ArrayList<>(places.keySet()));
        updateCities();
        // Fires whenever a drag or fling changes the province index, so the lower wheels refill
        // while the province wheel is still turning.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateAreas();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Each name is read by its wheel's current index from its adapter's current
                    // list, so the three names match what the wheels show.
                    listener.onAddressSelected(provinceAdapter.items.get(provinceWheel.getCurrentItem()),
                            cityAdapter.items.get(cityWheel.getCurrentItem()),
                            areaAdapter.items.get(areaWheel.getCurrentItem()));
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.verticle_bottom_in);
    }

    public void setAddresskListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Width 0 with weight 1 shares the row equally among the three wheels.
     */
    private WheelView addWheel(Context context, LinearLayout parent, TextListAdapter adapter) {
        WheelView wheel = new WheelView(context);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(adapter);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Lists the chosen province's cities from the first one on, then that city's areas.
     */
    private void updateCities() {
        String province = provinceAdapter.items.get(provinceWheel.getCurrentItem());
        // setItems notifies the wheel, whose observer pulls its index back into the new list
        // before setCurrentItem(0) runs. For example, index 7 becomes 2 when the new province has
        // 3 cities, so no lookup runs past the end.
        cityAdapter.setItems(new ArrayList<>(places.get(province).keySet()));
        // If the index was not already 0, this fires the city listener, which runs updateAreas;
        // the direct call below covers the case where it was already 0.
        cityWheel.setCurrentItem(0);
        updateAreas();
    }

    private void updateAreas() {
        String province = provinceAdapter.items.get(provinceWheel.getCurrentItem());
        String city = cityAdapter.items.get(cityWheel.getCurrentItem());
        // The area adapter holds the map's own list, not a copy.
        areaAdapter.setItems(places.get(province).get(city));
        areaWheel.setCurrentItem(0);
    }

    /**
     * Keeps a plain string list and tells the wheel through notifyDataChangedEvent whenever the
     * list is swapped; the picker reads items directly.
     */
    private static class TextListAdapter extends AbstractWheelTextAdapter {
        private List<String> items = new ArrayList<>();

        TextListAdapter(Context context) {
            super(context);
        }

        void setItems(List<String> items) {
            this.items = items;
            notifyDataChangedEvent();
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }
}
