package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.torvenix.pellanix.component.activity.SyvimexSmallProgramActivity;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.zhangkongapp.joke.pellanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The small game screen loads the game's page given to it; its close button leaves for the main
 * screen when the start screen opened it, or just closes when the home page did (type given).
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
}
