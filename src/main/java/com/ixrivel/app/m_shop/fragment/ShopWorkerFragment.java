/*
 * Lists workers with pull-to-refresh and load-more, filtered by a star type chosen from a popup.
 * initView loads the first page at once. The popup is built on the first click of the select
 * button and reused after that, and it fetches its star types whenever its adapter is empty.
 * Picking a type stores it in selectedStar, resets paging and reloads. The callbacks share
 * isLoadingMore, pageOffset and loads with refresh and load-more to choose between appending,
 * replacing and rolling back.
 */
package com.ixrivel.app.m_shop.fragment;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.util.PopupHelper;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.entity.StarBean;
import com.ixrivel.app.entity.StarListBean;
import com.ixrivel.app.entity.WorkerListBean;
import com.ixrivel.app.m_shop.activity.WorkerDetailActivity;
import com.ixrivel.app.m_shop.adapter.ShopWorkerAdapter;
import com.ixrivel.app.m_shop.adapter.WorkerStarAdapter;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.decoration.BottomSpaceItemDecoration;
import com.ixrivel.app.publics.LoadMoreScrollHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class ShopWorkerFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreScrollHelper.OnLoadMoreListener {
    @BindView(R.id.btn_select_space)
    ImageView btnSelectSpace;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_selected_space)
    LinearLayout llSelectedSpace;
    @BindView(R.id.tv_select_star)
    TextView tvSelectStar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private ShopWorkerAdapter workerAdapter;


    private int pageOffset = 0;
    /**
     * Page size is Integer.MAX_VALUE, so one request may return every worker; a load-more adds
     * this whole amount to pageOffset, and an empty answer subtracts it back to 0.
     */
    private int pageSize = Integer.MAX_VALUE;
    /**
     * Both the text shown in tvSelectStar and the filter; the initial value is the label that
     * loadWorkers sends as an empty type name.
     */
    private String selectedStar = "全部";
    private boolean isLoadingMore = false;
    /**
     * Counts the requests sent; only the latest one's answer is shown, so a new filter or a
     * refresh drops a load-more that is still on its way.
     */
    private int loads;
    /**
     * Null until the first click on the select button builds the popup; later clicks reshow this
     * window.
     */
    private PopupWindow popupWindow;
    /**
     * Set in the same branch as popupWindow; onViewClicked reads it after either branch, which
     * relies on the first click having created it.
     */
    private WorkerStarAdapter starAdapter;

    @Override
    protected void initView() {
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeResources(R.color.main_text_selected);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        workerAdapter = new ShopWorkerAdapter(new ArrayList<>(), (BaseActivity) getActivity());
        workerAdapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<Integer>() {

            @Override
            public void onItemClick(Integer integer) {
                navigateToWithStringExtra(WorkerDetailActivity.class, IntentKeys.WORKER_ID, String.valueOf(integer));
            }
        });

        recycler.setAdapter(workerAdapter);
        recycler.addItemDecoration(new BottomSpaceItemDecoration(2));
        tvSelectStar.setText(selectedStar);
        // Unlike the tool list, the first page always loads here, with no filter.
        loadWorkers();
        LoadMoreScrollHelper.getInstance().attachLoadMoreListener(recycler, this);
    }

    private void loadWorkers() {
        // The all-types label is sent as an empty type name; any other label is sent as it is.
        String typeName = selectedStar.equals("全部") ? "" : selectedStar;
        // Every new request bumps loads, so the callbacks drop an answer that carries an older
        // number.
        final int load = ++loads;
        OkGo.<WorkerListBean>get(ApiUrls.getInstance().cooksUrl)
                .params(ApiParams.starParams(getUserId(), pageOffset, pageSize, typeName), true)
                .execute(new JsonCallback<WorkerListBean>() {
                    @Override
                    public void onSuccess(Response<WorkerListBean> response) {
                        // The spinner stops even for an answer that the next check drops.
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (load != loads) {
                            return;
                        }
                        if (response.body() != null && response.body().size() > 0) {
                            if (isLoadingMore) {
                                workerAdapter.addItems(response.body());
                                isLoadingMore = false;
                            } else {
                                workerAdapter.setItems(response.body());
                            }
                        } else {
                            // An empty load-more undoes its offset step; an empty first page or
                            // refresh clears the list.
                            if (isLoadingMore) {
                                pageOffset -= pageSize;
                                isLoadingMore = false;
                            } else {
                                workerAdapter.setItems(new WorkerListBean());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<WorkerListBean> response) {
                        super.onError(response);
                        if (swipe.isRefreshing()) {
                            swipe.setRefreshing(false);
                        }
                        if (load != loads) {
                            return;
                        }
                        // Only a pending load-more rolls back its offset on failure; a failed
                        // refresh keeps the list shown.
                        if (isLoadingMore) {
                            pageOffset -= pageSize;
                            isLoadingMore = false;
                        }
                    }


                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_shop_worker;
    }


    @OnClick(R.id.btn_select_space)
    public void onViewClicked() {
        if (popupWindow == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.popu_select_worker, null);
            RecyclerView recyclerView = popuView.findViewById(R.id.recycler);
            starAdapter = new WorkerStarAdapter(new ArrayList<>(), (BaseActivity) getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            starAdapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(String starType) {
                    // The label and the filter are updated before loading so that loadWorkers
                    // sends the new type.
                    tvSelectStar.setText(starType);
                    selectedStar = starType;
                    // A new filter restarts paging from 0 and replaces the list.
                    isLoadingMore = false;
                    pageOffset = 0;
                    loadWorkers();
                    popupWindow.dismiss();
                }
            });

            recyclerView.setAdapter(starAdapter);

            // The first click builds the popup through PopupHelper, anchored to llSelectedSpace,
            // and keeps the returned window for reuse.
            popupWindow = PopupHelper.showPopupWindow(popuView, (BaseActivity) getActivity(), llSelectedSpace, true, Gravity.BOTTOM, 0, 0, 0, 0, R.style.horizontal_right_left, 0f);
        } else {
            // The showAsDropDown overload that takes a gravity exists from KITKAT on; older
            // versions use the default placement.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.showAsDropDown(llSelectedSpace, 0, 0, Gravity.BOTTOM);
            } else {
                popupWindow.showAsDropDown(llSelectedSpace);
            }
        }
        // The stars are fetched whenever the list is still empty, so an earlier empty or failed
        // fetch is tried again on the next click.
        if (starAdapter.getItems().size() == 0) {
            loadStars();
        }
    }

    /**
     * Adds an entry with the all-types label and a count of 0 at the front of the list, so the
     * first choice in the popup clears the filter. Nothing changes when the response is empty or
     * the popup has not been built.
     */
    public void loadStars() {
        OkGo.<StarListBean>get(ApiUrls.getInstance().cooksStarsUrl)
                .execute(new JsonCallback<StarListBean>() {
                    @Override
                    public void onSuccess(Response<StarListBean> response) {

                        if (response.body() != null && response.body().size() > 0) {

                            if (starAdapter != null) {
                                StarBean startBean = new StarBean();
                                startBean.setStar("全部");
                                startBean.setNum(0);
                                response.body().add(0, startBean);
                                starAdapter.setItems(response.body());
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // While one load-more is pending, further triggers do nothing.
        if (!isLoadingMore) {
            isLoadingMore = true;
            pageOffset += pageSize;
            loadWorkers();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh keeps the current star filter and only resets paging.
        isLoadingMore = false;
        pageOffset = 0;
        loadWorkers();
    }
}
