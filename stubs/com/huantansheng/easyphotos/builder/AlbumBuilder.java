/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the album's
 * settings and its start. The album is the system's chooser (images, or videos only, one or up to
 * the count), opened from a headless fragment that hands the chosen items to the SelectCallback as
 * Photos, at most the count of them; a cancelled choice calls onCancel. The camera, puzzle, clean
 * and width settings belong to the library's own album screen and are kept only as given.
 */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class AlbumBuilder {

    private static final String TAG = "com.huantansheng.easyphotos.AlbumBuilder";

    private final FragmentActivity activity;
    private int count = 1;
    private boolean onlyVideo;
    private boolean video;
    private boolean gif = true;
    private String fileProviderAuthority;
    private int cameraLocation;
    private boolean useWidth;
    private boolean puzzleMenu = true;
    private boolean cleanMenu = true;

    public AlbumBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    public AlbumBuilder setCameraLocation(int location) {
        cameraLocation = location;
        return this;
    }

    public AlbumBuilder onlyVideo() {
        onlyVideo = true;
        video = true;
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public AlbumBuilder setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public AlbumBuilder setUseWidth(boolean useWidth) {
        this.useWidth = useWidth;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        puzzleMenu = shouldShow;
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        cleanMenu = shouldShow;
        return this;
    }

    public void start(SelectCallback callback) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (onlyVideo) {
            pick.setType("video/*");
        } else if (video) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType("image/*");
            if (!gif) {
                pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp"});
            }
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        PickFragment fragment = new PickFragment();
        fragment.pick = pick;
        fragment.count = count;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /** Opens the chooser and removes itself once it has the answer. */
    public static class PickFragment extends Fragment {
        Intent pick;
        int count;
        SelectCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (pick == null) {
                // Re-created without its request (the activity was rebuilt): nothing waits for it.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(pick, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ArrayList<Photo> photos = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) {
                        photos.add(new Photo(clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    photos.add(new Photo(data.getData()));
                }
            }
            if (callback != null) {
                if (photos.isEmpty()) callback.onCancel();
                else callback.onResult(photos, false);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
