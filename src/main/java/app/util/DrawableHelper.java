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

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public Drawable getDrawableByName(String name) {
        return getDrawable(name);
    }

    public Drawable namedDrawable(String name) {
        return getDrawable(name);
    }

    public Drawable createRoundedDrawable(Context context, String color, float radiusDp) {
        return createRoundDrawable(context, color, radiusDp);
    }

    public Drawable roundedBackground(Context context, String color, float radiusDp) {
        return createRoundDrawable(context, color, radiusDp);
    }

    public Drawable createRoundBackground(Context context, String color, float radiusDp) {
        return createRoundDrawable(context, color, radiusDp);
    }

    /** A solid shape with its own radius (dp) at each corner: top-left, top-right, bottom-right, bottom-left. */
    public Drawable createBackground(Context context, String color, float topLeftDp, float topRightDp,
                                     float bottomRightDp, float bottomLeftDp) {
        float tl = DensityUtils.dp2px(context, topLeftDp);
        float tr = DensityUtils.dp2px(context, topRightDp);
        float br = DensityUtils.dp2px(context, bottomRightDp);
        float bl = DensityUtils.dp2px(context, bottomLeftDp);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }

    /** A rounded solid shape with an outline strokeDp wide in strokeColor. */
    public Drawable buildStrokeBackground(Context context, String color, float radiusDp, float strokeDp, String strokeColor) {
        GradientDrawable drawable = (GradientDrawable) createRoundDrawable(context, color, radiusDp);
        drawable.setStroke(DensityUtils.dp2px(context, strokeDp), Color.parseColor(strokeColor));
        return drawable;
    }
}
