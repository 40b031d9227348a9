package com.torvenix.pellanix.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.webmodule.R;

/**
 * Binding of webview_mult_window: the H5 screen with its title bar (holding the action bar), the
 * page's loading progress and the container that stacks one page over another.
 */
public final class WebviewMultWindowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout titleBar;

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout container;

    private WebviewMultWindowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.web_title_bar);
        this.actionBar = rootView.findViewById(R.id.web_action_bar);
        this.progressBar = rootView.findViewById(R.id.web_progress);
        this.container = rootView.findViewById(R.id.web_pages);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewMultWindowBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.webview_mult_window, null, false);
        return new WebviewMultWindowBinding((LinearLayout) root);
    }
}
