/*
 * Compound list row that inflates a fixed layout into this RelativeLayout and caches five child
 * views, which callers then fill through setters for a flag label, a middle picture, a title, a
 * badge image and an arrow. Each setter first checks its cached view for null, so a layout lacking
 * an id makes that setter do nothing instead of throwing.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class BmPermissionCheckHelpAndRecommendItem extends RelativeLayout{
    private TextView mFlagTxt;
    private ImageView mMianXiuGaiImg;
    private ImageView mMiddleImg;
    private TextView mTitleTxt;
    private ImageView mArrowImg;

    public BmPermissionCheckHelpAndRecommendItem(Context context) {
        super(context);
        // All three constructors call initView, so the children exist whether the row is built in
        // code or from XML.
        initView(context);
    }

    public BmPermissionCheckHelpAndRecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BmPermissionCheckHelpAndRecommendItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Passing this as root attaches the inflated views to this layout, which is what lets the
        // findViewById calls below reach them.
        inflate(context , R.layout.bm_item_permission_check_help_and_recommend,this);
        mFlagTxt = (TextView)findViewById(R.id.tv_itemHelpAndRecommend_flag);
        mMianXiuGaiImg = (ImageView)findViewById(R.id.iv_itemHelpAndRecommend_mianXiuGai);
        mMiddleImg = (ImageView)findViewById(R.id.iv_itemHelpAndRecommend_img);
        mTitleTxt = (TextView)findViewById(R.id.tv_itemHelpAndRecommend_txt);
        mArrowImg = (ImageView)findViewById(R.id.iv_itemHelpAndRecommend_arrow);
    }

    /**
     * 文字标志
     * @param flagResId flag背景
     * @param flagTxt 文字
     * @param isShow 是否显示
     */
    public void setFlag(@DrawableRes int flagResId , String flagTxt , boolean isShow){
        if (mFlagTxt != null) {
            // Background and text are applied only when showing; hiding uses GONE so the label
            // frees its space and keeps its old text.
            if (isShow) {
                mFlagTxt.setVisibility(View.VISIBLE);
                mFlagTxt.setBackgroundResource(flagResId);
                mFlagTxt.setText(flagTxt);
            } else {
                mFlagTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 中间的图
     */
    public void setImg(@DrawableRes int imgResId){
        if (mMiddleImg != null) {
            // The drawable goes in as background rather than image source, so an image a loader
            // sets through getImg draws on top of it.
            mMiddleImg.setBackgroundResource(imgResId);
        }
    }

    /**
     * 标题文字
     */
    public void setTitle(String titleTxt){
        if (mTitleTxt != null) {
            mTitleTxt.setText(titleTxt);
        }
    }

    /**
     * 免修改标志
     * @param isShow 是否显示
     */
    public void isShowMianXiuGai(boolean isShow){
        if (mMianXiuGaiImg != null) {
            if (isShow) {
                mMianXiuGaiImg.setVisibility(View.VISIBLE);
            } else {
                mMianXiuGaiImg.setVisibility(View.GONE);
            }
        }
    }

    /** The picture in the middle, for the pages that load a server icon into it. */
    public ImageView getImg() {
        return mMiddleImg;
    }

    /** The arrow of an entry that opens a page. */
    public void setArrowVisible(boolean isVisible) {
        if (mArrowImg != null) {
            mArrowImg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
