// Stand-in for the QQ mini-game SDK's dialog factory, which no registry serves: a dialog with a
// title, a message in the view R.id.dialogText, and two buttons, the left one (its text first)
// calling the second listener and the right one calling the first. The type number is not used.
package dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tencent.qqmini.minigame.R;

public class DialogFactory {
    public static Dialog createDialog(Activity activity, int type, String title, String message, int leftTextId,
                                      int rightTextId, DialogInterface.OnClickListener rightListener,
                                      DialogInterface.OnClickListener leftListener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mini_sdk_custom_dialog);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogText)).setText(message);
        TextView left = dialog.findViewById(R.id.dialogLeftBtn);
        TextView right = dialog.findViewById(R.id.dialogRightBtn);
        left.setText(leftTextId);
        right.setText(rightTextId);
        left.setOnClickListener(button(dialog, leftListener, DialogInterface.BUTTON_NEGATIVE));
        right.setOnClickListener(button(dialog, rightListener, DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    private static View.OnClickListener button(Dialog dialog, DialogInterface.OnClickListener listener, int which) {
        return v -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            } else {
                dialog.dismiss();
            }
        };
    }
}
