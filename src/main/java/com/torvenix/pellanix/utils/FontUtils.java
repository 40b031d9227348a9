package com.torvenix.pellanix.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {
    public static Typeface getFontType(Context mContext, String path){
        return Typeface.createFromAsset(mContext.getAssets(),path);
    }
}
