package com.torvenix.pellanix.sandbox.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.fennonor.home.mvp.ui.activity.VirtualAppStartActivity;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.virtual.helper.utils.DrawableUtils;

/**
 * The sandbox tab's MOD start page (route /modManager/SandboxAppStartActivity): the MOD start page,
 * with the game's icon taken from MODInstalledAppUtils.SANDBOXAPPICON, where the tab leaves the
 * opened game's icon instead of putting it in the intent.
 */
public class SandboxAppStartActivity extends VirtualAppStartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String packageName = getIntent().getStringExtra("apk_packageName");
        Drawable icon = packageName == null ? null : MODInstalledAppUtils.SANDBOXAPPICON.get(packageName);
        if (icon != null && !getIntent().hasExtra("apk_icon")) {
            getIntent().putExtra("apk_icon", DrawableUtils.imageZoom(DrawableUtils.drawableToBitMap(icon)));
        }
        super.onCreate(savedInstanceState);
    }
}
