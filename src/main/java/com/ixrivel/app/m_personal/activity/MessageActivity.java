/*
 * Shows the signed-in user's messages in a paged list, fetching more as the list scrolls and
 * deleting one or all messages through the server. Paging is offset-based: page holds the offset,
 * onLoadMore advances it by pageSize and sets isLoadingMore, and the callbacks in loadMessages
 * either append the results or roll the offset back and clear the flag. A successful delete resets
 * the offset to zero, empties the adapter and reloads from the start.
 */
package com.ixrivel.app.m_personal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.MessageBean;
import com.ixrivel.app.entity.MessageListBean;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.m_personal.adapter.MessageAdapter;
import com.ixrivel.app.publics.LoadMoreScrollHelper;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, MessageAdapter.OnItemDeleteClickListener, LoadMoreScrollHelper.OnLoadMoreListener {

    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private MessageAdapter messageAdapter;

    // offset of the first message to request
    private int page = 0;
    /**
     * Step by which page moves on each load-more, and also the number of messages requested per
     * call.
     */
    private int pageSize = 20;
    /**
     * True from onLoadMore until its request finishes; it blocks overlapping load-more requests
     * and tells onSuccess to append rather than replace.
     */
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        titleBar.mSetOnLeftButtonClickListener(this);
        titleBar.mSetOnRightButtonClickListener(this);

        // Starts empty; rows arrive only through the callbacks in loadMessages.
        messageAdapter = new MessageAdapter(new ArrayList<>(), activity);
        messageAdapter.setOnItemDeleteClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(messageAdapter);
        // Scrolling to the end of the list calls onLoadMore on this activity.
        LoadMoreScrollHelper.getInstance().attachLoadMoreListener(recycler, this);

        loadMessages();
    }

    private void loadMessages() {

        OkGo.<MessageListBean>get(ApiUrls.getInstance().msgsUrl)
                .params(ApiParams.pageParams(this.getUserId(), page, pageSize))
                .execute(new ProgressDialogCallback<MessageListBean>(this) {
                    @Override
                    public void onSuccess(Response<MessageListBean> response) {
                        // A null or empty body during load-more means there is no further page, so
                        // the offset is rolled back: at offset 40 with no results it returns to
                        // 20, and the next scroll asks for 40 again. A null or empty first load
                        // leaves the current rows as they are.
                        if (response.body() != null && response.body().size() > 0) {
                            if (isLoadingMore) {
                                messageAdapter.addItems(response.body());
                                isLoadingMore = false;
                            } else {
                                messageAdapter.setItems(response.body());
                            }
                        } else {
                            if (isLoadingMore) {
                                page = page - pageSize;
                                isLoadingMore = false;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<MessageListBean> response) {
                        super.onError(response);
                        // Same rollback on failure, so the failed page is requested again on the
                        // next load-more.
                        if (isLoadingMore) {
                            page = page - pageSize;
                            isLoadingMore = false;
                        }
                    }
                });

    }

    @Override
    public void onDeleteClick(int id) {
        deleteMessages(String.valueOf(id));
    }

    private void deleteMessages(String id) {
        OkGo.<Result>post(ApiUrls.getInstance().msgsDeleteUrl)
                .params("ids", id)
                .execute(new ProgressDialogCallback<Result>(this) {
                    @Override
                    public void onSuccess(Response<Result> response) {
                        showToast("删除成功");
                        // Back to the first page so the reload replaces the list rather than
                        // continuing from an offset that no longer matches the rows.
                        page = 0;
                        messageAdapter.clearItems();
                        loadMessages();

                    }

                    @Override
                    public void onError(Response<Result> response) {
                        super.onError(response);
                        showToast(getString(R.string.str_delete_error));
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Ignored while a load-more is in flight, so at most one such page request runs at a time.
        if (!isLoadingMore) {
            isLoadingMore = true;
            page += pageSize;
            loadMessages();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_right:
                deleteSelected();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    // deletes all listed messages by their comma-separated ids
    private void deleteSelected() {
        List<MessageBean> data = messageAdapter.getItems();
        // Builds, for rows with ids 3, 7 and 12, the string 3,7,12: the first id is appended bare
        // and each later one with a leading comma.
        StringBuffer ids = new StringBuffer();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                MessageBean bean = data.get(i);
                if (i == 0) {
                    ids.append(bean.getId());
                } else {
                    ids.append("," + bean.getId());
                }
            }
            deleteMessages(String.valueOf(ids));
        } else {
            showToast(getString(R.string.str_not_data));
        }
    }
}
