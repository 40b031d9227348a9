package com.torvenix.pellanix.basecommons.view.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.view.CustomLottieView;

/**
 * The app's title bar: a back button on the left, a title in the middle, and on the right a text
 * button, a share button (in frameLayout), a second icon button, the download button (rightBtn,
 * with its count badge and "has download" dot) and a check box. The right-hand parts stay hidden
 * until a caller sets them. Colours are given as "#rrggbb" strings or as colour resources.
 */
public class SyvimexActionBar extends FrameLayout {

    private RelativeLayout parentView;
    private ImageView backBtn;
    private TextView middleTitle;
    private TextView rightTitle;
    private FrameLayout frameLayout;
    private ImageView shareBtn;
    private ImageView rightBtn2;
    private CustomLottieView rightBtn;
    private CheckBox checkBox;

    private int backBtnResource;
    private String actionBarBackgroundColor;

    public SyvimexActionBar(Context context) {
        this(context, null);
    }

    public SyvimexActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvimexActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.views_syvimex_action_bar, this, true);
        parentView = findViewById(R.id.action_bar_parent);
        backBtn = findViewById(R.id.action_bar_back);
        middleTitle = findViewById(R.id.action_bar_middle_title);
        rightTitle = findViewById(R.id.action_bar_right_title);
        frameLayout = findViewById(R.id.action_bar_share_layout);
        shareBtn = findViewById(R.id.action_bar_share);
        rightBtn2 = findViewById(R.id.action_bar_right_btn2);
        rightBtn = findViewById(R.id.action_bar_right_btn);
        checkBox = findViewById(R.id.action_bar_check_box);
    }

    public RelativeLayout getParentView() {
        return parentView;
    }

    public void setParentViewDrawable(Drawable drawable) {
        parentView.setBackground(drawable);
    }

    public ImageView getBackBtn() {
        return backBtn;
    }

    public int getBackBtnResource() {
        return backBtnResource;
    }

    public void setBackBtnResource(int resId) {
        backBtnResource = resId;
        backBtn.setImageResource(resId);
    }

    public String getActionBarBackgroundColor() {
        return actionBarBackgroundColor;
    }

    /** An empty colour leaves the background as it is. */
    public void setActionBarBackgroundColor(String color) {
        actionBarBackgroundColor = color;
        if (!TextUtils.isEmpty(color)) {
            parentView.setBackgroundColor(Color.parseColor(color));
        }
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public void setMiddleTitle(String title) {
        middleTitle.setText(title);
    }

    public void setMiddleTitle(String title, String color) {
        middleTitle.setText(title);
        setColor(middleTitle, color);
    }

    public void setMiddleTitle(int titleRes, String color) {
        setMiddleTitle(getContext().getString(titleRes), color);
    }

    public void setMiddleTitle(String title, int colorRes) {
        middleTitle.setText(title);
        middleTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitle(String title, String color) {
        setMiddleTitle(title, color);
    }

    public void setTitle(int titleRes, String color) {
        setMiddleTitle(titleRes, color);
    }

    public void setTitle(String title, int colorRes) {
        setMiddleTitle(title, colorRes);
    }

    public void setTitleText(String title, int colorRes) {
        setMiddleTitle(title, colorRes);
    }

    public void setTitleAndColor(int titleRes, String color) {
        setMiddleTitle(titleRes, color);
    }

    public void setTitleWithColor(int titleRes, String color) {
        setMiddleTitle(titleRes, color);
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    /** An empty text hides the right text button. */
    public void setRightTitle(String text) {
        rightTitle.setText(text);
        rightTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setRightTitle(String text, String color) {
        setRightTitle(text);
        setColor(rightTitle, color);
    }

    public void setRightTitle(int textRes, String color) {
        setRightTitle(getContext().getString(textRes), color);
    }

    public void setRightTitleText(String text, int colorRes) {
        setRightTitle(text);
        rightTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    /** Shows the share button with this icon; null hides it. */
    public void setShareResource(Drawable drawable) {
        shareBtn.setImageDrawable(drawable);
        frameLayout.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public CustomLottieView getRightBtn() {
        return rightBtn;
    }

    public void setRightBtnResource(int resId) {
        rightBtn.setImageResource(resId);
        rightBtn.setVisibility(View.VISIBLE);
    }

    public void setRightBtnResource(int resId, boolean hasDownload) {
        setRightBtnResource(resId);
        setHasDownload(hasDownload);
    }

    /** Shows or hides the dot on the right button that tells a download is under way. */
    public void setHasDownload(boolean hasDownload) {
        rightBtn.setDotVisible(hasDownload);
    }

    public ImageView getRightBtn2() {
        return rightBtn2;
    }

    public void setRightBtn2Resource(int resId) {
        rightBtn2.setImageResource(resId);
        rightBtn2.setVisibility(View.VISIBLE);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    private static void setColor(TextView view, String color) {
        if (!TextUtils.isEmpty(color)) {
            view.setTextColor(Color.parseColor(color));
        }
    }
}
