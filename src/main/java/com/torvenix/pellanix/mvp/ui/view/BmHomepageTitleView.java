/*
 * Section title bar with left, middle and right texts, a "more" indicator view and a clickable
 * container. setText is the public entry point: it hides the whole bar when all three texts are
 * empty and otherwise shows it. Each private setter then shows its text only when that text is
 * non-empty. The click listener goes on the container view, not on the right text itself.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class BmHomepageTitleView extends RelativeLayout {
    private TextView leftTitleTxt;
    private TextView middleTitle;
    private TextView rightTitle;
    private View homepageMore;
    private RelativeLayout relatHomepageMore;

    public BmHomepageTitleView(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_view_homepage_title, this);
        leftTitleTxt = findViewById(R.id.id_tv_homepage_leftTitle);
        middleTitle = findViewById(R.id.id_tv_homepage_middleTitle);
        rightTitle = findViewById(R.id.id_tv_homepage_rightTitle);
        homepageMore = findViewById(R.id.view_homepage_more);
        relatHomepageMore = findViewById(R.id.relat_homepage_more);

    }

    /**
     * Non-empty text shows both the label and the "more" indicator. Empty text hides only the
     * label, so an indicator shown by an earlier call stays visible.
     */
    private void setLeftTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            leftTitleTxt.setVisibility(VISIBLE);
            homepageMore.setVisibility(VISIBLE);
            leftTitleTxt.setText(title);
        } else {
            leftTitleTxt.setVisibility(GONE);
        }
    }

    private void setMiddleTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            middleTitle.setVisibility(VISIBLE);
            middleTitle.setText(title);
        } else {
            middleTitle.setVisibility(GONE);
        }
    }

    /**
     * Like setLeftTitle, a non-empty right text also reveals the "more" indicator, and an empty
     * one never hides it.
     */
    private void setRightTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle.setVisibility(VISIBLE);
            rightTitle.setText(title);
            homepageMore.setVisibility(VISIBLE);
        } else {
            rightTitle.setVisibility(GONE);
        }
    }


    /**
     * The listener is attached to the surrounding container, so taps anywhere in that area fire
     * it.
     */
    public void setRightTitleClickListener(OnClickListener l) {
        relatHomepageMore.setOnClickListener(l);
    }

    /**
     * Example: ("Hot", "", "") makes the bar visible, shows the left text and indicator, and hides
     * the middle and right texts. If all three are empty, the bar is GONE.
     */
    public void setText(String leftText, String middleText, String rightText) {
        boolean visibility = TextUtils.isEmpty(leftText) && TextUtils.isEmpty(middleText) && TextUtils.isEmpty(rightText);
        if (visibility) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setLeftTitle(leftText);
            setRightTitle(rightText);
            setMiddleTitle(middleText);
        }
        // These setters run on both branches, so the child views also reflect the latest texts
        // while the whole bar is hidden.
        setLeftTitle(leftText);
        setRightTitle(rightText);
        setMiddleTitle(middleText);
    }
}
