package com.torvenix.pellanix.widget.PullToRefresh;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.forum.widget.pulltorefresh.SimpleViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pull-to-refresh list: its load row at the end of the rows. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {

    private PullToRefreshRecyclerView newList() {
        PullToRefreshRecyclerView list = new PullToRefreshRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setText("row");
                return new SimpleViewHolder(row);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        return list;
    }

    private void layout(PullToRefreshRecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void refreshAfterTheLastPageHidesTheNoMoreRow() {
        PullToRefreshRecyclerView list = newList();
        list.setNoMore(true);
        list.refreshComplete();
        layout(list);

        RecyclerView.Adapter<?> adapter = list.getAdapter();
        FrameLayout loadRow = (FrameLayout) list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView;
        assertEquals(View.GONE, loadRow.getChildAt(0).getVisibility());
    }
}
