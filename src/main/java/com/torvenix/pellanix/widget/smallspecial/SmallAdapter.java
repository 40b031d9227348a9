package com.torvenix.pellanix.widget.smallspecial;

import android.content.Context;
import android.view.View;

/** The small programs' list of the older home; a tap on a row goes to its listener. */
public class SmallAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private OnItemClickListener onItemClickListener;

    public SmallAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
