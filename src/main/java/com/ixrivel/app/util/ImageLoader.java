/*
 * Sends remote pictures into image views through Glide, with a default picture shown while loading
 * and on failure; avatars are also cropped to a circle. Each call starts its own load, tied by
 * Glide.with to the given context's lifecycle.
 */
package com.ixrivel.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrivel.app.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Glide loads of network pictures, with the bundled default shown while loading and on failure.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the sized result on disk, so a
        // repeat load of the same url can skip the network.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Cropped to a circle; the default head picture stands in until it loads.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.bbq_tou_xiang)
                .error(R.drawable.bbq_tou_xiang)
                .bitmapTransform(new CropCircleTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
