/*
 * Shows a paged list of spaces. Loading, paging and the filter choice are driven by a
 * SpaceFilterPresenter created with this fragment. initView sets up the list, attaches the
 * presenter as the load-more listener, then asks it to pick a location. The presenter can push
 * results back through setSpaces, addSpaces, setSelectedSpaceText and stopRefreshing. When
 * location permission is granted, the presenter is handed to LocationHelper, and a swipe resets
 * the presenter's paging fields before reloading.
 */
package com.ixrivel.app.m_shop.fragment;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.entity.SpaceListBean;
import com.ixrivel.app.m_shop.activity.SpaceDetailActivity;
import com.ixrivel.app.m_shop.adapter.ShopSpaceAdapter;
import com.ixrivel.app.m_shop.picker.LocationHelper;
import com.ixrivel.app.m_shop.picker.SpaceFilterPresenter;
import com.ixrivel.app.publics.LoadMoreScrollHelper;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.decoration.BottomSpaceItemDecoration;

import java.util.ArrayList;

public class ShopSpaceFragment extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecylerViewAdapter.OnItemClickListener<Integer> {
    @BindView(R.id.btn_select_space)
    ImageView btnSelectSpace;
    @BindView(R.id.ll_selected_space)
    LinearLayout llSelectedSpace;
    @BindView(R.id.tv_select_space)
    public TextView tvSelectSpace;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private ShopSpaceAdapter spaceAdapter;
    /**
     * Created in initView and used by clicks, refreshes and the permission result, so all of those
     * paths assume initView has run.
     */
    private SpaceFilterPresenter spacePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_shop_space;
    }

    @Override
    protected void initView() {
        swipe.setColorSchemeResources(R.color.main_text_selected);
        swipe.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        spaceAdapter = new ShopSpaceAdapter(new ArrayList(), (BaseActivity) getActivity());
        spaceAdapter.setOnItemClickListener(this);
        recycler.setAdapter(spaceAdapter);
        recycler.addItemDecoration(new BottomSpaceItemDecoration(2));

        // The presenter must exist before it is attached as the load-more listener and before
        // pickLocation, because both use it.
        spacePresenter = new SpaceFilterPresenter(this);
        LoadMoreScrollHelper.getInstance().attachLoadMoreListener(recycler, spacePresenter);
        spacePresenter.pickLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result array is empty when the permission request was interrupted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first result entry decides, whatever the request code. On a grant, the
            // location request reports back to the presenter.
            LocationHelper.getInstance().requestLocation((BaseActivity) getActivity(), spacePresenter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_select_space)
    public void onViewClicked() {
        // The filter popup is anchored to the selected-space row, not to the tapped icon.
        spacePresenter.showFilterPopup(llSelectedSpace);
    }

    /**
     * Appends to the current rows, unlike setSpaces, which replaces them.
     */
    public void addSpaces(SpaceListBean spaces) {
        spaceAdapter.addItems(spaces);
    }

    public void setSelectedSpaceText(String text) {
        tvSelectSpace.setText(text);
    }

    @Override
    public void onItemClick(Integer aInteger) {
        navigateToWithStringExtra(SpaceDetailActivity.class, IntentKeys.SPACE_ID, String.valueOf(aInteger));
    }

    public void setSpaces(SpaceListBean spaces) {
        spaceAdapter.setItems(spaces);
    }

    @Override
    public void onRefresh() {
        // The offset and the load-more flag are reset before loadSpaces, so the reload starts from
        // the first page rather than from where paging stopped.
        spacePresenter.pageOffset = 0;
        spacePresenter.isLoadingMore = false;
        spacePresenter.loadSpaces();
    }

    public void stopRefreshing() {
        // The check means a call made while no refresh is running leaves the layout as it is.
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
    }

}
