package com.torvenix.pellanix.mvp.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.zhangkongapp.joke.pellanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older mvp dialogs (nothing in the built app opens them yet): each does its one job when its
 * buttons are tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderDialogsTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bindingAPhoneForTheInviteOpensTheBindScreen() {
        InvitingFriendsDialog dialog = new InvitingFriendsDialog(host);
        boolean[] confirmed = new boolean[1];
        dialog.setListener(() -> confirmed[0] = true);
        dialog.show();
        ((DialogBottomView) dialog.findViewById(R.id.id_dbv_dialog_bindTelTips_bottomView)).getRightBtn().performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BindTelActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRegisteredPhoneSendsTheUserBackToLogIn() {
        TelIsRegisteredDialog dialog = new TelIsRegisteredDialog(host);
        dialog.show();
        ((DialogBottomView) dialog.findViewById(R.id.id_dbv_dialog_telIsRegistered_bottomView)).getRightBtn().performClick();
        assertFalse(dialog.isShowing());
        assertTrue(host.isFinishing());
    }

    @Test
    public void theSignInResultShowsTheBeansAndCloses() {
        SignSuccessDialog dialog = SignSuccessDialog.create(host).setBeans("+20").setAvailableBeans("120");
        dialog.show();
        assertEquals("+20", ((TextView) dialog.findViewById(R.id.tv_sign_beans)).getText().toString());
        assertEquals("可用豆：120", ((TextView) dialog.findViewById(R.id.tv_sign_available_beans)).getText().toString());
        dialog.findViewById(R.id.view_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePaymentChoiceCloses() {
        RootPaymentDialog dialog = RootPaymentDialog.create(host);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.view_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
