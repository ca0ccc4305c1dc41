/*
 * Shows one image from a URL in a zoomable PhotoView, loaded with Glide. The URL is given through
 * setImageUrl before the view exists. It is loaded in onViewCreated and written to the saved
 * state, so the same image comes back after the fragment is recreated. The view binding made in
 * onCreateView is released in onDestroyView.
 */
package com.ixrivel.app.m_shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrivel.app.R;
import com.bumptech.glide.Glide;

import top.horsttop.ui.widget.photoview.PhotoView;

public class GalleryFragment extends Fragment {
    private String imageUrl;
    private Unbinder unbinder;
    @BindView(R.id.image)
    PhotoView image;

    /**
     * Call before the view is created, because onViewCreated reads it once. The value is kept in
     * this field and in the saved state, so a recreated fragment has it too.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_gallery,container,false);
        // Keeps the Unbinder, because onDestroyView needs it to clear the bound view field.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A saved value wins over the field, since a recreated fragment starts with the field
        // unset, e.g. after a configuration change.
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("imageUrl");
        }
        // Runs after onCreateView has bound image, so the target view is present; Glide loads the
        // image against this fragment's context.
        Glide.with(getContext()).load(imageUrl).into(image);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageUrl", imageUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the PhotoView reference so the fragment does not keep the old view after it is
        // gone; a second unbind would throw.
        unbinder.unbind();
    }
}
