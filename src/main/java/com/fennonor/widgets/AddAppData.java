package com.fennonor.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.syvimex.bean.AppData;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The add button that ends the modifier's grid of virtual apps.
 */
public class AddAppData implements AppData {

    private final String name;
    private final Drawable icon;

    public AddAppData(Context context) {
        name = context.getString(R.string.addapp);
        icon = ContextCompat.getDrawable(context, R.drawable.fennonor_add_app);
    }

    @Override
    public String getName(Context context) {
        return name;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean isLoading() {
        return false;
    }
}
