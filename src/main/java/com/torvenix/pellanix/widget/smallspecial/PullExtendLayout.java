package com.torvenix.pellanix.widget.smallspecial;

/**
 * The older home's pull-down area of small programs; a listener hides the search bar while it is
 * pulled and shows it again after.
 */
public class PullExtendLayout {

    public interface OnPullListener {
        void showSearchBar();

        void hideSearchBar();
    }
}
