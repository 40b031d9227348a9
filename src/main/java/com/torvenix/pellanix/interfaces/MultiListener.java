package com.torvenix.pellanix.interfaces;

import com.torvenix.pellanix.ui.item.ProgressButton;

/**
 * The listener of one download row's dispatcher: the view item that shows its download (a detail page's button
 * takes it over while that page is open).
 */
public class MultiListener {

    private ProgressButton viewItem;

    public void setViewItem(ProgressButton viewItem) {
        this.viewItem = viewItem;
    }

    public ProgressButton getViewItem() {
        return viewItem;
    }
}
