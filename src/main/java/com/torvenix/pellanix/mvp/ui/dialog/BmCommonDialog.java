/*
 * Builds a reusable dialog with a title, a content text, a background and two bottom buttons. The
 * constructor inflates the layout, binds its views through Butter Knife and attaches both button
 * handlers. Each handler forwards to whichever listener is set at the moment of the click. All
 * setters return the dialog so calls can be chained from create(), and setOnDialogClickListener
 * wraps its listener type into a ButtonClickListener.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoto.R;
import com.torvenix.pellanix.mvp.ui.dialog.base.BaseDialog;

public class BmCommonDialog extends BaseDialog {
    /**
     * Null until set; while null, button clicks do nothing. It is read at click time, so it can be
     * set after the dialog is built.
     */
    ButtonClickListener listener;

    @BindView(R.id.id_tv_dialog_common_title)
    TextView titleTv;

    @BindView(R.id.id_tv_dialog_common_content)
    TextView contentTv;

    @BindView(R.id.id_rl_dialog_common_background)
    RelativeLayout backgroundRl;

    @BindView(R.id.id_tv_dialog_common_bottomLeftButton)
    TextView leftButton;

    @BindView(R.id.id_tv_dialog_common_bottomRightButton)
    TextView rightButton;

    @BindView(R.id.divider)
    View divider;

    /**
     * Same as calling the constructor; it exists so setter chains can start in one expression.
     */
    public static BmCommonDialog create(Context context) {
        return new BmCommonDialog(context);
    }

    public BmCommonDialog(Context context) {
        super(context);
        // context and resources are inherited fields, filled in here before the view is inflated.
        this.context = context;
        this.resources = context.getResources();
        contentView = View.inflate(context, R.layout.dialog_common, null);
        setContentView(contentView);
        // Must come before bindButtonListeners, because the button fields are null until binding
        // runs.
        ButterKnife.bind(this, contentView);
        bindButtonListeners();
    }

    private void bindButtonListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftButtonClick(BmCommonDialog.this, v);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightButtonClick(BmCommonDialog.this, v);
                }
            }
        });
    }

    /**
     * Hides the title and the divider together, so no divider is left above the content.
     */
    public BmCommonDialog hideTitleAndDivider() {
        titleTv.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }

    public BmCommonDialog setBackgroundRes(@DrawableRes int drawableRes) {
        backgroundRl.setBackgroundResource(drawableRes);
        return this;
    }

    public BmCommonDialog setTitleText(String titleText) {
        titleTv.setText(titleText);
        return this;
    }

    public BmCommonDialog setTitleRes(@StringRes int titleRes) {
        titleTv.setText(titleRes);
        return this;
    }

    public BmCommonDialog setContentText(String text) {
        contentTv.setText(text);
        return this;
    }

    public BmCommonDialog setContentSpannable(SpannableStringBuilder contentText) {
        contentTv.setText(contentText);
        return this;
    }

    public BmCommonDialog setContentRes(@StringRes int contentRes) {
        contentTv.setText(contentRes);
        return this;
    }

    /**
     * Setting text also shows the button, so a button that never gets text keeps the visibility
     * from the layout.
     */
    public BmCommonDialog setLeftButtonText(String text) {
        leftButton.setText(text);
        leftButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BmCommonDialog setLeftButtonRes(@StringRes int leftButtonRes) {
        leftButton.setText(leftButtonRes);
        leftButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BmCommonDialog setRightButtonText(String text) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    public BmCommonDialog setRightButtonRes(@StringRes int rightButtonRes) {
        rightButton.setText(rightButtonRes);
        rightButton.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Only one listener is held; this replaces any earlier one, including one set through
     * setOnDialogClickListener.
     */
    public BmCommonDialog setButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** The name the share screens and the gift page set the content by. */
    public BmCommonDialog setContent(String text) {
        return setContentText(text);
    }

    /** The listener under the name the share screens and the gift page use. */
    public BmCommonDialog setOnDialogClickListener(OnDialogClickListener listener) {
        // The adapter becomes the single ButtonClickListener and forwards left and right clicks to
        // onLeftClick and onRightClick.
        return setButtonClickListener(new ButtonClickListener() {
            @Override
            public void onLeftButtonClick(BmCommonDialog dialog, View view) {
                listener.onLeftClick(dialog, view);
            }

            @Override
            public void onRightButtonClick(BmCommonDialog dialog, View view) {
                listener.onRightClick(dialog, view);
            }
        });
    }

    public interface OnDialogClickListener {
        void onLeftClick(BmCommonDialog dialog, View view);

        void onRightClick(BmCommonDialog dialog, View view);
    }

    public interface ButtonClickListener {
        void onLeftButtonClick(BmCommonDialog dialog, View view);

        void onRightButtonClick(BmCommonDialog dialog, View view);
    }
}
