/*
 * Product detail screen that shows one good's name, prices, specs, image carousel and purchasable
 * models, with a flying-icon add-to-cart animation and a cart badge. onCreate reads GOOD_ID and
 * PIFA_TYPE from the intent and sets up the related-goods row and the model list. onResume asks
 * GoodDetailLoader to load the good and refetches the badge count each time the screen comes back.
 * showGoodDetail and showMoreGoods fill the views from loaded data, and pifaType goes to
 * addToCart, the cart-count query and BoxActivity. Account-only actions open
 * LoginVerificationActivity when isLoggedIn() is false.
 */
package com.ixrivel.app.m_shop.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.BoxBean;
import com.ixrivel.app.entity.GoodBean;
import com.ixrivel.app.entity.GoodListBean;
import com.ixrivel.app.entity.GoodModel;
import com.ixrivel.app.m_box.activity.BoxActivity;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.m_shop.adapter.ModelAdapter;
import com.ixrivel.app.m_shop.adapter.MoreGoodDetailAdapter;
import com.ixrivel.app.m_shop.picker.GoodDetailLoader;
import com.ixrivel.app.publics.ImageUrls;
import com.ixrivel.app.publics.adapter.PublicDetailAdapter;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback2.GoodModelCallback;
import com.ixrivel.app.publics.callback2.ViewClickCallback;
import com.ixrivel.app.publics.decoration.RightSpaceItemDecoration;
import com.ixrivel.app.tabs.DensityUtil;
import com.ixrivel.app.widget.AddLinearLayout;
import com.ixrivel.app.widget.AutoScrollViewPager;
import com.ixrivel.app.widget.DepthPageTransformer;
import com.ixrivel.app.widget.FakeAddImageView;
import com.ixrivel.app.widget.PointEvaluator;
import com.ixrivel.app.widget.PointImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends BaseDetailActivity implements ViewClickCallback, AddLinearLayout.ChangeListener {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_norma_price)
    TextView tvNormaPrice;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.layout_add)
    AddLinearLayout layoutAdd;
    @BindView(R.id.btn_addshopcar)
    TextView btnAddshopcar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_storageMethod)
    TextView tvStorageMethod;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ck_collect)
    CheckBox checkCollect;
    @BindView(R.id.vg_content)
    AutoScrollViewPager vgContent;
    @BindView(R.id.rvModel)
    RecyclerView rvModel;
    @BindView(R.id.btn_box)
    PointImageView btnBox;
    @BindView(R.id.btn_finish)
    ImageView btnFinish;
    @BindView(R.id.shopping_cart_layout)
    RelativeLayout shoppingCartLayout;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.shopping_cart_total_num)
    TextView txtCartNum;
    private String goodId;
    private MoreGoodDetailAdapter goodAdapter;
    /**
     * Last good passed to showGoodDetail; null until the first one arrives.
     */
    GoodBean goodBean;
    private GoodDetailLoader cartPresenter;
    /**
     * Copied from goodBean.getWholesale() in showGoodDetail.
     */
    private int wholesale;
    private ModelAdapter modelAdapter;
    /**
     * Parsed from the PIFA_TYPE extra; 0 when that extra is absent or empty.
     */
    private int pifaType = 0;
    /**
     * The same list object handed to ModelAdapter in onCreate. showGoodDetail refills it in place
     * rather than replacing it.
     */
    private List<GoodModel> models = new ArrayList<>();
    /**
     * Model from the latest onGoodSelected call; null before any selection.
     */
    private GoodModel selectedModel;
    /**
     * selectedModel is recorded before the cart call so that lowerSelectedModelCount later
     * adjusts the same model.
     */
    private GoodModelCallback modelChangeListener = new GoodModelCallback() {
        @Override
        public void onGoodSelected(GoodModel model) {
            selectedModel = model;
            cartPresenter.addToCart(pifaType, model.getIngredientId(), model.getInCartNum(), model.getId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_good);
        ButterKnife.bind(this);
        // The height is set to the screen width before the first layout, so the image pager is
        // square.
        vgContent.getLayoutParams().height = getScreenWidth();
        goodAdapter = new MoreGoodDetailAdapter(new ArrayList<>(), this);
        // A tapped related good opens a new detail screen, and finish() closes this one.
        // Related-good taps therefore replace the screen instead of stacking detail screens.
        goodAdapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer item) {
                navigateToWithStringExtra(GoodDetailActivity.class, String.valueOf(item), IntentKeys.GOOD_ID);
                finish();
            }
        });
        recycler.addItemDecoration(new RightSpaceItemDecoration(20));
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(goodAdapter);
        goodId = getIntent().getStringExtra(IntentKeys.GOOD_ID);
        String str = getIntent().getStringExtra(IntentKeys.PIFA_TYPE);
        // A non-numeric PIFA_TYPE throws NumberFormatException here.
        if (TextUtils.isEmpty(str)) pifaType = 0;
        else {
            pifaType = Integer.valueOf(str);
        }
        cartPresenter = new GoodDetailLoader();
        rvModel.setLayoutManager(new LinearLayoutManager(this));
        modelAdapter = new ModelAdapter(this, models);
        rvModel.setAdapter(modelAdapter);
        // Model selections go to modelChangeListener. Row clicks come back to onItemClick here,
        // which plays the animation.
        modelAdapter.setModelChangeListener(modelChangeListener);
        modelAdapter.setItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only after creation, so returning from login or the box
        // screen reloads the good and the badge.
        cartPresenter.loadGood(goodId, activity);
        loadCartCount();
    }

    public void showMoreGoods(GoodListBean goodList) {
        goodAdapter.setItems(goodList);
    }

    public void showGoodDetail(GoodBean goodBean) {
        this.goodBean = goodBean;
        wholesale = goodBean.getWholesale();
        tvName.setText(goodBean.getName());
        tvNormaPrice.setText("原价 :¥" + goodBean.getDisplayPrice());
        // A wholesale flag of 1 shows wholesalePrice; any other value shows the regular price. For
        // example, flag 1 with wholesalePrice 8.5 ends the line in ¥8.5.
        double d = goodBean.getWholesale() == 1 ? goodBean.getWholesalePrice() : goodBean.getPrice();
        tvNowPrice.setText("价格 :¥" + d);

        tvSaleNum.setText("月销量" + goodBean.getMonthSoldNum());

        tvInfo.setText(goodBean.getIntro());
        tvAddress.setText(goodBean.getPlace());
        // TextUtils.isEmpty is true for null and "", so the unit is the fallback in both cases.
        if (!TextUtils.isEmpty(goodBean.getSpecification())) {
            tvSpec.setText(goodBean.getSpecification());
        } else {
            tvSpec.setText(goodBean.getUnit());
        }
        tvStorageMethod.setText(goodBean.getStorageMethod());
        // Only the value 1 checks the box; any other value leaves it unchecked.
        int tag = goodBean.getCollect();
        checkCollect.setChecked(tag == 1);
        checkCollect.setOnCheckedChangeListener(collectListener);
        layoutAdd.setChangeListener(this);
        // The quantity widget is reset for every loaded good.
        layoutAdd.reset();
        canToggle = true;
        List<String> images = ImageUrls.splitImages(goodBean.getImgs());
        // With no images, no carousel is set up, and any adapter from an earlier load stays in
        // place.
        if (images.size() > 0) {
            showImages(images);
        }
        // The list is cleared, refilled and then notified, because it is the list ModelAdapter was
        // built with.
        models.clear();
        models.addAll(goodBean.getModels());
        modelAdapter.notifyDataSetChanged();

    }

    /**
     * A single image gets a static pager. Two or more images also get the depth transformer,
     * indicators and auto-scroll.
     */
    private void showImages(List<String> images) {

        if (images.size() > 0) {
            PublicDetailAdapter contentAdapter = new PublicDetailAdapter(images, this);
            vgContent.setAdapter(contentAdapter);
        }
        if (images.size() > 1) {
            vgContent.setPageTransformer(true, new DepthPageTransformer());
            vgContent.addIndicators(R.drawable.vg_indicator_selector, 13, images.size());
            vgContent.startHandlerScroll();
        }
    }

    @Override
    protected int getItemId() {
        // goodId comes from the GOOD_ID extra. Integer.parseInt throws NumberFormatException if it
        // is null or not an integer.
        return Integer.parseInt(goodId);
    }

    @Override
    protected int getItemType() {
        return 1;
    }

    @OnClick({R.id.btn_addshopcar, R.id.btn_finish, R.id.btn_box})
    public void onViewClicked(View view) {
        // Both the add-cart and box buttons require login. Only the add-cart path forwards
        // pifaType to BoxActivity.
        switch (view.getId()) {
            case R.id.btn_addshopcar:
                if (!isLoggedIn()) {
                    navigateTo(LoginVerificationActivity.class);
                } else {
                    // Carries pifaType on to the box screen.
                    navigateToWithStringExtra(BoxActivity.class, String.valueOf(pifaType), IntentKeys.PIFA_TYPE);
                }
                break;
            case R.id.btn_finish:
                finish();
                break;
            case R.id.btn_box:
                if (!isLoggedIn()) {
                    navigateTo(LoginVerificationActivity.class);
                } else {
                    navigateTo(BoxActivity.class);
                }
                break;
        }
    }

    /**
     * Starts at 1 and tracks the latest count reported by layoutAdd through onIncrease and
     * onDecrease.
     */
    private int quantity = 1;

    @Override
    public void onIncrease(int num) {
        quantity = num;
    }

    @Override
    public void onDecrease(int num) {
        quantity = num;
    }

    /**
     * Plays the animation from the tapped view to btnBox. Nothing is sent to the cart in this
     * method.
     */
    @Override
    public void onItemClick(final View item, int position) {
        if (!isLoggedIn()) {
            navigateTo(LoginVerificationActivity.class);
        } else {
            int[] startLocation = new int[2];//一个整型数组，用来存储按钮的在屏幕的X、Y坐标
            int[] endLocation = new int[2];
            int[] recycleLocation = new int[2];
            item.getLocationInWindow(startLocation);//这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
            btnBox.getLocationInWindow(endLocation);// 这是用来存储动画结束位置的X、Y坐标
            rvModel.getLocationInWindow(recycleLocation);


            final PointF startPoint = new PointF();
            PointF endPoint = new PointF();
            PointF controllPoint = new PointF();
            startPoint.x = startLocation[0];
            // The flight starts 25dp above the tapped view's window position.
            startPoint.y = startLocation[1] - DensityUtil.dp2px(25.0F);
            endPoint.x = endLocation[0];
            endPoint.y = endLocation[1];
            // The control point takes the end's x and the start's y, a corner between the two
            // points that PointEvaluator receives for the path.
            controllPoint.x = endPoint.x;
            controllPoint.y = startPoint.y;
            // A temporary view added to rootView for the flight and removed in onAnimationEnd.
            final FakeAddImageView addImage = new FakeAddImageView(this);
            rootView.addView(addImage);
            addImage.setImageResource(R.drawable.bbq_tian_jia);
            addImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
            addImage.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
            addImage.setVisibility(View.VISIBLE);//让购物车的控件显示出来
            // ObjectAnimator drives the "mPointF" property through a setMPointF setter on
            // FakeAddImageView, with intermediate points produced by PointEvaluator.
            ObjectAnimator storeAnimator = ObjectAnimator.ofObject(
                    addImage, "mPointF",
                    new PointEvaluator(controllPoint),
                    startPoint, endPoint);
            storeAnimator.setInterpolator(new AccelerateInterpolator());
            storeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    addImage.setVisibility(View.VISIBLE);//让购物车的控件显示出来
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    addImage.setVisibility(View.GONE);//让购物车的控件隐藏出来
                    rootView.removeView(addImage);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(btnBox, "scaleX", 0.6f, 1.0f);// 定义一个X方向上的缩放动画
            ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(btnBox, "scaleY", 0.6f, 1.0f);//定义一个y方向上的缩放动画，
            objectAnimatorScaleX.setInterpolator(new AccelerateInterpolator());//设置插补器
            objectAnimatorScaleY.setInterpolator(new AccelerateInterpolator());
            final AnimatorSet set = new AnimatorSet();//组合动画
            // Both scale animations start together once the flight finishes. setDuration on the
            // set gives each child 600 ms, so the whole effect takes about 1200 ms.
            set.play(objectAnimatorScaleX).with(objectAnimatorScaleY).after(storeAnimator);//将动画衔接起来
            set.setDuration(600);//时间设置
            set.start();
        }
    }

    @Override
    public void onItemLongClick(View item, int position) {
        // A long press by a logged-in user does nothing.
        if (!isLoggedIn()) {
            navigateTo(LoginVerificationActivity.class);
        }
    }

    /**
     * selectedModel must have been set through modelChangeListener first; otherwise it is null and
     * this throws NullPointerException. There is no lower bound, so a count of 0 becomes -1.
     */
    public void lowerSelectedModelCount() {
        int c = selectedModel.getNum() - 1;
        selectedModel.setNum(c);
        modelAdapter.notifyDataSetChanged();
    }

    public void loadCartCount() {
        if (isLoggedIn()) {
            // Guests are skipped entirely, and the badge is left as it was.
            OkGo.<BoxBean>get(ApiUrls.getInstance().cartsUrl)
                    .params(ApiParams.wholesaleParams(activity.getUserId(), pifaType), true)
                    .execute(new JsonCallback<BoxBean>() {
                        @Override
                        public void onSuccess(Response<BoxBean> response) {
                            if (response.body() != null) {
                                int c = 0;
                                if (!response.body().getItems().isEmpty()) {
                                    for (int i = 0, len = response.body().getItems().size(); i < len; i++) {
                                        // An item of type 0 counts once; any other type adds its
                                        // itemNum. For example, types 0, 0 and 2 with itemNum 3
                                        // give 1 + 1 + 3 = 5.
                                        if (response.body().getItems().get(i).getItemType() == 0) {
                                            c++;
                                        } else {
                                            c += response.body().getItems().get(i).getItemNum();
                                        }
                                    }
                                } else {
                                    txtCartNum.setVisibility(View.INVISIBLE);
                                }
                                // The badge is hidden whenever the total is 0, and also for an
                                // empty item list or a null response.body().
                                if (c > 0) {
                                    txtCartNum.setVisibility(View.VISIBLE);
                                    txtCartNum.setText(String.valueOf(c));
                                } else {
                                    txtCartNum.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                txtCartNum.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onError(Response<BoxBean> response) {
                            // Errors are left to JsonCallback's own handling, and the badge stays
                            // unchanged.
                            super.onError(response);
                        }
                    });
        }
    }
}
