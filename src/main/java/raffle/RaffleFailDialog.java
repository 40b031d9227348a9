/*
 * Full-screen failure dialog for a raffle that picks a portrait or landscape layout and builds its
 * views in onCreate. Retry and close views report the choice to the RaffleManager behind the
 * listener, then dismiss. Up to two action buttons follow: the first opens ShareClickListener, the
 * second AdClickListener. Callers must set the drawables and both enable flags before the dialog
 * is first shown, since onCreate reads them once.
 */
package raffle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import rafflecore.RaffleManager;

public class RaffleFailDialog extends Dialog {
    public RaffleManager.OnRaffleFailListener raffleListener;
    public Context context;
    public ImageView commonButtonImage;
    public ImageView firstButtonImage;
    public ImageView secondButtonImage;
    /**
     * Read only in onCreate; a later change does not reach an already created dialog, and the same
     * holds for the two button drawables.
     */
    public Drawable failImageDrawable;
    public Drawable firstButtonDrawable;
    public Drawable secondButtonDrawable;
    public boolean landscape;
    /**
     * Both flags start false, which leaves the common button invisible and both side buttons gone.
     */
    public boolean firstButtonEnabled = false;
    public boolean secondButtonEnabled = false;

    public RaffleFailDialog(Context context, boolean landscape, RaffleManager.OnRaffleFailListener listener) {
        super(context);
        this.context = context;
        this.landscape = landscape;
        this.raffleListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // landscape picks the layout file, and each id looked up below is used without a null
        // check, so both layouts need every one of them.
        View view = landscape ? LayoutInflater.from(context).inflate(R.layout.mini_sdk_raffle_fail_dialog_landscape, null) : LayoutInflater.from(context).inflate(R.layout.mini_sdk_raffle_fail_dialog, null);
        // The back key cannot close the dialog; it ends through the retry or close views.
        setCancelable(false);
        if (getWindow() != null) {
            // Called before setContentView at the end of onCreate, as Android requires for
            // requestFeature.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        ImageView failImageView = view.findViewById(R.id.mini_sdk_raffle_fail_image);
        // A null failImageDrawable leaves the image empty.
        failImageView.setImageDrawable(failImageDrawable);

        commonButtonImage = view.findViewById(R.id.mini_sdk_raffle_fail_common_button_image);
        firstButtonImage = view.findViewById(R.id.mini_sdk_raffle_fail_fisrt_button_image);
        secondButtonImage = view.findViewById(R.id.mini_sdk_raffle_fail_second_button_image);

        TextView againText = view.findViewById(R.id.mini_sdk_raffle_fail_again_text);
        againText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are turned off before reporting, so a second tap before dismissal cannot
                // report the option twice; nothing turns them back on.
                againText.setClickable(false);
                if (raffleListener != null) {
                    RaffleManager.RaffleFailHandler typedListener = (RaffleManager.RaffleFailHandler) raffleListener;

                    // The cast assumes the listener is a RaffleFailHandler, as in the close
                    // handler below.
                    typedListener.owner.onOptionSelected("again");
                    QMLog.d(RaffleManager.TAG, "onRaffleFailListener onAgain");
                    typedListener.owner.reportEvent("xiaoyouxi_fail_again", "clk");
                }
                dismiss();
            }
        });

        ImageView closeView = view.findViewById(R.id.mini_sdk_raffle_fail_close_button);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView.setClickable(false);
                if (raffleListener != null) {
                    RaffleManager.RaffleFailHandler typedListener = (RaffleManager.RaffleFailHandler) raffleListener;

                    typedListener.owner.onOptionSelected("close");
                    QMLog.d(RaffleManager.TAG, "onRaffleFailListener onClose");
                    typedListener.owner.reportEvent("xiaoyouxi_fail_close", "clk");
                }
                dismiss();
            }
        });

        // Layout by flags: both true shows the two side buttons, share then ad, and hides the
        // common one; only the first shows the common button with the first drawable and sharing;
        // only the second shows it with the second drawable and the ad; neither leaves no action
        // button.
        if (firstButtonEnabled && secondButtonEnabled) {
            commonButtonImage.setVisibility(View.GONE);
            firstButtonImage.setVisibility(View.VISIBLE);
            secondButtonImage.setVisibility(View.VISIBLE);
            firstButtonImage.setImageDrawable(firstButtonDrawable);
            secondButtonImage.setImageDrawable(secondButtonDrawable);
            // Each button gets its own listener, so the one-second click lock applies only to the
            // image tapped.
            firstButtonImage.setOnClickListener(new ShareClickListener(this, firstButtonImage));
            secondButtonImage.setOnClickListener(new AdClickListener(this, secondButtonImage));
        } else if (firstButtonEnabled) {
            commonButtonImage.setVisibility(View.VISIBLE);
            firstButtonImage.setVisibility(View.GONE);
            secondButtonImage.setVisibility(View.GONE);
            commonButtonImage.setImageDrawable(firstButtonDrawable);
            commonButtonImage.setOnClickListener(new ShareClickListener(this, commonButtonImage));
        } else if (secondButtonEnabled) {
            commonButtonImage.setVisibility(View.VISIBLE);
            firstButtonImage.setVisibility(View.GONE);
            secondButtonImage.setVisibility(View.GONE);
            commonButtonImage.setImageDrawable(secondButtonDrawable);
            commonButtonImage.setOnClickListener(new AdClickListener(this, commonButtonImage));
        } else {
            // INVISIBLE rather than GONE keeps the common button's space in the layout.
            commonButtonImage.setVisibility(View.INVISIBLE);
            firstButtonImage.setVisibility(View.GONE);
            secondButtonImage.setVisibility(View.GONE);
        }

        // Set last, after every view is configured; the content view matches the window in both
        // directions.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
