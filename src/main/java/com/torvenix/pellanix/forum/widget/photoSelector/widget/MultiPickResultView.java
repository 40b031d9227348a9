package com.torvenix.pellanix.forum.widget.photoSelector.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import photopicker.PhotoPickerConfig;
import photopicker.PhotoPickerLauncher;

/**
 * The strip of picked photos under a reply or comment box: a grid of PhotoAdapter cells. init sets
 * the adapter's mode (1 with an add cell, 2 deletable, 3 view only) and the first photos; the host
 * hands its activity results here, and the picked images join the list as local files.
 */
public class MultiPickResultView extends FrameLayout {

    private final RecyclerView recyclerView;

    private final ArrayList<String> photos = new ArrayList<>();

    private PhotoAdapter photoAdapter;

    private Activity activity;

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(Activity activity, int type, @Nullable ArrayList<String> photos) {
        this.activity = activity;
        this.photos.clear();
        if (photos != null) {
            this.photos.addAll(photos);
        }
        photoAdapter = new PhotoAdapter(activity, this.photos);
        photoAdapter.setMode(type);
        recyclerView.setAdapter(photoAdapter);
    }

    /** As init, with the most photos the strip takes (the picker's limit). */
    public void init(Activity activity, int type, @Nullable ArrayList<String> photos, int maxCount) {
        PhotoPickerConfig.maxCount = maxCount;
        init(activity, type, photos);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != PhotoPickerLauncher.REQUEST_CODE || resultCode != Activity.RESULT_OK
                || data == null || photoAdapter == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> picked = new ArrayList<>();
        for (Uri uri : uris) {
            if (photos.size() + picked.size() >= PhotoPickerConfig.maxCount) {
                break;
            }
            String path = copyToCache(uri);
            if (path != null) {
                picked.add(path);
            }
        }
        photoAdapter.addPhotos(picked);
    }

    /** The uploads and the cells read local files, so each picked image is copied into the cache. */
    @Nullable
    private String copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(activity.getCacheDir(), "picked_photos");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Shows these photos in place of the strip's current ones (the share form's saved screenshots). */
    public void showPhotos(@Nullable java.util.List<String> paths) {
        ArrayList<String> shown = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
        photos.clear();
        photos.addAll(shown);
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public PhotoAdapter getPhotoAdapter() {
        return photoAdapter;
    }
}
