package com.syvimex.jni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.torvenix.pellanix.sandbox.utils.ModTimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The game-process relay: before a game registers the UI side is told "no target" (2001); a
 * registering game gets 1001 with arg1 + arg2, the UI side is told to refresh (5002), and the
 * start-status broadcast marks the game started.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerCtrlTest {

    private static Messenger recorder(List<String> got) {
        return new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what + ":" + msg.arg1 + ":" + msg.arg2);
            }
        });
    }

    @Test
    public void relaysARegisteringGame() throws Exception {
        ServerCtrl service = Robolectric.buildService(ServerCtrl.class).create().get();
        Messenger server = new Messenger(service.onBind(new Intent()));
        List<String> ui = new ArrayList<>();
        List<String> game = new ArrayList<>();

        Message ask = Message.obtain(null, 2000);
        ask.replyTo = recorder(ui);
        server.send(ask);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2001:0:0"), ui);

        Message register = Message.obtain(null, 1000, 1, 2);
        Bundle data = new Bundle();
        data.putString("packageName", "com.example.game");
        data.putString("processName", "com.example.game");
        register.setData(data);
        register.replyTo = recorder(game);
        server.send(register);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("2001:0:0", "5002:0:0"), ui);
        assertEquals(List.of("1001:1:3"), game);
        assertEquals("success", ModTimerTask.StatusMap.get("com.example.game"));
    }
}
