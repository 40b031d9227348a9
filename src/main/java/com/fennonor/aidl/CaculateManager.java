/*
 * Binds to WindwonService with the action "COM.CACULATE.ADD" and exchanges strings with it through
 * the CaculateAidl interface. The constructor builds one ServiceConnection that stores the binder
 * proxy in mService on connect and clears it on disconnect. bindService must run, and the connect
 * callback must arrive, before setMsg can reach the service. unbindService releases the binding
 * and clears both fields. setMsg returns "no" while unconnected or when the remote call throws.
 */
package com.fennonor.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pellanix.basecommonlib.utils.LogUtil;
import com.torvenix.remote.aidl.CaculateAidl;
import com.fennonor.home.WindwonService;

public class CaculateManager {
    private ServiceConnection serviceConnection;
    private final String CACULATE_ADD = "COM.CACULATE.ADD";
    private CaculateAidl mService = null;
    private Context mContext = null;

    public CaculateManager() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // 服务器断开连接
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                //连接时调用
                LogUtil.info("onServiceConnected: service connection");
                // Runs asynchronously after bindService returns, so setMsg calls made before this
                // callback get the default reply.
                mService = CaculateAidl.RemoteAddCallback.fromBinder(service);
            }
        };
    }

    public void bindService(Context context){

        mContext = context;

        Intent intent=new Intent(context, WindwonService.class);
        intent.setAction(CACULATE_ADD);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

    }

    public void unbindService(){

        // Only a context that was used to bind is unbound, and it is cleared afterwards; calling
        // Context.unbindService for a connection that is not bound throws
        // IllegalArgumentException.
        if (mContext != null) {
            mContext.unbindService(serviceConnection);
            mContext = null;
        }
        mService = null;
    }

    public String setMsg(String msg){

        // Default reply, returned unchanged when there is no connection or when exchange throws.
        String resMsg = "no";

        if(mService == null){
            return resMsg;
        }

        try {
            resMsg = mService.exchange(msg);
        } catch (Exception e) {
            // remote call failed, keep the default reply
        }

        return resMsg;
    }
}
