package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvenix.pellanix.component.activity.SyvimexSmallProgramActivity;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.zhangkongapp.joke.pellanix.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The small game screen loads the game's page given to it; its close button leaves for the main
 * screen when the start screen opened it, or just closes when the home page did (type given).
 * Its bridge hands the user to the game's page, while the page is on the site of the game's address.
 */
@RunWith(RobolectricTestRunner.class)
public class SyvimexSmallProgramActivityTest {

    private static final String GAME_URL = "https://games.example/play?gameId=7";

    private static Intent open(boolean fromHomePage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyvimexSmallProgramActivity.class);
        intent.putExtra("webUrl", GAME_URL);
        if (fromHomePage) {
            intent.putExtra("type", 1);
        }
        return intent;
    }

    @Test
    public void loadsTheGamePageAndCloseReturnsToTheMainScreen() {
        SyvimexSmallProgramActivity activity =
                Robolectric.buildActivity(SyvimexSmallProgramActivity.class, open(false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(R.id.id_wv_activity_small_webview);
        assertEquals(GAME_URL, shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.img_small_close).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFromTheHomePageOnlyFinishes() {
        SyvimexSmallProgramActivity activity =
                Robolectric.buildActivity(SyvimexSmallProgramActivity.class, open(true)).setup().get();
        activity.findViewById(R.id.img_small_close).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theGamePageGetsTheUserAndAPageOfAnotherSiteDoesNot() throws Exception {
        SystemUserCache.Companion.setId(7L);
        SyvimexSmallProgramActivity activity =
                Robolectric.buildActivity(SyvimexSmallProgramActivity.class, open(true)).setup().get();
        WebView web = activity.findViewById(R.id.id_wv_activity_small_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        SyvimexSmallProgramActivity.JavascriptBridge bridge =
                (SyvimexSmallProgramActivity.JavascriptBridge) shadowOf(web).getJavascriptInterface("chomoogame");

        client.onPageStarted(web, GAME_URL, null);
        assertEquals(7L, new JSONObject(bridge.getUserInfo("score=10")).getLong("userId"));

        // the user follows a link of the game to another site's page
        client.onPageStarted(web, "https://news.example/article", null);
        assertNull(bridge.getUserInfo("score=10"));
    }
}
