/*
 * Grid adapter that shows one square ImageView per emotion name, with the image looked up in
 * EmotionUtils.emotionMap, plus a trailing delete-icon cell. Each cell is itemWidth pixels on a
 * side.
 */
package com.torvenix.pellanix.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.forum.utils.EmotionUtils;

import java.util.List;

public class EmotionGridViewAdapter extends BaseAdapter {
    public List<String> emotionNames;
    public int itemWidth;
    public Context mContext;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth) {
        this.mContext = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // the extra last cell is the delete button
        return emotionNames.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new ImageView is created on every call and the recycled view passed in is ignored, so
        // scrolling allocates fresh views.
        ImageView emotion = new ImageView(mContext);
        // Padding is an eighth of the cell width on every side: an itemWidth of 96 gives 12 px of
        // padding and a 72 px image area.
        emotion.setPadding(itemWidth / 8, itemWidth / 8, itemWidth / 8, itemWidth / 8);
        emotion.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
        // With 20 names, getCount() is 21, so position 20 is the delete cell and positions 0 to 19
        // map to names.
        if (position == getCount() - 1) {
            emotion.setImageResource(R.drawable.image_emoticon_delete);
        } else {
            String emotionName = emotionNames.get(position);
            emotion.setImageResource(EmotionUtils.emotionMap.get(emotionName));
        }
        return emotion;
    }
}
