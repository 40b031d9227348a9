/*
 * Handles the mini-app SDK's share requests and reports each share's outcome as a toast. share
 * passes only WeChat-friends requests to ShareHelper, with this object as the callback, so the
 * same instance later receives onShareSuccess, onShareFailure or onShareCancel. Each outcome posts
 * a short toast to the UI thread. Activity results must be passed in through onShareActivityResult
 * so UMShareAPI can process them.
 */
package app.main.common.miniapp.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy;
import com.tencent.qqmini.sdk.launcher.core.utils.AppBrandTask;
import com.tencent.qqmini.sdk.launcher.model.ShareData;
import com.tencent.qqmini.sdk.ui.MorePanel;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.jetbrains.annotations.Nullable;

import app.main.common.miniapp.util.ToastUtil;
import app.main.common.tools.helper.ShareHelper;

@ProxyService(proxy = ShareProxy.class)
public final class ShareProxyImpl implements ShareProxy, ShareHelper.ShareCallback {

    @Override
    public boolean isShareTargetAvailable(@Nullable Context context, int shareTarget) {
        // Reports every target as available, whatever context or target is passed.
        return true;
    }

    @Override
    public int getDefaultShareTarget() {
        return 0;
    }

    @Override
    public void share(@Nullable Activity activity, @Nullable ShareData shareData) {
        // Target 3 is the only one routed to shareToWeixin; a null shareData or any other target
        // is dropped with no callback or toast.
        boolean isWx = shareData != null && (shareData.shareTarget == 3);
        if (isWx) {
            shareToWeixin(activity, shareData);
        }
    }

    /**
     * Shares to WeChat friends (微信好友).
     */
    private void shareToWeixin(Activity activity, ShareData shareData) {
        // Passes a fixed link and this instance as the ShareCallback; activity is not null-checked
        // here.
        ShareHelper.getInstance().share(activity, SHARE_MEDIA.WEIXIN, shareData.title,
                shareData.summary, shareData.sharePicPath, "https://m.app-share.example", this);
    }

    @Override
    public void sharePic(@Nullable Activity activity, @Nullable ShareData shareData) {

    }

    @Override
    public void showSharePanel(@Nullable IMiniAppContext miniAppContext) {
        MorePanel.show(miniAppContext);
    }

    @Override
    public void onJsShareAppMessage(@Nullable Object shareData) {

    }

    @Override
    public void onJsShareAppPictureMessage(@Nullable Object shareData) {

    }

    @Override
    public void onShareActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards the activity result unchanged to UMShareAPI, obtained on the application
        // context.
        UMShareAPI.get(BaseApplication.Companion.getBaseApplication()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareFailure(@Nullable SHARE_MEDIA platform) {
        // Each outcome callback posts its toast through AppBrandTask, so ToastUtil runs on the UI
        // thread whatever thread the result arrives on.
        AppBrandTask.runTaskOnUiThread(() -> showShareFailureToast());
    }

    public static void showShareFailureToast() {
        ToastUtil.show("分享失败");
    }

    @Override
    public void onShareSuccess(@Nullable SHARE_MEDIA platform) {
        AppBrandTask.runTaskOnUiThread(() -> showShareSuccessToast());
    }

    public static void showShareSuccessToast() {
        ToastUtil.show("分享成功");
    }

    @Override
    public void onShareCancel(@Nullable SHARE_MEDIA platform) {
        AppBrandTask.runTaskOnUiThread(() -> showShareCancelToast());
    }

    public static void showShareCancelToast() {
        ToastUtil.show("分享取消");
    }
}
