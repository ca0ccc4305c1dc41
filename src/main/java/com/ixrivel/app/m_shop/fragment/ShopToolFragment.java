/*
 * Builds one tab and one ShopToolSecondFragment page for each fetched category, passing the
 * category id through CATEGORY_ID. initView starts the category request. Its success callback
 * calls setupTabs, which gives the pager a new page adapter and links the tab strip to the pager.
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

public class ShopToolFragment extends BaseV4Fragment {
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.vg_content)
    ViewPager vgContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_shop_tool;
    }

    /**
     * Categories reload on every initView, unlike ShopPifaFragment, which skips the load once its
     * adapter exists. Integer.MAX_VALUE goes in as the second offsetTypeParams argument, and 1
     * as the third where ShopPifaFragment passes 0.
     */
    @Override
    protected void initView() {
        OkGo.<CategoryListBean>get(ApiUrls.getInstance().categoriesUrl)
                .params(ApiParams.offsetTypeParams(0, Integer.MAX_VALUE, 1), true)
                .execute(new ProgressDialogCallback<CategoryListBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response<CategoryListBean> response) {
                        // A null or empty list leaves the pager without an adapter and the tab
                        // strip empty.
                        if (response.body() != null && response.body().size() > 0) {
                            setupTabs(response.body());
                        }
                    }
                });
    }

    private void setupTabs(CategoryListBean categories) {
        // Titles and pages share index i, so tab i is labelled with the name of the category that
        // page i shows. For example, categories [A, B] give titles [A, B] and two pages carrying
        // the ids of A and B.
        String[] titles = new String[categories.size()];
        ArrayList<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            CategoryBean category = categories.get(i);
            titles[i] = category.getName();

            ShopToolSecondFragment tmpFragment = new ShopToolSecondFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.CATEGORY_ID, category.getId());
            tmpFragment.setArguments(bundle);
            fragments.add(tmpFragment);
        }

        // The adapter is a local variable, so nothing here records that the tabs were built, and
        // each successful load replaces the pager's adapter.
        ShopPageAdapter pageAdapter = new ShopPageAdapter(getChildFragmentManager(), fragments, titles);
        vgContent.setAdapter(pageAdapter);
        tabTitle.setupWithViewPager(vgContent);
    }
}
