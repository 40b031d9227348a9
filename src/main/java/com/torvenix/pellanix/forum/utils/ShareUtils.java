/*
 * Shares a web link to one chosen platform through the Umeng social SDK and passes the outcome to
 * an optional ShareResult. share2 fills in a blank title and description, picks a thumbnail,
 * rejects bad links with a toast, then builds and fires a ShareAction. onActivityResult2 hands
 * activity results to the SDK.
 */
package com.torvenix.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.R;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.utils.ChannelUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    /**
     * A lazily created shared instance that holds no state.
     */
    public static ShareUtils instance;

    public static ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    /**
     * 分享
     */
    public void share2(Context context, SHARE_MEDIA media, String title, String description, String imgUrl, String jumpurl, final ShareResult shareResult) {
        // A blank title or description becomes a single space instead of staying empty.
        if (TextUtils.isEmpty(title)) {
            title = " ";
        }

        if (TextUtils.isEmpty(description)) {
            description = " ";
        }

        // When there is no image URL, the thumbnail is the app logo resource supplied by
        // ChannelUtils.
        UMImage image = TextUtils.isEmpty(imgUrl) ? new UMImage(context, ChannelUtils.INSTANCE.getLogoIconRes(context)) : new UMImage(context, imgUrl);

        String targetUrl = jumpurl;

        if (TextUtils.isEmpty(jumpurl)){
            BMToast.show(context,"错误的分享链接");
            return;
        }

        if (jumpurl != null && !jumpurl.contains("http")){
            BMToast.show(context,"错误的分享链接");
            return;
        }

        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        // context is cast to Activity for ShareAction. The SDK callbacks map onto the ShareResult
        // methods: onStart is dropped, and each forward is skipped when shareResult is null.
        new ShareAction((Activity) context).setPlatform(media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (null != shareResult) {
                    shareResult.onResult2(share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (null != shareResult) {
                    shareResult.onError2(share_media);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (null != shareResult) {
                    shareResult.onCancel2(share_media);
                }
            }
        }).withFollow(context.getString(R.string.app_name)).withMedia(web).share();
    }

    public interface ShareResult {
        void onResult2(SHARE_MEDIA share_media);

        void onError2(SHARE_MEDIA share_media);

        void onCancel2(SHARE_MEDIA share_media);
    }

    /**
     * Passes the host activity's result to UMShareAPI so the SDK can finish shares that return
     * through onActivityResult.
     */
    public static void onActivityResult2(int requestCode, int resultCode, Intent data, Context context) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
