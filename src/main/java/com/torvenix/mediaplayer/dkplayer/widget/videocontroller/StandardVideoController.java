package com.torvenix.mediaplayer.dkplayer.widget.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.CompleteView;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.ErrorView;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.GestureView;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.PrepareView;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.TitleView;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.VodControlView;
import com.torvenix.pellanix.appcenter.R;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * The standard controls of a video in a list: the cover with its play button, the finished and
 * error views, the title, the progress bar (not for a live stream) and the gestures, put in by
 * addDefaultControlComponent.
 */
public class StandardVideoController extends GestureVideoController {

    private ImageView thumb;

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        PrepareView prepareView = new PrepareView(getContext());
        thumb = prepareView.findViewById(R.id.thumb);
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(new CompleteView(getContext()), new ErrorView(getContext()), prepareView, titleView);
        if (!isLive) {
            addControlComponent(new VodControlView(getContext()));
        }
        addControlComponent(new GestureView(getContext()));
    }

    /** The cover shown until the video plays (after addDefaultControlComponent). */
    public ImageView getThumb() {
        return thumb;
    }
}
