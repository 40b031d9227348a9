/*
 * Click handler for the share button of the raffle failure dialog: it locks the button for one
 * second, then, if the dialog has a listener, either toasts a no-network message or asks the mini
 * app context to perform a share action and reports the click.
 */
package raffle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.action.ShareAction;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import rafflecore.RaffleManager;

public class ShareClickListener implements View.OnClickListener {
    public final RaffleFailDialog dialog;
    public final ImageView image;

    public ShareClickListener(RaffleFailDialog dialog, ImageView image) {
        this.dialog = dialog;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        // 禁用按钮，1 秒后重新启用（防抖）
        ReenableViewClickRunnable reenableViewClickRunnable = new ReenableViewClickRunnable(dialog, image);
        // Disabled first; the runnable posted on the UI handler re-enables it after 1000 ms, so
        // repeat taps within that window do nothing.
        image.setClickable(false);
        ThreadManager.getUIHandler().postDelayed(reenableViewClickRunnable, 1000l);

        if (dialog.raffleListener != null) {
            // The cast assumes the dialog's listener is a RaffleFailHandler.
            final RaffleManager.RaffleFailHandler finalListener = (RaffleManager.RaffleFailHandler) dialog.raffleListener;
            QMLog.d(RaffleManager.TAG, "onRaffleFailListener onShare");
            Context context = finalListener.owner.mMiniAppContext.getAttachedActivity();
            // Offline taps only show the toast and log, with no share and no report.
            if (RaffleManager.isNetworkUnavailable(finalListener.owner, context)) {
                finalListener.owner.showToast(context,
                        context.getResources().getString(R.string.mini_sdk_game_raffle_no_network));
                QMLog.e(RaffleManager.TAG, "onRaffleFailListener onShare no network");
            } else {
                ShareAction shareAction = ShareAction.obtain(6);

                finalListener.owner.mMiniAppContext.performAction(shareAction);
                // Reported only on the online path, after the share action is handed to the mini
                // app context.
                finalListener.owner.reportEvent("xiaoyouxi_fail_share_recover", "clk");
            }
        }
    }
}
