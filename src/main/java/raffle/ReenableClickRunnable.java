/*
 * Runnable that makes the image given at construction clickable again when run, and does nothing
 * if that image is null.
 */
package raffle;

import android.view.View;
import android.widget.ImageView;

public class ReenableClickRunnable implements Runnable {
    public final ImageView image;

    public ReenableClickRunnable(RaffleSuccessDialog dialog, ImageView image) {
        this.image = image;
    }

    @Override
    public void run() {
        View buttonLayout = image;
        if (buttonLayout != null) {
            buttonLayout.setClickable(true);
        }
    }
}
