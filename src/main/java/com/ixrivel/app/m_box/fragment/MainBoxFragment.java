/*
 * Hosts the box pages in a ViewPager with tabs whose page set depends on isNotAdmin(). In normal
 * mode there is only a BoxBoxFragment page. Otherwise there is a BoxPifaFragment page followed by
 * a BoxBoxFragment page. Arguments choose the starting page and whether a finish button is shown.
 * Each resume compares the current mode with the one used for the last setup and rebuilds the
 * pages if it has changed.
 */
package com.ixrivel.app.m_box.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixrivel.app.R;
import com.ixrivel.app.tabs.TabSpacingHelper;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.m_box.adapter.BoxPageAdapter;
import com.ixrivel.app.publics.api.IntentKeys;

import java.util.ArrayList;

public class MainBoxFragment extends BaseV4Fragment {

    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.vg_content)
    ViewPager vgContent;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btn_finish)
    ImageView btnFinish;
    private BoxPageAdapter pageAdapter;
    private TabSpacingHelper tabStyler;
    /**
     * Taken from the PIFA_TYPE argument; only a value of 1 changes the starting page.
     */
    private int initialPage = 0;

    /**
     * The mode used for the last setupViewPager call, compared against isNotAdmin() in onResume.
     */
    private boolean isNormalMode;

    @Override
    protected void initView() {
        // Sizes the spacer to the status bar height; it is set back to 0 when the finish button
        // shows.
        statusBar.getLayoutParams().height = ((BaseActivity) getActivity()).getStatusBarHeight();
        tabStyler = new TabSpacingHelper();
        isNormalMode = isNotAdmin();
        setupViewPager(isNormalMode);
        // In the two-page mode, index 1 is the BoxBoxFragment page, so that page is shown by
        // default.
        vgContent.setCurrentItem(1);
        boolean hasFinishButton = false;
        try {
             // Missing arguments give false, which keeps the finish button hidden.
             hasFinishButton = getArguments()==null?false:getArguments().getBoolean(IntentKeys.BOX_FINISH);

            // With no arguments this call throws, and the catch leaves the page and the hidden
            // button as they were set above.
            initialPage = getArguments().getInt(IntentKeys.PIFA_TYPE);

            // A PIFA_TYPE of 1 selects page 0.
            if (initialPage == 1) {
                vgContent.setCurrentItem(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (hasFinishButton) {
            statusBar.getLayoutParams().height = 0;
            btnFinish.setVisibility(View.VISIBLE);
            btnFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        } else {
            btnFinish.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The title array is matched to the fragment list by position, so the pifa page, when present,
     * is tab 0 and the box page comes after it.
     */
    private void setupViewPager(boolean isNormalMode) {

        ArrayList<Fragment> fragments = new ArrayList();
        String[] strArray;
        if (isNormalMode) {
            strArray = getResources().getStringArray(R.array.main_box_title_normal);
        } else {
            fragments.add(new BoxPifaFragment());
            strArray = getResources().getStringArray(R.array.main_box_title);
        }
        fragments.add(new BoxBoxFragment());
        pageAdapter=null;
        pageAdapter = new BoxPageAdapter(getChildFragmentManager(), fragments, strArray);
        vgContent.setAdapter(pageAdapter);
        tabStyler.setTabSpacing(tabTitle, 20, 20);
        // Tabs are built from the adapter's page titles, so this call comes after the new adapter
        // is set.
        tabTitle.setupWithViewPager(vgContent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // rebuild the pages when the user mode changed since the last setup
        if (isNormalMode != isNotAdmin()){
            if(pageAdapter!=null){
                // Every child fragment from the old pages is removed. commitNow runs the removal
                // at once, before the new adapter is attached.
                FragmentTransaction removal = getChildFragmentManager().beginTransaction();
                for (Fragment old : getChildFragmentManager().getFragments()) {
                    removal.remove(old);
                }
                removal.commitNow();
            }

            setupViewPager(isNotAdmin());
            // The mode is recorded after rebuilding, so the next resume only rebuilds if the mode
            // changes again.
            isNormalMode = isNotAdmin();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_main_box;
    }
}
