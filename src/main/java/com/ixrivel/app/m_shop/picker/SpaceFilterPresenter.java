/*
 * Fetches the venue list for ShopSpaceFragment, filtered by city, area, sort order and the device
 * location, and drives a drop-down with city and area lists and sort buttons. Picking an area or a
 * sort option stores the filter, resets the page offset, closes the drop-down and reloads; a
 * location fix reloads too. onLoadMore advances pageOffset by pageSize and sets isLoadingMore so
 * the reply appends instead of replacing, and an empty or failed page rolls the offset back. The
 * city list is fetched when the drop-down is shown while that list is empty.
 */
package com.ixrivel.app.m_shop.picker;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.amap.api.maps2d.model.LatLng;
import com.ixrivel.app.R;
import com.ixrivel.app.util.PopupHelper;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.SpaceListBean;
import com.ixrivel.app.entity.SpaceSelectBean;
import com.ixrivel.app.entity.SpaceSelectListBean;
import com.ixrivel.app.m_shop.adapter.SpaceSelectAreaAdapter;
import com.ixrivel.app.m_shop.adapter.SpaceSelectCityAdapter;
import com.ixrivel.app.m_shop.fragment.ShopSpaceFragment;
import com.ixrivel.app.publics.LoadMoreScrollHelper;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;

import java.util.ArrayList;

/**
 * 空间界面的筛选接口
 */
public class SpaceFilterPresenter implements LocationHelper.LocationCallback, LoadMoreScrollHelper.OnLoadMoreListener {
    /**
     * True while an append request is pending. It blocks another onLoadMore and is cleared on any
     * reply to that request.
     */
    public boolean isLoadingMore;
    private ShopSpaceFragment fragment;
    private PopupWindow popupWindow;
    /**
     * 0, 1 or 2, tied to radio_sort_1, radio_sort_2 and radio_sort_3.
     */
    private int sortType = 0; // 默认类
    private SpaceSelectCityAdapter cityAdapter;
    private SpaceSelectAreaAdapter areaAdapter;
    private String selectedCity = "杭州";
    /**
     * Empty means no area filter; 全部 is turned into empty before each request.
     */
    private String selectedArea = "";
    private RadioGroup radioGroup;
    /**
     * Reset to 0 by every new filter choice.
     */
    public int pageOffset = 0;
    /**
     * pageOffset moves by this amount per page: from 0 one load-more sets it to pageSize, and an
     * empty reply sets it back to 0.
     */
    private int pageSize = Integer.MAX_VALUE;
    /**
     * Stays null until the first fix; loadSpaces then sends 0, 0.
     */
    LatLng location;
    public SpaceFilterPresenter(ShopSpaceFragment fragment) {
        this.fragment = fragment;
    }

    public void pickLocation() {
         // The list loads at once without waiting for the fix, using whatever location is known,
         // 0, 0 on first use; onLocationUpdated loads again when the fix arrives.
         LocationHelper.getInstance().requestLocation((BaseActivity) fragment.getActivity(), this);
        loadSpaces();
    }

