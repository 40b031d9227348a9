package com.torvenix.connectdevice.bmAutoClick;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.DialogTheme;
import util.DisplayUtils;
import util.DrawableIds;

/**
 * The auto-clicker's panel over the game, built in code: run/stop, add a point, hide the points,
 * plan settings, save (which opens save / save as), help and close. It keeps whether a run is on
 * and whether the points are hidden; AutoClickFloatWindow wires the buttons.
 */
public class FloatAutoClickLayout extends LinearLayout {
    private final ImageView ivStartOrStop;
    private final TextView addPointerLayout;
    private final TextView hidePointerLayout;
    private final TextView settingLayout;
    private final TextView saveLayout;
    private final LinearLayout saveExpandLayout;
    private final TextView tvSave;
    private final TextView tvSaveAs;
    private final TextView helpLayout;
    private final ImageView ivCloseContainer;
    private boolean autoClickStart;
    private boolean clickPointerHide;

    public static FloatAutoClickLayout create(Context context) {
        return new FloatAutoClickLayout(context);
    }

    public FloatAutoClickLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6222222"));
        background.setCornerRadius(DisplayUtils.dp(context, 8));
        setBackground(background);
        int padding = DisplayUtils.dp(context, 6);
        setPadding(padding, padding, padding, padding);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int icon = DisplayUtils.dp(context, 28);
        ivStartOrStop = new ImageView(context);
        ivStartOrStop.setImageDrawable(DialogTheme.get(context).getDrawable(DrawableIds.ICON_START));
        bar.addView(ivStartOrStop, new LayoutParams(icon, icon));
        addPointerLayout = button(context, bar, "添加");
        hidePointerLayout = button(context, bar, "隐藏");
        settingLayout = button(context, bar, "设置");
        saveLayout = button(context, bar, "保存");
        helpLayout = button(context, bar, "帮助");
        ivCloseContainer = new ImageView(context);
        ivCloseContainer.setImageDrawable(DialogTheme.get(context).getDrawable(DrawableIds.CLOSE));
        bar.addView(ivCloseContainer, new LayoutParams(icon, icon));

        saveExpandLayout = new LinearLayout(context);
        saveExpandLayout.setOrientation(HORIZONTAL);
        saveExpandLayout.setGravity(Gravity.END);
        saveExpandLayout.setVisibility(GONE);
        addView(saveExpandLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvSave = button(context, saveExpandLayout, "保存方案");
        tvSaveAs = button(context, saveExpandLayout, "另存为");
    }

    private static TextView button(Context context, ViewGroup parent, String text) {
        TextView view = new TextView(context);
        int padding = DisplayUtils.dp(context, 8);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        parent.addView(view);
        return view;
    }

    public boolean isAutoClickStart() {
        return autoClickStart;
    }

    public void setAutoClickStart(boolean autoClickStart) {
        this.autoClickStart = autoClickStart;
    }

    public boolean isClickPointerHide() {
        return clickPointerHide;
    }

    public void setClickPointerHide(boolean clickPointerHide) {
        this.clickPointerHide = clickPointerHide;
    }

    /** The hide button offers the other state: "显示" while the points are hidden. */
    public void setPointerHideView(boolean hidden) {
        hidePointerLayout.setText(hidden ? "显示" : "隐藏");
    }

    public ImageView getIvStartOrStop() {
        return ivStartOrStop;
    }

    public View getAddPointerLayout() {
        return addPointerLayout;
    }

    public View getHidePointerLayout() {
        return hidePointerLayout;
    }

    public View getSettingLayout() {
        return settingLayout;
    }

    public View getSaveLayout() {
        return saveLayout;
    }

    public View getSaveExpandLayout() {
        return saveExpandLayout;
    }

    public View getTvSave() {
        return tvSave;
    }

    public View getTvSaveAs() {
        return tvSaveAs;
    }

    public View getHelpLayout() {
        return helpLayout;
    }

    public View getIvCloseContainer() {
        return ivCloseContainer;
    }
}
