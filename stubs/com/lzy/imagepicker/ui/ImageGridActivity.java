// Stand-in for lzy ImagePicker's ImageGridActivity: a grid of the device's pictures; the picks
// (cropped when the picker asks for it) go back under ImagePicker.EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One flat grid of every picture, with no folder list or preview screen, unlike the library's
 * activity, which also groups the pictures by folder.
 */
public class ImageGridActivity extends Activity {
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_CAMERA = 2;
    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<ImageItem> images = new ArrayList<>();
    /**
     * The picks are kept in this activity, not in the picker singleton as the library keeps them,
     * so each opening starts with none.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (picker.isShowCamera() ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                int index = position - (picker.isShowCamera() ? 1 : 0);
                return index < 0 ? null : images.get(index);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageItem image = (ImageItem) getItem(position);
                if (image == null) {
                    TextView camera = new TextView(ImageGridActivity.this);
                    camera.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    camera.setGravity(Gravity.CENTER);
                    camera.setText("拍照");
                    return camera;
                }
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.setAlpha(selected.contains(image) ? 0.5f : 1f);
                picker.getImageLoader().displayImage(ImageGridActivity.this, image.path, cell, size, size);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem image = (ImageItem) adapter.getItem(position);
            if (image == null) {
                takePicture();
            } else {
                pick(image);
            }
        });
        setContentView(grid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A refused permission leaves the grid empty and shows nothing, unlike the library, which
        // shows a toast.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /** Newest first. */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (cursor.getString(1) != null) {
                    images.add(item(new File(cursor.getString(1))));
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void takePicture() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile.exists()) {
            pick(item(cameraFile));
        }
    }

    /** Multi mode: a tap toggles a pick and the picks go back once the limit is reached. */
    private void pick(ImageItem image) {
        if (selected.remove(image)) {
            adapter.notifyDataSetChanged();
            return;
        }
        selected.add(image);
        // In multi mode the picks go back as soon as their count reaches the select limit, unlike
        // the library, where the user ends the choice with its complete button.
        if (picker.isMultiMode() && selected.size() < picker.getSelectLimit()) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (picker.isCrop()) {
            // The crop is taken at once from the picture's centre, unlike the library, which opens
            // its crop screen so the user can move and size the box.
            ImageItem cropped = crop(image.path);
            if (cropped == null) {
                finish();
                return;
            }
            selected.set(0, cropped);
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected));
        finish();
    }

    /** The centred rectangle of the focus aspect, scaled to outPutX x outPutY, saved as a JPEG in the cache dir. */
    private ImageItem crop(String path) {
        float aspect = (float) picker.getFocusWidth() / picker.getFocusHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight * aspect) / (sample * 2) >= picker.getOutPutX()
                && Math.min(options.outHeight, options.outWidth / aspect) / (sample * 2) >= picker.getOutPutY()) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int width = Math.min(source.getWidth(), Math.round(source.getHeight() * aspect));
        int height = Math.min(source.getHeight(), Math.round(source.getWidth() / aspect));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, picker.getOutPutX(), picker.getOutPutY(), true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return item(file);
    }

    private static ImageItem item(File file) {
        ImageItem image = new ImageItem();
        image.name = file.getName();
        image.path = file.getAbsolutePath();
        return image;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        picker.getImageLoader().clearMemoryCache();
    }
}
