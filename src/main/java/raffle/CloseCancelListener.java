/*
 * Cancel-button handler of a dialog opened from the raffle success dialog: it reports the cancel
 * click through the success listener's RaffleManager, when a listener is set, and closes only the
 * dialog whose button was tapped.
 */
package raffle;

import android.content.DialogInterface;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import rafflecore.RaffleManager;

public class CloseCancelListener implements DialogInterface.OnClickListener {
    public final RaffleSuccessDialog dialog;

    public CloseCancelListener(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.dialog.successListener != null) {
            RaffleManager.OnRaffleSuccessListener raffleSuccessDialogListener = this.dialog.successListener;
            // The cast assumes the success listener is a RaffleSuccessHandler.
            final RaffleManager.RaffleSuccessHandler finalListener = (RaffleManager.RaffleSuccessHandler) raffleSuccessDialogListener;

            QMLog.d(RaffleManager.TAG, "onRaffleSuccessListener onCloseCancel");
            finalListener.owner.reportEvent("xiaoyouxi_close_pop_cancel", "clk");
        }
        // The parameter shadows the field, so this dismisses the clicked dialog and leaves the
        // RaffleSuccessDialog open.
        dialog.dismiss();
    }
}
