package com.torvenix.pellanix.forum.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.torvenix.pellanix.basecommons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadSirCallbacksTest {

    @Test
    public void statusPagesTakeTheTargetsPlaceAndTapsReloadExceptOnLoading() {
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        View header = new View(parent.getContext());
        View list = new View(parent.getContext());
        parent.addView(header);
        parent.addView(list);
        int[] reloads = {0};

        LoadService<?> loadService = LoadSir.getDefault().register(list, v -> reloads[0]++);

        FrameLayout host = loadService.getLoadLayout();
        assertSame(host, parent.getChildAt(1));
        assertSame(host, list.getParent());
        View loading = host.findViewById(R.id.ll_loading);
        assertNotNull(loading);
        assertEquals(View.INVISIBLE, list.getVisibility());
        loading.performClick();
        assertEquals(0, reloads[0]);

        // As LoadSirUtils.showErrorCallback does: edit the page, then show it.
        loadService.setCallBack(ErrorCallback.class, (context, view) ->
                ((TextView) view.findViewById(R.id.net_err_msg)).setText("服务器开小差了"))
                .showCallback(ErrorCallback.class);
        assertNull(host.findViewById(R.id.ll_loading));
        View error = host.findViewById(R.id.net_err_root);
        assertEquals("服务器开小差了", ((TextView) host.findViewById(R.id.net_err_msg)).getText().toString());
        error.performClick();
        assertEquals(1, reloads[0]);

        loadService.showSuccess();
        assertNull(host.findViewById(R.id.net_err_root));
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
