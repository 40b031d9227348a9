package com.torvenix.gamevideo.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.gamevideo.mvp.view.activity.VideoPlayOnlyActivity;
import com.torvenix.gamevideo.mvp.view.fragment.VideoFragment;
import com.torvenix.gamevideo.weiget.dialog.WifiCheckDialog;

public class IntentUtils {
    public static void routeUrlDefault(Activity activity, String routeUrl, String appId, String gameId, String videoId) {
        // Forwards every argument unchanged to routeUrl.
        routeUrl(activity,routeUrl,appId,gameId,videoId);
    }
    public static void routeUrlSimple(Activity activity, String routeUrl,  String appId) {
        // Null game and video ids mean the Bundle gets no gvPosition or videoId key.
        routeUrl(activity,routeUrl,appId,null,null);
    }
    /**
     * 解析 bm:// 链接并通过 ARouter 跳转到对应页面
     */
    public static void routeUrl(Activity activity, String routeUrl, String appId, String gameId, String videoId) {
        if (routeUrl == null) return;
        // 只处理 bm:// 路由
        if (routeUrl.contains("bm://")) {
            String[] split1 = routeUrl.split("[?]");
            String[] split3 = split1[0].split("//");
            String action = split3[1];
            String[] datas = {};
            // A link without '?' leaves datas empty, so only the game and video id extras can
            // reach the Bundle.
            if (split1.length > 1) {
                String[] split2 = split1[1].split("&");
                datas = split2;
            }
            String route = "";
            Bundle param = new Bundle();
            // Only these three actions map to a route. Any other action shows a toast and opens
            // nothing.
            switch (action) {
                case "shareapp.details":
                    route = "/app/BmAppShareDetailActivity";
                    break;
                case "app.details":
                    route = "/appCenter/BmAppDetailActivity";
                    break;
                case "gm.details":
                    route = "/app/BmAppGmDetailActivity";
                    break;
                default:
                    BMToast.show(activity, "无此跳转页面");
                    return;
            }
            if (datas.length > 0){
                for (int i = 0; i < datas.length; i++) {
                    // The -1 limit keeps a trailing empty value, so "k=" stores k as an empty
                    // string, while a bare "k" yields one element and is skipped; from "a=b=c"
                    // only "b" is stored.
                    String[] temp = datas[i].split("=", -1);
                    if (temp.length < 2) continue;
                    // A literal "null" appId value is filled from the appId argument, so the
                    // sample link with appId "42" yields appId "42" and x "1". If the argument is
                    // null or empty, navigation is abandoned even though a route was already
                    // chosen.
                    if (TextUtils.equals("appId", temp[0]) && temp[1].equals("null")) {
                        if (TextUtils.isEmpty(appId)) return;
                        param.putString(temp[0], appId);
                    }else {
                        param.putString(temp[0], temp[1]);
                    }
                }
            }

            if (!TextUtils.isEmpty(gameId)){
                // The game id travels under the key gvPosition.
                param.putString("gvPosition",gameId);
            }

            if (!TextUtils.isEmpty(videoId)){
                param.putString("videoId",videoId);
            }

            ARouterUtils.navigate(param, route, activity);
        }

    }


