package com.torvenix.pellanix.basecommons.weight.wheelView;

import android.content.Context;

/**
 * 数字滚轮的数据：minValue 到 maxValue（都含），第 index 项是 minValue + index
 */
public class NumericWheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        return String.valueOf(minValue + index);
    }
}
