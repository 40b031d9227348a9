/*
 * Bound service that relays download progress and errors to ProgressObserver instances, which
 * attach and detach through the service returned by DownloadBinder. startDownLoad simulates
 * progress on its own thread. startLaunchApp asks DownloadDispatcher to launch the app after a
 * delay; the dispatcher receives this service as its context in onCreate.
 */
package com.torvenix.downframework.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvenix.downframework.android.interfaces.ProgressObserver;
import app.download.DownloadDispatcher;
import com.torvenix.downframework.utils.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadService extends Service {

    /**
     * Full-scale progress value, also used as the max of each list row's progress bar.
     */
    public static final int MAX_PROGRESS = 100;

    /**
     * Static, so every service instance shares the same observers; the copy-on-write list lets a
     * notification loop run while another thread adds or removes observers.
     */
    static List<ProgressObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        DownloadDispatcher.getInstance().setContext(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {

        public DownloadService getService() {
            return DownloadService.this;
        }
    }

     public void attachProgressObserver(ProgressObserver progressObserver){
         observers.add(progressObserver);
     }

    public void removeProgressObserver(ProgressObserver progressObserver){
        observers.remove(progressObserver);
    }

    public void notifyProgressObserver(Object obj){
        for(ProgressObserver observer : observers){
            observer.updateProgress(obj);
        }
    }

    public void notifyExceptionObserver(Object obj){
        // A null value is dropped without notifying anyone.
        if(obj == null)
            return;
        for(ProgressObserver observer : observers){
            observer.handleExcption (obj);
        }
    }


    public void startDownLoad(){
        new Thread(new Runnable() {
            /**
             * Each call counts its own progress from 0, so a later or concurrent call reports all
             * of its steps.
             */
            private int progress = 0;

            @Override
            public void run() {
                // Steps of 5 from 0 give 20 notifications (5, 10, ..., 100) about one second
                // apart, delivered on this background thread; the sleep follows each update, so
                // the thread ends about a second after 100.
                while(progress < MAX_PROGRESS){
                    progress+=5;
                    notifyProgressObserver(progress);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    public void startLaunchApp(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption only ends the wait early; the launch message is still sent.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                }

                LogUtil.d("yyb", "启动应用");
                // 消息类型 3：启动应用
                DownloadDispatcher.getInstance().getHandler().sendEmptyMessage(3);
            }
        }).start();
    }
}
