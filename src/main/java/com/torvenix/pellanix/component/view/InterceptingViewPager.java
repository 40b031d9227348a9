/*
 * ViewPager that claims a touch sequence as soon as a move arrives, so a drag that starts on a
 * child still pages; every other action goes through ViewPager's normal interception.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterceptingViewPager extends ViewPager {

    public InterceptingViewPager(Context context) {
        super(context);
    }

    public InterceptingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    // Intercept every move event so children never receive the drag
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
