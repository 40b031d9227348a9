package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.CustomHorizontalScrollView;
import com.torvenix.pellanix.basecommons.view.HorizontalMenuView;

/**
 * Binding of dialog_example_game_screenshot: the close button, the scrolling strip of example
 * screenshots and the slider under it.
 */
public final class DialogExampleGameScreenshotBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final CustomHorizontalScrollView horizontalScrollView;

    @NonNull
    public final LinearLayout imageContainer;

    @NonNull
    public final HorizontalMenuView horizontalMenuView;

    private DialogExampleGameScreenshotBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.horizontalScrollView = rootView.findViewById(R.id.horizontal_scroll_view);
        this.imageContainer = rootView.findViewById(R.id.image_container);
        this.horizontalMenuView = rootView.findViewById(R.id.horizontal_menu_view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExampleGameScreenshotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_example_game_screenshot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogExampleGameScreenshotBinding((LinearLayout) root);
    }
}
