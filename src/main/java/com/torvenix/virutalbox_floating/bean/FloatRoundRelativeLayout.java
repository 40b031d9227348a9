package com.torvenix.virutalbox_floating.bean;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import app.util.DensityUtils;

/**
 * A RelativeLayout whose content is clipped to rounded corners (radius in dp), the frame of the
 * float ball's panels.
 */
public class FloatRoundRelativeLayout extends RelativeLayout {

    public FloatRoundRelativeLayout(Context context, float radiusDp) {
        super(context);
        final int radius = DensityUtils.dp2px(context, radiusDp);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
