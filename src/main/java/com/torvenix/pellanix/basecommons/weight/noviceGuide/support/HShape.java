package com.torvenix.pellanix.basecommons.weight.noviceGuide.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The shape of a highlight: CIRCLE cuts a circle around the view, any other value its rectangle.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HShape {
    int CIRCLE = 0;
    int RECTANGLE = 1;
}
