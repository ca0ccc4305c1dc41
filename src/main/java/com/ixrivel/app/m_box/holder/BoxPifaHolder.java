/*
 * Binds one wholesale box entry into a list row with image, name, unit price, count and a
 * selection checkbox. bind sets the texts and the checked state from the item, then attaches two
 * listeners. The delete button reports the row position with the item's id and type, and the
 * checkbox reports the row position with its new checked state.
 */
package com.ixrivel.app.m_box.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.m_box.callback.BoxItemListener;
import com.ixrivel.app.m_box.callback.BoxNumListener;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.util.ImageLoader;

/**
 * 批发
 */
public class BoxPifaHolder extends BaseHolder {

    /**
     * Used as the context for image loading and for the label strings.
     */
    private BaseActivity activity;
    public ImageView icon;
    public TextView name;
    public TextView price;
    public TextView num;
    public TextView deleteButton;
    public CheckBox checkSelect;

    public BoxPifaHolder(View itemView, BaseActivity activity) {
        super(itemView);
        this.activity = activity;
        icon = (ImageView) findView(R.id.iv_icon);
        name = (TextView) findView(R.id.tv_name);
        price = (TextView) findView(R.id.tv_price);
        num = (TextView) findView(R.id.tv_num);
        deleteButton = (TextView) findView(R.id.btn_delete);
        checkSelect = (CheckBox) findView(R.id.ck_select);
    }

    /**
     * Both callbacks may be null; each is checked before use, so a missing one only turns its
     * control into a no-op.
     */
    public void bind(final BoxItemBean item, @Nullable final BoxNumListener listener, final BoxItemListener itemListener) {
        ImageLoader.load(activity, ImageUrls.firstImage(item.getImgs()), icon);
        name.setText(item.getName());

        // The price line is the prefix, the raw price and the currency suffix; for example, a
        // price of 12.5 renders as prefix + "12.5" + suffix.
        price.setText(activity.getString(R.string.str_holder_box_pifa_price) + item.getPrice() + activity.getString(R.string.str_price_zh));
        num.setText(activity.getString(R.string.str_holder_box_pifa_num) + item.getItemNum()
                + activity.getString(R.string.str_holder_box_pifa_num_after));
        checkSelect.setChecked(item.isSelect());

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // getAdapterPosition() is read at click time rather than captured at bind
                    // time, so it reflects moves made since the bind; RecyclerView returns
                    // NO_POSITION (-1) while the row is being removed.
                    listener.onItemDeleteAt(getAdapterPosition(), item.getItemId(), item.getItemType());
                }
            }
        });

        // The listener is replaced on each bind, so a recycled row reports changes against its
        // current adapter position.
        checkSelect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != itemListener) {
                    // Only the position and the state are passed; keeping item.isSelect() in sync
                    // is left to the listener.
                    itemListener.onItemSelected(getAdapterPosition(), isChecked);
                }
            }
        });
    }
}
