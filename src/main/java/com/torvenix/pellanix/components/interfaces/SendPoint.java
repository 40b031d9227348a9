/*
 * Reports to the server that an app's experience task is finished. As a PointSendListener,
 * onPointSend starts a TaskDoneTask, which gathers the device IMEI, MAC address and cached user id
 * off the main thread and submits them with the app id through TaskBusiness.getExpFinished. Back
 * on the main thread, the server message is shown as a toast when the status is zero or more. A
 * single shared instance is handed out by getInstance.
 */
package com.torvenix.pellanix.components.interfaces;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.torvenix.pellanix.business.TaskBusiness;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.data.nativeentity.phoneinfo.PhoneInfo;
import com.torvenix.downframework.android.interfaces.PointSendListener;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.LogUtil;

public class SendPoint implements PointSendListener {

    private static SendPoint instance;
    Handler handler = new Handler();

    public static SendPoint getInstance() {
        if (instance == null) {
            instance = new SendPoint();
        }
        return instance;
    }

    private SendPoint() {
    }

    @Override
    public void onPointSend(Context context, AppInfo appinfo) {
        LogUtil.e(this, "Appinfo is : " + appinfo.toString());
        new TaskDoneTask(context, appinfo.getAppid()).execute();
    }


    class TaskDoneTask extends AsyncTask<String, String, ResponseEntity> {
        private Context context;
        private long appId;

        public TaskDoneTask(Context context, long appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        protected ResponseEntity doInBackground(String... params) {

            PhoneInfo phoneInfo = new PhoneInfo(context);
            String imei = phoneInfo.getDeviceId();
            String mac = phoneInfo.getMacAddress();
            // The user id is read from BmCache.User.cacheUser, so a user has to be cached before a
            // point is sent; prefixing "" turns the numeric id into a string.
            String uid = "" + BmCache.User.cacheUser.getUserid();

            LogUtil.Format.e(this, "提交的操作参数:appid = %s , uid=%s , imei = %s , mac = %s", appId, uid, imei, mac);

            ResponseEntity responseEntity = TaskBusiness.getExpFinished(
                    context, "" + appId,
                    uid,
                    imei, mac);
            return responseEntity;
        }

        @Override
        protected void onPostExecute(ResponseEntity result) {
            // A negative status is treated as a failure and shows nothing; status 0 or above shows
            // the server's message in a long toast and logs the full response.
            if (result.getStatus() >= 0) {
                Toast.makeText(context, result.getMessage(), Toast.LENGTH_LONG).show();
                LogUtil.e(this, "完成体验任务的结果： status : " + result.getStatus() + "  message:  " + result.getMessage() + "  result:  " + result.getResult());
            }
            super.onPostExecute(result);
        }

    }
}
