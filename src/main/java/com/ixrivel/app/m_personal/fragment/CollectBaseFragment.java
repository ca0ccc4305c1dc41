/*
 * Base for the favourites list pages: it shows one kind of entry in a RecyclerView, loads it in
 * pages of 20 from the subclass's URL, appends more pages as the list scrolls, and deletes single
 * entries. Subclasses supply the URL, the JSON parsing, the type code and how a row is drawn.
 * offset and loadingMore are shared by onLoadMore, loadData and the network callbacks. onLoadMore
 * advances offset before the request, and every path that yields no new rows moves it back.
 */
package com.ixrivel.app.m_personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.m_box.callback.BoxNumListener;
import com.ixrivel.app.m_personal.holder.CollectHolder;
import com.ixrivel.app.publics.LoadMoreScrollHelper;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.publics.decoration.BottomSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public abstract class CollectBaseFragment<S extends List<B>,B> extends BaseV4Fragment implements BoxNumListener,LoadMoreScrollHelper.OnLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Start index of the page to request. It rises by pageSize on each scroll-triggered load and
     * drops back when that load brings nothing.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * This is true while a scroll-triggered request is pending. It decides whether results are
     * appended or replace the list, and it blocks a second onLoadMore in the meantime.
     */
    private boolean loadingMore = false;

    protected CollectAdapter adapter;

    @Override
    protected void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts empty, and the first page replaces it through setItems.
        adapter = new CollectAdapter(new ArrayList(), (BaseActivity) getActivity());
        adapter.setOnItemDeleteClickListener(this);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new BottomSpaceItemDecoration(20));
        LoadMoreScrollHelper.getInstance().attachLoadMoreListener(recycler, this);
        loadData();//加载数据
    }

    private void loadData() {
        // No request is made when the subclass returns an empty URL or when no user is logged in.
        if(com.common.lib.util.text.StringUtils.isEmpty(getRequestUrl()) || !isLoggedIn()){
            // a page that could not be requested is taken back
            if(loadingMore){
                offset = offset - pageSize;
                loadingMore = false;
            }
            return;
        }
        OkGo.<S>get(getRequestUrl())
                .params(ApiParams.pageParams(getUserId(), offset, pageSize), true)
                .execute(new ProgressDialogCallback<S>(getActivity()) {


            @Override
            protected S parseRaw(String response) {
                return parseResponse(response);
            }

            protected S parseResponse(String response) {
                return CollectBaseFragment.this.parseResponse(response);
            }

            @Override
            public void onSuccess(Response<S> response) {
                // A null or empty body never clears the list. On the first load the old rows stay,
                // and on a scroll load the offset is rolled back.
                if(response.body() != null && response.body().size()>0){
                    if(loadingMore){
                        loadingMore = false;
                        adapter.addItems(response.body());
                    }else{
                        // A load that was not triggered by scrolling replaces all rows, so the
                        // first page starts the list afresh.
                        adapter.setItems(response.body());
                    }
                }else{
                    if(loadingMore){
                        // For example, a scroll moves offset to 20 and an empty page comes back,
                        // so offset returns to 0 and the next scroll asks for 20 again.
                        offset = offset - pageSize;
                        loadingMore = false;
                    }
                }
            }

            @Override
            public void onError(Response<S> response) {
                super.onError(response);
                // On onError the advanced offset is rolled back, so the next scroll asks for the same
                // page again.
                if(loadingMore){
                    offset = offset - pageSize;
                    loadingMore = false;
                }
            }
        });
    }

    /**
     * Maps the response body to the list type S. A null result is handled like an empty page.
     */
    protected abstract S parseResponse(String response);

    protected abstract Integer getItemId(B b);
    protected abstract void bindItem(CollectHolder holder,B b);
    protected abstract String getRequestUrl();
    protected abstract int getType();
    protected abstract Integer getWholesale(B b);

    @Override
    protected int getLayoutId() {
        return R.layout.fg_collect_bacse;
    }

    @Override
    public void onItemDelete(int id, int itemType) {

    }

    /**
     * The delete request is built from id and itemType. The row is removed by position, and only in
     * onSuccess(). After onError() the list is left unchanged.
     */
    @Override
    public void onItemDeleteAt(final int position, int id, int itemType) {
        OkGo.<Result>post(ApiUrls.getInstance().collectionsDeleteUrl)
                .params(ApiParams.deleteParams(id, itemType, activity.getUserId()), true)
                .execute(new ProgressDialogCallback<Result>(activity) {
            @Override
            public void onSuccess(Response<Result> response) {
                // position is the index captured when the delete was requested, so whichever row
                // sits at that index when the reply arrives is the one removed.
                adapter.removeItem(position);
            }

            @Override
            public void onError(Response<Result> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // A second scroll event while a page is in flight is ignored, so offset moves only once
        // per request.
        if(loadingMore)return;
        offset = offset + pageSize;
        loadingMore = true;
        loadData();
    }

    /**
     * Adapter over the fragment's items. Ids, the type code, the wholesale value and row drawing
     * all come from the enclosing fragment's abstract methods.
     */
    private class CollectAdapter extends BaseRecylerViewAdapter<B, Integer>{


        BoxNumListener deleteListener;

        public CollectAdapter(List<B> data, BaseActivity context) {
            super(data, context);
        }

        @Override
        public Integer getItem(int position) {
            return CollectBaseFragment.this.getItemId(items.get(position));
        }

        @Override
        public BaseHolder newHolder(ViewGroup parent, int viewType) {
            return new CollectHolder(inflateItemView(R.layout.holder_collect_item,parent));
        }

        public void setOnItemDeleteClickListener(BoxNumListener listener){
            this.deleteListener = listener;
        }

        @Override
        public void onBindItemView(BaseHolder holder, int position) {
            CollectHolder collectHolder = (CollectHolder) holder;
            CollectBaseFragment.this.bindItem(collectHolder,items.get(position));
            // The holder gets the item id, the subclass's type code and this fragment as delete
            // listener. The delete then comes back through onItemDeleteAt.
            collectHolder.setDeleteListener(CollectBaseFragment.this.getItemId(items.get(position)),
                    CollectBaseFragment.this.getType(),deleteListener);
            // A row tap gets the type code, the item id and whatever wholesale value the subclass
            // reports for that item.
            collectHolder.setItemClick(CollectBaseFragment.this.getType(),
                    CollectBaseFragment.this.getItemId(items.get(position)),
                    CollectBaseFragment.this.getWholesale(items.get(position)),activity);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
