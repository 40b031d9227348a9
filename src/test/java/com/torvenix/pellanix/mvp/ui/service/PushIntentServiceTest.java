package com.torvenix.pellanix.mvp.ui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MsgDetailActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The push service (registered in the manifest; the push SDK's stand-in delivers nothing, so the test
 * hands it a pass-through message as the SDK would): the notice becomes a notification whose tap
 * opens MsgDetailActivity with the notice.
 */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    @Test
    public void aPushedNoticeBecomesANotificationThatOpensIt() {
        PushIntentService service = Robolectric.setupService(PushIntentService.class);
        String payload = "{\"id\":\"51\",\"title\":\"活动开启\",\"introduction\":\"快来参加\",\"readed\":\"0\"}";
        service.onReceiveMessageData(service, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MsgDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("活动开启", ((NoticeEntity) opened.getSerializableExtra("messageInfo")).getTitle());
    }
}
