package com.torvenix.pellanix.components.views.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of tags (the older detail header's badges): white text on each tag's own colour. */
public class TagCloudView extends LinearLayout {

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tag per text, its colour the same index of colors ("#RRGGBB"); an unreadable colour is grey. */
    public void setTags(List<String> tags, String[] colors) {
        removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tag.setTextColor(Color.WHITE);
            tag.setPadding(pad, 0, pad, 0);
            int color;
            try {
                color = Color.parseColor(colors[i]);
            } catch (RuntimeException e) {
                color = Color.GRAY;
            }
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setCornerRadius(pad);
            tag.setBackground(background);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = pad;
            addView(tag, params);
        }
    }
}
