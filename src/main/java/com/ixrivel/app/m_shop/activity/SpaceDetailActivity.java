/*
 * Shows one venue: an image pager, name, address, price, area, intro, phone, a map marker, a
 * collect toggle, an add-to-cart button and a horizontal list of other venues. onCreate wires the
 * views and reads the venue id, and the data is loaded on every onResume through
 * SpaceDetailPresenter. The public methods showSpaceDetail, showRecommendList and disableAddToCart
 * display what is loaded. The map helper follows the activity's create, resume, pause, save-state
 * and destroy callbacks. Booking goes through the shared SelectTimePresenter popup after a login
 * check, and the chosen time, range and head count are passed to addToCart.
 */
package com.ixrivel.app.m_shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.MapView;
import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.SpaceBean;
import com.ixrivel.app.entity.SpaceListBean;
import com.ixrivel.app.m_box.activity.BoxActivity;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.m_shop.adapter.MoreSpaceDetailAdapter;
import com.ixrivel.app.m_shop.picker.SelectTimePresenter;
import com.ixrivel.app.m_shop.picker.SpaceDetailPresenter;
import com.ixrivel.app.m_shop.picker.SpaceMapPresenter;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.publics.adapter.PublicDetailAdapter;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.decoration.RightSpaceItemDecoration;
import com.ixrivel.app.widget.AutoScrollViewPager;
import com.ixrivel.app.widget.DepthPageTransformer;
import com.ixrivel.app.widget.MapContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemId and getItemType give BaseDetailActivity this venue's id and type code 0, the code
 * SearchActivity uses for venues.
 */
public class SpaceDetailActivity extends BaseDetailActivity {
    @BindView(R.id.vg_content)
    AutoScrollViewPager vgContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.btn_addshopcar)
    TextView btnAddshopcar;
    @BindView(R.id.ck_collect)
    CheckBox ckCollect;
    @BindView(R.id.map)
    public MapView mMapView;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * The raw id from the intent; it stays a string and is parsed only in getItemId.
     */
    private String spaceId;
    private SpaceMapPresenter mapHelper;//地图帮助类
    private SpaceDetailPresenter detailLoader;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.map_container)
    MapContainer mapContainer;
    private MoreSpaceDetailAdapter spaceAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_space);
        ButterKnife.bind(this);
        vgContent.getLayoutParams().height = getScreenWidth();//等宽的正方形

        mapHelper = new SpaceMapPresenter(this);
        // Receives the saved bundle so the map can restore its state; this pairs with saveState in
        // onSaveInstanceState.
        mapHelper.create(savedInstanceState);

        spaceAdapter = new MoreSpaceDetailAdapter(new ArrayList<>(), this);
        spaceAdapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer spaceId) {
                // Opens the chosen venue as a new screen and closes this one, so browsing
                // recommendations does not stack detail screens.
                navigateToWithStringExtra(SpaceDetailActivity.class, String.valueOf(spaceId), IntentKeys.SPACE_ID);
                finish();
            }
        });
        recycler.addItemDecoration(new RightSpaceItemDecoration(20));
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(spaceAdapter);

        mapContainer.setScrollView(scrollView);
        // Posted so it runs after the first layout, when the content size is known, which leaves
        // the page at its top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });


        // Read last; getItemId and onResume both depend on it.
        spaceId = getIntent().getStringExtra(IntentKeys.SPACE_ID);
        detailLoader = new SpaceDetailPresenter();
    }

    @Override
    protected int getItemId() {
        // Needs spaceId to be a decimal string; null or any other text makes parseInt throw.
        return Integer.parseInt(spaceId);
    }

    @Override
    protected int getItemType() {
        return 0;
    }


    @OnClick({R.id.btn_finish, R.id.btn_box, R.id.btn_addshopcar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_addshopcar:
                // Guests are sent to login instead, and onResume reloads the detail when they come
                // back.
                if (!isLoggedIn()) {
                    navigateTo(LoginVerificationActivity.class);
                    return;
                }
                // Passes the current collect state to the popup; the chosen start time, range and
                // head count go to addToCart.
                SelectTimePresenter.getInstance().showDetailPopup(this, llBottom, ckCollect.isChecked(), new SelectTimePresenter.OnBookingListener() {
                    @Override
                    public void onSelected(long startTime, int timeRange, String userCount) {
                        detailLoader.addToCart(startTime, timeRange, userCount);
                    }
                }, true);
                break;
            case R.id.btn_box://进入购物车页面
                navigateTo(BoxActivity.class);
                break;
            case R.id.btn_finish:
                finish();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapHelper.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapHelper.destroy();
        // Releases the shared time-picker instance along with the map.
        SelectTimePresenter.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapHelper.resume();
        if (!com.common.lib.util.text.StringUtils.isEmpty(spaceId)) {
            // Reloads on every resume, so changes made on the login or cart screens show when the
            // user returns; skipped if the intent carried no id.
            detailLoader.load(spaceId, activity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapHelper.pause();
    }

    public void showSpaceDetail(SpaceBean bean) {
        //设置详情页
        showImages(ImageUrls.splitImages(bean.getImgs()));
        tvName.setText(bean.getName());
        tvDesc.setText(bean.getAddress());
        tvPrice.setText(getString(R.string.str_price_front) + bean.getPrice());
        tvArea.setText(bean.getArea());
        // A missing intro or phone gets placeholder text after the same prefix.
        if (bean != null && bean.getIntro() != null) {
            tvInfo.setText(getString(R.string.str_space_zh_space_2) + bean.getIntro());
        } else {
            tvInfo.setText(getString(R.string.str_space_zh_space_2) + "暂无介绍");
        }
        if (bean != null && bean.getPhone() != null) {
            tvPhone.setText(getString(R.string.str_space_zh_space_2) + bean.getPhone());
        } else {
            tvPhone.setText(getString(R.string.str_space_zh_space_2) + "暂无联系方式");
        }
        mapHelper.addMarker(bean.getLat(), bean.getLng(), bean.getName());
        //设置底部状态
        ckCollect.setChecked(bean.isCollect());
        ckCollect.setOnCheckedChangeListener(collectListener);
        canToggle = true;//允许操作状态
        // Only an inCart value of 1 disables the button; other values leave it unchanged.
        if (bean.getInCart() == 1) {
            disableAddToCart();
        }
    }

    //设置顶部
    private void showImages(List<String> imageList) {
        // An empty list leaves the pager without an adapter; the depth animation and indicator
        // dots are added only when there are two or more images.
        if (imageList.size() > 0) {
            PublicDetailAdapter adapter = new PublicDetailAdapter(imageList, this);
            vgContent.setAdapter(adapter);
        }
        if (imageList.size() > 1) {
            vgContent.setPageTransformer(true, new DepthPageTransformer());
            vgContent.addIndicators(R.drawable.vg_indicator_selector, 20, imageList.size());
        }
    }

    public void disableAddToCart() {
        // Gives the button a new label, a grey background and no clicks; nothing in this class
        // turns it back on.
        btnAddshopcar.setText(getString(R.string.str_detail_add_shopcar));
        btnAddshopcar.setFocusable(false);
        btnAddshopcar.setClickable(false);
        btnAddshopcar.setBackground(getCompatDrawable(R.drawable.shape_radio_solid_black_gray_3dp));
    }

    public void showRecommendList(SpaceListBean bean) {
        // SpaceListBean is passed straight in as the adapter's item list.
        spaceAdapter.setItems(bean);
    }
}
