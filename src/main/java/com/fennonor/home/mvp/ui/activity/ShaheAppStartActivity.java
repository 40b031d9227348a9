package com.fennonor.home.mvp.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.fennonor.home.mvp.ui.fragment.ShaheHomeFragment;
import com.torvenix.virtual.helper.utils.DrawableUtils;

/**
 * The Shahe MOD manager tab's MOD start page: the MOD start page, with the game's icon taken from
 * the tab's icon cache (the tab leaves the opened app's icon there instead of in the intent).
 */
public class ShaheAppStartActivity extends VirtualAppStartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String packageName = getIntent().getStringExtra("apk_packageName");
        Drawable icon = ShaheHomeFragment.iconCache == null || packageName == null
                ? null : ShaheHomeFragment.iconCache.get(packageName);
        if (icon != null && !getIntent().hasExtra("apk_icon")) {
            getIntent().putExtra("apk_icon", DrawableUtils.imageZoom(DrawableUtils.drawableToBitMap(icon)));
        }
        super.onCreate(savedInstanceState);
    }
}
