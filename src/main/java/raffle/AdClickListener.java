/*
 * Click handler for the ad button of the raffle failure dialog: it locks the button for one
 * second, then, when the dialog has a listener, either toasts a no-network message or drives the
 * rewarded ad of the listener's owning RaffleManager. The ad path shows a loaded ad not yet shown,
 * drops a preloaded one, or clears and reloads, and each online click is reported.
 */
package raffle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import rafflecore.RaffleManager;

public class AdClickListener implements View.OnClickListener {
    public final RaffleFailDialog dialog;
    public final ImageView image;

    public AdClickListener(RaffleFailDialog dialog, ImageView image) {
        this.dialog = dialog;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        // 1. 禁用按钮点击事件
        ReenableViewClickRunnable reenableViewClickRunnable = new ReenableViewClickRunnable(dialog, image);
        // Disabled before the delayed post, so repeat taps within the 1000 ms window are ignored
        // until ReenableViewClickRunnable makes the image clickable again on the UI handler.
        image.setClickable(false);
        // 2. 延迟 1 秒后重新启用按钮点击（防抖）
        ThreadManager.getUIHandler().postDelayed(reenableViewClickRunnable, 1000l);

        // 3. 通知监听器：广告按钮被点击
        if (dialog.raffleListener != null) {
            // The cast assumes the dialog's listener is a RaffleFailHandler; any other
            // OnRaffleFailListener throws ClassCastException here.
            final RaffleManager.RaffleFailHandler finalListener = (RaffleManager.RaffleFailHandler) dialog.raffleListener;
            QMLog.d(RaffleManager.TAG, "onRaffleFailListener onWatchAd");
            Context context = finalListener.owner.mMiniAppContext.getAttachedActivity();
            // When offline, only the toast and log happen: no ad work and no report.
            if (RaffleManager.isNetworkUnavailable(finalListener.owner, context)) {
                finalListener.owner.showToast(context,
                        context.getResources().getString(R.string.mini_sdk_game_raffle_no_network));
                QMLog.e(RaffleManager.TAG, "onRaffleFailListener onWatchAd no network");
            } else {
                RaffleManager adLoadSuccessListener = finalListener.owner;
                // An ad is valid only when one is loaded and has not been shown yet.
                boolean isValidAd = !finalListener.owner.adShown && finalListener.owner.rewardedAd != null;
                boolean canClickRewordedAd_isValid = isValidAd;
                boolean canClickRewardedAd_mIsPreloadAd = adLoadSuccessListener.isPreloadAd;
                QMLog.d(RaffleManager.TAG, "clickRewardedAd isValid:" + canClickRewordedAd_isValid + ";mIsPreloadAd:" + canClickRewardedAd_mIsPreloadAd);

                // Example: ad loaded and adShown false, so it is shown now; already shown but
                // isPreloadAd true, so it is cleared and the flag reset without starting a new
                // load; otherwise it is cleared and a fresh load begins.
                if (canClickRewordedAd_isValid) {
                    adLoadSuccessListener.showRewardedAd(context);
                } else if (canClickRewardedAd_mIsPreloadAd) {
                    adLoadSuccessListener.clearRewardedAd();
                    adLoadSuccessListener.isPreloadAd = false;
                } else {
                    adLoadSuccessListener.clearRewardedAd();
                    adLoadSuccessListener.loadRewardedAd(context);
                }

                // Reported on every online click, whichever of the three branches ran.
                finalListener.owner.reportEvent("xiaoyouxi_fail_reward_video", "clk");
            }
        }
    }
}
