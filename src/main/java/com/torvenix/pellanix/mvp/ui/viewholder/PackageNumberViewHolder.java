/*
 * Inflates package_number_item and holds the gift-code, gift-name and copy text views of one gift
 * row. Both setters change the text only when the value is non-empty. The copy view is returned by
 * getAppGiftCopy so callers can set its text or click handling.
 */
package com.torvenix.pellanix.mvp.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zhangkongapp.joke.pellanix.R;

/**
 * @ClassName PackageNumberViewHolder
 * @Description 礼包码的自定义view
 */
public class PackageNumberViewHolder extends LinearLayout {
    private TextView appGiftCode;
    private TextView appGiftName;
    private TextView appGiftCopy;

    public PackageNumberViewHolder(Context context) {
        super(context);
        initView();
    }

    public PackageNumberViewHolder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PackageNumberViewHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.package_number_item, this);
        appGiftCode = findViewById(R.id.tv_app_gift_code);
        appGiftName = findViewById(R.id.tv_app_gift_name);
        appGiftCopy = findViewById(R.id.tv_app_gift_copy);
    }

    public TextView getAppGiftCopy() {
        return appGiftCopy;
    }

    /**
     * A null or empty code is ignored, so the code view keeps the text it already had.
     */
    public void setAppGiftCode(String giftCode) {
        if (!TextUtils.isEmpty(giftCode)) {
            appGiftCode.setText(giftCode);
        }
    }

    /**
     * Same rule as for the code: a null or empty name leaves the name view unchanged.
     */
    public void setAppGiftName(String giftName) {
        if (!TextUtils.isEmpty(giftName)) {
            appGiftName.setText(giftName);
        }
    }
}
