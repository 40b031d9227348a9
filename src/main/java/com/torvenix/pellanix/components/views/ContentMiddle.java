/*
 * Inflates the middle part of a home recommend item and fills in its size, score and tag row when
 * asked. Each setter looks up its child view on first use and caches it in a field, so the
 * inflated layout must contain those ids. setTags rebuilds the tag row from scratch on every call,
 * creating one colored label per tag, or hides the row when there are no tags.
 */
package com.torvenix.pellanix.components.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.downframework.data.entity.BmTagEntity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;

public class ContentMiddle extends LinearLayout {
    private TextView mSize;
    private TextView mScore;
    private LinearLayout mTagsContainer;

    @SuppressLint("NewApi")
    public ContentMiddle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public ContentMiddle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ContentMiddle(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(),R.layout.layout_item_home_recommend_middle,this);
    }

    /**
     * On the first call the view is found in the inflated layout; later calls reuse the cached
     * reference.
     */
    public void setSize(String size) {
        if (mSize == null) {
            mSize = (TextView) findViewById(R.id.item_recommend_middle_size);
        }
        mSize.setText(size);
    }

    public void setScore(String score) {
        if (mScore == null) {
            mScore = (TextView) findViewById(R.id.item_recommend_middle_scole);
        }
        mScore.setText(score);
    }

    /**
     * 设置标签集合
     * @param items 标签的集合，为空时隐藏标签栏
     * @param resource 标签的背景资源文件
     */
    public void setTags(ArrayList<BmTagEntity> items,int resource) {
        if (mTagsContainer == null) {
            mTagsContainer = (LinearLayout) findViewById(R.id.item_recommend_middle_tags_container);
        }
        // The row is shown and cleared before it is rebuilt, so a row hidden by an earlier empty
        // call reappears and old labels never pile up.
        mTagsContainer.setVisibility(View.VISIBLE);
        mTagsContainer.removeAllViews();
        if (items != null && items.size()>0) {
            for (int i =0;i<items.size();i++) {
                String webColor  = items.get(i).getTagColor();
                String tipsContent  = items.get(i).getTagText();
                TextView child = new TextView(getContext());
                child.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                child.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.0f);//子控件的大小
                child.setText(tipsContent);
                child.setTextColor(Color.parseColor("#FFFFFF"));//子控件的字体颜色
                child.setBackgroundResource(resource);//子控件背景

                // mutate() gives this label its own drawable state, so setting colors does not
                // change other views that use the same background resource; the cast requires the
                // resource to be a shape (GradientDrawable) drawable.
                GradientDrawable gDrawable = (GradientDrawable) child.getBackground().mutate();
                // Color.parseColor throws IllegalArgumentException if the tag color is not a valid
                // color string such as "#FF8800"; the stroke is 2 pixels wide and uses the same
                // color as the fill.
                gDrawable.setStroke(2, Color.parseColor(webColor));//设置边框的颜色
                gDrawable.setColor(Color.parseColor(webColor));//设置填充色

                mTagsContainer.addView(child);
            }
        }else{
            mTagsContainer.setVisibility(View.GONE);
        }
    }
}
