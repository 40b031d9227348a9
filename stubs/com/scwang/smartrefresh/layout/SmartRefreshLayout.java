// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), which no registry serves (only the
// v2 packages are): a pull-to-refresh / pull-up-to-load-more host, written from the app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content view. Pulling the content down past the header height (when it cannot scroll
 * further up) and releasing starts a refresh; pulling it up at its end starts a load-more, if
 * enabled. Both run until finishRefresh / finishLoadMore. Load-more is off until a load-more
 * listener is set or setEnableLoadMore(true) is called.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private int headerHeight;
    private boolean pureScrollMode = false;
    private RefreshHeader header;
    private final Footer footer;
    private RefreshFooter customFooter;
    private View content;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByCaller = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;

    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new ClassicsHeader(context);
        footer = new Footer(context);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
    }

    /** The content's layout params (its margins), as the hosted views' callers cast them. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header.getView() && child != footer && !isCustomFooter(child) && content == null) {
            content = child;
        }
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer && !isCustomFooter(child)) {
                content = child;
                return;
            }
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    /** Puts newHeader in place of the current header. */
    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        removeView(header.getView());
        header = newHeader;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        header.onStateChanged(state);
        return this;
    }

    /** Shows newFooter's view in the footer's place while a load is pulled or runs. */
    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (customFooter != null) {
            removeView(customFooter.getView());
        }
        customFooter = newFooter;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
        newFooter.getView().setVisibility(footer.getVisibility());
        return this;
    }

    private boolean isCustomFooter(View child) {
        return customFooter != null && child == customFooter.getView();
    }

    /** The header's height in dp; a pull past it starts a refresh on release (0: any pull does). */
    public SmartRefreshLayout setHeaderHeight(float dp) {
        headerHeight = (int) (dp * getResources().getDisplayMetrics().density);
        header.getView().getLayoutParams().height = headerHeight;
        header.getView().requestLayout();
        return this;
    }

    /** In pure scroll mode the content only bounces back: no refresh or load-more starts. */
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        pureScrollMode = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByCaller = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByCaller) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(header, success);
            }
            moveContent(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(footer, success);
            }
            moveContent(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state != RefreshState.None) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) {
                    dragging = true;
                } else if (dy < -touchSlop && enableLoadMore && !canScroll(content, 1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content == null) {
            return super.onTouchEvent(event);
        }
        if (state != RefreshState.None && !state.isDragging) {
            // A refresh or load-more is running: the content stays where it is until it finishes.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                int offset = (int) (dy * DRAG_RATE);
                if (offset > 0 && enableRefresh) {
                    moveContent(offset, true);
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0 && enableLoadMore) {
                    moveContent(offset, true);
                    setState(-offset >= headerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (pureScrollMode && (state == RefreshState.ReleaseToRefresh || state == RefreshState.ReleaseToLoad)) {
            setState(state.isHeader ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
        }
        if (state == RefreshState.ReleaseToRefresh) {
            moveContent(headerHeight, false);
            setState(RefreshState.Refreshing);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (state == RefreshState.ReleaseToLoad) {
            moveContent(-headerHeight, false);
            setState(RefreshState.Loading);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        } else if (state == RefreshState.PullDownToRefresh) {
            moveContent(0, false);
            setState(RefreshState.PullDownCanceled);
            setState(RefreshState.None);
        } else if (state == RefreshState.PullUpToLoad) {
            moveContent(0, false);
            setState(RefreshState.PullUpCanceled);
            setState(RefreshState.None);
        }
    }

    private void moveContent(int offset, boolean isDragging) {
        content.setTranslationY(offset);
        if (multiPurposeListener == null) {
            return;
        }
        if (offset > 0 || (offset == 0 && state.isHeader)) {
            multiPurposeListener.onHeaderMoving(header, isDragging, offset / (float) headerHeight, offset, headerHeight, headerHeight * 3);
        } else {
            multiPurposeListener.onFooterMoving(footer, isDragging, -offset / (float) headerHeight, -offset, headerHeight, headerHeight * 3);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        header.onStateChanged(newState);
        footer.show(newState);
        if (customFooter != null) {
            customFooter.getView().setVisibility(footer.getVisibility());
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, old, newState);
        }
    }

    /** Whether the view, or the descendant that scrolls inside it, can scroll further that way. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static class Footer extends TextView implements RefreshFooter {
        Footer(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setVisibility(INVISIBLE);
        }

        void show(RefreshState state) {
            setVisibility(state.isFooter ? VISIBLE : INVISIBLE);
            if (state == RefreshState.PullUpToLoad) {
                setText("上拉加载更多");
            } else if (state == RefreshState.ReleaseToLoad) {
                setText("释放立即加载");
            } else if (state == RefreshState.Loading) {
                setText("正在加载...");
            } else if (state == RefreshState.LoadFinish) {
                setText("加载完成");
            }
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
