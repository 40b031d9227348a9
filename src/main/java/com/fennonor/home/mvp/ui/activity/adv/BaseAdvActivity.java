package com.fennonor.home.mvp.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennonor.home.VActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import virtualapp.AppLauncher;

/**
 * Base of the modifier's start-up ad screens: each shows its ad layout for the given seconds, then
 * the app starts in the virtual space and the screen closes.
 */
public abstract class BaseAdvActivity extends VActivity {

    public static final String PKG_NAME_ARGUMENT = "MODEL_ARGUMENT";
    public static final String KEY_USER = "KEY_USER";
    public static final String KEY_POSITION = "KEY_POSITION";
    public static final String KEY_SKIPTIME = "KEY_SKIPTIME";

    private Disposable launchTimer;

    public static void start(Context context, String packageName, int userId, int position,
                             Class<?> whoClass, Bundle extra, int seconds) {
        Intent intent = new Intent(context, whoClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PKG_NAME_ARGUMENT, packageName);
        intent.putExtra(KEY_USER, userId);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_SKIPTIME, seconds);
        if (extra != null) {
            intent.putExtras(extra);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchTimer = Flowable.timer(getIntent().getIntExtra(KEY_SKIPTIME, 0), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    AppLauncher.launchApp(getIntent().getStringExtra(PKG_NAME_ARGUMENT));
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        launchTimer.dispose();
        super.onDestroy();
    }
}
