package com.torvenix.accounttransaction.ui.widget.sticky;

/**
 * Callback for changes of the sticky state.
 */
public interface OnStickyChangeListener {

    /**
     * Called with the position that is now sticky.
     */
    void onStickyPositionChanged(int stickyPosition);

    /**
     * Called once nothing is sticky.
     */
    void onStickyCleared();
}
