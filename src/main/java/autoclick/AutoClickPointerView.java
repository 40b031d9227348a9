package autoclick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.connectdevice.bean.AutoClickPointerBean;

import app.ui.FloatingDrag;
import manager.PlanManager;
import util.DisplayUtils;
import util.IntParser;

/**
 * One point of an auto-click plan on the screen: a numbered round marker in its own window over the
 * game. Its centre is where the run taps; dragging it moves the point, tapping it opens its setting
 * (the wait after its tap).
 */
public class AutoClickPointerView extends TextView {
    private final Activity activity;
    private final AutoClickPointerBean pointerBean;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private final int size;
    private PopupWindow settings;

    public AutoClickPointerView(Activity activity, AutoClickPointerBean pointerBean) {
        super(activity);
        this.activity = activity;
        this.pointerBean = pointerBean;
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        this.size = DisplayUtils.dp(activity, 40);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setActive(true);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        new FloatingDrag().attachDragToWindow(this, this, windowManager, layoutParams, new FloatingDrag.DragCallback() {
            @Override
            public void onWindowMoved(View view) {
                pointerBean.setX(layoutParams.x + size / 2);
                pointerBean.setY(PlanManager.getInstance().clampPointerY(layoutParams.y + size / 2));
                PlanManager.getInstance().setPlanChanged(true);
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
            }
        });
    }

    public AutoClickPointerBean getPointerBean() {
        return pointerBean;
    }

    public void setIndex(String index) {
        setText(index);
    }

    /** The point being edited is blue, the others grey. */
    public void setActive(boolean active) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor(active ? "#CC0089FF" : "#99666666"));
        background.setStroke(DisplayUtils.dp(getContext(), 2), Color.WHITE);
        setBackground(background);
    }

    public void setOnPointerClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** Puts the marker on the screen, centred on its point (a new point goes to the middle). */
    public void show() {
        if (pointerBean.getX() < 0 || pointerBean.getY() < 0) {
            Point center = PlanManager.getInstance().getDefaultPointerCenter();
            pointerBean.setX(center.x);
            pointerBean.setY(center.y);
        }
        layoutParams.x = pointerBean.getX() - size / 2;
        layoutParams.y = pointerBean.getY() - size / 2;
        if (getParent() != null || activity.isFinishing()) {
            return;
        }
        try {
            windowManager.addView(this, layoutParams);
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** Takes the marker off the screen; the point stays in its plan. */
    public void dismiss() {
        if (getParent() != null) {
            try {
                windowManager.removeViewImmediate(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /** The point's setting beside its marker: how long the run waits after tapping it. */
    public void showSettings(Activity host, View anchor) {
        hideSettings();
        LinearLayout panel = new LinearLayout(host);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtils.dp(host, 8);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6222222"));
        background.setCornerRadius(DisplayUtils.dp(host, 6));
        panel.setBackground(background);
        TextView label = new TextView(host);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setText("点击后等待(ms)");
        panel.addView(label);
        EditText delay = new EditText(host);
        delay.setInputType(InputType.TYPE_CLASS_NUMBER);
        delay.setTextColor(Color.WHITE);
        delay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        delay.setText(String.valueOf(pointerBean.getDelay()));
        delay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                pointerBean.setDelay(IntParser.parseInt(s.toString(), 0));
                PlanManager.getInstance().setPlanChanged(true);
            }
        });
        panel.addView(delay, new LinearLayout.LayoutParams(DisplayUtils.dp(host, 64), ViewGroup.LayoutParams.WRAP_CONTENT));
        settings = new PopupWindow(panel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        settings.setOutsideTouchable(true);
        try {
            settings.showAsDropDown(anchor);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void hideSettings() {
        if (settings != null) {
            settings.dismiss();
            settings = null;
        }
    }
}
