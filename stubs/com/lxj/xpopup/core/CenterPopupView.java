// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: popups shown in a
// dialog window (image viewer, attach list, centred custom popup). Written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/** A popup whose layout (getImplLayoutId) sits in the middle of a dimmed screen; a tap outside closes it. */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    @Override
    protected void initPopupContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        content.setClickable(true);
        LayoutParams params = new LayoutParams(content.getLayoutParams());
        params.gravity = Gravity.CENTER;
        addView(content, params);
    }
}