    public void loadSpaces() {
        if (location == null) location = new LatLng(0, 0);
        // 全部 from the area list means no area filter, so it is sent as an empty area.
        if (selectedArea.equals("全部")) selectedArea = "";
        com.lzy.okgo.OkGo.<SpaceListBean>get(ApiUrls.getInstance().placesQueryUrl)
                .params(ApiParams.searchPlacesParams(fragment.getUserId(), "", sortType,
                        selectedCity, selectedArea,
                        location.latitude, location.longitude, pageOffset, pageSize), true)
                .execute(new JsonCallback<SpaceListBean>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<SpaceListBean> response) {
                        // Refreshing stops on every success, whether or not data came back.
                        fragment.stopRefreshing();
                        if (response.body() != null && response.body().size() > 0) {
                            if (isLoadingMore) { // 加载更多
                                isLoadingMore = false;
                                fragment.addSpaces(response.body());
                            } else {
                                fragment.setSpaces(response.body());
                            }
                        } else {
                            // 没有加载到数据
                            if (isLoadingMore) {
                                isLoadingMore = false;
                                // Undoes the advance made by onLoadMore so the next attempt asks
                                // for the same page.
                                pageOffset -= pageSize;
                            } else {
                                // A new filter with no venues empties the list.
                                fragment.setSpaces(new SpaceListBean());
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<SpaceListBean> response) {
                        super.onError(response);
                        // A failed fresh load leaves the shown list as it was.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            pageOffset -= pageSize;
                        }
                        fragment.stopRefreshing();
                    }
                });
    }

    /**
     * space选择之后有两个筛选条件  商圈和排序
     */
    public void showFilterPopup(LinearLayout v) {
        // Built once and kept; later calls show the same window again, with its adapters and radio
        // state.
        if (popupWindow == null) {
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.popu_select_space, null);
            RecyclerView rvCity = view.findViewById(R.id.recycler_city);

            radioGroup = view.findViewById(R.id.radio_sort);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.radio_sort_1:
                            sortType = 0;
                            break;
                        case R.id.radio_sort_2:
                            sortType = 1;
                            break;
                        case R.id.radio_sort_3:
                            sortType = 2;
                            break;
                    }
                    // Until the city list has loaded, a sort change only records sortType. After
                    // that it takes the adapters' current city and area and reloads from offset 0.
                    if (cityAdapter.getItems().size() > 0) {
                        selectedCity = cityAdapter.selectedCity();
                        selectedArea = areaAdapter.selectedItem();
                        fragment.setSelectedSpaceText(selectedCity + "·" + selectedArea);
                        pageOffset = 0;
                        popupWindow.dismiss();
                        loadSpaces();
                    }
                }
            });
            rvCity.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));

            RecyclerView rvArea = view.findViewById(R.id.recycler_area);
            rvArea.setLayoutManager(new GridLayoutManager(fragment.getContext(), 4));
            cityAdapter = new SpaceSelectCityAdapter(new ArrayList<SpaceSelectBean>(), (BaseActivity) fragment.getActivity());
            cityAdapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<SpaceSelectBean>() {
                @Override
                public void onItemClick(SpaceSelectBean bean) {
                    // Choosing a city only swaps the area list, from its first area (全部); the
                    // space list reloads when an area is picked.
                    selectedCity = bean.getCity();
                    if (areaAdapter != null) {
                        areaAdapter.setItems(bean.getAreas());
                        areaAdapter.selectAt(0);
                    }
                }
            });
            rvCity.setAdapter(cityAdapter);
            areaAdapter = new SpaceSelectAreaAdapter(new ArrayList<String>(), (BaseActivity) fragment.getActivity());
            areaAdapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(String s) {
                    // The label joins city and area with a dot, so the default city with all areas
                    // reads 杭州·全部.
                    selectedArea = s;
                    fragment.setSelectedSpaceText(selectedCity + "·" + selectedArea);
                    pageOffset = 0;
                    popupWindow.dismiss();
                    loadSpaces();
                }
            });
            rvArea.setAdapter(areaAdapter);
            popupWindow = PopupHelper.showAsDropDown(view, (BaseActivity) fragment.getActivity(), v, true, Gravity.BOTTOM,
                    0, 0, 0, 0, R.style.horizontal_right_left, 0f);
        } else {
            // showAsDropDown with a gravity argument needs API 19, so older devices use the plain
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
            } else {
                popupWindow.showAsDropDown(v);
            }
        }
        // The button for sortType is checked on each show so the drop-down matches the stored
        // order. When this changes the checked button, the change listener runs, and with an empty
        // city list it only sets sortType again.
        int checkId = R.id.radio_sort_1;
        switch (sortType) {
            case 0:
                checkId = R.id.radio_sort_1;
                break;
            case 1:
                checkId = R.id.radio_sort_2;
                break;
            case 2:
                checkId = R.id.radio_sort_3;
                break;
        }
        radioGroup.check(checkId);
        // Cities are fetched only while the list is empty, so a failed fetch is tried again on the
        // next show.
        if (cityAdapter.getItems().size() == 0) {
            loadCities();
        }
    }

    private void loadCities() {
        com.lzy.okgo.OkGo.<SpaceSelectListBean>get(ApiUrls.getInstance().placesAreasUrl)
                .execute(new JsonCallback<SpaceSelectListBean>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<SpaceSelectListBean> response) {
                        if (response.body() != null && response.body().size() > 0) {
                            if (cityAdapter != null) {
                                cityAdapter.setItems(response.body());
                            }
                            if (areaAdapter != null) {
                                for (int i = 0; i < response.body().size(); i++) {
                                    // Each city's area list gets 全部 at index 0, so selectAt(0)
                                    // after a city click picks all areas; the grid starts with the
                                    // first city's list.
                                    response.body().get(i).getAreas().add(0, "全部");
                                }
                                areaAdapter.setItems(response.body().get(0).getAreas());
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Ignores calls while an append is pending, so the offset advances once per page.
        if (!isLoadingMore) {
            isLoadingMore = true;
            pageOffset += pageSize;
            loadSpaces();
        }
    }

    /**
     * 定位成功之后的回调
     */
    @Override
    public void onLocationUpdated() {
        // Stores the fix and reloads with the current filters and offset.
        location = LocationHelper.getInstance().getLatLng();
        loadSpaces();
    }
}
