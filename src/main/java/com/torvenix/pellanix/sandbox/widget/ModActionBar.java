package com.torvenix.pellanix.sandbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.utils.ImageLoader;
import com.torvenix.pellanix.sandbox.R;

/**
 * The action bar at the top of the sandbox tab's layouts: the user's avatar (with a dot for unread messages), the
 * title, the saves in review (with their count), the settings and the "more" button (with a dot when an update
 * waits). The tab sets the listeners and the values.
 */
public class ModActionBar extends FrameLayout {
    private final ImageView headIcon;
    private final View indicateDot;
    private final TextView examineView;
    private final ImageView actionbarSetting;
    private final View indicateCircleIv;
    private final ImageView actionbarMore;
    private final View ivUpdateRed;
    private final View indicateMessage;

    public ModActionBar(Context context) {
        this(context, null);
    }

    public ModActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        row.setPadding(pad, dp(6), pad, dp(6));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout head = new FrameLayout(context);
        headIcon = new ImageView(context);
        headIcon.setId(R.id.mod_actionbar_head);
        headIcon.setImageResource(R.drawable.weidenglu_touxiang);
        headIcon.setContentDescription(context.getString(R.string.sandbox2_head));
        head.addView(headIcon, new LayoutParams(dp(36), dp(36)));
        indicateDot = dot(context);
        head.addView(indicateDot, new LayoutParams(dp(8), dp(8), Gravity.END | Gravity.TOP));
        row.addView(head);

        TextView title = new TextView(context);
        title.setText(R.string.sandbox2_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xff222222);
        title.setPadding(pad, 0, pad, 0);
        row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        examineView = new TextView(context);
        examineView.setId(R.id.mod_actionbar_examine);
        examineView.setText(R.string.sandbox2_examine);
        examineView.setTextColor(0xff222222);
        examineView.setPadding(pad, dp(6), pad, dp(6));
        row.addView(examineView);

        FrameLayout setting = new FrameLayout(context);
        actionbarSetting = new ImageView(context);
        actionbarSetting.setId(R.id.mod_actionbar_setting);
        actionbarSetting.setImageResource(R.drawable.mine_icon_setting);
        actionbarSetting.setContentDescription(context.getString(R.string.sandbox2_setting));
        setting.addView(actionbarSetting, new LayoutParams(dp(28), dp(28)));
        indicateCircleIv = dot(context);
        setting.addView(indicateCircleIv, new LayoutParams(dp(8), dp(8), Gravity.END | Gravity.TOP));
        row.addView(setting);

        FrameLayout more = new FrameLayout(context);
        more.setPadding(dp(8), 0, 0, 0);
        actionbarMore = new ImageView(context);
        actionbarMore.setId(R.id.mod_actionbar_more);
        actionbarMore.setImageResource(R.drawable.sandbox2_more);
        actionbarMore.setContentDescription(context.getString(R.string.sandbox2_more));
        more.addView(actionbarMore, new LayoutParams(dp(28), dp(28)));
        ivUpdateRed = dot(context);
        more.addView(ivUpdateRed, new LayoutParams(dp(8), dp(8), Gravity.END | Gravity.TOP));
        indicateMessage = dot(context);
        more.addView(indicateMessage, new LayoutParams(dp(8), dp(8), Gravity.START | Gravity.TOP));
        row.addView(more);
    }

    private View dot(Context context) {
        View dot = new View(context);
        dot.setBackgroundResource(R.drawable.views_red_dot);
        dot.setVisibility(INVISIBLE);
        return dot;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageView getHeadIcon() {
        return headIcon;
    }

    public View getIndicateDot() {
        return indicateDot;
    }

    public View getIndicateCircleIv() {
        return indicateCircleIv;
    }

    public View getIndicateMessage() {
        return indicateMessage;
    }

    public ImageView getActionbarSetting() {
        return actionbarSetting;
    }

    public ImageView getActionbarMore() {
        return actionbarMore;
    }

    /** The "more" button, which the menus drop down from. */
    public View getModMoreView() {
        return actionbarMore;
    }

    /** How many of the user's saves are in review: shown beside the saves' entry, none when 0. */
    public void setUnreadCount(Integer count) {
        String label = getContext().getString(R.string.sandbox2_examine);
        examineView.setText(count != null && count > 0 ? label + " " + count : label);
    }

    /** The dot on "more" that tells of a waiting update. */
    public void setIvUpdateRed(boolean show) {
        ivUpdateRed.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /** The avatar; the signed-out picture when there is none. */
    public void setHead(String url) {
        if (TextUtils.isEmpty(url)) {
            headIcon.setImageResource(R.drawable.weidenglu_touxiang);
        } else {
            ImageLoader.INSTANCE.loadAvatar(getContext(), url, headIcon, R.drawable.weidenglu_touxiang);
        }
    }

    public void setHeadListener(OnClickListener listener) {
        headIcon.setOnClickListener(listener);
    }

    public void setExamineListener(OnClickListener listener) {
        examineView.setOnClickListener(listener);
    }

    public void setModMoreListener(OnClickListener listener) {
        actionbarMore.setOnClickListener(listener);
    }
}
