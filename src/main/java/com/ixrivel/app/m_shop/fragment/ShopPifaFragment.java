/*
 * Builds a tabbed pager of category lists. On the first resume it fetches categories and puts two
 * fixed entries, with ids -1 and 0, ahead of them. Each entry gets a ShopPifaSecondFragment that
 * receives its id through CATEGORY_ID. The page adapter field records whether the tabs were built:
 * while it is null every resume retries the load.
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

public class ShopPifaFragment extends BaseV4Fragment {
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.vg_content)
    ViewPager vgContent;

    private ShopPageAdapter pageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_shop_pifa;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageAdapter is assigned only in setupTabs, so a failed or empty fetch leaves it null and
        // the next resume tries again.
        if (pageAdapter == null) {
            loadCategories();
        }
    }

    private void loadCategories() {
        OkGo.<CategoryListBean>get(ApiUrls.getInstance().categoriesUrl)
                .params(ApiParams.offsetTypeParams(0, 1000, 0), true)
                .execute(new ProgressDialogCallback<CategoryListBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response<CategoryListBean> response) {
                        // A null or empty list builds no tabs at all, not even the two fixed ones.
                        if (response.body() != null && response.body().size() > 0) {
                            setupTabs(response.body());
                        }
                    }
                });
    }

    private void setupTabs(CategoryListBean categories) {
        CategoryBean recommend = new CategoryBean();
        recommend.setId(-1);
        recommend.setName("推荐");
        CategoryBean all = new CategoryBean();
        all.setId(0);
        all.setName("全部");
        ArrayList<CategoryBean> tmp = new ArrayList<>();
        tmp.add(recommend);
        tmp.add(all);
        tmp.addAll(categories);

        // Titles and fragments are filled at the same index, so tab i shows the name of the
        // category whose id page i loads. For example, with 3 fetched categories tmp holds 5
        // entries, and index 2 is the first fetched one.
        String[] titles = new String[tmp.size()];
        ArrayList<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < tmp.size(); i++) {
            CategoryBean category = tmp.get(i);
            titles[i] = category.getName();

            ShopPifaSecondFragment tmpFragment = new ShopPifaSecondFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.CATEGORY_ID, category.getId());
            tmpFragment.setArguments(bundle);
            fragments.add(tmpFragment);
        }

        // More than six tabs switch the strip to scrolling; six or fewer leave its mode unchanged.
        if (tmp.size() > 6) {
            tabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        pageAdapter = new ShopPageAdapter(getChildFragmentManager(), fragments, titles);
        vgContent.setAdapter(pageAdapter);
        tabTitle.setupWithViewPager(vgContent);
    }
}
