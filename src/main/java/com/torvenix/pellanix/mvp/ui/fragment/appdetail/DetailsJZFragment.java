/*
 * Inflates a layout that holds a JZ standard video player and exposes that player through a
 * getter, so a host can control playback.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayerStandard;

import com.zhangkongapp.joke.pellanix.R;

public class DetailsJZFragment extends Fragment {
    JZVideoPlayerStandard videoPlayer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_jz_fragment, container, false);
        // The field is set only here, so it stays null until onCreateView has run.
        videoPlayer = view.findViewById(R.id.framgent_videoplayer);
        return view;
    }

    /**
     * Returns null if called before the view has been created.
     */
    public JZVideoPlayerStandard getVideoPlayer() {
        return videoPlayer;
    }


}
