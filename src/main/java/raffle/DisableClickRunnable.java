/*
 * Runnable that turns off clicks on the success dialog's clickableLayout, doing nothing while that
 * view is null.
 */
package raffle;

import android.view.View;

public class DisableClickRunnable implements Runnable {
    public final RaffleSuccessDialog dialog;

    public DisableClickRunnable(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // 禁用visibleLayout的点击事件
        View visibleLayout = dialog.clickableLayout;
        if (visibleLayout != null) {
            visibleLayout.setClickable(false);
        }
    }
}
