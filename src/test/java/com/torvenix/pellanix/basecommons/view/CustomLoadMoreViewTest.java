package com.torvenix.pellanix.basecommons.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: aapt's R and resources.ap_ give the list footer its layout, ids and texts. */
@RunWith(RobolectricTestRunner.class)
public class CustomLoadMoreViewTest {

    @Test
    public void footerInflatesItsLayoutAndShowsTheViewOfEachState() {
        CustomLoadMoreView footer = new CustomLoadMoreView();
        View root = footer.getRootView(new FrameLayout(RuntimeEnvironment.getApplication()));
        BaseViewHolder holder = new BaseViewHolder(root);

        footer.convert(holder, 0, LoadMoreStatus.Fail);
        assertEquals(View.VISIBLE, footer.getLoadFailView(holder).getVisibility());
        assertEquals(View.GONE, footer.getLoadingView(holder).getVisibility());
        assertEquals("加载失败，点击重试", ((TextView) root.findViewById(R.id.load_more_load_fail_view)).getText().toString());

        footer.convert(holder, 0, LoadMoreStatus.End);
        assertEquals(View.VISIBLE, footer.getLoadEndView(holder).getVisibility());
        assertEquals(View.GONE, footer.getLoadFailView(holder).getVisibility());
    }
}
