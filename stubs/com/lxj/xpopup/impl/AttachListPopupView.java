// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: popups shown in a
// dialog window (image viewer, attach list, centred custom popup). Written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A list of texts (each with an optional icon) shown under the view it is attached to; choosing one
 * tells the OnSelectListener its position and text and closes the list.
 */
public class AttachListPopupView extends BasePopupView {

    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;
    private final View atView;
    private PopupWindow window;

    public AttachListPopupView(Context context, View atView, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.atView = atView;
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
    }

    @Override
    protected void initPopupContent() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xffffffff);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(pad, pad, pad * 2, pad);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(pad / 2);
            }
            item.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                dismiss();
            });
            list.addView(item);
        }
        addView(list, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public BasePopupView show() {
        if (atView == null) {
            return super.show();
        }
        if (window == null) {
            initPopupContent();
            onCreate();
            window = new PopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(true);
        }
        window.showAsDropDown(atView);
        return this;
    }

    @Override
    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
        super.dismiss();
    }
}
