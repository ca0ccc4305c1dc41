package com.ixrivel.app.publics;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.ixrivel.app.R;
import com.bumptech.glide.e_2;

import java.io.File;

public class ImagePickerGlideLoader implements com.lzy.imagepicker.b.a_2 {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Loads from the local file at path. The width and height arguments are not used.
        e_2.a(activity)
                .a(Uri.fromFile(new File(path)))
                .b(R.mipmap.default_image)
                .a(R.mipmap.default_image)
                .a(com.bumptech.glide.load.b.b_2.ALL)
                .a(imageView);
    }

    /**
     * Left empty, so the picker's request to clear the memory cache has no effect.
     */
    @Override
    public void clearMemoryCache() {

    }
}
