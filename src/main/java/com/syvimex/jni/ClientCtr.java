package com.syvimex.jni;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

/**
 * Client side of the Messenger link: binds to ServerCtrl and exchanges numbered messages with it.
 * Callers share one instance obtained from getInstance.
 */
public class ClientCtr {
    private static ClientCtr instance = null;
    public Context mContext = null;
    public String mPackageName = "";

    private String mProcessName = "";

    /**
     * When the binder arrives, this process registers with message 1000. It carries mPackageName
     * and mProcessName and a replyTo, so the service has a route back.
     */
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sendMessenger = new Messenger(service);

            // The service answers with 1001, whose arg2 is arg1 + arg2. Here that is 1 + 2 = 3.
            Message msg = Message.obtain(null, 1000, 1, 2);
            Bundle data = new Bundle();
            data.putString("packageName", mPackageName);
            data.putString("processName", mProcessName);
              msg.setData(data);
            msg.replyTo = reciveMessenger;
            try {
                sendMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sendMessenger = null;
        }
    };

    private  Messenger sendMessenger = null;

    private Messenger reciveMessenger = null;

    /**
     * The handler attaches to the Looper of the thread that first creates the instance. That
     * thread needs a Looper, and incoming messages are handled on it.
     */
    public ClientCtr() {
        reciveMessenger = new Messenger(new MyHandler(this));
    }

    /**
     * Nothing happens until init has supplied a context. BIND_AUTO_CREATE starts ServerCtrl if it
     * is not already running.
     */
    private void bindServiceInvoked() {
        if(mContext == null){
            return;
        }
        Intent intent = new Intent(mContext, ServerCtrl.class);
        Log.i("janus_plugin", "bindServiceInvoked: "+mContext.getPackageName());
        mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    }

    public static ClientCtr getInstance() {

        if (instance == null) {
            synchronized (ClientCtr.class) {
                if (instance == null) {
                    instance = new ClientCtr();
                }
            }
        }
        return instance;
    }

    /**
     * Both names must be set before binding, because onServiceConnected reads them.
     */
    public void init(Context context, String packageName) {
        this.mContext = context;
        mPackageName = packageName;
        this.mProcessName = NativeKiller.getCurrentProcessName(context);
        bindServiceInvoked();
    }

    public static class MyHandler extends Handler{
        ClientCtr clientCtr ;
        public  MyHandler(ClientCtr clientCtr){
            this.clientCtr = clientCtr;
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1101: //服务进程转发的修改命令
                    Bundle bundle = msg.getData();
                    String cmd = bundle.getString("cmd", "");
                    // A missing cmd becomes an empty string, which cmdJson's JSON parsing rejects.
                    NativeCtrl.getInstance().cmdJson(cmd, this);
                    break;
                case 1102://询问当前状态
                    // Echoes arg1 back unchanged.
                    Message statusReply = Message.obtain(null, 1102, msg.arg1, 0);
                    statusReply.replyTo = clientCtr.reciveMessenger; // 将本Message的replyTo设置为本地Messager，便于服务进程返回信息
                    try {
                        // sendMessenger is non-null only between connect and disconnect.
                        clientCtr.sendMessenger.send(statusReply);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5002:
                    Bundle data = msg.getData();
                    List infos = (List) data.getSerializable("nativeInfos");
                    String type = data.getString("type");
                    String updateValue = data.getString("updateValue");
                    break;
                case 4101://通知修改参数
                    Bundle modifyData = msg.getData();
                    String modCmd = modifyData.getString("cmd", "");
                    break;
                // The service forwards 4103 to the UI side as 1103.
                case 4102: // 将结果回传给服务进程
                   Bundle resetData = msg.getData();
                   String resetInfo =  resetData.getString("result","");
                    Message resultMessage = new Message();
                    resultMessage.what = 4103;
                    Bundle resultData = new Bundle();
                    resultData.putString("result",resetInfo);
                    resultMessage.setData(resultData);
                    try {
                        clientCtr.sendMessenger.send(resultMessage);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4201:
                    Bundle ipData = msg.getData();
                    // debugIp is static, so every ClientCtr shares the stored value.
                    clientCtr.debugIp = ipData.getString("ip","");
                    break;
            }
            super.handleMessage(msg);
        }
    }

    static int debugPort = 9527;
    static String debugIp = "192.168.8.106";
}
