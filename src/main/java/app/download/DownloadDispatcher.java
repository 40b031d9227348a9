/*
 * Moves download-related work onto one Handler. Callers store a Context, then send a message code
 * with an object. The handler either reposts the object as a sticky EventBus event, hands an
 * AppInfo on to DownloadGuard or DownloadLauncher, or shows a toast. Every message uses whichever
 * Context was set last, so setContext must come before sends whose codes use it.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.downframework.data.entity.AppInfo;

import event.AppInfoEvent;
import event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;

public class DownloadDispatcher {

    public static DownloadDispatcher instance;

    public static DownloadDispatcher getInstance() {
        if (instance == null) {
            instance = new DownloadDispatcher();
        }
        return instance;
    }

    /**
     * The Handler binds to the Looper of the thread that first calls getInstance, so that first
     * call must happen on a thread with a Looper; every message then runs on that thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes other than 0, 1, 3, 6 and 7 are ignored.
            switch (msg.what) {
                case 0: {
                    if (msg.obj != null) {
                        EventBus.getDefault().postSticky(new ProgressEvent(msg.obj));
                    }
                    break;
                }
                case 1: {
                    if (msg.obj != null) {
                        EventBus.getDefault().postSticky(new AppInfoEvent(msg.obj));
                    }
                    break;
                }
                case 3: {
                    if (msg.obj != null) {
                        AppInfo info = (AppInfo) msg.obj;
                        // An AppInfo whose mod name is "mod" is not handled here; it is reposted
                        // on the event bus as a Message with what -2000.
                        if ("mod".equals(info.getModName())) {
                            Message message = new Message();
                            message.what = -2000;
                            message.obj = info;
                            EventBus.getDefault().post(message);
                        } else {
                            //本地安装
                            Log.w("hpz", "本地安装55555");

                            DownloadGuard.getInstance().handleUninstalledApp(context, info);
                        }
                    }
                    break;
                }
                case 6: {
                    if (msg.obj != null) {
                        AppInfo info = (AppInfo) msg.obj;
                        DownloadLauncher.getInstance().startDownload(context, info);
                    }
                    break;
                }
                case 7: {
                    if (msg.obj != null) {
                        AppInfo info = (AppInfo) msg.obj;
                        Toast.makeText(context, String.format("%s……", info.getToastMessage()), Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    public Handler getHandler() {
        return handler;
    }

    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * After this, codes 3, 6 and 7 get a null context.
     */
    public void clearContext() {
        context = null;
    }

    /**
     * Wraps what and obj in a fresh Message and queues it, so the work happens later on the
     * handler's thread.
     */
    public void sendMessage2(int what,
                             Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        getHandler().sendMessage(message);
    }
}
