/*
 * A ViewPager whose touch paging can be switched off with setCanScrollHorizontal. When it is off,
 * the pager neither intercepts nor handles touch events, so they stay with the child views.
 * canScrollHorizontally reports false in either state.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 可以控制是否可左右滑动的viewpager
 */
public class NoHorizontalViewPager extends ViewPager {
    private boolean canScrollHorizontal = true;//设置为true 可实现viewpager可左右滑动

    public NoHorizontalViewPager(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScrollHorizontal) {
            return super.onInterceptTouchEvent(ev);//如果子item没有消耗事件，那么onInterceptTouchEvent返回true就会执行onTouchEvent
        }
        // Returning false leaves gestures to the children of the pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScrollHorizontal) {
            return super.onTouchEvent(ev);//就会执行onTouchEvent处理左右滑动
        }
        return false;
    }

    /**
     * 设置是否允许左右滑动
     */
    public void setCanScrollHorizontal(boolean canScrollHorizontal){
        this.canScrollHorizontal = canScrollHorizontal;
    }


    public NoHorizontalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean canScrollHorizontally(int direction) {//始终报告不可水平滚动
        return false;
    }

}
