/*
 * Connects a Tencent X5 WebView to AndroidX nested scrolling, so a NestedScrollingParent can share
 * vertical drags and flings with the page. init picks one of two touch routes. With the X5 core, a
 * touch listener on getView() feeds onTouchEvent; otherwise the view registers itself as the
 * WebViewCallbackClient. onTouchEvent splits each move between the page and the parent using the
 * page's scroll offset. On release it starts a non-touch fling through flingWeb, whose
 * OverScroller computeScroll then steps once per animation frame. All nested-scrolling calls go
 * through one NestedScrollingChildHelper, which init creates.
 */
package com.torvenix.pellanix.webmodule.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;

import java.util.Map;

/**
 * 一个处理嵌套滑动的的WebView
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild3, WebViewCallbackClient {

    public static final String TAG = "NestedScrollWebView";

    public NestedScrollingChildHelper nestedScrollHelper;

    /*嵌套滑动数据*/
    public final int[] scrollConsumed = new int[2];
    /**
     * These arrays are reused across moves, so no arrays are allocated per event.
     * scrollConsumed[1] is read after the pre-scroll to shift the copied event, and scrollOffset
     * receives the window offset.
     */
    public final int[] scrollOffset = new int[2];
    /**
     * Raw screen Y of the previous touch. Screen coordinates keep the delta unaffected when a
     * parent scroll moves this view.
     */
    public int lastTouchY;

    /*滚动相关*/
    public OverScroller scroller;  //主要用于处理fling操作
    /**
     * Created lazily by initVelocityTracker and set back to null on up or cancel, so each gesture
     * starts with an empty history.
     */
    public VelocityTracker velocityTracker;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * Set to the fling's start Y in flingWeb, so the first frame's delta is measured from there,
     * and reset to 0 when the scroller finishes.
     */
    public int lastScrollY;  //上一次滚动到的位置

    /**
     * Decided once in init; it selects the touch route and whether super.onTouchEvent or
     * super_onTouchEvent handles the adjusted event.
     */
    public boolean isX5Core = false;


    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chain ends in a super call followed by init, so the helper and
        // scroller exist before any touch or scroll callback.
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        this(context, attrs, defStyleAttr, null, privateBrowsing);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, javaScriptInterfaces, privateBrowsing);
        init();
    }

    public NestedScrollWebView(Context context, boolean privateBrowsing) {
        super(context, privateBrowsing);
        init();
    }


    /**
     * 滚动工具
     */
    @Override
    public void computeScroll() {
        // Routes the framework call into the callback variant, so both touch routes share one
        // fling loop.
        computeScroll(getView());
    }

    @Override
    public void computeScroll(View view) {
        // The base implementation advances its own scrolling before the fling delta is shared with
        // the parent.
        super_computeScroll();

        // computeScrollOffset both advances the scroller and reports whether the fling is still
        // running.
        if (scroller.computeScrollOffset()) {
            scroller.getCurrX();
            final int currY = scroller.getCurrY();
            // Change since the last frame, not since the fling began, so each dispatch carries
            // only this frame's movement.
            int dy = currY - lastScrollY;
            if (dy != 0) {

                final int range = getWebScrollY();

                int dyConsumed;

                // At the top the page absorbs nothing, and the whole delta goes to the parent as
                // unconsumed.
                if (range == 0) {
                    dyConsumed = 0;
                } else {
                    // Example: range 30 and dy -50 give -20, so the page is credited -30 and the
                    // parent receives the remaining -20. With dy -10 the sum is 20 and the page
                    // keeps all of it.
                    int unconsumedY = dy + range;
                    if (unconsumedY < 0) {
                        //网页已滚到顶部,剩余部分交给外层滚动
                        dyConsumed = -range;
                        dy = unconsumedY;
                    } else {
                        //网页继续内部滚动
                        dyConsumed = dy;
                        dy = 0;
                    }
                }
                // TYPE_NON_TOUCH matches the nested scroll started in flingWeb, so the parent sees
                // fling movement rather than a drag.
                dispatchNestedScroll(0, dyConsumed, 0, dy, null, ViewCompat.TYPE_NON_TOUCH);
            }

            lastScrollY = currY;

            // Requesting another frame keeps computeScroll running until the scroller finishes.
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Ends the fling-type nested scroll and resets lastScrollY for the next fling.
            if (hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }
            lastScrollY = 0;
        }
    }

    /**
     * This and the other nested-scrolling overrides delegate to nestedScrollHelper, which tracks
     * the active parent for each scroll type and relays calls to it.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        // Hands the event back to the base dispatch; interception and touch handling happen in the
        // callbacks below.
        return super_dispatchTouchEvent(event);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        // The helper must exist before setNestedScrollingEnabled, because that override delegates
        // to it.
        nestedScrollHelper = new NestedScrollingChildHelper(getView());
        setNestedScrollingEnabled(true);
        scroller = new OverScroller(getContext());

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        getView().setNestedScrollingEnabled(true);

        // A non-null extension means the X5 core is active, and a touch listener on getView()
        // delivers events. Otherwise this object becomes the callback client, and the SDK calls
        // onTouchEvent, computeScroll and the other callbacks here.
        isX5Core = getX5WebViewExtension() != null;
        if (!isX5Core) {
            setWebViewCallbackClient(this);
        } else {
            getView().setOnTouchListener((v, event) -> handleTouch(v, event));
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    /**
     * 开始非触摸的嵌套滚动,并且网页开始fling操作
     *
     * @param velocityY fling的速度值
     */
    public void flingWeb(int velocityY) {
        // Starts a non-touch nested scroll first, so the dispatches from computeScroll have a
        // parent to reach.
        startNestedScroll(SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        // Horizontal bounds are 0 to 0 and vertical bounds span the full int range. The fling
        // therefore moves only vertically and ends only when its velocity decays.
        scroller.fling(getWebScrollX(), getWebScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        lastScrollY = getWebScrollY();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public final void initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Target of the touch listener on the X5 route; returning the handled result lets the listener
     * consume the event.
     */
    public final boolean handleTouch(View v, MotionEvent event) {
        return onTouchEvent(event, v);
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View coreOwner) {
        // Never intercepts, so every event is left to onTouchEvent.
        return false;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View coreOwner) {
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View coreOwner) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View coreOwner) {
        initVelocityTracker();
        // Works on a copy, so offsets applied for nested scrolling leave the caller's event
        // untouched. Every path recycles the copy.
        MotionEvent vtev = MotionEvent.obtain(event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getRawY();
                //通知父类可以处理嵌套滑动,(NestedScrollingParent),他必须是垂直方向上的嵌套滑动操作
                startNestedScroll(SCROLL_AXIS_VERTICAL);

                velocityTracker.addMovement(vtev);  //记录touch点数据,用于计算滑动速度
                // Advancing the scroller first lets isFinished reflect whether a fling is still
                // running.
                scroller.computeScrollOffset();
                if (!scroller.isFinished()) { //中断fling操作
                    scroller.abortAnimation();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final int rawY = (int) event.getRawY();
                // Positive when the finger moves up, the same sign as a downward scroll offset.
                int dy = lastTouchY - rawY;

                //将网页的滑动事件先给RV/NV处理
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    // When the parent took part of the move, the copy is shifted by that amount,
                    // so the page sees a smaller drag.
                    vtev.offsetLocation(0, scrollConsumed[1]);
                }
                //最后一次纵坐标数据应该是未消费时候的Y值
                lastTouchY = rawY;

                final int webScrollY = getWebScrollY();
                int unconsumedY;
                // Same split as computeScroll. Example: webScrollY 40 and dy -60 give -20, so the
                // copy is shifted by 20, the dispatch below reports -40 consumed and -20
                // unconsumed.
                if (webScrollY == 0) {
                    unconsumedY = dy;
                } else {
                    unconsumedY = dy + webScrollY;
                    if (unconsumedY < 0) {
                        //网页已滚到顶部,设置touch事件的offset
                        vtev.offsetLocation(0, -unconsumedY);
                    } else {
                        //网页继续内部滚动
                        unconsumedY = 0;
                    }
                }

                //追加滑动事件
                velocityTracker.addMovement(vtev);
                // The X5 route calls the SDK view's method directly; the callback route uses the
                // super_ bridge.
                boolean canGo = isX5Core ? super.onTouchEvent(vtev) : super_onTouchEvent(vtev);
                vtev.recycle();

                //分发给外层RecyclerView/NavigationView进行滚动
                dispatchNestedScroll(0, dy - unconsumedY, 0, unconsumedY, scrollOffset);

                // Returning here skips the shared handling at the end, so a move reaches the page
                // once and the copy is recycled once.
                return canGo;

            case MotionEvent.ACTION_UP:
                final VelocityTracker tracker = velocityTracker;
                // A unit of 1000 gives pixels per second, capped at the system maximum fling
                // speed.
                tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Negated so that a positive velocity has the same sign as dy.
                int initialVelocity = -(int) tracker.getYVelocity();
                //通知外层RecyclerView/NavigationView 有fling操作,这里主要根据速度
                if (!dispatchNestedPreFling(0, initialVelocity)) {
                    //外层未处理预fling时,通知外面fling并让网页开始fling
                    dispatchNestedFling(0, initialVelocity, true);
                    flingWeb(initialVelocity);
                }
                // Ends only the touch-type nested scroll; the non-touch one from flingWeb stays
                // active until computeScroll sees the scroller finish.
                stopNestedScroll();
                recycleVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                recycleVelocityTracker();
                break;
        }
        // Down, up, cancel and any other action still reach the page through the unshifted copy.
        boolean handled = isX5Core ? super.onTouchEvent(vtev) : super_onTouchEvent(vtev);
        vtev.recycle();
        return handled;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View coreOwner) {
        return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return nestedScrollHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return nestedScrollHelper.startNestedScroll(axes, type);
    }
    @Override
    public void stopNestedScroll(int type) {
        nestedScrollHelper.stopNestedScroll(type);
    }

    /**
     * The NestedScrollingChild3 form also fills consumed with what the parents took; this class
     * itself calls only the forms without it.
     */
    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }
}
