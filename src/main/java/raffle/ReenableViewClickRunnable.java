/*
 * Runnable posted one second after a share or ad tap in RaffleFailDialog that makes the tapped
 * image clickable again; a null image is skipped.
 */
package raffle;

import android.view.View;
import android.widget.ImageView;

public class ReenableViewClickRunnable implements Runnable {
    public final ImageView image;

    public ReenableViewClickRunnable(RaffleFailDialog dialog, ImageView image) {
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
