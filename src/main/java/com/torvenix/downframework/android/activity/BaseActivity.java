/*
 * Base screen that binds to the download service when created, registers itself as a progress
 * observer once the binding completes, and detaches and unbinds when destroyed. Subclasses
 * override the two observer callbacks to react to progress and error notices. The defaults here do
 * nothing, and updateProgress returns 0.
 */
package com.torvenix.downframework.android.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.torvenix.downframework.android.interfaces.ProgressObserver;
import com.torvenix.downframework.android.service.DownloadService;
import com.torvenix.downframework.utils.LogUtil;

public abstract class BaseActivity extends Activity implements ProgressObserver {

    protected DownloadService downloadService;

    public int updateProgress(Object obj) {
        return 0;
    }


    public void handleExcption(Object obj) {
    }


    /**
     * 管理 Service 的生命周期*
     */
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registration happens here, not in onCreate, because the service reference exists
            // only after binding completes.
            downloadService = ((DownloadService.DownloadBinder) service).getService();
            downloadService.attachProgressObserver(BaseActivity.this);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, DownloadService.class);
        boolean result = bindService(intent, conn, Activity.BIND_AUTO_CREATE);
        LogUtil.d("yyb", this + " result = " + result);

    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that arrives before the connection callback has run.
        if (downloadService != null) {
            downloadService.removeProgressObserver(this);
        }
        unbindService(conn);
        super.onDestroy();

    }

}
