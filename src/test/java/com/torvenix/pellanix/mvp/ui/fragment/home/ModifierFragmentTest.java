package com.torvenix.pellanix.mvp.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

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

    /** Waits, running the main looper, for the download's failure dialog that follows `after`. */
    private static AlertDialog failureDialogAfter(AlertDialog after) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog != after && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void aFailedDownloadCanBeStartedAgainAfterTheRetryIsDeclined() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{\"fileDownloadUrl\":\""
                + server.url("/modifier.apk") + "\"}}"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ModifierFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        for (int i = 0; i < 50; i++) { // the version reply reaches the page
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.findViewById(R.id.modifierInstall).performClick();
        RecordedRequest first = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(String.valueOf(ShadowToast.getTextOfLatestToast()), first);
        assertEquals("/modifier.apk", first.getPath());
        AlertDialog retry = failureDialogAfter(null);
        assertNotNull(retry);
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Thread.sleep(2100); // the button takes one click per 2 s
        activity.findViewById(R.id.modifierInstall).performClick();
        RecordedRequest again = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(again);
        assertEquals("/modifier.apk", again.getPath());
        assertNotNull(failureDialogAfter(retry));
    }
}
