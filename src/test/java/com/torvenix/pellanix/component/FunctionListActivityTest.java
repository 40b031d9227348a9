package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.torvenix.pellanix.component.activity.FunctionListActivity;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.mvp.ui.view.DownloadProgressButton;
import com.zhangkongapp.joke.pellanix.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older function page in its modifier style, started from its manifest entry: it asks the
 * server for the modifier's latest version, offers to install it, and its help opens the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionListActivityTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // a logged-out user: no earlier login's sticky event makes the page ask for the tutorial
        EventBus.getDefault().removeStickyEvent(LoginComplete.class);
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    @Test
    public void modifierPageChecksTheVersionAndOpensItsHelp() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionListActivity.class).putExtra("style", "modifier");
        ActivityController<FunctionListActivity> controller = Robolectric.buildActivity(FunctionListActivity.class, intent).setup();
        FunctionListActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/v3571/api/version/checkAppVersion?packageName=com.torvenix.tools.shxgq&channel=syvimex&versionNo=0"));
        DownloadProgressButton install = activity.findViewById(R.id.modifierInstall);
        assertEquals(activity.getString(R.string.install_modifier), install.currentText.toString());

        ((TextView) activity.findViewById(R.id.txt_help)).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://docs.example/modified/helper.html", help.getStringExtra("webUrl"));

        activity.findViewById(R.id.modifier_back).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void anInstalledModifierWithANewerVersionOffersTheUpdate() throws Exception {
        PackageInfo modifier = new PackageInfo();
        modifier.packageName = "com.torvenix.tools.shxgq";
        modifier.versionCode = 3;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(modifier);
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{}}"));
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{\"updateLog\":\"Faster hooks\"}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionListActivity.class).putExtra("style", "modifier");
        ActivityController<FunctionListActivity> controller = Robolectric.buildActivity(FunctionListActivity.class, intent).setup();
        FunctionListActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        DownloadProgressButton start = activity.findViewById(R.id.modifierInstall);
        assertEquals(activity.getString(R.string.start_modifier), start.currentText.toString());

        start.performClick();
        RecordedRequest check = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(check.getPath(), check.getPath().contains("versionNo=3"));
        UpdateInfoDialogFragment dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (UpdateInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update");
        }
        assertNotNull(dialog);
        assertEquals("Faster hooks", ((TextView) dialog.getView().findViewById(R.id.id_tv_fragment_update_updateInfo)).getText().toString());
        controller.destroy();
    }
}
