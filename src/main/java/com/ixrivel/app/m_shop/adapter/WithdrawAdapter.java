/*
 * Shows withdrawal history rows with a description, a time, an amount and an account, in the order
 * of the records list. There is no click handling or selection. ButterKnife fills the holder's
 * four text fields in the holder's constructor, before onBindViewHolder writes to them.
 */
package com.ixrivel.app.m_shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.entity.WithdrawRecord;

import java.util.Date;
import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WithdrawRecord> records;

    public WithdrawAdapter(Context context, List<WithdrawRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public WithdrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView attaches the row itself while the
        // parent still supplies layout params.
        return new WithdrawViewHolder(LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithdrawViewHolder h = (WithdrawViewHolder) holder;
        WithdrawRecord record = records.get(position);
        h.txtDesc.setText(record.getWithdrawExtra());
        // Treats getUpdated as milliseconds since the epoch, the unit Date(long) expects, and
        // formats it with DateFormatter.
        h.txtTime.setText(DateFormatter.format(new Date(record.getUpdated())));
        // The currency sign and the space are written out in the code, and the amount is appended
        // unformatted.
        h.txtBalance.setText("¥ " + record.getWithdraw());
        h.txtAccount.setText(record.getAccount());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class WithdrawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_desc)
        TextView txtDesc;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_balance)
        TextView txtBalance;
        @BindView(R.id.txt_account)
        TextView txtAccount;

        public WithdrawViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from the row, and onBindViewHolder needs them to be
            // non-null.
            ButterKnife.bind(this, itemView);
        }
    }
}
