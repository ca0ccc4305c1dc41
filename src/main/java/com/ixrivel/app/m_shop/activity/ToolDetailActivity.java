/*
 * Shows a tool's detail page: an image pager, name, current and normal price, monthly rent count,
 * intro, a collect checkbox, a quantity selector and a horizontal list of other tools. onCreate
 * binds the views, sets up the list and reads the tool id from the intent. Each onResume asks
 * ToolDetailPresenter to load that id. showTool and showMoreTools are the public methods that fill
 * the page. The quantity follows AddLinearLayout's callbacks and is sent with the id when the user
 * adds the tool to the box, which requires login.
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
import com.ixrivel.app.entity.ToolBean;
import com.ixrivel.app.entity.ToolListBean;
import com.ixrivel.app.m_box.activity.BoxActivity;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.m_shop.adapter.MoreToolAdapter;
import com.ixrivel.app.m_shop.picker.ToolDetailPresenter;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.publics.adapter.PublicDetailAdapter;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.decoration.RightSpaceItemDecoration;
import com.ixrivel.app.widget.AddLinearLayout;
import com.ixrivel.app.widget.AutoScrollViewPager;
import com.ixrivel.app.widget.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class ToolDetailActivity extends BaseDetailActivity implements AddLinearLayout.ChangeListener {
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_norma_price)
    TextView tvNormaPrice;
    @BindView(R.id.vg_content)
    AutoScrollViewPager vgContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_month_sal)
    TextView tvMonthSal;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ck_collect)
    CheckBox ckCollect;
    @BindView(R.id.layout_add)
    AddLinearLayout layoutAdd;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_addshopcar)
    TextView btnAddshopcar;

    private MoreToolAdapter moreToolAdapter;
    /**
     * Starts at 1 and is overwritten with each count that AddLinearLayout reports. addToBox uses
     * its value at the time of the click.
     */
    private int quantity = 1;
    /**
     * Read from the intent in onCreate. If the extra is absent it is null, and getItemId's
     * parseInt then throws NumberFormatException.
     */
    private String toolId;

    private ToolDetailPresenter cartManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_tool);
        ButterKnife.bind(this);
        moreToolAdapter = new MoreToolAdapter(new ArrayList<>(), this);
        // Tapping another tool opens a fresh detail page for that id and finishes this one, so
        // browsing through tools does not pile pages onto the back stack.
        moreToolAdapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer id) {
                navigateToWithStringExtra(ToolDetailActivity.class, String.valueOf(id), IntentKeys.TOOL_ID);
                finish();
            }
        });
        recycler.addItemDecoration(new RightSpaceItemDecoration(20));
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(moreToolAdapter);
        toolId = getIntent().getStringExtra(IntentKeys.TOOL_ID);
        cartManager = new ToolDetailPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume, not only in onCreate, refreshes the page when the user comes
        // back from the login or box screens.
        cartManager.load(toolId, activity);
    }

    @Override
    protected int getItemId() {
        // Parses the string id from the intent, so "42" gives 42. A non-numeric id throws
        // NumberFormatException.
        return Integer.parseInt(toolId);
    }

    @Override
    protected int getItemType() {
        // A fixed type code that this screen reports next to getItemId.
        return 2;
    }

    public void showTool(ToolBean tool) {
        tvName.setText(tool.getName());
        tvNormaPrice.setText(getString(R.string.str_normal_price_front) + tool.getDisplayPrice());
        tvNowPrice.setText(getString(R.string.str_price_pressing) + tool.getPrice());
        tvMonthSal.setText(getString(R.string.str_month_rent) + tool.getMonthRentNum());
        tvInfo.setText(getString(R.string.str_space_zh_space_2) + tool.getIntro());

        // The saved state is set before collectListener is attached, so on the first fill the
        // initial value is not passed to the listener.
        ckCollect.setChecked(tool.isCollect());
        ckCollect.setOnCheckedChangeListener(collectListener);

        layoutAdd.setChangeListener(this);
        layoutAdd.show();
        // The banner height is set before any adapter is attached, so the pager is laid out at
        // that height when images arrive.
        vgContent.getLayoutParams().height = getBannerHeight();
        canToggle = true;
        // If splitImages returns no entries, the pager is left without an adapter.
        List<String> images = ImageUrls.splitImages(tool.getImgs());
        if (images.size() > 0)
            showImages(images);
    }

    private void showImages(List<String> images) {
        if (images.size() > 0) {
            PublicDetailAdapter adapter = new PublicDetailAdapter(images, this);
            vgContent.setAdapter(adapter);
        }
        // The transition and indicators are added only for two or more images. Three images give
        // three indicators; a single image gets neither.
        if (images.size() > 1) {
            vgContent.setPageTransformer(true, new DepthPageTransformer());
            vgContent.addIndicators(R.drawable.vg_indicator_selector, 20, images.size());
        }
    }

    public void showMoreTools(ToolListBean tools) {
        // Replaces the adapter's items with the given tools.
        moreToolAdapter.setItems(tools);
    }

    @OnClick({R.id.btn_finish, R.id.btn_box, R.id.btn_addshopcar})
    public void onViewClicked(View view) {
        // All three buttons reach this method through the generated binding; the view id selects
        // the action.
        switch (view.getId()) {
            case R.id.btn_finish:
                finish();
                break;
            case R.id.btn_box:
                navigateTo(BoxActivity.class);
                break;
            case R.id.btn_addshopcar:
                // Adding needs a logged-in user. Otherwise the login screen opens, nothing is
                // sent, and the chosen quantity stays for the next tap.
                if (!isLoggedIn()) {
                    navigateTo(LoginVerificationActivity.class);
                    return;
                }
                cartManager.addToBox(toolId, quantity);
                break;
        }
    }

    @Override
    public void onIncrease(int i) {
        quantity = i;
    }

    @Override
    public void onDecrease(int i) {
        quantity = i;
    }
}
