/*
 * Lists the user's withdrawal records. onCreate wires a vertical list to an adapter over the
 * records list. Each onResume fetches the records for the current user and replaces the list's
 * contents.
 */
package com.ixrivel.app.m_shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.WithdrawListBean;
import com.ixrivel.app.entity.WithdrawRecord;
import com.ixrivel.app.m_shop.adapter.WithdrawAdapter;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private WithdrawAdapter adapter;
    /**
     * Handed to the adapter in onCreate and from then on only changed in place, so the adapter and
     * this activity work on the same list instance.
     */
    private List<WithdrawRecord> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_list);
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new WithdrawAdapter(this, records);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An offset of 0 with a limit of Integer.MAX_VALUE asks for every record in one page.
        GetRequest<WithdrawListBean> request = OkGo.<WithdrawListBean>get(ApiUrls.getInstance().withdrawRecordsUrl)
                .params("uid", getUserId()).params("status", -1).params("offset", 0)
                .params("limit", Integer.MAX_VALUE);
        request.execute(new JsonCallback<WithdrawListBean>() {
            @Override
            public void onSuccess(Response<WithdrawListBean> response) {
                // An empty response leaves the previously shown records on screen instead of
                // clearing them.
                if (!response.body().isEmpty()) {
                    // The list is cleared and refilled in place, then notifyDataSetChanged redraws
                    // the rows from the shared list.
                    records.clear();
                    records.addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<WithdrawListBean> response) {
                // Only the base callback runs, so the list keeps its current rows after a failed
                // request.
                super.onError(response);
            }
        });
    }
}
