// Stand-in for the QQ mini-game SDK's lottery success dialog, which is in no file and no registry
// serves: a plain dialog with the fields that the close and click helpers in raffle/ use.
package raffle;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import rafflecore.RaffleManager;

public class RaffleSuccessDialog extends Dialog {
    public RaffleManager.OnRaffleSuccessListener successListener;
    public View clickableLayout;
    public View buttonLayout;
    public View visibleLayout;

    public RaffleSuccessDialog(Context context, RaffleManager.OnRaffleSuccessListener listener) {
        super(context);
        this.successListener = listener;
    }
}
