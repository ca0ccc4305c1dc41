/*
 * A RecyclerView adapter for message rows: MessageHolder binds each row with its MessageBean and
 * the delete listener. getItem reports a row's message id rather than the bean.
 */
package com.ixrivel.app.m_personal.adapter;

import android.view.ViewGroup;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.MessageBean;
import com.ixrivel.app.m_personal.holder.MessageHolder;

import java.util.List;

public class MessageAdapter extends BaseRecylerViewAdapter<MessageBean, Integer> {

    public interface OnItemDeleteClickListener{

        void onDeleteClick(int msgId);
    }


    /**
     * This stays null until setOnItemDeleteClickListener runs. Each bind passes the current value,
     * so rows bound before it is set get null.
     */
    OnItemDeleteClickListener deleteClickListener;


    public MessageAdapter(List<MessageBean> data, BaseActivity context) {
        super(data, context);
    }

    @Override
    public Integer getItem(int position) {
        // For example, position 3 yields the id of the fourth message in items.
        return items.get(position).getId();
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(inflateItemView(R.layout.holder_message_holder, parent));
    }

    @Override
    public void onBindItemView(BaseHolder holder, int position) {
        ((MessageHolder)holder).bindData(items.get(position),deleteClickListener);
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener){
        this.deleteClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
