package com.torvenix.pellanix.basecommons.weight.noviceGuide.support;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 高亮框的形状
 */
@IntDef({HShape.CIRCLE, HShape.RECTANGLE, HShape.OVAL, HShape.ROUND_RECT})
@Retention(RetentionPolicy.SOURCE)
public @interface HShape {
    int CIRCLE = 0;
    int RECTANGLE = 1;
    int OVAL = 2;
    int ROUND_RECT = 3;
}
