/*
 * Shows a swipeable set of images, built from a comma-separated string passed in the launching
 * intent, with a "current/total" page tip. onCreate tints the status bar with the theme's primary
 * colour, inflates the layout, binds views and wires the toolbar back arrow. Only after that does
 * it call initGallery, because initGallery needs the bound viewPager and txtTip. initGallery
 * builds one GalleryFragment per path, opens at the requested index and keeps the tip in step with
 * swipes through currentIndex.
 */
package com.ixrivel.app.m_shop.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.m_shop.adapter.FragmentAdapter;
import com.ixrivel.app.m_shop.fragment.GalleryFragment;
import com.ixrivel.app.tabs.StatusBarTinter;

import java.util.ArrayList;
import java.util.List;

import top.horsttop.ui.widget.photoview.GalleryViewPager;

public class GalleryActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    GalleryViewPager viewPager;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    /**
     * One GalleryFragment per comma-separated path, in path order, handed to FragmentAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter adapter;
    private String galleryPaths;
    private String videoUrl;
    /**
     * Zero-based page index. It is read from the "current" extra and then overwritten by each
     * onPageScrolled callback.
     */
    private int currentIndex;
    private int pageCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lollipop and later colour the status bar directly. KitKat lacks that API, so
        // StatusBarTinter paints a tint behind the bar. Older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getPrimaryColor());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTinter statusBarTinter = new StatusBarTinter(this);
            statusBarTinter.setStatusBarTintEnabled(true);
            statusBarTinter.setStatusBarTintColor(getPrimaryColor());
        }
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initGallery();
    }

    /**
     * Resolves colorPrimary from the current theme. With resolveRefs true, a reference is followed
     * to its final value, so data holds the colour itself.
     */
    public int getPrimaryColor() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    private void initGallery() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, galleryPaths stays null and no pager is set up. If extras exist but lack
        // "current", getInt yields 0.
        if (bundle != null) {
            galleryPaths = bundle.getString("gallery");
            videoUrl = bundle.getString("video");
            currentIndex = bundle.getInt("current");
        }
        if (galleryPaths != null) {
            // Java's split drops trailing empty strings, so "a.jpg,b.jpg," gives two pages. An
            // empty string gives one page with an empty path.
            String[] imgs = galleryPaths.split(",");
            pageCount = imgs.length;
            for (int i = 0; i < pageCount; i++) {
                GalleryFragment fragment = new GalleryFragment();
                fragment.setImageUrl(imgs[i]);
                fragments.add(fragment);
            }
            adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // An index of -1 leaves the tip unset. For example, current 2 with five paths shows
            // "3/5".
            if (currentIndex != -1) {
                txtTip.setText((currentIndex + 1) + "/" + pageCount);
            }
            // Page 0 is already where the pager starts, so only a later page needs the unanimated
            // jump.
            if (currentIndex > 0) {
                viewPager.setCurrentItem(currentIndex, false);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The position reported here is the page at the left edge of the scroll, so
                    // once a swipe settles it equals the page now shown.
                    currentIndex = position;
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // The tip is refreshed only when scrolling settles, not on every scroll frame.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        txtTip.setText((currentIndex + 1) + "/" + pageCount);
                    }
                }
            });
        }
    }
}
