/*
 * Inflates bm_details_notice into this LinearLayout and holds its title, body, details icon and
 * divider views. Callers fill the body with setTvNotice and show or hide the details icon with
 * isVisibility. The title and divider are returned by getters so callers can set them directly.
 */
package com.torvenix.pellanix.mvp.ui.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zhangkongapp.joke.pellanix.R;

/**
 * @ClassName BmDetailsNoticeViewHolder
 * @Description 游戏公告
 */
public class BmDetailsNoticeViewHolder extends LinearLayout {
    private ImageView mNoticeDetails;
    private TextView tvNoticeTitle;
    private TextView mTvNotice;
    private View viewLine;
    public BmDetailsNoticeViewHolder(Context context) {
        super(context);
        initView();
    }

    public BmDetailsNoticeViewHolder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmDetailsNoticeViewHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.bm_details_notice, this);
        tvNoticeTitle = findViewById(R.id.tv_notice_title);
        mTvNotice = findViewById(R.id.tv_notice);
        mNoticeDetails = findViewById(R.id.iv_notice_details);
        // The divider id is taken from com.torvenix.forum.R, not the app's R.
        viewLine = findViewById(com.torvenix.forum.R.id.view_line);
    }

    public TextView getTvNoticeTitle() {
        return tvNoticeTitle;
    }

    public View getViewLine() {
        return viewLine;
    }

    /**
     * True shows the details icon. False uses GONE, so the icon stops taking up space in the row
     * instead of leaving an empty gap.
     */
    public void  isVisibility(boolean isVisibility){
        if (isVisibility){
            mNoticeDetails.setVisibility(VISIBLE);
        }else {
            mNoticeDetails.setVisibility(GONE);
        }
    }

    /**
     * The parameter is named after the title, but the text goes to the notice body view, not to
     * the view returned by getTvNoticeTitle.
     */
    public void setTvNotice(String tvNoticeTitle) {
        mTvNotice.setText(tvNoticeTitle);

    }
}
