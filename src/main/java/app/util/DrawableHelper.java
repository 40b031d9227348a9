package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

/**
 * Backgrounds built in code (rounded colour shapes) and drawables looked up by resource name, for
 * the floating windows and dialogs that build their views without layouts.
 */
public class DrawableHelper {
    private static final DrawableHelper INSTANCE = new DrawableHelper();

    public static DrawableHelper getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return BaseApplication.appContext;
    }

    /** A solid shape of the colour ("#RRGGBB" or "#AARRGGBB") with every corner rounded by radiusDp. */
    public Drawable createRoundDrawable(Context context, String color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(DensityUtils.dp2px(context, radiusDp));
        return drawable;
    }

    /** The drawable resource of that name in the app's resources; null when there is none. */
    public Drawable getDrawable(String name) {
        Context context = getContext();
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