    public static void startVideoPlayWithView(Activity activity, String videoId, String state,  String videoUrl, String videoTitle, View view, int width, int height) {
        // Opens the player at position 0 with no share data, so all five share extras are null.
        startVideoPlayWithExtras(activity, videoId, state, videoUrl, videoTitle, view,width,height,0,null,null,null,null,null);
    }
    public static void startVideoPlayWithShare(Activity activity, String videoId, String state,  String videoUrl, String videoTitle, View view, int width, int height,
                                               String share_id,String share_title,String share_content,String share_img,String share_url) {
        // Carries the share fields through; playback still starts at position 0.
        startVideoPlayWithExtras(activity, videoId, state, videoUrl, videoTitle, view,width,height,0,share_id,share_title,share_content,share_img,share_url);
    }
    public static void startVideoPlayWithExtras(Activity activity, String videoId, String state, String videoUrl, String videoTitle, View view, int width, int height,long lastPosition,
                                                String share_id,String share_title,String share_content,String share_img,String share_url) {
        // A null or empty URL stops here with a toast, before any network check.
        if (TextUtils.isEmpty(videoUrl)) {
            BMToast.show(activity, "视频播放链接错误");
            return;
        }
        // Three cases: on Wi-Fi the player opens directly. On another connection the user is asked
        // first unless wifiPlayAllowed is already true. Otherwise (no connection reported, or
        // mobile playback already allowed) the player also opens directly.
        if (BmNetWorkUtils.isWifiConnected()) {
            Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("state", state);
            intent.putExtra("share_id", share_id);
            intent.putExtra("share_title", share_title);
            intent.putExtra("share_content", share_content);
            intent.putExtra("share_img", share_img);
            intent.putExtra("share_url", share_url);
            intent.putExtra("intent_play_url", videoUrl);
            // The title is sent under the key intent_is_play, so the receiving activity has to
            // read it by that key.
            intent.putExtra("intent_is_play", videoTitle);
            intent.putExtra("intent_is_width", width);
            intent.putExtra("intent_is_height", height);
            intent.putExtra("last_position", lastPosition);
            // With an anchor view the activity opens with a clip-reveal animation starting from
            // the view's full bounds (0, 0, width, height); without one it uses the default
            // transition.
            if (view != null) {
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                ContextCompat.startActivity(activity, intent, options.toBundle());
            }else {
                activity.startActivity(intent);
            }
        } else if (BmNetWorkUtils.isNetworkConnected() && !VideoFragment.wifiPlayAllowed) {//提示可在wifi下观看
            WifiCheckDialog.Callback callback = new WifiCheckDialog.Callback() {
                @Override
                public void rightClick() {
                    // Setting the static flag before launching means later calls in the same
                    // process skip the dialog and take the last branch.
                    VideoFragment.wifiPlayAllowed = true;
                    Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
                    intent.putExtra("video_id", videoId);
                    intent.putExtra("state", state);
                    intent.putExtra("share_id", share_id);
                    intent.putExtra("share_title", share_title);
                    intent.putExtra("share_content", share_content);
                    intent.putExtra("share_img", share_img);
                    intent.putExtra("share_url", share_url);
                    intent.putExtra("intent_play_url", videoUrl);
                    intent.putExtra("intent_is_play", videoTitle);
                    intent.putExtra("intent_is_width", width);
                    intent.putExtra("intent_is_height", height);
                    intent.putExtra("last_position", lastPosition);
                    if (view != null) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                        ContextCompat.startActivity(activity, intent, options.toBundle());
                    }else {
                        activity.startActivity(intent);
                    }
                }
                @Override
                public void leftClick() {
                }
            };
            // The dialog is given an empty parameter array.
            String[] parameters = {};
            WifiCheckDialog dialog = new WifiCheckDialog(activity, callback, parameters);
            dialog.show();

        } else {
            // This is the third copy of the same extras, so a new extra has to be added in all
            // three branches to reach the player in every network case.
            Intent intent = new Intent(activity, VideoPlayOnlyActivity.class);
            intent.putExtra("video_id", videoId);
            intent.putExtra("state", state);
            intent.putExtra("share_id", share_id);
            intent.putExtra("share_title", share_title);
            intent.putExtra("share_content", share_content);
            intent.putExtra("share_img", share_img);
            intent.putExtra("share_url", share_url);
            intent.putExtra("intent_play_url", videoUrl);
            intent.putExtra("intent_is_play", videoTitle);
            intent.putExtra("intent_is_width", width);
            intent.putExtra("intent_is_height", height);
            intent.putExtra("last_position", lastPosition);
            if (view != null) {
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                ContextCompat.startActivity(activity, intent, options.toBundle());
            }else {
                activity.startActivity(intent);
            }
        }
    }

}
