package com.syvimex.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The tile that holds an app's place while it is being added; the added app replaces it.
 */
public class EmptyAppData implements AppData {

    @Override
    public String getName(Context context) {
        return "";
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public boolean isLoading() {
        return true;
    }
}
