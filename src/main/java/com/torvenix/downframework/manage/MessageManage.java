/*
 * Singleton that turns integer-coded messages into EventBus posts, installs, run checks or toasts,
 * all through one Android Handler. The context used by cases 2, 3, 6 and 7 comes from setContext,
 * which PointManage calls before it starts a check, and clearContext empties it. The Handler is
 * built with the instance, so it binds to the Looper of the thread that first calls getInstance.
 * Messages sent from any thread through sendMessage are then handled on that thread.
 */
package com.torvenix.downframework.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvenix.pellanix.forum.event.NotifyExceptionEvent;
import com.torvenix.pellanix.forum.event.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;

import org.greenrobot.eventbus.EventBus;

public class MessageManage {
    public static MessageManage instance;
    public Context context;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static MessageManage getInstance() {
        if (instance == null) {
            instance = new MessageManage();
        }
        return instance;
    }


    public void clearContext(){
        context = null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * new Handler(Callback) uses the constructing thread's Looper, so that thread must have one.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // In every case a null obj is dropped without effect.
                    if (msg.obj != null) {
                        EventBus.getDefault().postSticky(new NotifyProgressEvent(msg.obj));
                    }
                    break;
                case 1://下载异常
                    if (msg.obj != null) {
                        //异常提示
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(msg.obj));
                    }
                    break;
                case 2://下载完成，开始安装
                    if (msg.obj != null) {
                        // Cases 2, 3, 6 and 7 cast obj to AppInfo, so any other type throws
                        // ClassCastException.
                        AppInfo doneInfo = (AppInfo) msg.obj;
                        AppManage.getInstance().startInstall(context, doneInfo.getApksavedpath(), doneInfo.getAppname(),
                                doneInfo.getApppackagename(), doneInfo.getAppid());
                    }
                    break;
                case 3:
                    Object installObj = msg.obj;
                    if (installObj != null) {
                        AppInfo appInfo = (AppInfo) installObj;
                        // The literal comes first, so a null mod name falls through to
                        // handleInstallStatus.
                        if("mod".equals(appInfo.getModName())){
                            Message mess = new Message();
                            // The -2000 message goes straight onto EventBus, not sticky, and never
                            // passes through this handler.
                            mess.what = -2000;
                            mess.obj = appInfo;
                            EventBus.getDefault().post(mess);
                        }else{
                            AppManage.getInstance().handleInstallStatus(context, appInfo);
                        }

                    }
                    break;
                case 6://检测积分
                    Object pointObj = msg.obj;
                    if (pointObj != null) {
                        PointManage.getInstance().startRunningCheck(context, (AppInfo) pointObj);
                    }
                    break;

                case 7://Toast提示
                    Object toast = msg.obj;
                    if (toast != null) {
                        AppInfo toastInfo = (AppInfo) toast;
                        // The text is the AppInfo's toast message followed by an ellipsis.
                        Toast.makeText(context, String.format("%s……", toastInfo.getToastMessage()), Toast.LENGTH_LONG).show();
                    }
                    break;

            }
            // Returning false lets Handler.handleMessage run as well after this callback.
            return false;
        }
    });

    public Handler getHandler() {
        return handler;
    }

    /**
     * Builds a fresh Message for each call; a what value that matches no case is ignored.
     */
    public void sendMessage(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        getHandler().sendMessage(message);
    }
}
