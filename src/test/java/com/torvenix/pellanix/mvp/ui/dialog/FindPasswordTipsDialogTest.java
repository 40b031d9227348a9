package com.torvenix.pellanix.mvp.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.torvenix.pellanix.mvp.ui.activity.user.FindPasswordByEmailActivity;
import com.torvenix.pellanix.usercenter.ui.activity.FindPasswordByTelActivity;
import com.torvenix.pellanix.usercenter.utils.TempUserStore;
import com.zhangkongapp.joke.pellanix.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Recovering a password: the tips dialog sends an account with a phone to the phone screen; the
 * e-mail screen asks for a code to the account's e-mail and resets the password with it.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTipsDialogTest {

    @Test
    public void aBoundPhoneOpensThePhoneRecovery() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString(FindPasswordTipsDialog.TEL_KEY, "13800001234");
        FindPasswordTipsDialog dialog = new FindPasswordTipsDialog(host, bundle);
        dialog.show();
        String content = ((TextView) dialog.findViewById(R.id.id_tv_dialog_userInfoTips_content)).getText().toString();
        assertTrue(content, content.startsWith("该账号绑定了手机号") && content.contains("1234"));

        ((com.torvenix.pellanix.widget.DialogBottomView) dialog.findViewById(R.id.id_dbv_dialog_userInfoTips_bottomView)).getRightBtn().performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FindPasswordByTelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13800001234", started.getStringExtra("key_tel"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anEmailOnlyAccountOpensTheEmailRecovery() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString(FindPasswordTipsDialog.EMAIL_KEY, "farm@example.com");
        FindPasswordTipsDialog dialog = new FindPasswordTipsDialog(host, bundle);
        dialog.show();
        com.torvenix.pellanix.widget.DialogBottomView bottom = dialog.findViewById(R.id.id_dbv_dialog_userInfoTips_bottomView);
        assertEquals(android.view.View.VISIBLE, bottom.getRightBtn().getVisibility());

        bottom.getRightBtn().performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FindPasswordByEmailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("farm@example.com", started.getStringExtra(FindPasswordTipsDialog.EMAIL_KEY));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theEmailCodeResetsThePassword() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
        try {
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":1}"));
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":1}"));
            TempUserStore.INSTANCE.setId(77L);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), FindPasswordByEmailActivity.class)
                    .putExtra(FindPasswordTipsDialog.EMAIL_KEY, "farm@example.com");
            ActivityController<FindPasswordByEmailActivity> controller = Robolectric.buildActivity(FindPasswordByEmailActivity.class, open).setup();
            FindPasswordByEmailActivity activity = controller.get();

            activity.findViewById(R.id.find_pwd_email_send).performClick();
            RecordedRequest send = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(send);
            assertTrue(send.getPath(), send.getPath().endsWith("api/public/v1/verifyCode/sendEmail"));
            assertEquals("email=farm%40example.com", send.getBody().readUtf8());

            ((EditText) activity.findViewById(R.id.find_pwd_email_code)).setText("4321");
            ((EditText) activity.findViewById(R.id.find_pwd_email_password)).setText("secret88");
            ((EditText) activity.findViewById(R.id.find_pwd_email_confirm)).setText("secret88");
            activity.findViewById(R.id.find_pwd_email_submit).performClick();
            RecordedRequest reset = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(reset);
            assertTrue(reset.getPath(), reset.getPath().endsWith("api/user/reset/pwd"));
            String body = reset.getBody().readUtf8();
            assertTrue(body, body.contains("id=77") && body.contains("newPassword=secret88") && body.contains("verifyCode=4321")
                    && body.contains("telOrEmail=farm%40example.com"));
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
        } finally {
            System.clearProperty("pellanix.API_DOMAIN");
            server.shutdown();
        }
    }
}
