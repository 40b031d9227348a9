package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for the Getui push SDK's message service base class, which no registry serves. The
 * app's subclass overrides these callbacks; with no push service running, none is ever called.
 */
public abstract class GTIntentService extends IntentService {
    public GTIntentService() { super("GTIntentService"); }

    @Override
    protected void onHandleIntent(Intent intent) { }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) { }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) { }
}
