/*
 * Shows a list of image paths as the pages of an auto-scrolling pager and opens the gallery screen
 * when a page is tapped. The constructor joins every path into one comma-separated string once.
 * Each page's click handler sends that string with the page's position, so the gallery gets the
 * whole set and knows which image to start on.
 */
package com.ixrivel.app.publics.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrivel.app.R;
import com.ixrivel.app.util.ImageLoader;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.m_shop.activity.GalleryActivity;
import com.ixrivel.app.widget.AutoScrollViewPagerAdapter;

import java.util.List;

public class PublicDetailAdapter extends AutoScrollViewPagerAdapter<String>{


    private BaseActivity activity;
    // all image paths joined with "," for the gallery screen
    private String joinedImages="";

    public PublicDetailAdapter(List<String> list, BaseActivity activity) {
        super(list);
        this.activity = activity;
        // For ["a","b","c"] the last element gets no trailing comma, which gives "a,b,c"; an empty
        // list leaves the string as "".
        for (int i=0;i<list.size();i++){
            if(i!=list.size()-1)
                joinedImages+=list.get(i)+",";
            else joinedImages+=list.get(i);
        }

    }

    @Override
    public View createItemView(ViewGroup parent, final String path, final int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.img_banner_item, parent, false);
        final ImageView iv = (ImageView) view.findViewById(R.id.image);
        // FIT_XY stretches the image to the view's bounds and ignores its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadImage(activity,path,iv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("gallery",joinedImages);
                bundle.putInt("current",position);
                Intent intent = new Intent(activity,GalleryActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return view;
    }
}
