/*
 * Shows a paged, pull-to-refresh list of tools for one category and lets the user change a tool's
 * quantity through the cart endpoint. initView reads the category id from the arguments, wires the
 * adapter and listeners, and starts the first load only when that id is nonzero. Refresh and
 * load-more set pageOffset and isLoadingMore and then call loadTools. Its callback uses
 * isLoadingMore to decide whether to append or replace, and rolls the offset back when a load-more
 * brings nothing or fails. A successful quantity post is announced on the EventBus.
 */
package com.ixrivel.app.m_shop.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.BoxUpMessage;
import com.ixrivel.app.entity.ToolListBean;
import com.ixrivel.app.m_shop.activity.ToolDetailActivity;
import com.ixrivel.app.m_shop.adapter.ShopSecondToolAdapter;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.publics.decoration.BottomSpaceItemDecoration;
import com.ixrivel.app.publics.LoadMoreScrollHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ShopToolSecondFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, ShopSecondToolAdapter.ToolNumberChangeListener, LoadMoreScrollHelper.OnLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ShopSecondToolAdapter adapter;
    /**
     * Start index of the next page requested; each load-more moves it by pageSize and a refresh
     * resets it to 0. With pageSize 20, pages start at 0, 20, 40, and an empty answer at 40 puts
     * it back to 20.
     */
    private int pageOffset = 0;
    private int pageSize = 20;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private int categoryId;
    /**
     * True while a load-more request is outstanding; onLoadMore ignores scroll triggers while it
     * is set, and the callback appends rather than replaces.
     */
    private boolean isLoadingMore = false;
    /**
     * Counts the requests sent; only the latest one's answer is shown, so a refresh drops a
     * load-more that is still on its way.
     */
    private int loads;

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // The arguments bundle must be set before this runs; a missing key yields 0, which skips
        // the initial load below.
        categoryId = bundle.getInt(IntentKeys.CATEGORY_ID);

        swipe.setColorSchemeResources(R.color.main_text_selected);
        swipe.setOnRefreshListener(this);

        // The adapter starts empty, and the cast requires the host activity to be a BaseActivity.
        adapter = new ShopSecondToolAdapter(new ArrayList<>(), (BaseActivity) getActivity());
        adapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer integer) {
                // The clicked item's integer is passed on as a string extra under TOOL_ID.
                navigateToWithStringExtra(ToolDetailActivity.class, IntentKeys.TOOL_ID, String.valueOf(integer));
            }
        });
        adapter.setOnToolNumberChangeListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new BottomSpaceItemDecoration(2));
        recycler.setAdapter(adapter);
        if (categoryId != 0) {
            loadTools();
        }
        // Once attached, scrolling the recycler can call onLoadMore.
        LoadMoreScrollHelper.getInstance().attachLoadMoreListener(recycler, this);
    }

    private void loadTools() {
        // The number is taken before sending so the callbacks can compare it with loads; any later
        // call bumps loads, and this request's answer is then ignored.
        final int load = ++loads;
        OkGo.<ToolListBean>get(ApiUrls.getInstance().devicesByCategoryUrl)
                .params(ApiParams.categoryPageParams(getUserId(), categoryId, pageOffset, pageSize), true)
                .execute(new JsonCallback<ToolListBean>() {
                    @Override
                    public void onSuccess(Response<ToolListBean> response) {
                        // The spinner is stopped before the staleness check, so even an answer
                        // that is then dropped ends the refresh animation.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (load != loads) {
                            return;
                        }
                        // A null body and an empty list take the same branch.
                        if (response.body() != null && response.body().size() > 0) {
                            if (isLoadingMore) {
                                adapter.addItems(response.body());
                                isLoadingMore = false;
                            } else {
                                adapter.setItems(response.body());
                            }
                        } else {
                            // An empty load-more rolls back its offset; an empty refresh empties
                            // the list.
                            if (isLoadingMore) {
                                pageOffset -= pageSize;
                                isLoadingMore = false;
                            } else {
                                adapter.setItems(new ToolListBean());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ToolListBean> response) {
                        super.onError(response);
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (load != loads) {
                            return;
                        }
                        // A failed refresh leaves the current list in place; only a failed
                        // load-more moves the offset back, so the same page is asked for next
                        // time.
                        if (isLoadingMore) {
                            pageOffset -= pageSize;
                            isLoadingMore = false;
                        }
                    }


                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_shop_pifa_second;
    }


    @Override
    public void onToolNumberChange(int number, final int toolId) {
        // Without a login no request is sent and only a toast is shown.
        if (isLoggedIn()) {
            OkGo.<BoxItemBean>post(ApiUrls.getInstance().cartsDevicesUrl)
                    .params(ApiParams.cartNumParams(toolId, number, activity.getUserId()), true)
                    .execute(new ProgressDialogCallback<BoxItemBean>(activity) {
                        @Override
                        public void onSuccess(Response<BoxItemBean> response) {
                            // Subscribers on the default EventBus get a BoxUpMessage before the
                            // success toast appears.
                            EventBus.getDefault().post(new BoxUpMessage());
                            activity.showToast(activity.getString(R.string.success));
                        }

                        @Override
                        public void onError(Response<BoxItemBean> response) {
                            super.onError(response);
                        }
                    });
        } else {
            showToast(getString(R.string.str_not_login));
        }
    }


    @Override
    public void onLoadMore() {
        // While one load-more is pending, further triggers do nothing, so the offset never runs
        // more than one page ahead of the last answer.
        if (!isLoadingMore) {
            pageOffset += pageSize;
            isLoadingMore = true;
            loadTools();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page, and its result replaces the list.
        isLoadingMore = false;
        pageOffset = 0;
        loadTools();
    }

}
