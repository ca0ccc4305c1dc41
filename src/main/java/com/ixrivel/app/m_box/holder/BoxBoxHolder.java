/*
 * Binds one box entry (a BoxItemBean) into a list row. The constructor looks up the row's views
 * once, and bind fills the image, the name, a count-or-time line and a price line, then wires the
 * delete button. The text of the two lines depends on the item type: types 0 and 3 show a date
 * plus a time-range label, type 2 shows a bare count, and any other type keeps the default
 * count-with-suffix and per-unit price. A delete click is reported through the optional listener
 * with the item's id and type.
 */
package com.ixrivel.app.m_box.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.m_box.callback.BoxNumListener;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.util.ImageLoader;

import java.util.Date;

public class BoxBoxHolder extends BaseHolder {

    /**
     * Supplies the context for image loading and every string and string-array lookup in bind.
     */
    private BaseActivity activity;
    public CheckBox checkSelect;
    public ImageView icon;
    public TextView name;
    public TextView price;
    public TextView num;
    public TextView deleteButton;

    public BoxBoxHolder(View itemView, BaseActivity activity) {
        super(itemView);
        this.activity = activity;

        checkSelect = (CheckBox) findView(R.id.ck_select);
        icon = (ImageView) findView(R.id.iv_icon);
        name = (TextView) findView(R.id.tv_name);
        price = (TextView) findView(R.id.tv_price);
        num = (TextView) findView(R.id.tv_num);
        deleteButton = (TextView) findView(R.id.btn_delete);
    }

    public void bind(final BoxItemBean item, @Nullable final BoxNumListener listener) {
        ImageLoader.load(activity, ImageUrls.firstImage(item.getImgs()), icon);
        name.setText(item.getName());

        // Both defaults are built before the switch, so any item type without a case (for example
        // 1) keeps this count-with-suffix text and the per-unit price.
        String numStr = activity.getString(R.string.str_holder_box_pifa_num_space) + item.getItemNum()
                + activity.getString(R.string.str_holder_box_pifa_num_after);
        String priceStr = activity.getString(R.string.str_holder_box_pifa_price_one) + item.getPrice()
                + activity.getString(R.string.str_price_zh);

        switch (item.getItemType()) {
            case 0:
                // getDate() is read as epoch milliseconds, since it goes straight into new
                // Date(long).
                String dateStr = DateFormatter.format(new Date(item.getDate()), "");
                numStr = activity.getString(R.string.str_holder_box_pifa_time) + dateStr + formatTimeRange(item.getTimeRange());
                priceStr = activity.getString(R.string.str_holder_box_pifa_price_long) + item.getPrice()
                        + activity.getString(R.string.str_price_zh);
                break;
            case 2:
                // Unlike the default, type 2 drops the trailing suffix: with itemNum 5 it shows
                // the space prefix followed by 5 and nothing after.
                numStr = activity.getString(R.string.str_holder_box_pifa_num_space) + item.getItemNum();
                priceStr = activity.getString(R.string.str_holder_box_pifa_price_long) + item.getPrice()
                        + activity.getString(R.string.str_price_zh);
                break;
            case 3://预定人员
                String dateStr2 = DateFormatter.format(new Date(item.getDate()), "");
                numStr = activity.getString(R.string.str_holder_box_pifa_time) + dateStr2 + formatTimeRange(item.getTimeRange());
                priceStr = activity.getString(R.string.str_holder_box_pifa_price_prepare) + item.getPrice()
                        + activity.getString(R.string.str_price_zh);
                break;
        }

        num.setText(numStr);
        price.setText(priceStr);

        // A new listener is set on every bind, so a recycled row reports the item it currently
        // shows; a null listener makes the click do nothing.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onItemDelete(item.getItemId(), item.getItemType());
            }
        });
    }

    /**
     * timeRange is used directly as an index into the time_range array, so a value outside the
     * array throws ArrayIndexOutOfBoundsException; the leading space separates the label from the
     * date before it.
     */
    private String formatTimeRange(int timeRange) {
        return " " + activity.getResources().getStringArray(R.array.time_range)[timeRange];
    }
}
