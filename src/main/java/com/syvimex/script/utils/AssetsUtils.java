package com.syvimex.script.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.util.DrawableHelper;

/**
 * The in-game tools build their dialogs from layouts named by string; the views in them are found
 * by tag.
 */
public class AssetsUtils {

    /** The layout of that name, inflated with the app's resources; null when there is none. */
    public static View getLayout(String name) {
        Context context = DrawableHelper.getInstance().getContext();
        int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(id, null);
    }
}
