package com.pellanix.forum.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Shows a topic's badges (top, essence, selected) in a row beside its author.
 */
public class BadgeHelper {

    public BadgeHelper(Context context, TopicInfo topic, LinearLayout container) {
        container.removeAllViews();
        add(context, container, topic.top_state, R.string.dz_badge_top);
        add(context, container, topic.essence_state, R.string.dz_badge_essence);
        add(context, container, topic.selected_state, R.string.dz_badge_selected);
        container.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private static void add(Context context, LinearLayout container, String state, int label) {
        if ("1".equals(state)) {
            TextView badge = new TextView(context);
            badge.setText(label);
            badge.setPadding(8, 0, 8, 0);
            container.addView(badge);
        }
    }
}
