/*
 * Builds the pages of the main screen's auto-scrolling banner from BannerBean items. Each page is
 * an inflated ImageView loaded from the banner's image path. A tap reads the banner's target type
 * and opens the matching detail screen with the target id as a string extra, or opens a web screen
 * with the banner's extra value as its path.
 */
package com.ixrivel.app.publics.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrivel.app.R;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.BannerBean;
import com.ixrivel.app.m_shop.activity.GoodDetailActivity;
import com.ixrivel.app.m_shop.activity.SpaceDetailActivity;
import com.ixrivel.app.m_shop.activity.ToolDetailActivity;
import com.ixrivel.app.m_shop.activity.WebActivity;
import com.ixrivel.app.m_shop.activity.WorkerDetailActivity;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.widget.AutoScrollViewPagerAdapter;

import java.util.ArrayList;

//Main页面的图片改变View
public class ShopBannerAdapter extends AutoScrollViewPagerAdapter<BannerBean> {

    private BaseActivity activity;

    public ShopBannerAdapter(ArrayList<BannerBean> list,BaseActivity activity) {
        super(list);
        this.activity = activity;
    }

    @Override
    public View createItemView(ViewGroup parent, final BannerBean banner, int position) {
        // The layout's root is cast straight to ImageView, so img_banner_main must have an
        // ImageView as its root element or this cast throws.
        final ImageView iv = (ImageView) LayoutInflater.from(activity).inflate(R.layout.img_banner_main, parent, false);
        ImageLoader.loadImage(activity, banner.getImg(),iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Banner","onBanner click");
                // the target type decides which screen the banner opens
                switch (banner.getTargetType()){
                    // Types 0 to 3 follow one pattern: the int target id becomes a string, so 42
                    // becomes "42", and is stored under that screen's own IntentKeys key. Any type
                    // outside 0 to 4 falls through the switch, and the tap does nothing beyond the
                    // log line.
                    case 0:
                        activity.navigateToWithStringExtra(SpaceDetailActivity.class, String.valueOf(banner.getTargetId()), IntentKeys.SPACE_ID);
                        break;
                    case 1:
                        activity.navigateToWithStringExtra(GoodDetailActivity.class, String.valueOf(banner.getTargetId()), IntentKeys.GOOD_ID);
                        break;
                    case 2:
                        activity.navigateToWithStringExtra(ToolDetailActivity.class, String.valueOf(banner.getTargetId()), IntentKeys.TOOL_ID);
                        break;
                    case 3:
                        activity.navigateToWithStringExtra(WorkerDetailActivity.class, String.valueOf(banner.getTargetId()), IntentKeys.WORKER_ID);
                        break;
                    case 4:
                        // Type 4 ignores the target id and passes getExtra() to WebActivity under
                        // the key "path".
                        Bundle bundle = new Bundle();
                        bundle.putString("path", banner.getExtra());
                        Intent intent = new Intent(activity,WebActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        break;
                }
            }
        });
        return iv;
    }
}
