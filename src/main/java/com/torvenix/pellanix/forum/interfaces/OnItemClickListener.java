/*
 * Receives click and long-click events for a list item, with the item's position.
 */
package com.torvenix.pellanix.forum.interfaces;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
