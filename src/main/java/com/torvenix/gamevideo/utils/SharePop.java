/*
 * Shows a bottom popup of share targets and a report entry for one short video, and routes each
 * tap to a share, the report screen or nothing. Each constructor stores its arguments and calls
 * initView, which inflates the layout, points every option at this object's onClick and builds the
 * PopupWindow; show must then be called to display it. Share data comes from the server when
 * shareFromServer is true, or from the bean passed in, and share() hands it to ShareUtils with
 * this object as the ShareResult callback whose methods show toasts. Each started share also posts
 * a sharing report whose success passes the stored position to resultListener.
 */
package com.torvenix.gamevideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.utils.ConvertUtils;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.forum.utils.ShareUtils;
import com.torvenix.pellanix.forum.widget.RoundAngleFrameLayout;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.view.activity.VideoReportingActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 短视频页面 分享Pop
 */
public class SharePop implements View.OnClickListener, ShareUtils.ShareResult {

    public int shareType = 1;

    /**
     * Defaults to true, so every constructor except the second fetches fresh share data on tap;
     * only the second sets it from its argument.
     */
    public boolean shareFromServer = true;

    public Context context;
    public LinearLayout weChatLayout;
    public LinearLayout circleFriendsLayout;
    public LinearLayout spaceLayout;
    public LinearLayout qqLayout;
    public LinearLayout sinaLayout;
    public RoundAngleFrameLayout backgroundLayout;
    public LinearLayout reportLayout;
    public TextView cancelText;
    public PopupWindow popupWindow;

    /**
     * 视频ID
     */

    public int videoId;

    /**
     * position视频位置
     */

    public int position;

    /**
     * Only the first two constructors set it, and it is read only when shareFromServer is false.
     */
    public VideoShareBean shareBean;

    /**
     * Receives the stored position after the sharing report request succeeds, not after the
     * platform share completes.
     */
    public OnClickResultlistener<Integer> resultListener;

