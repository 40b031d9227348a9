package com.torvenix.pellanix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torvenix.pellanix.R;

/** A tap on a one-key row does what its button does. */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final SyvimexActivity activity;

    public ListItemClickListener(SyvimexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View button = view.findViewById(R.id.download_item_button);
        if (button != null) {
            button.performClick();
        }
    }
}
