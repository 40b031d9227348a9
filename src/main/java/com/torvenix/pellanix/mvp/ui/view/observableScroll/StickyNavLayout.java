/*
 * Vertical layout that scrolls its first child, the header, out of view before scrolling passes to
 * the content below, so an indicator view and a ViewPager remain once the header is gone. Its
 * scroll offset is clamped to 0..headerHeight in scrollTo, which direct drags in onTouchEvent,
 * OverScroller flings through computeScroll, animations and nested scrolls all go through. As a
 * NestedScrollingParent it takes vertical pre-scroll while the header is partly shown. It hands
 * scrolling to the child once the header is hidden, or while the child can still scroll up. Offset
 * changes are reported through EventBus ScrollEvents and an optional bottom listener.
 */
package com.torvenix.pellanix.mvp.ui.view.observableScroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.torvenix.pellanix.mvp.ui.event.OnScrollBottomListener;
import com.torvenix.pellanix.mvp.ui.event.ScrollEvent;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示实现滚动位于Viewpager的父类
 *
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {
    private static final String TAG = "StickyNavLayout";
    private View magicView;//魔法指示器
    private ViewPager viewPager;
    private View headerView;
    /**
     * Measured header height, refreshed in onSizeChanged, and the maximum scroll offset. It is 0
     * before the first size change, which pins scrolling at 0.
     */
    private int headerHeight;

    /**
     * Touch slop and the fling velocity bounds come from the device's ViewConfiguration, in
     * pixels.
     */
    public StickyNavLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        Log.e(TAG, "onStartNestedScroll");
        // Accepts any nested scroll that includes the vertical axis; horizontal-only nested
        // scrolls are declined.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        Log.e(TAG, "onNestedScrollAccepted");
    }

    @Override
    public void onStopNestedScroll(View target) {
        Log.e(TAG, "onStopNestedScroll");
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.e(TAG, "onNestedScroll");
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Log.e(TAG, "onNestedPreScroll");
        // A positive dy means the finger moves up, and it is consumed while the header is not
        // fully hidden. A negative dy is consumed only when the child cannot scroll further up, so
        // the child returns to its top before the header reappears.
        boolean hiddenTop = dy > 0 && getScrollY() < headerHeight;
        boolean showTop = dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1);
        if (hiddenTop || showTop) {
            // The whole dy is reported as consumed even when scrollTo clamps the move: with
            // scrollY 100, headerHeight 150 and dy 80, the layout moves 50 but consumed[1] is 80.
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }
    /**
     *  自定义的OverScroller
     */
    private OverScroller scroller;
    /**
     * 最小的滑动距离
     */
    private int touchSlop;
    /**
     * 自定义的VelocityTracker
     */
    private VelocityTracker velocityTracker;
    /**
     * 最大的滑动速度
     */
    private int maxFlingVelocity ;
    /**
     *最小的滑动速度
     */
    private int minFlingVelocity ;

    /**
     * 自定义FlingFactor
     */
    private int flingFactor = 3;

    /**
     * 控制动画的过渡
     */
    private Interpolator interpolator;
    /**
     * Y of the previous touch event, used to get the per-move delta.
     */
    private float lastY;
    /**
     * Set once a move exceeds touchSlop and cleared on up or cancel; moves before that do not
     * scroll.
     */
    private boolean isDragging;

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        boolean showFling;
        // Once the header is hidden the fling is left to the child by returning false; otherwise
        // this layout flings with the same velocity and reports the fling as consumed.
        if (getScrollY() >= headerHeight) {
            showFling = false;
        } else {
            fling((int) velocityY);
            showFling = true;
        }
        return showFling;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        Log.e(TAG, "getNestedScrollAxes");
        return 0;
    }

    /**
     * 滚动动画
     */
    private ValueAnimator scrollAnimator;

    /**
     * 计算Fling的时间
     */
    private int computeFlingDuration(float velocityY){
        int duration ;
        int height;
        // For upward flings the distance is what is left to hide, header height minus scrollY; the
        // else branch reduces to scrollY, the distance back to 0. Duration is three times the
        // travel time, so 300 px at 1500 px/s gives 200 times 3 = 600 ms. At zero velocity it
        // becomes (distance / view height + 1) * 500, so 300 of 1200 gives 625 ms.
        if(velocityY > 0){
            height = Math.abs(headerView.getHeight() - getScrollY());
        }else{
            height = Math.abs(headerView.getHeight() - (headerView.getHeight() -getScrollY()));
        }
        float absVelocityY = Math.abs(velocityY);
        if(absVelocityY > 0){
            duration = 3 * Math.round(1000 * (height/ absVelocityY));
        }else{
            float pageDelta = (float) height/getHeight();
            duration = (int) ((pageDelta +1) * 500);
        }
        return duration;
    }

    /**
     * 执行Animator动画
     */
    private void animateToScroll(float velocityY, int duration,boolean isSlide){
        // Non-negative velocity animates to the fully hidden header. Negative velocity animates
        // back to 0 unless isSlide is set, in which case nothing starts. The animator is built
        // once and reused, a running animation is cancelled before new values are set, and the
        // duration is capped at 1000 ms.
        int scrollY = getScrollY();
        int newScrollY = headerView.getHeight();
        if(scrollAnimator == null){
            scrollAnimator = new ValueAnimator();
            scrollAnimator.setInterpolator(interpolator);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if(animation.getAnimatedValue() instanceof Integer){
                        // Goes through scrollTo, so animated values are clamped like any other
                        // scroll.
                        scrollTo(0,(Integer) animation.getAnimatedValue());
                    }
                }
            });
        }else{
            scrollAnimator.cancel();
        }
        scrollAnimator.setDuration(Math.min(duration, 1000));
        if(velocityY >= 0){
            scrollAnimator.setIntValues(scrollY,newScrollY);
            scrollAnimator.start();
        }else{
            if(!isSlide){
                scrollAnimator.setIntValues(scrollY,0);
                scrollAnimator.start();
            }
        }
    }


    /**
     * 初始化VelocityTracker
     */
    private void initVelocityTracker(){
        if(velocityTracker == null){
            velocityTracker = VelocityTracker.obtain();
        }
    }
    /**
     * 回收VelocityTracker
     */
    private void recycleVelocityTracker(){
        if(velocityTracker != null){
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // At offset 0 a ScrollEvent with true is posted. Otherwise scrollBottom is the view height
        // plus the offset minus vertical padding, and when it equals the first child's height the
        // bottom listener is called instead of posting. For example, height 800, offset 200 and no
        // padding give 1000, which matches a 1000 px first child.
        if (t == 0) {
            EventBus.getDefault().post(new ScrollEvent(true,t));
        } else {
            int scrollBottom = getHeight() + t - getPaddingTop() - getPaddingBottom();
            int scrollRange = getChildAt(0).getHeight();
            if (scrollBottom == scrollRange) {
                if (scrollListener != null) scrollListener.onScrollBottom();
            } else {
                EventBus.getDefault().post(new ScrollEvent(false,t));
            }
        }
    }

    @Override
    protected void onOverScrolled(final int scrollX, final int scrollY,
                                   final boolean clampedX, final boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        initVelocityTracker();
        velocityTracker.addMovement(event);
        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            // Returning true on down claims the gesture, so later move and up events arrive here;
            // a running fling is stopped so the touch takes over.
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float curY = y;
                float dy = curY - lastY;
                // The slop is checked against the change since the previous event, because lastY
                // is updated on every move.
                if(!isDragging && Math.abs(dy) > touchSlop){
                    isDragging = true;
                }
                if(isDragging){
                    // Negated because a finger moving down, with a positive dy, should lower
                    // scrollY and bring the header back.
                    scrollBy(0, (int) -dy);
                }
                lastY = curY;
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                // Velocity is in pixels per second, capped at maxFlingVelocity, and it is negated
                // for fling for the same reason as the drag.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if(Math.abs(velocity) > minFlingVelocity){
                    fling(-velocity);
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                recycleVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is taken as the header. home_detail_vp must be a ViewPager; a missing or
        // different view throws here during inflation.
        headerView = getChildAt(0);
        magicView = findViewById(R.id.home_details_magic);
        View vp = findViewById(R.id.home_detail_vp);
        if (!(vp instanceof ViewPager)) {
            throw new RuntimeException("id_stickynavlayout_viewpager show used by ViewPager !");
        }
        viewPager = (ViewPager) vp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //不限制headerView的大小
        getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        //需要让viewPager充满除了indicator之外的高度。
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The pager's height becomes the full layout height minus the indicator, so the indicator
        // and pager exactly fill the view once the header has scrolled off. The reported height
        // adds the header to the indicator and the pager's current measured height, which gives
        // the layout its scroll range.
        layoutParams.height = getMeasuredHeight() - magicView.getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), headerView.getMeasuredHeight() + magicView.getMeasuredHeight() + viewPager.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Read here so the scroll limit follows any new header measurement.
        headerHeight = headerView.getMeasuredHeight();
    }

    /**
     * 执行滑动操作
     */
    public void fling(int velocityY) {
        // The scroller range is 0..headerHeight; invalidate leads to computeScroll, which applies
        // each step.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, headerHeight);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to 0..headerHeight, so y 200 with headerHeight 150 becomes 150, and skips
        // unchanged values so onScrollChanged does not fire without movement.
        if (y < 0) y = 0;
        if (y > headerHeight) y = headerHeight;
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each draw; invalidating again while the scroller reports progress keeps the
        // fling going frame by frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    private OnScrollBottomListener scrollListener;
    /**
     * The listener receives onScrollBottom from onScrollChanged; null turns it off.
     */
    public void setScrollViewDown(OnScrollBottomListener listener) {
        scrollListener = listener;
    }
}