    public void setResultListener(OnClickResultlistener<Integer> resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * 视频状态
     */

    public String state;


    /**
     * The position stays 0 and state stays null here, so a report started from this popup carries
     * those values.
     */
    public SharePop(Context context, int videoId, int shareType, VideoShareBean share, boolean isVerticalScreen) {
        this.context = context;
        this.videoId = videoId;
        this.shareType = shareType;
        this.shareBean = share;
        initView(isVerticalScreen);
    }

    /**
     * The video id is parsed from the bean's id with a default of 0.
     */
    public SharePop(Context context, boolean shareFromServer, VideoShareBean share, boolean isVerticalScreen) {
        this.context = context;
        this.shareFromServer = shareFromServer;
        this.shareBean = share;
        videoId = CommonUtils.parseIntOrDefault(share.getId(), 0);
        initView(isVerticalScreen);
    }

    /**
     * The state is forwarded to the report screen as its "state" extra.
     */
    public SharePop(Context context, int videoId, int position, String state, boolean isVerticalScreen) {
        this.context = context;
        this.videoId = videoId;
        this.position = position;
        this.state = state;
        initView(isVerticalScreen);
    }

    /**
     * Always uses the vertical layout, so the report entry stays visible and the background keeps
     * its layout height.
     */
    public SharePop(Context context, int videoId, int position) {
        this.context = context;
        this.videoId = videoId;
        this.position = position;
        initView(true);
    }

    /**
     * Every option shares one listener, so onClick tells them apart by view id.
     */
    private void initView(boolean isVerticalScreen) {
        View shareView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        weChatLayout = shareView.findViewById(R.id.share_weChat);
        circleFriendsLayout = shareView.findViewById(R.id.share_circleFriends);
        spaceLayout = shareView.findViewById(R.id.share_space);
        qqLayout = shareView.findViewById(R.id.share_qq);
        sinaLayout = shareView.findViewById(R.id.share_sina);
        reportLayout = shareView.findViewById(R.id.share_report);
        cancelText = shareView.findViewById(R.id.share_cancel);
        backgroundLayout = shareView.findViewById(R.id.round_bkg);
        weChatLayout.setOnClickListener(this);
        circleFriendsLayout.setOnClickListener(this);
        spaceLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Only non-vertical screens get a fixed height and lose the report entry.
        if (!isVerticalScreen) {
            adjustLayoutHeight();
        }
        popupWindow = new PopupWindow(shareView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the rounded background to 160dp in landscape or 220dp in portrait; any other
     * orientation value keeps the layout's own height.
     */
    private void adjustLayoutHeight() {
        ViewGroup.LayoutParams layoutParams = backgroundLayout.getLayoutParams();
        int currentOrientation = context.getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = ConvertUtils.dpToPxByApp(160.0F);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = ConvertUtils.dpToPxByApp(220.0F);
        }
        reportLayout.setVisibility(View.GONE);
        // The changed params are set back so the new height takes effect.
        backgroundLayout.setLayoutParams(layoutParams);
    }

    public View.OnClickListener externalClickListener;

    public void setExternalClickListener(View.OnClickListener externalClickListener) {
        this.externalClickListener = externalClickListener;
    }

    public void show(View parent) {
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // A background drawable is set so that touches outside can dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);;
        popupWindow.setFocusable(true);
        // Anchored at bottom centre of the parent's window, with a y offset of minus 30dp
        // converted to pixels.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -ConvertUtils.dpToPxByApp(30.0F));
        popupWindow.update();
    }


    @Override
    public void onClick(View v) {
        // Dismissing first means every tap, including cancel, closes the popup.
        popupWindow.dismiss();
        // Cancel returns before externalClickListener is called, so the external listener never
        // hears of it.
        if (v.getId() == R.id.share_cancel) {
            return;
        }


        //举报
        if(v.getId() == R.id.share_report){
            // Reporting skips the share data entirely and passes the id and position as strings
            // plus the state.
            TrackUtils.onEvent(context, "帖子短视频页面", "举报");
            Intent intent = new Intent(context, VideoReportingActivity.class);
            intent.putExtra("video_id", String.valueOf(videoId));
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("state", state);
            context.startActivity(intent);

        } else if (shareFromServer) {
            TrackUtils.onEvent(context, "短视频页面", "分享");
            GameVideoModule.getInstance().videoShareInfo(String.valueOf(videoId))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<GVDataObject<VideoShareBean>>() {
                        @Override
                        public void onNext(GVDataObject<VideoShareBean> videoShareBeanGVDataObject) {
                            // A null reply shows a failure toast and is replaced by an empty
                            // object before the state check.
                            if (videoShareBeanGVDataObject == null) {
                                videoShareBeanGVDataObject = new GVDataObject<>();
                                BMToast.show(context, "操作失败");
                            }
                            // Only a state of "1" counts as success; the returned data is shared
                            // to the platform of the tapped view, otherwise the server's message
                            // is toasted.
                            if (videoShareBeanGVDataObject.getState().equals(String.valueOf(1))) {
                                share(v, videoShareBeanGVDataObject.getData());
                            } else BMToast.show(context, videoShareBeanGVDataObject.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure only shows a toast; nothing is shared.
                            BMToast.show(context, context.getString(R.string.network_err));
                        }
                    });
        } else {
            share(v, shareBean);
        }
        // Runs for report and share taps, before any server reply arrives.
        if (externalClickListener != null) {
            externalClickListener.onClick(v);
        }
    }

    /**
     * Maps the tapped view id to a SHARE_MEDIA target, recording the share before starting it;
     * null title and content become empty strings while image and link URLs pass through
     * unchanged. A null bean or an unmatched id does nothing.
     */
    private void share(View v, VideoShareBean share) {
        if (share == null) return;
        if (v.getId() == R.id.share_weChat) {
            recordShare();
            ShareUtils.getInstance().share2(context, SHARE_MEDIA.WEIXIN,
                    share.getTitle() != null ? share.getTitle() : "",
                    share.getContent() != null ? share.getContent() : "",
                    share.getImage_url(), share.getShare_url(), this);
        } else if (v.getId() == R.id.share_circleFriends) {
            recordShare();
            ShareUtils.getInstance().share2(context, SHARE_MEDIA.WEIXIN_CIRCLE,
                    share.getTitle() != null ? share.getTitle() : "",
                    share.getContent() != null ? share.getContent() : "",
                    share.getImage_url(), share.getShare_url(), this);
        } else if (v.getId() == R.id.share_space) {
            recordShare();
            ShareUtils.getInstance().share2(context, SHARE_MEDIA.QZONE,
                    share.getTitle() != null ? share.getTitle() : "",
                    share.getContent() != null ? share.getContent() : "",
                    share.getImage_url(), share.getShare_url(), this);
        } else if (v.getId() == R.id.share_qq) {
            recordShare();
            ShareUtils.getInstance().share2(context, SHARE_MEDIA.QQ,
                    share.getTitle() != null ? share.getTitle() : "",
                    share.getContent() != null ? share.getContent() : "",
                    share.getImage_url(), share.getShare_url(), this);
        } else if (v.getId() == R.id.share_sina) {
            recordShare();
            ShareUtils.getInstance().share2(context, SHARE_MEDIA.SINA,
                    share.getTitle() != null ? share.getTitle() : "",
                    share.getContent() != null ? share.getContent() : "",
                    share.getImage_url(), share.getShare_url(), this);
        }else if(v.getId() == R.id.share_report){
            // This report launch carries no state extra, unlike the one in onClick.
            Intent intent = new Intent(context, VideoReportingActivity.class);
            intent.putExtra("video_id", String.valueOf(videoId));
            intent.putExtra("position", String.valueOf(position));
            context.startActivity(intent);
        }
    }

    /**
     * Posts the base request parameters plus video_id; on success the listener gets the position
     * this popup was built with.
     */
    private void recordShare() {
        Map<String, String> params = GVHttpUtils.getBaseParams(context);
        params.put("video_id", String.valueOf(videoId));
        GameVideoModule.getInstance().sharingReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gameWelfareInfoGVDataObject) {
                        if (resultListener != null) resultListener.onResult(position);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onResult2(SHARE_MEDIA platform) {
        BMToast.show(context, R.string.gv_share_success);
    }

    @Override
    public void onError2(SHARE_MEDIA platform) {
        // The context must be an Activity here, since it is cast.
        checkAppInstalled((Activity) context, platform);
    }

    @Override
    public void onCancel2(SHARE_MEDIA platform) {
        BMToast.show(context, R.string.gv_share_cancel);
    }

    /**
     * For the SHARE_MEDIA.WEIXIN, QQ, QZONE and WEIXIN_CIRCLE targets, shows a not-installed toast
     * when the matching app is absent; QZONE reuses the QQ message, and any other target or an
     * installed app shows nothing.
     */
    public void checkAppInstalled(Activity context, SHARE_MEDIA platform) {
        if (SHARE_MEDIA.WEIXIN.equals(platform)) {
            if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                BMToast.show(context, "未安装微信");
            }

        } else if (SHARE_MEDIA.QQ.equals(platform)) {
            if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
                BMToast.show(context, "未安装QQ");
            }

        } else if (SHARE_MEDIA.QZONE.equals(platform)) {
            if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QZONE)) {
                BMToast.show(context, "未安装QQ");
            }

        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform)) {
            if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                BMToast.show(context, "未安装微信");
            }

        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

}
