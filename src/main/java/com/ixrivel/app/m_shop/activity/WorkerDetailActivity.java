/*
 * Shows one worker's detail page and lets the user add that worker to the cart. onCreate binds the
 * views, sets up a sideways list of other workers and reads the worker id from the intent.
 * onResume asks WorkerDetailPresenter to load that id each time the screen comes back. bindWorker,
 * updateList and disableAddToCart are the public methods that put loaded data on screen. The add
 * button opens the shared SelectTimePresenter popup, whose choice goes to presenter.addToCart, and
 * onDestroy releases that shared instance.
 */
package com.ixrivel.app.m_shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.WorkerBean;
import com.ixrivel.app.entity.WorkerListBean;
import com.ixrivel.app.m_box.activity.BoxActivity;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.m_shop.adapter.MoreWorkerDetailAdapter;
import com.ixrivel.app.m_shop.picker.SelectTimePresenter;
import com.ixrivel.app.m_shop.picker.WorkerDetailPresenter;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.publics.adapter.PublicDetailAdapter;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.decoration.RightSpaceItemDecoration;
import com.ixrivel.app.widget.AutoScrollViewPager;
import com.ixrivel.app.widget.DepthPageTransformer;
import com.common.lib.util.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkerDetailActivity extends BaseDetailActivity {
    @BindView(R.id.vg_content)
    AutoScrollViewPager vgContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ck_collect)
    CheckBox ckCollect;
    @BindView(R.id.ll_change_count)
    LinearLayout llChangeCount;
    @BindView(R.id.btn_addshopcar)
    TextView btnAddshopcar;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

  private   MoreWorkerDetailAdapter adapter;
  private   WorkerDetailPresenter presenter;
    private String workerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_worker);
        ButterKnife.bind(this);

        // The list starts empty, and updateList fills it later. Tapping another worker opens a new
        // copy of this activity for that id and finishes this one, so going back skips the page
        // just left rather than stacking detail pages.
        adapter = new  MoreWorkerDetailAdapter(new ArrayList<>(), this);
        adapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer workerId) {
                navigateToWithStringExtra(WorkerDetailActivity.class, String.valueOf(workerId), IntentKeys.WORKER_ID);
                finish();
            }
        });
        recycler.addItemDecoration(new RightSpaceItemDecoration(20));
        // Items scroll horizontally, and each gets the right-side gap of 20 set by the decoration
        // above.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(adapter);

        // This may be null if the extra is missing. onResume only loads when StringUtils.isEmpty(workerId) is
        // false.
        workerId = getIntent().getStringExtra(IntentKeys.WORKER_ID);
        presenter = new WorkerDetailPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches fresh data every time the screen returns,
        // for example after the login or box screens opened from the click handler.
        if (!StringUtils.isEmpty(workerId)) {
            presenter.load(workerId, activity);
        }
    }

    @Override
    protected void onDestroy() {
        // showDetailPopup is handed this activity, so the shared instance is released when the
        // activity goes away.
        super.onDestroy();
        // 界面销毁时释放单例
        SelectTimePresenter.getInstance().release();
    }

    @Override
    protected int getItemId() {
        // Converts the intent's worker id for the base class; for example "42" becomes 42.
        return  Integer.parseInt(workerId);
    }

    @Override
    protected int getItemType() {
        return 3;
    }

    public void bindWorker(WorkerBean w) {
        // The banner height is set before anything else so the pager has its final size when
        // images arrive.
        vgContent.getLayoutParams().height = getBannerHeight();
        tvName.setText(w.getName());
        // Price and intro each get a string-resource prefix; a price of 120 shows the prefix text
        // followed by 120.
        tvPrice.setText(getString(R.string.str_price_front2) + w.getPrice());
        tvGrade.setText(w.getStar());
        tvInfo.setText(getString(R.string.str_space_zh_space_2) + w.getIntro());
        ckCollect.setChecked(w.isCollect());
        // The listener is attached only after setChecked, so on the first bind the loaded collect
        // state does not trigger it.
        ckCollect.setOnCheckedChangeListener(collectListener);

        // canToggle is set only after the views hold the loaded values.
        canToggle = true;
        // Only the value 1 disables the button; any other value leaves it as it is.
        if(w.getInCart()==1){//在购物车里
        disableAddToCart();}

        // setupImages is skipped when the split list is empty, leaving the pager without an
        // adapter.
        List<String> images = ImageUrls.splitImages(w.getImgs());
        if (images.size() > 0)
            setupImages(images);
    }

    /**
     * With one image the pager only gets an adapter. With two or more it also gets the depth
     * transition and one indicator dot per image, so three images give three dots.
     */
    private void setupImages(List<String> images) {
        if (images.size() > 0) {
            PublicDetailAdapter adapter = new PublicDetailAdapter(images, this);
            vgContent.setAdapter(adapter);
        }
        if (images.size() > 1) {
            vgContent.setPageTransformer(true, new DepthPageTransformer());
            vgContent.addIndicators(R.drawable.vg_indicator_selector, 20, images.size());
        }
    }

    @OnClick({R.id.btn_box, R.id.btn_addshopcar, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_box:
                navigateTo(BoxActivity.class);
                break;
            case R.id.btn_addshopcar:


                // Adding to the cart needs a login; a logged-out user goes to the login screen and
                // the popup is not shown.
                if (!isLoggedIn()) {
                    navigateTo(LoginVerificationActivity.class);
                    return;
                }
                // The popup is anchored to the bottom bar and is given the current collect check
                // state.
                SelectTimePresenter.getInstance().showDetailPopup(WorkerDetailActivity.this, llBottom, ckCollect.isChecked(), new SelectTimePresenter.OnBookingListener() {
                    @Override
                    public void onSelected(long start, int timeRange, String userCount) {
                        // Only the start and timeRange values reach the presenter.
                        presenter.addToCart(start,timeRange);
                    }
                },false);



                break;
            case R.id.btn_finish:
                finish();
                break;
        }
    }

    public void updateList(WorkerListBean result) {
        // Replaces the other-workers list with the loaded result.
        adapter.setItems(result);
    }
    //已在购物车中：禁用加入按钮
    public void disableAddToCart() {
        // Turning off clickable holds only because the click listener was set at bind time; a
        // later setOnClickListener would make the view clickable again.
        btnAddshopcar.setText(getString(R.string.str_detail_add_shopcar));
        btnAddshopcar.setFocusable(false);
        btnAddshopcar.setClickable(false);
        btnAddshopcar.setBackground(getCompatDrawable(R.drawable.shape_radio_solid_black_gray_3dp));

    }

}
