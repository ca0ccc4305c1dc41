/*
 * Lets the image picker show local files through Glide. The path is turned into a file Uri, and a
 * default image is shown while loading and on error. The width and height arguments are not used.
 */
package com.ixrivel.app.publics;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.ixrivel.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class ImagePickerGlideLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
