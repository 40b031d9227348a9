// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), which no registry serves (only the
// v2 packages are): a pull-to-refresh / pull-up-to-load-more host, written from the app's callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** The text header: tells the pull, the release, the refresh and its end. */
public class ClassicsHeader extends TextView implements RefreshHeader {

    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(INVISIBLE);
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        setVisibility(state.isHeader ? VISIBLE : INVISIBLE);
        if (state == RefreshState.PullDownToRefresh) {
            setText("下拉可以刷新");
        } else if (state == RefreshState.ReleaseToRefresh) {
            setText("释放立即刷新");
        } else if (state == RefreshState.Refreshing) {
            setText("正在刷新...");
        } else if (state == RefreshState.RefreshFinish) {
            setText("刷新完成");
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
