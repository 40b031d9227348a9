/*
 * Shows a full-screen startup advertisement and then hands over to MainActivity. initView reads
 * the PeacockAdv from the intent and draws the image from bytes already held by LoadingActivity,
 * as a GIF or a bitmap, or else loads it from LoadingActivity's URL. It then starts a countdown
 * whose length comes from the ad. Tapping the image opens the ad's target according to its jump
 * kind, and tapping the countdown text goes straight to the main screen. The skipped flag ties
 * these paths together: it stops the timer from launching the main screen while a target is open,
 * and it makes onResume launch it once the user comes back.
 */
package com.torvenix.pellanix.component.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.ui.BoradDetailActivity;
import com.pellanix.forum.ui.DiscussSectionActivity;
import com.pellanix.forum.ui.TopicActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvenix.pellanix.constants.AppConstants;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.component.activity.homepage.CommonAppListContainerActivity;
import com.torvenix.pellanix.data.model.appinfo.PeacockAdv;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 开屏广告页
 */
public class AdvOpenActivity extends SyvimexActivity {

    @BindView(R.id.adv_open_iv)
    GifImageView advOpenIv;
    @BindView(R.id.adv_open_time_tv)
    TextView advOpenTimeTv;


    /**
     * Ad read from the advOpen extra; its content temp supplies the countdown length, the jump
     * kind and every jump target.
     */
    PeacockAdv adv;
    private File gifFile;
    private GifDrawable gifDrawable;
    /**
     * Set once the user has left the countdown path; onFinish then does nothing and onResume moves
     * on to the main screen.
     */
    boolean skipped;


    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adv_open;
    }

    @Override
    public void initView() {

        // getExtras() is used without a check, so the activity expects to be started with extras.
        adv = (PeacockAdv) getIntent().getExtras().getSerializable("advOpen");

        if (adv != null) {
            if (LoadingActivity.splashImageBytes != null) {

                // A non-null Movie is taken to mean the cached bytes are a GIF, which needs a
                // GifDrawable to animate; any other data goes through BitmapFactory.
                Movie movie = Movie.decodeByteArray(LoadingActivity.splashImageBytes, 0, LoadingActivity.splashImageBytes.length);
                if (movie != null) {
                    Log.v("success", "是gif图片");
                    GifDrawable gifDrawable = null;
                    // If GifDrawable cannot parse the bytes, the IOException is printed and the
                    // view is left without an image.
                    try {
                        gifDrawable = new GifDrawable(LoadingActivity.splashImageBytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (gifDrawable != null && advOpenIv != null){
                        advOpenIv.setImageDrawable(gifDrawable);
                    }

                } else {
                    Bitmap advbitmap = BitmapFactory.decodeByteArray(LoadingActivity.splashImageBytes, 0, LoadingActivity.splashImageBytes.length);
                    advOpenIv.setImageBitmap(advbitmap);
                }
            } else {
                /**
                 * 没有缓存图片数据,按地址加载
                 */
                Glide.with(this).load(LoadingActivity.splashImageUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(advOpenIv);
            }


            // The ad's string value is a whole number of seconds: for example, "5" gives a 5000 ms
            // timer that ticks every 1000 ms. parseInt throws NumberFormatException for a
            // non-numeric value.
            countDownTimer = new CountDownTimer(Integer.parseInt(adv.getContent().getTemp().getStrValue()) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (advOpenTimeTv != null){
                        // Integer division truncates, so 4600 ms remaining shows as 4s.
                        advOpenTimeTv.setText(getString(R.string.tiaoguo) + " " + millisUntilFinished / 1000 + "s");
                    }
                }

                @Override
                public void onFinish() {
                    if (!skipped) {
                        startMainActivity("");
                    }
                }
            };
            countDownTimer.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Forwards the messageInfo and tabConfigs extras from the incoming intent unchanged and adds
     * the type as selectStatus ("" or "forum" here). It then finishes, so Back from the main
     * screen does not return to the ad.
     */
    private void startMainActivity(String type) {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("messageInfo", getIntent().getExtras().getSerializable("messageInfo"));
        bundle.putSerializable("tabConfigs", getIntent().getExtras().getSerializable("tabConfigs"));
        bundle.putSerializable("selectStatus", type);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After an ad target was opened, coming back to this activity moves on to the main screen
        // instead of showing the ad again.
        if (skipped) {
            startMainActivity("");
        }
    }

    @OnClick({R.id.adv_open_iv, R.id.adv_open_time_tv})
    public void onViewClicked(View view) {
        // A tap on the image is routed by jump kind; a tap on the countdown text always skips.
        switch (view.getId()) {
            case R.id.adv_open_iv:

                switch (adv.getContent().getTemp().getJumpKind()) {

                    case 0:
                        // Kind 0 makes the tap do nothing and lets the countdown finish normally.
                        skipped = false;
                        break;
                    case 1:

                        skipped = true;
                        TCAgent.onEvent(AdvOpenActivity.this, "开屏广告点击", "跳webView");
                        //跳网页
                        Intent webViewIntent = new Intent(this, BmActivityWebviewActivity.class);
                        Bundle webViewbundle = new Bundle();
                        webViewbundle.putString("url", adv.getContent().getTemp().getLinkUrl());
                        webViewIntent.putExtras(webViewbundle);
                        startActivity(webViewIntent);

                        break;

                    case 2:
                        skipped = true;
                        TCAgent.onEvent(AdvOpenActivity.this, "开屏广告点击", "");
                        // The template type is compared as a string. catagory and the four tab
                        // types share the category list, details opens the app page, and any other
                        // value starts nothing.
                        switch (String.valueOf(adv.getContent().getTemp().getJumpTempType())) {

                            case "catagory":
                                startCategoryList(adv);
                                break;
                            case "details":
                                //跳详情
                                Intent detailsIntent = new Intent(this, BmAppDetailActivity.class);
                                Bundle detailsbundle = new Bundle();
                                //appId
                                detailsbundle.putString("appId", String.valueOf(adv.getContent().getTemp().getAppId()));
                                detailsIntent.putExtras(detailsbundle);
                                startActivity(detailsIntent);
                                break;

                            case "tabcategory":
                            case "tabgametype":
                            case "tabsearch":
                            case "tabkaifu":
                                //跳商店分类
                                startCategoryList(adv);
                                break;

                            default:
                                break;
                        }
                        break;

                    case 3:
                        //跳转系统自带的浏览器
                        skipped = true;
                        Intent intent_Browser = new Intent();
                        intent_Browser.setAction("android.intent.action.VIEW");
                        // Hands the link to whichever app handles ACTION_VIEW for this URI.
                        Uri content_url = Uri.parse(adv.getContent().getTemp().getLinkUrl());
                        intent_Browser.setData(content_url);
                        startActivity(intent_Browser);

                        break;

                    case 5:
                        // The "forum" value passed as selectStatus asks the main screen for its
                        // forum section.
                        skipped = true;
                        TCAgent.onEvent(AdvOpenActivity.this, "开屏广告点击", "跳论坛首页");
                        //跳论坛首页
                        startMainActivity("forum");
                        break;
                    case 6:
                        skipped = true;
                        TCAgent.onEvent(AdvOpenActivity.this, "开屏广告点击", "跳论坛版块");
                        // An empty forumId opens the section list; otherwise the board page opens
                        // with that id and an empty name.
                        if (TextUtils.isEmpty(adv.getContent().getTemp().getForumId())) {
                            startActivity(new Intent(this, DiscussSectionActivity.class));
                        } else {
                            //跳转论坛详情
                            Intent forumIntent = new Intent(this, BoradDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("forumId", String.valueOf(String.valueOf(adv.getContent().getTemp().getForumId())));
                            bundle.putString("forumName", "");
                            forumIntent.putExtras(bundle);
                            startActivity(forumIntent);
                        }
                        break;
                    case 7:
                        skipped = true;
                        TCAgent.onEvent(AdvOpenActivity.this, "开屏广告点击", "跳论坛详情");
                        //跳话题详情
                        Intent topicIntent = new Intent(this, TopicActivity.class);
                        Bundle bundle = new Bundle();
                        // The topic id is read from the ad's forum id field.
                        bundle.putString("topicId", String.valueOf(adv.getContent().getTemp().getForumId()));
                        topicIntent.putExtras(bundle);
                        startActivity(topicIntent);
                        break;
                    default:
                        break;
                }

                break;

            case R.id.adv_open_time_tv:
                // Setting skipped before launching keeps the still-running timer's onFinish from
                // starting the main screen a second time.
                skipped = true;
                startMainActivity("");
                break;
        }
    }

    /**
     * Passes the category name, category id and target content id from the ad, under AppConstants
     * keys, to the shared app-list container.
     */
    private void startCategoryList(PeacockAdv adv) {
        Intent intent = new Intent(this, CommonAppListContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.CATEGORY_NAME, adv.getContent().getTemp().getCategoryName());
        bundle.putInt(AppConstants.CATEGORY_ID, adv.getContent().getTemp().getCategoryId());
        bundle.putInt(AppConstants.TARGET_CONTENT_ID, adv.getContent().getTemp().getTargetContentId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the timer so that it cannot launch the main screen after the user has backed out.
        countDownTimer.cancel();
    }

}
