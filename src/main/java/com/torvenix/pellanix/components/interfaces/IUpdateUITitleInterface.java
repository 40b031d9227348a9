/*
 * Callback that reports a new title for the item at a given position.
 */
package com.torvenix.pellanix.components.interfaces;

public interface IUpdateUITitleInterface {
    public void onTitleUpdated(int position, String title);
}
