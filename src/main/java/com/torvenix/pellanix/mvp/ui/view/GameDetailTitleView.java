package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * Title bar of the older game detail and cloud screens: a back button on the left, a centred
 * title, and on the right an image button with a dot shown while downloads are under way.
 */
public class GameDetailTitleView extends RelativeLayout {

    private final RelativeLayout titleBg;
    private final ImageView backBtn;
    private final TextView titleView;
    private final ImageView rightView;
    private final View downloadDot;

    public GameDetailTitleView(Context context) {
        this(context, null);
    }

    public GameDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.bm_game_detail_title, this);
        titleBg = findViewById(R.id.rl_game_detail_title_bg);
        backBtn = findViewById(R.id.iv_game_detail_title_back);
        titleView = findViewById(R.id.tv_game_detail_title);
        rightView = findViewById(R.id.iv_game_detail_title_right);
        downloadDot = findViewById(R.id.v_game_detail_title_dot);
    }

    public void setBackBtnResource(int resId) {
        backBtn.setImageResource(resId);
    }

    /** Sets the title text in the colour of the given colour resource. */
    public void setTitle(String title, int colorRes) {
        // The detail screens call this on every app-bar offset change, which each layout pass
        // dispatches: the same text set again would ask for another layout, frame after frame.
        if (!TextUtils.equals(titleView.getText(), title)) titleView.setText(title);
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitleText(String title, int colorRes) {
        setTitle(title, colorRes);
    }

    public void setMiddleTitle(String title, int colorRes) {
        setTitle(title, colorRes);
    }

    /** Shows the dot on the right button while any download task is active. */
    public void setHasDownload(boolean hasDownload) {
        downloadDot.setVisibility(hasDownload ? View.VISIBLE : View.GONE);
    }

    public ImageView getBackBtn() {
        return backBtn;
    }

    public ImageView getRightView() {
        return rightView;
    }

    public RelativeLayout getDetalisTitleBg() {
        return titleBg;
    }
}
