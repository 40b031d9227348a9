/*
 * Shows a full-screen opening ad passed in the "advOpen" extra, counts down its display time, and
 * then opens MainActivity with the extras this screen was launched with. The image comes from
 * bytes or a URL held statically by LoadingActivity. Three paths lead onward: the timer finishing,
 * a click on the countdown label, and a return to this screen after an ad click opened its target.
 * The skipped flag keeps these paths from opening the main screen twice, and closedByBbs blocks
 * the last one when the ad click already closed this screen.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.utils.JumpUtils;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AdvOpenActivity extends SyvimexActivity {
    @BindView(R.id.adv_open_iv)
    GifImageView advOpenIv;
    @BindView(R.id.adv_open_time_tv)
    TextView advOpenTimeTv;
    /**
     * The ad being shown; null when the extra holds none, and then no image or timer is set up.
     */
    BmHomePeacockData advData;
    /**
     * True once the user has left through the label or the ad, so the timer's finish no longer
     * navigates but onResume does.
     */
    boolean skipped;
    private CountDownTimer countDownTimer;
    // set when a forum link click has already finished this screen
    private boolean closedByBbs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adv_open;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // getExtras() must be non-null here, so this activity has to be started with extras.
        advData = (BmHomePeacockData) getIntent().getExtras().getSerializable("advOpen");

        if (advData != null) {
            // Cached bytes take priority over loading LoadingActivity.advImage through Glide.
            if (LoadingActivity.advImageBytes != null) {

                // Used only as a test: a non-null Movie means the bytes play as an animated
                // GifDrawable, otherwise they are decoded as a still bitmap.
                Movie movie = Movie.decodeByteArray(LoadingActivity.advImageBytes, 0, LoadingActivity.advImageBytes.length);

                if (movie != null) {
                    GifDrawable gifDrawable = null;

                    try {
                        gifDrawable = new GifDrawable(LoadingActivity.advImageBytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // If GifDrawable cannot read the bytes, the view is left without an image
                    // rather than falling back to the bitmap path.
                    if (gifDrawable != null && advOpenIv != null) {
                        advOpenIv.setImageDrawable(gifDrawable);
                    }
                } else {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(LoadingActivity.advImageBytes, 0, LoadingActivity.advImageBytes.length);
                    advOpenIv.setImageBitmap(bitmap);
                }
            } else {
                Glide.with(this)
                        .load(LoadingActivity.advImage)
                        .into(advOpenIv);

            }
            // The total length is the ad's overTime in seconds, with a tick each second; for
            // example, overTime 5 gives 5000 ms.
            countDownTimer = new CountDownTimer(advData.getOverTime() * 1000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    // The label stays hidden until the first tick, and the remaining milliseconds
                    // are cut to whole seconds, so 4200 ms left shows "4s" after the skip text.
                    if(advOpenTimeTv != null) {
                        advOpenTimeTv.setVisibility(View.VISIBLE);
                        advOpenTimeTv.setText(getString(R.string.tiaoguo) + " " + (millisUntilFinished / 1000) + "s");
                    }
                }

                @Override
                public void onFinish() {
                    // Does nothing when the user has already left, so MainActivity is not started
                    // a second time.
                    if (!skipped) {
                        startMainActivity("");
                    }
                }
            };
            countDownTimer.start();
        }
        // Clicks on the label skip the ad, and throttleFirst passes only the first click in any
        // 5-second window, so rapid taps start MainActivity once. This subscription is set up even
        // when advData is null.
        RxView.clicks(advOpenTimeTv)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        skipped = true;
                        startMainActivity("");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from opening MainActivity after this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        System.gc();
    }

    /**
     * Rebuilds the main screen's extras from this activity's own launch extras and adds x as
     * "selectStatus" (every caller here passes ""). It then finishes so the ad is not left on the
     * back stack.
     */
    private void startMainActivity(String x) {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("messageInfo", getIntent().getExtras().getSerializable("messageInfo"));
        bundle.putParcelableArrayList("tabConfigs", getIntent().getExtras().getParcelableArrayList("tabConfigs"));
        bundle.putParcelableArrayList("artifactData", getIntent().getExtras().getParcelableArrayList("artifactData"));
        bundle.putSerializable("selectStatus",x);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reached when the user returns from the ad target opened by a click; a forum link has
        // already finished this screen, so it is not sent on again.
        if (skipped) {
            if (!closedByBbs) startMainActivity("");
        }
    }

    @OnClick({R.id.adv_open_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adv_open_iv:
                // An ad without a jump URL ignores clicks and keeps counting down.
                String jumpUrl = advData != null ? advData.getJumpUrl() : null;
                if (TextUtils.isEmpty(jumpUrl)) {
                    break;
                }
                // Set before the jump so that the timer will not navigate, and so that onResume after the ad
                // target returns goes on to the main screen.
                skipped = true;
                // A forum link closes this screen first, but the jump below still runs.
                if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.contains("bbs.home")) {
                    closedByBbs = true;
                    finish();
                }
                if (!TextUtils.isEmpty(jumpUrl)) {
                    // A URL containing "http" goes through jumpWithType with the ad's jump type;
                    // any other value goes to JumpUtils.jump.
                    if (jumpUrl.contains("http")) {
                        JumpUtils.jumpWithType(this, jumpUrl, advData.getJumpType(), advData.getName());
                    } else {
                        JumpUtils.jump(this, jumpUrl, advData.getName());
                    }
                    // Logs an analytics event carrying the ad name.
                    TCAgent.onEvent(this, "开屏广告点击", advData.getName());
                }
                break;
        }
    }

    // the back key is swallowed while the ad is shown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
