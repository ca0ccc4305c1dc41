/*
 * Hosts the shop's main screen: a collapsing header with an auto-scrolling banner pager, a tab
 * strip over a ViewPager of shop sections, and two popups, one for jumping to a page and one for
 * picking an open city and area. initView wires the views once, builds the pages for the current
 * admin state and starts the location and open-area requests. onResume rebuilds the pages when
 * that state has changed, then starts or loads the banners. The titles array is shared by the
 * tabs, the collapsed header title, the page popup and the search hint, and each of them reads it
 * by the current page index.
 */
package com.ixrivel.app.m_shop.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.ixrivel.app.entity.BannerListBean;
import com.ixrivel.app.entity.OpenArea;
import com.ixrivel.app.entity.OpenAreaBean;
import com.ixrivel.app.entity.OpenAreaList;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.m_shop.picker.LocationHelper;
import com.ixrivel.app.m_shop.activity.SearchActivity;
import com.ixrivel.app.m_shop.adapter.MainShopPageAdapter;
import com.ixrivel.app.m_shop.adapter.MainTitleAdapter;
import com.ixrivel.app.m_shop.adapter.OpenAreaAdapter;
import com.ixrivel.app.publics.adapter.ShopBannerAdapter;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.widget.AutoScrollViewPager;
import com.ixrivel.app.widget.DepthPageTransformer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MainShopFragment extends BaseV4Fragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.auto_viewpager)
    AutoScrollViewPager autoScrollViewPager;
    private ShopBannerAdapter bannerAdapter;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.vg_content)
    ViewPager vgContent;
    @BindView(R.id.collas_toolbar)
    CollapsingToolbarLayout collasToolbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.tv_text_page)
    TextView tvTextPage;
    @BindView(R.id.ll_top_right)
    LinearLayout llTopRight;
    /**
     * Measured height of the collapsing toolbar; it is 0 until the first layout, and while it is 0
     * the offset listener changes nothing.
     */
    private int toolbarHeight;
    @BindView(R.id.ll_top_parent)
    LinearLayout llTopParent;
    private MainTitleAdapter titleAdapter;
    private PopupWindow pagePopup;
    private String[] titles;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    private PopupWindow locationPopup;
    /**
     * The city and area picker view, inflated once in initPopupViews and reused each time the
     * location bar is tapped.
     */
    private View popupView;
    private OpenAreaAdapter cityAdapter;
    private OpenAreaAdapter areaAdapter;
    /**
     * cityBeans and areaBeans back the two picker lists; each city bean's id is its index in
     * openAreas, which is how a city click finds its areas.
     */
    private List<OpenAreaBean> cityBeans = new ArrayList<>();
    private List<OpenAreaBean> areaBeans = new ArrayList<>();
    private List<OpenArea> openAreas = new ArrayList<>();
    private RecyclerView cityRecycler;
    private RecyclerView areaRecycler;
    private RecyclerView pageRecycler;
    private View pagePopupView;
    /**
     * Holds the isNotAdmin() value the pages were last built with, so onResume can tell when to
     * rebuild them.
     */
    private boolean builtNotAdmin = false;
    /**
     * Non-null once pages have been built; initPages uses it to remove the old pages before a new
     * adapter takes over the pager.
     */
    private MainShopPageAdapter pageAdapter;

    @Override
    protected void initView() {
        // Sizes the placeholder view to the activity's status bar height, so the header content
        // sits below the status bar.
        statusBar.getLayoutParams().height = ((BaseActivity) getActivity()).getStatusBarHeight();
        initPages(isNotAdmin());
        // Registered after the first initPages, which calls onPageSelected itself for the starting
        // page.
        vgContent.addOnPageChangeListener(this);
        collasToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first layout pass, so the height is read once, after the
                // toolbar has been measured; removeOnGlobalLayoutListener needs API 16, hence the
                // annotation.
                collasToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                toolbarHeight = collasToolbar.getHeight();
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // AppBarLayout reports offsets of zero or below as it collapses, so the absolute
                // value is how far it has scrolled; with a 300 px toolbar an offset of -300 shows
                // the page title at the top right, and -120 hides it.
                int absI = Math.abs(i);
                if (toolbarHeight != 0) {
                    if (absI >= toolbarHeight) {
                        llTopRight.setVisibility(View.VISIBLE);
                        updatePageTitle();
                    } else {
                        llTopRight.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Once the location helper reports a fix, the location bar shows that fix's city.
        LocationHelper.getInstance().requestLocation((BaseActivity) getActivity(), new LocationHelper.LocationCallback() {
            @Override
            public void onLocationUpdated() {
                txtLocation.setText(LocationHelper.getInstance().getLastLocation().getCity());
            }
        });
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationPopup = PopupHelper.showPopup(popupView, (BaseActivity) getActivity(), llLocation, true, Gravity.BOTTOM, 0, 0, 0, 0,
                        LinearLayout.LayoutParams.MATCH_PARENT , 0.0f);
            }
        });
        // Inflates the picker and starts the open-area request; the city and area lists fill in
        // when that request returns.
        initPopupViews();
    }

    /**
     * The extra ShopPifaFragment page comes first and only when notAdmin is false. The title array is
     * switched to match, so titles keeps one entry per page.
     */
    private void initPages(boolean notAdmin) {
        // Starts from the normal title array and switches to the longer one only when the extra
        // first page is added.
        titles = getResources().getStringArray(R.array.main_shop_title_normal);
        ArrayList<Fragment> pageList = new ArrayList<>();
        if (!notAdmin) {
            titles = getResources().getStringArray(R.array.main_shop_title);
            ShopPifaFragment pifaFragment = new ShopPifaFragment();
            pageList.add(pifaFragment);
        }
        ShopMarketFragment marketFrg = new ShopMarketFragment();
        pageList.add(marketFrg);
        ShopSpaceFragment spaceFrg = new ShopSpaceFragment();
        pageList.add(spaceFrg);
        ShopWorkerFragment workerFrg = new ShopWorkerFragment();
        pageList.add(workerFrg);
        ShopToolFragment frg = new ShopToolFragment();
        pageList.add(frg);
        if (pageAdapter != null) {
            // The old pages, detached ones too, are taken out of the manager, or the new adapter
            // would find them again under their position tags.
            FragmentTransaction removal = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < pageAdapter.getCount(); i++) {
                // getFragmentManager is null for a page that was never added, so only pages that
                // were added go into the removal.
                if (pageAdapter.getItem(i).getFragmentManager() != null) {
                    removal.remove(pageAdapter.getItem(i));
                }
            }
            // Committed at once, so the removal is finished before the new adapter adds pages.
            removal.commitNowAllowingStateLoss();
        }
        pageAdapter = new MainShopPageAdapter(getChildFragmentManager(), pageList, titles);
        vgContent.setAdapter(pageAdapter);
        builtNotAdmin = isNotAdmin();
        // An admin gets 5 pages, so the tabs scroll; anyone else gets 4 fixed tabs.
        if (pageList.size() > 4) {
            tabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabTitle.setTabMode(TabLayout.MODE_FIXED);
        }
        pageAdapter.notifyDataSetChanged();
        // Runs after the adapter is set, because setupWithViewPager builds one tab per page from
        // the adapter's titles.
        tabTitle.setupWithViewPager(vgContent);
        // The search text follows the page shown: a new set of pages starts on its first.
        onPageSelected(vgContent.getCurrentItem());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comparing with the value stored at build time means the pages are rebuilt only when the
        // admin state has changed since then, not on every resume.
        if (builtNotAdmin != isNotAdmin()) {
            initPages(isNotAdmin());
        }
        // An adapter exists only after a non-empty banner response, so an empty or failed load is
        // tried again on the next resume.
        if (bannerAdapter != null) {
            autoScrollViewPager.startAutoScroll();
        } else {
            loadBanners();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner timer while the fragment is not in front; onResume starts it again.
        autoScrollViewPager.pauseAutoScroll();
    }

    private void updatePageTitle() {
        int position = vgContent.getCurrentItem();
        // Indexes titles by the pager position, so titles needs an entry for every page in the
        // adapter.
        tvTextPage.setText(titles[position]);
    }

    private void loadBanners() {
        OkGo.<BannerListBean>get(ApiUrls.getInstance().bannersUrl).params(ApiParams.positionParams(0, 0, 20))
                .execute(new ProgressDialogCallback<BannerListBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BannerListBean> response) {
                        // A null or empty body leaves bannerAdapter null, which is what makes
                        // onResume load again.
                        if (response.body() != null && response.body().size() > 0) {
                            showBanners(response.body());
                        }
                    }

                    @Override
                    protected void onResultFailed(Result result) {
                        // Leaves failure handling to the progress dialog callback; nothing is
                        // shown here on failure.
                        super.onResultFailed(result);
                    }
                });
    }

    private void showBanners(BannerListBean data) {
        // Setting bannerAdapter here is what tells onResume to restart scrolling rather than load
        // again.
        bannerAdapter = new ShopBannerAdapter(data, (BaseActivity) getActivity());
        autoScrollViewPager.setAdapter(bannerAdapter);
        if (data.size() > 1) {//不达于2条时，不需要滚动
            autoScrollViewPager.setPageTransformer(true, new DepthPageTransformer());
            autoScrollViewPager.addIndicators(R.drawable.vg_indicator_selector, 13, data.size());
            autoScrollViewPager.startHandlerScroll();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_main_shop;
    }

    @OnClick({R.id.btn_search, R.id.tv_text_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // The extra is the index in the current page set, so when the extra first page is
                // present each later page's index is one higher.
                navigateToWithStringExtra(SearchActivity.class, IntentKeys.TYPE_INDEX, String.valueOf(vgContent.getCurrentItem()));
                break;
            case R.id.tv_text_page:
                showPagePopup();
                break;
        }
    }

    private void initPopupViews() {
        // Inflated with no parent; PopupHelper shows it later, anchored to the location bar.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_open_area, null, false);
        cityRecycler = popupView.findViewById(R.id.rv_city);
        areaRecycler = popupView.findViewById(R.id.rv_area);
        cityRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        areaRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter = new OpenAreaAdapter(getContext(), cityBeans);
        cityAdapter.setSelectedPosition(0);
        areaAdapter = new OpenAreaAdapter(getContext(), areaBeans);
        areaAdapter.setSelectedPosition(1);
        cityRecycler.setAdapter(cityAdapter);
        areaRecycler.setAdapter(areaAdapter);
        cityAdapter.setOpenAreaClickListener(new OpenAreaAdapter.OpenAreaClickListener() {
            @Override
            public void onAreaClick(OpenAreaBean openAreaBean, int position) {
                // Clears every city's flag first, so that after the click only the clicked city is
                // marked.
                for (int i = 0; i < cityBeans.size(); i++) {
                    cityBeans.get(i).setSelected(0);
                }
                openAreaBean.setSelected(1);
                cityAdapter.notifyDataSetChanged();
                areaBeans.clear();
                // The clicked city's id is its index in openAreas, so this rebuilds the area list
                // from that city's area names, each area bean taking its own list index as id.
                for (int i = 0; i < openAreas.get(openAreaBean.getId()).getAreas().size(); i++) {
                    OpenAreaBean bean = new OpenAreaBean();
                    bean.setId(i);
                    bean.setAddress(openAreas.get(openAreaBean.getId()).getAreas().get(i));
                    areaBeans.add(bean);
                }
                areaAdapter.notifyDataSetChanged();
            }
        });
        areaAdapter.setOpenAreaClickListener(new OpenAreaAdapter.OpenAreaClickListener() {
            @Override
            public void onAreaClick(OpenAreaBean openAreaBean, int position) {
                for (int i = 0; i < areaBeans.size(); i++) {
                    areaBeans.get(i).setSelected(0);
                }
                openAreaBean.setSelected(1);
                areaAdapter.notifyDataSetChanged();
                // Picking an area closes the location popup and writes the chosen area into the
                // location bar, replacing the located city shown there.
                locationPopup.dismiss();
                txtLocation.setText(openAreaBean.getAddress());
            }
        });
        OkGo.<OpenAreaList>get(ApiUrls.getInstance().openAreasUrl).execute(new JsonCallback<OpenAreaList>() {

            @Override
            public void onSuccess(Response<OpenAreaList> response) {
                // A refused request (a login ended elsewhere) brings no list.
                if (response.body() == null) {
                    return;
                }
                // Refills openAreas from the response; city beans take their list index as id,
                // which the city click listener relies on.
                openAreas.clear();
                openAreas.addAll(response.body());
                for (int i = 0; i < openAreas.size(); i++) {
                    OpenAreaBean bean = new OpenAreaBean();
                    bean.setId(i);
                    bean.setAddress(openAreas.get(i).getCity());
                    cityBeans.add(bean);
                }
                cityAdapter.notifyDataSetChanged();
                // Preloads the first city's areas to match the city selected by default; with no
                // open city there are none.
                for (int i = 0; !openAreas.isEmpty() && i < openAreas.get(0).getAreas().size(); i++) {
                    OpenAreaBean bean = new OpenAreaBean();
                    bean.setId(i);
                    bean.setAddress(openAreas.get(0).getAreas().get(i));
                    areaBeans.add(bean);
                }
                areaAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showPagePopup() {
        // The popup fills the fragment below the status bar and top bar; e.g. 1700 - 60 - 140 =
        // 1500 px tall, spanning the screen width.
        int dheight = getView().getHeight() - statusBar.getHeight() - llTopParent.getHeight();
        int dwidth = getScreenWidth();
        // The popup view, adapter and listeners are created on the first show only and reused
        // after that.
        if (pagePopupView == null) {
            pagePopupView = LayoutInflater.from(getContext()).inflate(R.layout.popu_select_main_page, null);
            pageRecycler = pagePopupView.findViewById(R.id.recycler);
            pagePopupView.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pagePopup.dismiss();
                }
            });
            titleAdapter = new MainTitleAdapter(new ArrayList<String>(), (BaseActivity) getActivity());
            titleAdapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer data) {
                    // Jumps to the chosen page without animation, then closes the popup.
                    vgContent.setCurrentItem(data, false);
                    pagePopup.dismiss();
                }
            });
            pageRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            pageRecycler.setAdapter(titleAdapter);
        }
        // Titles are copied in again on every show, because initPages may have replaced the array
        // with one of a different length.
        List<String> titleList = new ArrayList<>();
        for (String title : titles) {
            titleList.add(title);
        }
        titleAdapter.setItems(titleList);
        // Scrolls the horizontal title list to the shown page and marks it selected, so the popup
        // opens on the current page.
        pageRecycler.scrollToPosition(vgContent.getCurrentItem());
        titleAdapter.setSelectedPosition(vgContent.getCurrentItem());
        pagePopup = PopupHelper.showPopup(pagePopupView, (BaseActivity) getActivity(), llTopParent, true, Gravity.BOTTOM, 0, 0, dwidth, dheight,
                LinearLayout.LayoutParams.MATCH_PARENT, 0f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a popup still on screen, so its window does not outlive the fragment.
        if (pagePopup != null && pagePopup.isShowing()) {
            pagePopup.dismiss();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Picks the hint by counting back from the end of titles, so the last three pages keep
        // their hints whether or not the extra first page exists; with five titles, positions 0
        // and 1 both get the final default hint.
        String searchTxt;
        if (position == titles.length - 1) {//最后一页时为装具
            searchTxt = "搜索更多" + "烤具";
        } else if (position == titles.length - 2) {
            searchTxt = "搜索更多" + "师傅";
        } else if (position == titles.length - 3) {
            searchTxt = "搜索更多" + "场地";
        } else {
            searchTxt = "搜索更多" + "食材";
        }
        btnSearch.setText(searchTxt);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
