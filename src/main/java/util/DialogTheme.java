package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.R;

/**
 * The look of the auto-clicker's dialogs: a white rounded card, a grey cancel and a blue confirm
 * button along its bottom edge, a framed input, and the check and close icons.
 */
public class DialogTheme {
    private static final String BLUE = "#0089FF";
    private final Context context;

    private DialogTheme(Context context) {
        this.context = context;
    }

    public static DialogTheme get(Context context) {
        return new DialogTheme(context);
    }

    public static DialogTheme from(Context context) {
        return get(context);
    }

    /** A solid colour shape with every corner rounded by radiusDp. */
    public static Drawable createBackground(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(DisplayUtils.dp(context, radiusDp));
        return drawable;
    }

    /** The dark card of the plan editor. */
    public static Drawable getDialogBackground(Context context) {
        return createBackground(context, 8, "#E6222222");
    }

    public Drawable getDrawable(int id) {
        switch (id) {
            case DrawableIds.DIALOG_BACKGROUND:
                return createBackground(context, 8, "#FFFFFF");
            case DrawableIds.NEGATIVE_BUTTON_BACKGROUND:
                return bottomCorners("#F2F2F2", true, false);
            case DrawableIds.POSITIVE_BUTTON_BACKGROUND:
                return bottomCorners(BLUE, false, true);
            case DrawableIds.SINGLE_BUTTON_BACKGROUND:
                return bottomCorners(BLUE, true, true);
            case DrawableIds.INPUT_BACKGROUND: {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.WHITE);
                drawable.setStroke(DisplayUtils.dp(context, 1), Color.parseColor("#DDDDDD"));
                drawable.setCornerRadius(DisplayUtils.dp(context, 4));
                return drawable;
            }
            case DrawableIds.CHECK_ON:
                return ContextCompat.getDrawable(context, R.drawable.autoclick_check_on);
            case DrawableIds.CHECK_OFF:
                return ContextCompat.getDrawable(context, R.drawable.autoclick_check_off);
            case DrawableIds.CLOSE:
            case DrawableIds.CLOSE_ICON:
                return ContextCompat.getDrawable(context, R.drawable.autoclick_close);
            case DrawableIds.ICON_START:
                return ContextCompat.getDrawable(context, R.drawable.autoclick_start);
            case DrawableIds.ICON_STOP:
                return ContextCompat.getDrawable(context, R.drawable.autoclick_stop);
            default:
                return null;
        }
    }

    private Drawable bottomCorners(String color, boolean left, boolean right) {
        float r = DisplayUtils.dp(context, 8);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, right ? r : 0, right ? r : 0, left ? r : 0, left ? r : 0});
        return drawable;
    }
}
