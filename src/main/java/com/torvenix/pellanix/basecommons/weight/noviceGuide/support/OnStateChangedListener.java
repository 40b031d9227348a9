package com.torvenix.pellanix.basecommons.weight.noviceGuide.support;

import android.view.View;

/**
 * 引导层状态变化的回调
 */
public interface OnStateChangedListener {
    void onShow();

    void onDismiss();

    void onHighlightTouched(View targetView);
}
