package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.MsgActivity;
import com.torvenix.pellanix.components.activity.PushContentActivity;
import com.torvenix.pellanix.components.fragment.MsgCenterFragmet;
import com.torvenix.pellanix.components.fragment.MyMsgFragment;
import com.torvenix.pellanix.components.fragment.SystemMsgFragment;
import com.torvenix.pellanix.components.receiver.PushReceiver;
import com.torvenix.pellanix.data.netbean.PushInfo;
import com.torvenix.pellanix.database.dao.SystemMsgDao;
import com.zhangkongapp.joke.pellanix.R;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * A pushed system message: the push receiver saves it and posts a notification, the older message centre lists it
 * unread, and a tap opens its text and marks it read; the older message centre page (MsgCenterFragmet) asks before
 * clearing. Clearing the message centre empties it; below Android 13 its receiver takes only the app's own broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private static void waitForMainLooper(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pushIsSavedListedAndOpened() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent push = new Intent(context, PushReceiver.class);
        push.putExtra("action", 10001);
        push.putExtra("payload", "{\"piId\":7,\"piTitle\":\"维护通知\",\"piBreif\":\"今晚停服\",\"piContent\":\"今晚 2 点停服维护一小时\"}"
                .getBytes(StandardCharsets.UTF_8));
        context.sendBroadcast(push);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitForMainLooper(() -> shadowOf(nm).size() == 1);
        assertEquals(1, shadowOf(nm).size());

        ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class).setup();
        MsgActivity center = controller.get();
        RecyclerView list = center.findViewById(R.id.id_recylerview_msg);
        waitForMainLooper(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("维护通知", ((TextView) list.getChildAt(0).findViewById(R.id.id_tv_msg_list_title)).getText().toString());
        assertEquals("未读", ((TextView) list.getChildAt(0).findViewById(R.id.id_tv_msg_list_flag)).getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(center).getNextStartedActivity();
        assertEquals(PushContentActivity.class.getName(), opened.getComponent().getClassName());
        Activity content = Robolectric.buildActivity(PushContentActivity.class, opened).setup().get();
        assertEquals("今晚 2 点停服维护一小时", ((TextView) content.findViewById(R.id.id_tv_push_content)).getText().toString());
        waitForMainLooper(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() > 0
                    && "已读".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.id_tv_msg_list_flag)).getText());
        });
        assertEquals("已读", ((TextView) list.getChildAt(0).findViewById(R.id.id_tv_msg_list_flag)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void clearingTheMessageCentreBelowAndroid13EmptiesItAndItsReceiverTakesOnlyTheAppsBroadcasts() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            Context context = RuntimeEnvironment.getApplication();
            PushInfo info = new PushInfo();
            info.setPiId(8);
            info.setPiTitle("活动通知");
            info.setPiContent("周末双倍积分");
            new SystemMsgDao(context).insert(info);

            ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class).setup();
            MsgActivity center = controller.get();
            RecyclerView list = center.findViewById(R.id.id_recylerview_msg);
            waitForMainLooper(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(1, list.getAdapter().getItemCount());

            String appOnly = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            int centreReceivers = 0;
            for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                if (registered.getBroadcastReceiver() instanceof MsgActivity.MsgReceiver) {
                    centreReceivers++;
                    assertEquals(appOnly, registered.broadcastPermission);
                }
            }
            assertEquals(1, centreReceivers);

            center.findViewById(R.id.id_tv_title_back_action).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("您确定要将消息记录清空吗？", shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            SystemMsgDao dao = new SystemMsgDao(context);
            waitForMainLooper(() -> dao.queryAll().isEmpty() && list.getAdapter().getItemCount() == 0);
            assertTrue(dao.queryAll().isEmpty());
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(android.view.View.VISIBLE, center.findViewById(R.id.id_iv_msg_default).getVisibility());
            controller.pause().stop().destroy();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void olderMessageCentreAsksBeforeClearing() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MsgCenterFragmet()).commitNow();
        assertEquals("消息", ((TextView) host.findViewById(R.id.id_tv_title_back_title)).getText().toString());

        host.findViewById(R.id.id_tv_title_back_action).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您确定要将消息记录清空吗？", shadowOf(dialog).getMessage().toString());
        host.findViewById(R.id.id_iv_title_back_back).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void olderMessagePagesComeBackWhenTheActivityIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyMsgFragment(null), "my")
                .add(android.R.id.content, new SystemMsgFragment(null), "system").commitNow();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("my") instanceof MyMsgFragment);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("system") instanceof SystemMsgFragment);
    }
}
