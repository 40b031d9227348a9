/*
 * Confirm-button handler of a dialog opened from the raffle success dialog: it tells the
 * RaffleManager behind the success listener that close was chosen, reports the click, then
 * dismisses both the clicked dialog and the RaffleSuccessDialog.
 */
package raffle;

import android.content.DialogInterface;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import rafflecore.RaffleManager;

public class CloseConfirmListener implements DialogInterface.OnClickListener {
    public final RaffleSuccessDialog dialog;

    public CloseConfirmListener(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 1. 处理回调：通知监听器用户选择了关闭
        if (this.dialog.successListener != null) {
            RaffleManager.OnRaffleSuccessListener raffleSuccessDialogListener = this.dialog.successListener;

            final RaffleManager.RaffleSuccessHandler finalListener = (RaffleManager.RaffleSuccessHandler) raffleSuccessDialogListener;
            // The option is passed before the report, so the owner learns of the close even if
            // reporting fails later.
            finalListener.owner.onOptionSelected("close");

            QMLog.d(RaffleManager.TAG, "onRaffleSuccessListener onCloseCertain");
            finalListener.owner.reportEvent("xiaoyouxi_close_pop_confirm", "clk");
        }
        // The parameter names the clicked dialog; the next line closes the success dialog through
        // the field.
        dialog.dismiss();
        this.dialog.dismiss();
    }
}
