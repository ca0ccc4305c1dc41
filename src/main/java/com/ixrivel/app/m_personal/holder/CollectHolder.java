/*
 * Holds the views of one item row and wires its two taps. The delete button reports the row's
 * position, item id and type to a BoxNumListener. Tapping the row opens the detail activity that
 * matches the item type, passing the id as a string extra. Both setters replace any earlier
 * listener, so calling them on each bind keeps a reused row pointing at its current item.
 */
package com.ixrivel.app.m_personal.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.m_box.callback.BoxNumListener;
import com.ixrivel.app.m_shop.activity.GoodDetailActivity;
import com.ixrivel.app.m_shop.activity.SpaceDetailActivity;
import com.ixrivel.app.m_shop.activity.ToolDetailActivity;
import com.ixrivel.app.m_shop.activity.WorkerDetailActivity;
import com.ixrivel.app.publics.api.IntentKeys;

public class CollectHolder extends BaseHolder {

    public TextView nameView;

    public TextView priceView;

    public TextView deleteView;

    public TextView statusView;

    public ImageView iconView;

    /**
     * The five child views are looked up once here and exposed as public fields, so callers set
     * the name, price, status and icon themselves.
     */
    public CollectHolder(View itemView) {
        super(itemView);

        nameView = (TextView) findView(R.id.tv_name);
        priceView = (TextView) findView(R.id.tv_price);
        deleteView = (TextView) findView(R.id.btn_delete);
        statusView = (TextView) findView(R.id.tv_status);
        iconView = (ImageView) findView(R.id.iv_icon);
    }

    /**
     * itemType is unboxed when tapped, so it must be non-null.
     */
    public void setDeleteListener(final int itemId, final Integer itemType, final BoxNumListener listener) {
        // The listener is replaced on each call, and with a null listener the tap is ignored.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the live adapter position with the item id and type captured at bind
                    // time.
                    listener.onItemDeleteAt(getAdapterPosition(), itemId, itemType.intValue());
                }
            }
        });
    }

    /**
     * Only type 1 (good) forwards the wholesale flag. Any type outside 0–3 makes the tap do
     * nothing.
     */
    public void setItemClick(final int type, final int itemId, final int wholesale, final BaseActivity activity) {
        // The whole row is the tap target. For example, type 1, itemId 42 and wholesale 1 open
        // GoodDetailActivity with "42" under GOOD_ID and "1" under PIFA_TYPE; every id is sent as
        // a string.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type: 0 space, 1 good, 2 tool, 3 worker
                switch (type) {
                    case 0:
                        // Types 0, 2 and 3 send only the id, each under its own key.
                        activity.navigateToWithStringExtra(SpaceDetailActivity.class, String.valueOf(itemId), IntentKeys.SPACE_ID);
                        break;
                    case 1:
                        activity.navigateToWithStringExtras(GoodDetailActivity.class, String.valueOf(itemId), IntentKeys.GOOD_ID, String.valueOf(wholesale), IntentKeys.PIFA_TYPE);
                        break;
                    case 2:
                        activity.navigateToWithStringExtra(ToolDetailActivity.class, String.valueOf(itemId), IntentKeys.TOOL_ID);
                        break;
                    case 3:
                        activity.navigateToWithStringExtra(WorkerDetailActivity.class, String.valueOf(itemId), IntentKeys.WORKER_ID);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
