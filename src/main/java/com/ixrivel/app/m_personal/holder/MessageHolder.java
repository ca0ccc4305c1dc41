/*
 * Shows one message row: bindData sets the message text and its creation time, and routes the
 * delete button to the adapter's listener with the message id.
 */
package com.ixrivel.app.m_personal.holder;

import android.view.View;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.entity.MessageBean;
import com.ixrivel.app.m_personal.adapter.MessageAdapter;

import java.util.Date;

public class MessageHolder extends BaseHolder {

    private TextView msgTV;

    private TextView deleteTV;

    private TextView timeTV;

    public MessageHolder(View itemView) {
        super(itemView);

        msgTV = (TextView) findView(R.id.tv_message);
        deleteTV = (TextView) findView(R.id.btn_delete);
        timeTV = (TextView) findView(R.id.txt_time);
    }

    public void bindData(final MessageBean message, final MessageAdapter.OnItemDeleteClickListener listener) {
        msgTV.setText(message.getMsg());
        // getCreated goes straight into Date, which takes milliseconds since the epoch, so the
        // stored value must be in milliseconds for the time to display correctly.
        timeTV.setText(DateFormatter.formatTime(new Date(message.getCreated())));

        // The listener is reset on each bind, so a reused row deletes the message it now shows;
        // with a null listener the tap is ignored.
        deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(message.getId());
                }
            }
        });
    }
}
