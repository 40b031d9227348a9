/*
 * Title row with three optional texts: left, middle and right. setText hides the whole row when
 * all three are empty and shows it otherwise, and each part is shown with its text or collapsed to
 * GONE on its own. Only the right title can take a click listener.
 */
package com.torvenix.pellanix.components.views.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class BmHomepageTitleView extends RelativeLayout{

    private RelativeLayout leftTitleRl;
    private TextView leftTitleTxt;
    private TextView middleTitle;
    private TextView rightTitle;

    public BmHomepageTitleView(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_view_homepage_title,this);
        leftTitleRl = (RelativeLayout) findViewById(R.id.id_rl_homepage_leftTitle);
        leftTitleTxt = (TextView) findViewById(R.id.id_tv_homepage_leftTitle);
        middleTitle = (TextView) findViewById(R.id.id_tv_homepage_middleTitle);
        rightTitle = (TextView) findViewById(R.id.id_tv_homepage_rightTitle);

    }

    /**
     * Example: left "A", middle "" and right null leave the row visible, with the left container
     * showing "A" and the middle and right titles GONE. All three empty sets the row GONE.
     */
    public void setText(String left,String middle,String right){
        boolean isLeftTxtEmpty = TextUtils.isEmpty(left);
        boolean isMiddleTxtEmpty = TextUtils.isEmpty(middle);
        boolean isRightTxtEmpty = TextUtils.isEmpty(right);
        if(isLeftTxtEmpty && isMiddleTxtEmpty && isRightTxtEmpty){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            setLeftTitle(left);
            setRightTitle(right);
            setMiddleTitle(middle);
        }
        // These calls run in both branches, so each part's visibility matches the input even while
        // the whole row is hidden; in the visible branch they repeat the same assignments.
        setLeftTitle(left);
        setRightTitle(right);
        setMiddleTitle(middle);
    }

    /**
     * Toggles the surrounding container rather than the TextView, so everything inside that
     * container shows or hides together.
     */
    private void setLeftTitle(String left){
        if(!TextUtils.isEmpty(left)){
            leftTitleRl.setVisibility(VISIBLE);
            leftTitleTxt.setText(left);
        }else{
            leftTitleRl.setVisibility(GONE);
        }
    }

    private void setMiddleTitle(String middle){
        if(!TextUtils.isEmpty(middle)){
            middleTitle.setVisibility(VISIBLE);
            middleTitle.setText(middle);
        }else{
            middleTitle.setVisibility(GONE);
        }
    }

    private void setRightTitle(String right){
        if(!TextUtils.isEmpty(right)){
            rightTitle.setVisibility(VISIBLE);
            rightTitle.setText(right);
        }else{
            rightTitle.setVisibility(GONE);
        }
    }

    /**
     * Only the right title gets a listener through this class.
     */
    public void setRightTitleClickListener(OnClickListener listner){
       rightTitle.setOnClickListener(listner);
    }
}
