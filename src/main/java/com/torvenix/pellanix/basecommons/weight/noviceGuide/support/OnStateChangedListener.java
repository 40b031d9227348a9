package com.torvenix.pellanix.basecommons.weight.noviceGuide.support;

import android.view.View;

/**
 * Told when the guide shows, when it closes, and when a tap reaches a highlighted view's area.
 */
public interface OnStateChangedListener {
    void onShow();

    void onDismiss();

    void onHighlightTouched(View targetView);
}
