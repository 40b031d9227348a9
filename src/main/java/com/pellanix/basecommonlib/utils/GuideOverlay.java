package com.pellanix.basecommonlib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pellanix.basecommonlib.callback.GuideCallback;

/**
 * A first-use guide over the activity: the guide's picture marginLeft pixels right of the target's
 * left edge and marginTop pixels below its top, over a dimmed window when dim. A tap marks the guide
 * of that type seen, closes it when closeOnTap, and hands the type to the callback.
 */
public final class GuideOverlay {

    private GuideOverlay() {
    }

    public static void show(Activity activity, View target, int imageRes, int marginLeft, int marginTop,
                            boolean dim, final boolean closeOnTap, final int type, final GuideCallback<Integer> callback) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(dim ? 0x99000000 : Color.TRANSPARENT);
        ImageView image = new ImageView(activity);
        image.setImageResource(imageRes);
        int[] location = new int[2];
        target.getLocationInWindow(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = location[0] + marginLeft;
        params.topMargin = location[1] + marginTop;
        layer.addView(image, params);
        final Activity host = activity;
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideUtils.setShown(host, type);
                if (closeOnTap) {
                    decor.removeView(layer);
                }
                if (callback != null) {
                    callback.onResult(type);
                }
            }
        });
        decor.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
