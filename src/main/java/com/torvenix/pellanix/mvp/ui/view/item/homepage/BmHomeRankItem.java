package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranking row of the older home. The rows shown are kept together so that the home can let them
 * go when it goes (clear).
 */
public class BmHomeRankItem extends LinearLayout {

    private static final List<BmHomeRankItem> ITEMS = new ArrayList<>();

    public BmHomeRankItem(Context context) {
        super(context);
        ITEMS.add(this);
    }

    public void clear() {
        ITEMS.clear();
    }
}
