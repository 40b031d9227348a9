// Stand-in for the QQ mini-game SDK's lottery manager, which no registry serves (the SDK's stand-in
// MiniSDK opens no game, so no game starts a lottery). It keeps what the lottery dialogs in raffle/
// read and call: the running game's context, the option the player picked (handed to the listener
// given at construction), the rewarded ad, which an ad SDK that is not here never fills, and event
// reports, which go to the log.
package rafflecore;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.tencent.qqmini.sdk.action.ShareAction;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

public class RaffleManager {
    public static final String TAG = "RaffleManager";

    /** The running mini game, as the dialogs use it. */
    public interface MiniAppContext {
        Activity getAttachedActivity();

        void performAction(ShareAction action);
    }

    /** Receives the option the player picked in a lottery dialog ("again", "close"). */
    public interface OptionListener {
        void onOption(String option);
    }

    public interface OnRaffleFailListener {
    }

    public interface OnRaffleSuccessListener {
    }

    /** The fail dialog's listener: the manager that opened it. */
    public static class RaffleFailHandler implements OnRaffleFailListener {
        public final RaffleManager owner;

        public RaffleFailHandler(RaffleManager owner) {
            this.owner = owner;
        }
    }

    /** The success dialog's listener: the manager that opened it. */
    public static class RaffleSuccessHandler implements OnRaffleSuccessListener {
        public final RaffleManager owner;

        public RaffleSuccessHandler(RaffleManager owner) {
            this.owner = owner;
        }
    }

    public final MiniAppContext mMiniAppContext;
    private final OptionListener optionListener;
    public boolean adShown;
    public boolean isPreloadAd;
    public Object rewardedAd;

    public RaffleManager(MiniAppContext miniAppContext, OptionListener optionListener) {
        this.mMiniAppContext = miniAppContext;
        this.optionListener = optionListener;
    }

    public void onOptionSelected(String option) {
        if (optionListener != null) {
            optionListener.onOption(option);
        }
    }

    public void reportEvent(String event, String action) {
        QMLog.i(TAG, "report " + event + " " + action);
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkUnavailable(RaffleManager manager, Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    /** No ad SDK here: a load fills nothing. */
    public void loadRewardedAd(Context context) {
        QMLog.i(TAG, "no rewarded ad here (no fill)");
    }

    public void showRewardedAd(Context context) {
        adShown = true;
    }

    public void clearRewardedAd() {
        rewardedAd = null;
    }
}
