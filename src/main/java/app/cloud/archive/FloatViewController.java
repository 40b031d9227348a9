package app.cloud.archive;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtils;
import app.util.DrawableHelper;

/**
 * The in-game dialog that locks the download of an automatic backup: watch an ad to unlock it,
 * or (when the VIP option is on) open the VIP centre; a close button dismisses it.
 */
public class FloatViewController extends Dialog {

    public interface OnActionListener {
        void onClick(FloatViewController dialog);
    }

    private final TextView titleView;
    private final TextView watchAdView;
    private final TextView vipView;
    private final TextView closeView;
    private OnActionListener watchAdListener;
    private OnActionListener vipListener;
    private OnActionListener closeListener;

    public static FloatViewController create(Activity activity, boolean cancelable) {
        return new FloatViewController(activity, cancelable);
    }

    public FloatViewController(Activity activity, boolean cancelable) {
        super(activity, android.R.style.Theme_Material_Dialog_NoActionBar);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        int padding = DensityUtils.dp2px(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackground(DrawableHelper.getInstance().createRoundDrawable(activity, "#ffffffff", 8));

        titleView = text(activity, 16, "#333333");
        root.addView(titleView);
        watchAdView = button(activity, "#0089FF", padding);
        watchAdView.setOnClickListener(v -> { if (watchAdListener != null) watchAdListener.onClick(this); });
        root.addView(watchAdView);
        vipView = button(activity, "#F67B29", padding);
        vipView.setOnClickListener(v -> { if (vipListener != null) vipListener.onClick(this); });
        root.addView(vipView);
        closeView = text(activity, 13, "#909090");
        closeView.setText("关闭");
        closeView.setPadding(padding, padding, padding, 0);
        closeView.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClick(this);
            } else {
                dismiss();
            }
        });
        root.addView(closeView);
        setContentView(root);
    }

    private static TextView text(Activity activity, int sp, String color) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private static TextView button(Activity activity, String color, int padding) {
        TextView view = text(activity, 14, "#ffffff");
        view.setBackground(DrawableHelper.getInstance().createRoundDrawable(activity, color, 18));
        view.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        view.setLayoutParams(params);
        return view;
    }

    /** 0: the plain style (the only one the callers use). */
    public FloatViewController setStyle(int style) {
        return this;
    }

    public FloatViewController setOnWatchAdClickListener(OnActionListener listener) {
        this.watchAdListener = listener;
        return this;
    }

    public FloatViewController setOnVipClickListener(OnActionListener listener) {
        this.vipListener = listener;
        return this;
    }

    public FloatViewController setOnCloseClickListener(OnActionListener listener) {
        this.closeListener = listener;
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setWatchAdText(String text) {
        watchAdView.setText(text);
    }

    /** Offers the VIP centre, naming the VIP level that downloads without ads. */
    public void showVipOption(int vipLevel) {
        vipView.setText("开通VIP" + vipLevel + "免广告下载");
        vipView.setVisibility(View.VISIBLE);
    }

    public void hideVipOption() {
        vipView.setVisibility(View.GONE);
    }
}
