package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older screens' web page (help, agreements, notices): the "title" extra heads it, "webUrl" is
 * opened, and a notice's "id" goes along as the page's id parameter; the back icon closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheNoticePageForTheGivenId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webUrl", "http://localhost/syvimex/help/fanli/notice.html")
                .putExtra("id", 42)
                .putExtra("title", "公告详情");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("公告详情", ((TextView) activity.findViewById(R.id.id_tv_mvp_webview_title)).getText().toString());
        FrameLayout container = activity.findViewById(R.id.id_fl_mvp_webview_container);
        WebView webView = (WebView) container.getChildAt(0);
        assertEquals("http://localhost/syvimex/help/fanli/notice.html?id=42", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.id_iv_mvp_webview_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
