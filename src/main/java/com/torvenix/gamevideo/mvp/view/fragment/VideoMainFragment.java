package com.torvenix.gamevideo.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvenix.pellanix.gamevideo.R;

/**
 * The video tab: the feed (VideoFragment) under a top bar. The feed hides the bar while its page
 * is pulled down and while its upload banner shows in the bar's place, and shows it again after.
 */
public class VideoMainFragment extends Fragment {

    public View topBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gv_video_main_fragment, container, false);
        topBar = root.findViewById(R.id.gv_video_main_top_bar);
        if (getChildFragmentManager().findFragmentById(R.id.gv_video_main_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.gv_video_main_container, new VideoFragment()).commit();
        }
        return root;
    }

    /**
     * The feed asks for its first page when the tab shows and it holds no video yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        Fragment feed = getChildFragmentManager().findFragmentById(R.id.gv_video_main_container);
        if (feed instanceof VideoFragment) {
            ((VideoFragment) feed).loadDataIfEmpty();
        }
    }

    public void hideTopBar() {
        if (topBar != null) topBar.setVisibility(View.GONE);
    }

    public void showTopBar() {
        if (topBar != null) topBar.setVisibility(View.VISIBLE);
    }

    public void onUploadLayoutShown() {
        hideTopBar();
    }

    public void onUploadLayoutHidden() {
        showTopBar();
    }
}
