/*
 * Base for presenters: it lazily collects RxJava Disposables so they can be cancelled together,
 * turns server code 40100 into a LoginInfo event on the default EventBus, and spaces out requests
 * using a timestamp shared by every instance.
 */
package com.pellanix.forum.base;

import com.torvenix.forum.bean.LoginInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class BasePresenter {
    public CompositeDisposable disposables;
    /**
     * Static, so the throttle window spans every subclass of this class rather than one presenter.
     */
    public static long lastRequestTime = 0;

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void clearDisposables() {
        // clear() disposes every tracked Disposable but leaves the container reusable, so
        // addDisposable keeps working afterwards.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * 判断 errorCode，40100:用户登录状态失效或未登录 时发送 LoginInfo 事件
     */
    public boolean handleErrorCode(int code, String msg) {
        if (code == 40100) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.msg = msg;
            EventBus.getDefault().post(loginInfo);
            return true;
        }
        return false;
    }

    // 控制请求频率
    public void throttleRequest() {
        //控制接口调用间隔
        if (System.currentTimeMillis() - lastRequestTime > 1000) {
            lastRequestTime = System.currentTimeMillis();
        } else {
            try {
                Thread.sleep(300L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }
}
