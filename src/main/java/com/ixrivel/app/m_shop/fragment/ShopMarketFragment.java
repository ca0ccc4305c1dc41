/*
 * Shows the market section as tabs, one per product category, each backed by a
 * ShopMarketSecondFragment. Categories are requested on the first resume and on each later resume
 * until a non-empty list arrives. Two local entries, with ids -1 and 0, are put in front of the
 * server's list, and every page gets its category id through its arguments.
 */
package com.ixrivel.app.m_shop.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.entity.CategoryBean;
import com.ixrivel.app.entity.CategoryListBean;
import com.ixrivel.app.m_shop.adapter.ShopPageAdapter;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ShopMarketFragment extends BaseV4Fragment {
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.vg_content)
    ViewPager vgContent;
    private ShopPageAdapter pageAdapter;

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // pageAdapter is set only after a successful, non-empty response, so a failed or empty
        // load is tried again on the next resume.
        if (pageAdapter == null) {
            loadCategories();
        }
    }

    private void loadCategories() {
        OkGo.<CategoryListBean>get(ApiUrls.getInstance().categoriesUrl).params(ApiParams.offsetTypeParams(0, Integer.MAX_VALUE, 0), true)
                .execute(new ProgressDialogCallback<CategoryListBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response<CategoryListBean> response) {
                        // A null or empty body builds no pages and leaves pageAdapter null.
                        if (response.body() != null && response.body().size() > 0) {
                            showCategories(response.body());
                        }
                    }
                });
    }

    private void showCategories(CategoryListBean data) {
        // The two local entries come first, so the server's categories start at index 2; with five
        // categories from the server there are seven pages.
        CategoryBean recommendCategory = new CategoryBean();
        recommendCategory.setId(-1);
        recommendCategory.setName("推荐");
        CategoryBean allCategory = new CategoryBean();
        allCategory.setId(0);
        allCategory.setName("全部");
        List<CategoryBean> categoryList = new ArrayList<>();
        categoryList.add(recommendCategory);
        categoryList.add(allCategory);
        categoryList.addAll(data);
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[categoryList.size()];
        for (int i = 0; i < categoryList.size(); i++) {
            CategoryBean bean = categoryList.get(i);
            titles[i] = bean.getName();
            ShopMarketSecondFragment frg = new ShopMarketSecondFragment();
            Bundle bundle = new Bundle();
            // Each page reads its category id from the arguments, and the id is the only thing
            // that sets the pages apart.
            bundle.putInt(IntentKeys.CATEGORY_ID, bean.getId());
            frg.setArguments(bundle);
            fragments.add(frg);
        }
        // More than six tabs scroll; e.g. five server categories plus the two local entries make
        // seven, which switches the tab strip to scrolling mode.
        if (categoryList.size() > 6) {
            tabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        pageAdapter = new ShopPageAdapter(getChildFragmentManager(), fragments, titles);
        vgContent.setAdapter(pageAdapter);
        // Runs after the adapter is set, so the tabs are built from the titles array filled in the
        // loop.
        tabTitle.setupWithViewPager(vgContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_shop_market;
    }
}
