package com.syvimex.jni;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relay service between the UI side and one registered target process. It keeps one messenger per
 * side, taken from the replyTo of incoming messages.
 */
public class ServerCtrl extends Service {
    private String mPackageName = "";
    private String mProcessName = "";

    private Messenger sendJniMessenger = null;
    private Messenger sendUiMessenger = null;
    private Messenger reciveMessenger = null;

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("janus_plugin", "onBind: "+getPackageName());
        // Both sides bind to this same Messenger, so all traffic enters MyHandler.
        return reciveMessenger.getBinder();
    }

    public ServerCtrl() {
        reciveMessenger = new Messenger(new MyHandler(this));
    }

    /**
     * The count is static, so it survives a service instance and is shared between instances.
     */
    private static int searchCount = 0;

    public class MyHandler extends Handler {
        private WeakReference<ServerCtrl> wrServerCtrl;

        private ServerCtrl serverCtrl;

        public  MyHandler(ServerCtrl serverCtrl){
            wrServerCtrl = new WeakReference<ServerCtrl>(serverCtrl);
        }

        @Override
        public void handleMessage(Message msg) {
            serverCtrl = wrServerCtrl.get();
            try {
                Message statusMessage = null;
                switch (msg.what) {
                    case 1000:  //0.JNI进程注册信息,新的目标进程被激活
                        Bundle bundleData = msg.getData();
                        String packageName = bundleData.getString("packageName");
                        String processName = bundleData.getString("processName");

                        // This status broadcast goes out for every 1000, including registrations
                        // rejected just below.
                        Intent intent = new Intent("mod.game.start.status");
                        intent.putExtra("bm_main_broadcast",true);
                        intent.putExtra("packageName",packageName);
                        sendBroadcast(intent);

                        // A registration is accepted when it comes from a different package, or
                        // from the current package with the same process name. Any other process
                        // of the current package returns here with no reply. An accepted
                        // registration resets the search count and tells the UI side to refresh
                        // with 5002.
                        if (!packageName.equals(getTargetPackageName(serverCtrl))) {

                            setTargetPackageName(serverCtrl,packageName);
                            setTargetProcessName(serverCtrl,processName);
                            setSearchCount(0);
                            Message refreshNotice = new Message();
                            refreshNotice.what = 5002; //通知主进程刷新数据
                            if (getSendUiMessenger(serverCtrl) != null) {
                                getSendUiMessenger(serverCtrl).send(refreshNotice);
                            }

                        } else if (processName != null && processName.equals(getTargetProcessName(serverCtrl))) {
                            setTargetPackageName(serverCtrl,packageName);
                            setTargetProcessName(serverCtrl,processName);
                            setSearchCount(0);
                            Message refreshNotice = new Message();
                            refreshNotice.what = 5002; //通知主进程刷新数据
                            if (getSendUiMessenger(serverCtrl) != null) {
                                getSendUiMessenger(serverCtrl).send(refreshNotice);
                            }
                        } else {

                            return;
                        }
                          // The target messenger becomes the registering client's replyTo. The
                          // 1001 reply is a copy of the incoming message, keeping its data and
                          // replyTo, with arg2 set to arg1 + arg2: 3 for ClientCtr's 1 and 2.
                          Intent mIntent=new Intent();
                        mIntent.setAction("com.syvimex.broadcast.sk");
                        serverCtrl.sendBroadcast(mIntent);
                        setSendJniMessenger(serverCtrl,msg.replyTo);
                        Message msgJni = Message.obtain(msg);
                        msgJni.what = 1001;
                        msgJni.arg2 = msg.arg1 + msg.arg2;
                        getSendJniMessenger(serverCtrl).send(msgJni);
                        break;
                    case 1102:  //JNI进行状态响应
                        // Passes arg1 through to the UI side.
                        statusMessage = Message.obtain(null, 1102, msg.arg1, 0);
                        statusMessage.replyTo = getReciveMessenger(serverCtrl); // 将本Message的replyTo设置为本地Messager，便于服务进行返回信息
                        getSendUiMessenger(serverCtrl).send(statusMessage);
                        break;
                    case 2000:   //2.UI进程询问当前状态
                        // The reply is 2001 with arg1 0 while no target is registered; otherwise
                        // it is 2002 with the current search count.
                        setSendUiMessenger(serverCtrl,msg.replyTo);
                        Message stateReply = Message.obtain(msg);

                        if (getSendJniMessenger(serverCtrl) == null) {
                            stateReply.what = 2001;
                            stateReply.arg1 = 0;
                        } else {
                            stateReply.what = 2002;
                            stateReply.arg1 = getSearchCount();
                        }
                        try {
                            getSendUiMessenger(serverCtrl).send(stateReply);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    // The UI side gets 2101 when no target is registered, and 2102 after the
                    // command has gone out as 1101.
                    case 2100: //4.UI进程通知修改参数
                        setSendUiMessenger(serverCtrl,msg.replyTo);
                        Bundle cmdData = msg.getData();
                        String cmd = cmdData.getString("cmd", "");
                        Message cmdReply = new Message();
                        try {
                            if (getSendJniMessenger(serverCtrl) == null) {
                                cmdReply.what = 2101;
                                getSendUiMessenger(serverCtrl).send(cmdReply);
                            } else {
                                Message jniMessage = new Message();
                                jniMessage.what = 1101;
                                Bundle jniData = new Bundle();
                                jniData.putString("cmd", cmd);
                                jniMessage.setData(jniData);
                                getSendJniMessenger(serverCtrl).send(jniMessage);
                                cmdReply.what = 2102;
                                getSendUiMessenger(serverCtrl).send(cmdReply);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 4100: //6.通知修改参数
                        setSendUiMessenger(serverCtrl,msg.replyTo);
                        Bundle modifyData = msg.getData();
                        String modifyCmd = modifyData.getString("cmd", "");
                        Message modifyReply = new Message();
                        if (getSendJniMessenger(serverCtrl) == null) {
                            modifyReply.what = 2101;
                            getSendUiMessenger(serverCtrl).send(modifyReply);
                        } else {
                            Message jniMessage = new Message();
                            jniMessage.what = 4101;
                            Bundle jniData = new Bundle();
                            jniData.putString("cmd", modifyCmd);
                            jniMessage.setData(jniData);
                            getSendJniMessenger(serverCtrl).send(jniMessage);
                            // Parsing runs after 4101 has already been sent. Invalid JSON or a
                            // missing cmd therefore skips the 2102 acknowledgement even though the
                            // target received the command. "search" adds one to the count, "reset"
                            // sets it to zero, and any other value leaves it unchanged.
                            JSONObject jsonObject = new JSONObject(modifyCmd);
                            String action = jsonObject.getString("cmd");
                            switch (action){
                                case "search" :
                                    setSearchCount(getSearchCount() + 1);
                                    break ;
                                case "reset" :
                                    setSearchCount(0);
                                    break ;
                            }
                            modifyReply.what = 2102;
                            getSendUiMessenger(serverCtrl).send(modifyReply);
                        }
                        break;
                    case 4200: //10.转发调试IP
                        Bundle ipData = msg.getData();
                        String ip = ipData.getString("ip","");
                        Message ipReply = new Message();
                        // This case does not take replyTo. Its answer goes to the UI messenger
                        // recorded by an earlier 2000, 2100, 4100 or 5001.
                        if (getSendJniMessenger(serverCtrl)==null){
                            ipReply.what = 2101;
                            getSendUiMessenger(serverCtrl).send(ipReply);
                        }else{
                            Message jniMessage = new Message();
                            jniMessage.what = 4201;
                            Bundle jniData = new Bundle();
                            jniData.putString("ip",ip);
                            jniMessage.setData(jniData);
                            getSendJniMessenger(serverCtrl).send(jniMessage);
                            ipReply.what = 2102;
                            getSendUiMessenger(serverCtrl).send(ipReply);
                        }
                        break;
                    // Forwards the target's result to the UI side under the code 1103.
                    case 4103: // 将JNI进程的结果转发给UI进程
                        Bundle resultData = msg.getData();
                        String resultInfo = resultData.getString("result","");
                        Message resultMessage = new Message();
                        resultMessage.what = 1103;
                        Bundle forwardData = new Bundle();
                        forwardData.putString("result",resultInfo);
                        resultMessage.setData(forwardData);
                        getSendUiMessenger(serverCtrl).send(resultMessage);
                        break;
                    case 5001://主进程刷新信息，数据发完毕后给出通知
                        // The bundle goes to the target as 5002 first, and only then is 2102 sent
                        // to the UI side.
                        setSendUiMessenger(serverCtrl,msg.replyTo);
                        Message refreshMessage = new Message();
                        Message refreshReply = new Message();
                        refreshMessage.what = 5002;
                        refreshMessage.setData(msg.getData());
                        getSendJniMessenger(serverCtrl).send(refreshMessage);
                        refreshReply.what = 2102;
                        getSendUiMessenger(serverCtrl).send(refreshReply);

                        break;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            super.handleMessage(msg);
        }
    }

    public static int getSearchCount() {
        return searchCount;
    }

    public static void setSearchCount(int searchCount) {
        ServerCtrl.searchCount = searchCount;
    }

    public static String getTargetPackageName(ServerCtrl serverCtrl) {
        return serverCtrl.mPackageName;
    }

    public static void setTargetPackageName(ServerCtrl serverCtrl,String targetPN) {
        serverCtrl.mPackageName = targetPN;
    }

    public static String getTargetProcessName(ServerCtrl serverCtrl) {
        return serverCtrl.mProcessName;
    }

    public static void setTargetProcessName(ServerCtrl serverCtrl,String targetPN) {
        serverCtrl.mProcessName = targetPN;
    }

    public static Messenger getSendJniMessenger(ServerCtrl serverCtrl) {
        return serverCtrl.sendJniMessenger;
    }

    public static void setSendJniMessenger(ServerCtrl serverCtrl,Messenger sendJniM) {
        serverCtrl.sendJniMessenger = sendJniM;
    }

    public static Messenger getSendUiMessenger(ServerCtrl serverCtrl) {
        return serverCtrl.sendUiMessenger;
    }

    public static void setSendUiMessenger(ServerCtrl serverCtrl,Messenger sendUiM) {
        serverCtrl.sendUiMessenger = sendUiM;
    }

    public static Messenger getReciveMessenger(ServerCtrl serverCtrl) {
        return serverCtrl.reciveMessenger;
    }


}
