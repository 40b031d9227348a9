/*
 * Watches whether the app named by the "pkgname" start extra keeps running, polling every 3
 * seconds on a new thread for up to 20 seconds of counted time. It logs whether the countdown
 * finished or the app stopped first. Clients bind to reach the service and can register
 * BonusObserver instances for notifyAllObservers.
 */
package com.torvenix.downframework.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvenix.downframework.android.interfaces.BonusObserver;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BonusTimeCountService extends Service {

    /**
     * Remaining time in milliseconds; as a field it is not reset on a new start, so a later start
     * counts down from what is left.
     */
    private long runtime = 20 * 1000;

    private long delaytime = 3 * 1000;

    private String packageName;

    private List<BonusObserver> observers = new ArrayList<>();

    public void addObserver(BonusObserver observer) {
        if (observer != null)
            observers.add(observer);
    }

    public void removeObserver(BonusObserver observer) {
        if (observer != null)
            observers.remove(observer);
    }

    public void notifyAllObservers(Object obj) {
        for (BonusObserver observer : observers) {
            observer.onChange(obj);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return new BonusTimeCountBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent no package name is read and no thread is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        packageName = intent.getStringExtra("pkgname");
        LogUtil.Format.e(this, "获取的包名 : %s", packageName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("***********************************************");
                boolean isRunning = true;
                // Example: 20000 ms steps down to 17000, 14000 and so on to 2000, then -1000 after
                // the seventh pass, which ends the loop. The running check comes before the sleep,
                // so a stop seen on one pass still costs one more delay.
                while (isRunning && runtime > 0) {

                    isRunning = AppUtil.isAppRunning(getApplicationContext(), packageName);

                    try {
                        Thread.sleep(delaytime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runtime -= delaytime;

                    LogUtil.Format.e(this, "runtime : %s", "" + runtime);
                }

                // A positive remainder means the loop ended because the app was found not running.
                if(runtime <=0) {
                    LogUtil.Format.e(this, "计时完成 : %s", "" + runtime);

                }else {
                    LogUtil.Format.e(this, "程序退出，剩余时长 : %s", "" + runtime);
                }


            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    public class BonusTimeCountBinder extends Binder {

        public BonusTimeCountService getService() {
            return BonusTimeCountService.this;
        }
    }
}
