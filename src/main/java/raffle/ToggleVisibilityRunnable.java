/*
 * Runnable that swaps two views of the success dialog, hiding buttonLayout while keeping its space
 * and showing visibleLayout; each view is skipped when null, so either half can run alone.
 */
package raffle;

import android.view.View;

public class ToggleVisibilityRunnable implements Runnable {
    public final RaffleSuccessDialog dialog;

    public ToggleVisibilityRunnable(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        View buttonLayout = dialog.buttonLayout;
        if (buttonLayout != null) {
            buttonLayout.setVisibility(View.INVISIBLE);
        }

        View visibleLayout = dialog.visibleLayout;
        if (visibleLayout != null) {
            visibleLayout.setVisibility(View.VISIBLE);
        }
    }
}
