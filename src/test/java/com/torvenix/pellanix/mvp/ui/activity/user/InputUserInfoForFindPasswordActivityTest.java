package com.torvenix.pellanix.mvp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torvenix.pellanix.usercenter.ui.activity.FindPasswordByTelActivity;
import com.torvenix.pellanix.usercenter.utils.TempUserStore;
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
 * Password recovery's first step: the account typed in is looked up on the server; when it was
 * typed as the account's phone number, the code-by-phone step opens with that number and the
 * account is kept for the reset.
 */
@RunWith(RobolectricTestRunner.class)
public class InputUserInfoForFindPasswordActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    @Test(timeout = 30000)
    public void aPhoneNumberOpensTheCodeByPhoneStep() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{\"id\":88,\"userName\":\"player88\",\"tel\":\"13800000000\"}}"));
        InputUserInfoForFindPasswordActivity activity = Robolectric.buildActivity(InputUserInfoForFindPasswordActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.id_et_activity_inputUserInfo_inputUsernameOrTel)).setText("13800000000");
        activity.findViewById(R.id.id_btn_activity_inputUserInfo_confirm).performClick();

        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(request);
        assertEquals("/v3571/api/user/nameOrTel/13800000000", request.getPath().split("\\?")[0]);

        Intent opened = null;
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(FindPasswordByTelActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("13800000000", opened.getStringExtra("key_tel"));
        assertEquals(Long.valueOf(88), TempUserStore.INSTANCE.getId());
    }
}
