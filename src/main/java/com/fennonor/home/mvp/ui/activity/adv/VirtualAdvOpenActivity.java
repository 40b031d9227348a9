/*
 * Shows an opening ad image with a countdown, and sends a tap on the image to the ad's jump
 * target. initData reads the ad record from the "advOpen" extra. It draws the image from the
 * static bytes in VirtualAppStartActivity, as an animated GIF when possible and otherwise as a
 * still bitmap. When those bytes are null, it loads the static URL instead. A CountDownTimer
 * lasting the ad's overTime seconds rewrites the skip label about once per second, and onDestroy
 * and onBackPressed cancel it. The binding class routes taps on the image and the label to
 * onViewClicked, which opens the target and records an analytics event keyed by the page type.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torvenix.pellanix.utils.JumpUtils;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;
import com.fennonor.home.mvp.ui.activity.VirtualAppStartActivity;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class VirtualAdvOpenActivity extends BaseAdvActivity {
    /**
     * Set only when the countdown label is tapped, and read only in the timer's onFinish.
     */
    boolean skipClicked;
    /**
     * The ad record from the intent. When it is null, initData sets up neither the image nor the
     * timer.
     */
    BmHomePeacockData advData;
    @BindView(R.id.adv_open_iv)
    GifImageView advOpenIv;
    @BindView(R.id.adv_open_time_tv)
    TextView advOpenTimeTv;
    private CountDownTimer countDownTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_adv;
    }

    @Override
    public void initData() {
        // The label is hidden before any ad data is read, but onTick still writes its text.
        advOpenTimeTv.setVisibility(View.GONE);
        advData = (BmHomePeacockData) getIntent().getExtras().getSerializable("advOpen");
        if (advData != null) {
            if (VirtualAppStartActivity.adImageBytes != null) {
                // A non-null Movie means the bytes parse as an image the platform can animate, so
                // the GIF path is tried first. Otherwise the bytes go straight to BitmapFactory.
                Movie mMovie = Movie.decodeByteArray(VirtualAppStartActivity.adImageBytes, 0, VirtualAppStartActivity.adImageBytes.length);
                if (mMovie != null) {
                    GifDrawable gifDrawable = null;
                    // If GifDrawable throws, the bytes are decoded as a still bitmap instead.
                    try {
                        gifDrawable = new GifDrawable(VirtualAppStartActivity.adImageBytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (gifDrawable != null) {
                        if (advOpenIv != null) {
                            advOpenIv.setImageDrawable(gifDrawable);
                        }
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(VirtualAppStartActivity.adImageBytes, 0, VirtualAppStartActivity.adImageBytes.length);
                        advOpenIv.setImageBitmap(bitmap);
                    }
                } else {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(VirtualAppStartActivity.adImageBytes, 0, VirtualAppStartActivity.adImageBytes.length);
                    advOpenIv.setImageBitmap(bitmap);
                }
            } else {
                // With no cached bytes, Glide fetches the shared URL. Glide.with(this) ties the
                // request to this activity's lifecycle.
                Glide.with(this).load(VirtualAppStartActivity.adImageUrl).into(advOpenIv);
            }
            // overTime counts seconds, so multiplying by 1000 gives the total in milliseconds,
            // with a tick every 1000 ms. For example, an overTime of 5 gives a 5000 ms timer.
            countDownTimer = new CountDownTimer(advData.getOverTime() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (advOpenTimeTv != null) {
                        // Integer division truncates, so 3600 ms left shows as 3s.
                        advOpenTimeTv.setText(getString(R.string.tiaoguo) + " " + millisUntilFinished / 1000 + "s");
                    }
                }

                @Override
                public void onFinish() {
                    if (skipClicked) {

                    } else {
                    }
                }
            };
            countDownTimer.start();

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further onTick calls once the activity is being torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        // Asks the VM for a collection after teardown; the runtime may ignore this hint.
        System.gc();
    }
    @OnClick({R.id.adv_open_iv, R.id.adv_open_time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adv_open_iv:
                String jumpUrl = advData.getJumpUrl();
                if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.contains("bbs.home")) {
                }

                if (!TextUtils.isEmpty(jumpUrl)) {
                    // URLs containing "http" go through jumpWithType together with the ad's jump
                    // type. Any other non-empty string is passed to JumpUtils.jump as an in-app
                    // route.
                    if (jumpUrl.contains("http")) {
                        //统计-web页面
                        TCAgent.onEvent(this, "MOD管理器—MOD启动广告点击", "跳webView");

                        JumpUtils.jumpWithType(this, jumpUrl, advData.getJumpType(), advData.getName());
                    } else {
                        JumpUtils.jump(this, jumpUrl, advData.getName());
                    }

                    //统计跳转的目标页面
                    String[] split = jumpUrl.split("[?]");
                    split = split[0].split("//");
//            游戏详情页 app.details
//            GM游戏详情页 gm.details
//            列表 page.category
//            tab列表 page.tab
//            论坛首页 bbs.home
//            单个论坛版块 bbs.forum
//            单个论坛帖子详情 post.details
//            分享游戏详情页 shareapp.details
                    switch (split.length > 1 ? split[1] : split[0]) {
                        case "app.details":
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳游戏详情页");
                            break;
                        case "gm.details":
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳GM游戏详情页");
                            break;
                        case "page.category":
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳列表");
                            break;
                        case "page.tab":
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳tab列表");
                            break;
                        case "bbs.home":
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳论坛首页");
                            break;
                        case "bbs.forum":
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳论坛版块");
                            break;
                        case "post.details":
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳论坛详情");
                            break;
                        case "shareapp.details":
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳分享游戏详情页");
                            break;

                    }

                }

                break;
            case R.id.adv_open_time_tv:
                // Only records the flag; the timer keeps running and the screen stays open.
                skipClicked = true;
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The timer is cancelled after super.onBackPressed, so any pending ticks stop even though
        // the activity is finishing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
