package com.torvenix.pellanix.mvp.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.support.v4.app.FragmentActivity;

import com.torvenix.pellanix.mvp.ui.activity.motifier.BmPermissionCheckerActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older no-ROOT modifier tab: it asks the server for the modifier's latest version, and its
 * ROOT-edition link opens the permission check of the ROOT modifier.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifierFragmentTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    @Test
    public void checksTheModifiersVersionAndOpensTheRootEdition() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{}}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ModifierFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().contains("api/version/checkAppVersion?packageName=com.torvenix.tools.shxgq&channel=syvimex&versionNo=0"));

        activity.findViewById(R.id.modifierOld).performClick();
        assertEquals(BmPermissionCheckerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
