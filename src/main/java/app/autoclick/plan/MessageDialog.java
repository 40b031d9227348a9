/*
 * Builds a fixed-width alert dialog entirely in code and changes which of its views show based on
 * an integer type. The constructor runs createLayout, then applyTheme, then bindClickListeners.
 * This order is required because the later two use the view fields that createLayout assigns.
 * Callers then chain setters for the title, content, input and button labels; each setter returns
 * the same dialog. Button presses reach a ButtonListener as index 2 for the negative button or 3
 * for the positive or single button, and the no-remind toggle keeps its state in checked for
 * isChecked to read.
 */
package app.autoclick.plan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import util.DialogTheme;
import util.DrawableIds;
import util.DisplayUtils;

public class MessageDialog extends Dialog {
    /**
     * These values are compared as bare literals in applyTheme and in the confirm-text setters.
     * Types 1 and 2 have no case of their own, so they take the default layout, as does any
     * unknown value.
     */
    public static final int TYPE_CONFIRM_INPUT = 6;
    public static final int TYPE_CONFIRM_ONLY = 3;
    public static final int TYPE_INPUT_ONLY = 8;
    public static final int TYPE_NO_BUTTONS = 5;
    public static final int TYPE_PROMPT = 2;
    public static final int TYPE_SIMPLE = 4;
    public static final int TYPE_SINGLE = 7;
    public static final int TYPE_TIP = 1;
    /**
     * Read by applyTheme, which the constructor calls once. It controls both back-key cancel and
     * cancel on a touch outside the dialog.
     */
    public boolean cancelable;
    /**
     * Starts false and flips on each tap of noRemindView. Nothing else in the class resets it, and
     * its value decides which check drawable is shown.
     */
    public boolean checked;
    public Context context;
    public TextView contentView;
    public Button negativeButton;
    public Button positiveButton;
    public EditText inputView;
    public ImageView iconView;
    public ButtonListener listener;
    public LinearLayout rootLayout;
    /**
     * When true, a button click still notifies the listener but leaves the dialog showing, so the
     * listener must dismiss it itself.
     */
    public boolean keepOpenOnClick;
    public LinearLayout buttonRow;
    /**
     * Holds the top divider, buttonRow and singleButton. applyTheme shows either buttonRow or
     * singleButton, or hides this whole container for type 5.
     */
    public RelativeLayout buttonContainer;
    public TextView singleButton;
    public TextView noRemindView;
    public TextView titleView;
    public int type;

    /**
     * buttonIndex is 2 for the negative button and 3 for both the positive and the single button.
     * The index alone cannot tell those two apart, but getType can.
     */
    public interface ButtonListener {
        void onClick(MessageDialog dialog, int buttonIndex);
    }

    /**
     * Not cancelable, so the back key and touches outside the dialog are both ignored and only a
     * button or code can close it.
     */
    public static MessageDialog create(Context context, int type) {
        return new MessageDialog(context, type, false);
    }

    public static MessageDialog createCancelable(Context context, int type, boolean cancelable) {
        return new MessageDialog(context, type, cancelable);
    }

    public MessageDialog(Context context, int type, boolean cancelable) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.context = context;
        this.type = type;
        this.cancelable = cancelable;
        setContentView(createLayout(context));
        applyTheme();
        bindClickListeners();
    }

    /**
     * A highlight color of 0 (fully transparent) hides the tap highlight on link spans.
     * LinkMovementMethod makes ClickableSpans in the text respond to taps. A null text keeps the
     * current content, as it does in every text setter here.
     */
    public MessageDialog setContentSpanned(SpannableStringBuilder text) {
        if (text == null) {
            return this;
        }
        this.contentView.setText(text);
        this.contentView.setHighlightColor(0);
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public MessageDialog setContent(CharSequence text) {
        if (text == null) {
            return this;
        }
        this.contentView.setText(text);
        return this;
    }

    /**
     * Parses the string as HTML markup into styled text. Unlike setContentSpanned, this sets no
     * movement method.
     */
    public MessageDialog setContentHtml(String html) {
        if (html == null) {
            return this;
        }
        this.contentView.setText(Html.fromHtml(html));
        return this;
    }

    public void setKeepOpenOnClick(boolean keep) {
        this.keepOpenOnClick = keep;
    }

    public MessageDialog setInputHint(String hint) {
        if (hint == null) {
            return this;
        }
        this.inputView.setHint(hint);
        return this;
    }

    /**
     * Moves the cursor to the end of the new text, so typing appends to it; for example, "abc"
     * puts the cursor at index 3.
     */
    public MessageDialog setInputText(String text) {
        if (text == null) {
            return this;
        }
        this.inputView.setText(text);
        this.inputView.setSelection(text.length());
        return this;
    }

    /**
     * Every view used here is null until createLayout has run, which is why the constructor calls
     * this last. Each listener only forwards to one of the handlers below.
     */
    public final void bindClickListeners() {
        this.negativeButton.setOnClickListener((View v) -> onNegativeClick(v));
        this.positiveButton.setOnClickListener((View v) -> onPositiveClick(v));
        this.singleButton.setOnClickListener((View v) -> onSingleClick(v));
        this.noRemindView.setOnClickListener((View v) -> onNoRemindToggle(v));
    }

    public MessageDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public final void setTextSize(int size) {
    }

    /**
     * Takes a string resource id with no null check, since an int cannot be null.
     */
    public MessageDialog setTitleRes(int titleResId) {
        this.titleView.setText(titleResId);
        return this;
    }

    public MessageDialog setTitleText(String title) {
        if (title == null) {
            return this;
        }
        this.titleView.setText(title);
        return this;
    }

    public Button getPositiveButton() {
        return this.positiveButton;
    }

    public int getType() {
        return this.type;
    }

    public TextView getNoRemindView() {
        return this.noRemindView;
    }

    /**
     * The result is trimmed, so input of only spaces gives an empty string. It reads the field
     * even when the type hides the input.
     */
    public String getInputText() {
        return this.inputView.getText().toString().trim();
    }

    public TextView getContentView() {
        return this.contentView;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public ImageView getIconView() {
        return this.iconView;
    }

    /**
     * Replaces the transparent placeholder backgrounds with themed drawables, applies cancelable,
     * then sets visibility by type. Each case changes only some views. The rest keep the
     * visibility createLayout gave them: visible, except iconView and singleButton, which start
     * hidden.
     */
    public final void applyTheme() {
        this.rootLayout.setBackground(DialogTheme.get(this.context).getDrawable(DrawableIds.DIALOG_BACKGROUND));
        this.negativeButton.setBackground(DialogTheme.get(this.context).getDrawable(DrawableIds.NEGATIVE_BUTTON_BACKGROUND));
        this.positiveButton.setBackground(DialogTheme.get(this.context).getDrawable(DrawableIds.POSITIVE_BUTTON_BACKGROUND));
        this.singleButton.setBackground(DialogTheme.get(this.context).getDrawable(DrawableIds.SINGLE_BUTTON_BACKGROUND));
        this.inputView.setBackground(DialogTheme.get(this.context).getDrawable(DrawableIds.INPUT_BACKGROUND));
        // The unchecked icon matches the initial false value of checked; onNoRemindToggle swaps
        // the icon afterwards.
        this.noRemindView.setCompoundDrawablesWithIntrinsicBounds(DialogTheme.get(this.context).getDrawable(DrawableIds.CHECK_OFF), null, null, null);
        setCanceledOnTouchOutside(this.cancelable);
        setCancelable(this.cancelable);
        switch (this.type) {
            // Type 3 shows one full-width button with no input and no no-remind line.
            case 3:
                this.inputView.setVisibility(View.GONE);
                this.noRemindView.setVisibility(View.GONE);
                this.buttonRow.setVisibility(View.GONE);
                this.singleButton.setVisibility(View.VISIBLE);
                setTextSize(14);
                break;
            // Type 4 shows the two-button row and leaves the no-remind line visible.
            case 4:
                this.inputView.setVisibility(View.GONE);
                this.singleButton.setVisibility(View.GONE);
                this.buttonRow.setVisibility(View.VISIBLE);
                break;
            // Type 5 hides the whole button container, so the dialog can only
            // close by cancel or by code.
            case 5:
                this.inputView.setVisibility(View.GONE);
                this.noRemindView.setVisibility(View.GONE);
                this.buttonContainer.setVisibility(View.GONE);
                break;
            // Type 6 shows content, input and both buttons.
            case 6:
                this.noRemindView.setVisibility(View.GONE);
                this.singleButton.setVisibility(View.GONE);
                this.buttonRow.setVisibility(View.VISIBLE);
                break;
            // Type 7 is like type 3 but keeps the no-remind line visible.
            case 7:
                this.inputView.setVisibility(View.GONE);
                this.buttonRow.setVisibility(View.GONE);
                this.singleButton.setVisibility(View.VISIBLE);
                break;
            // Type 8 shows the input and both buttons with the content text hidden, so only the
            // title and the input remain above the buttons.
            case 8:
                this.noRemindView.setVisibility(View.GONE);
                this.singleButton.setVisibility(View.GONE);
                this.buttonRow.setVisibility(View.VISIBLE);
                this.contentView.setVisibility(View.GONE);
                break;
            default:
                // The default covers types 1 and 2 and any unknown value: content text with the
                // two-button row.
                this.inputView.setVisibility(View.GONE);
                this.noRemindView.setVisibility(View.GONE);
                this.singleButton.setVisibility(View.GONE);
                this.buttonRow.setVisibility(View.VISIBLE);
                setTextSize(14);
                break;
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Builds the view tree, assigns every view field and returns rootLayout. The chain runs from
     * rootLayout to a 290dp-wide ScrollView to a vertical contentLayout. contentLayout holds, in
     * order, the title row, content, input, no-remind row and button container, so long content
     * scrolls inside the dialog. A side padding of 20dp is used throughout.
     */
    public View createLayout(Context context) {
        int padding = DisplayUtils.dp(context, 20);
        this.rootLayout = new LinearLayout(context);
        this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.setVerticalScrollBarEnabled(false);
        this.rootLayout.addView(scrollView);
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout);
        RelativeLayout titleLayout = new RelativeLayout(context);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleLayout.setPadding(padding, DisplayUtils.dp(context, 20), padding, 0);
        contentLayout.addView(titleLayout);
        this.titleView = new TextView(context);
        this.titleView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.titleView.setText("温馨提示");
        // The title needs an id so that the RIGHT_OF and ALIGN rules on iconView can refer to it.
        this.titleView.setId(View.generateViewId());
        this.titleView.setTextColor(Color.parseColor("#000000"));
        this.titleView.setTextSize(18.0f);
        this.titleView.setMaxLines(1);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The params set just above are fetched back so that the centering rule lands on the same
        // object passed to addView.
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) this.titleView.getLayoutParams();
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleLayout.addView(this.titleView, titleParams);
        // Hidden by default. It is reached through getIconView and sits right of the title,
        // stretched between the title's top and bottom.
        this.iconView = new ImageView(context);
        this.iconView.setVisibility(View.GONE);
        this.iconView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.iconView.setPadding(DisplayUtils.dp(context, 8), 0, DisplayUtils.dp(context, 8), 0);
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) this.iconView.getLayoutParams();
        iconParams.addRule(RelativeLayout.RIGHT_OF, this.titleView.getId());
        iconParams.addRule(RelativeLayout.ALIGN_TOP, this.titleView.getId());
        iconParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.titleView.getId());
        titleLayout.addView(this.iconView, iconParams);
        this.contentView = new TextView(context);
        this.contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentView.setText("content");
        this.contentView.setTextColor(Color.parseColor("#909090"));
        this.contentView.setTextSize(16.0f);
        this.contentView.setLineSpacing(DisplayUtils.dp(context, 4), 1.0f);
        this.contentView.setPadding(padding, DisplayUtils.dp(context, 16), padding, 0);
        contentLayout.addView(this.contentView);
        this.inputView = new EditText(context);
        // The input has a fixed height of 40dp and a single line, with 12dp above it.
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(context, 40));
        inputParams.leftMargin = padding;
        inputParams.rightMargin = padding;
        inputParams.topMargin = DisplayUtils.dp(context, 12);
        this.inputView.setLayoutParams(inputParams);
        this.inputView.setHint("请输入");
        this.inputView.setHintTextColor(Color.parseColor("#999999"));
        this.inputView.setTextColor(Color.parseColor("#000000"));
        this.inputView.setTextSize(16.0f);
        this.inputView.setSingleLine(true);
        this.inputView.setGravity(Gravity.CENTER_VERTICAL);
        this.inputView.setPadding(DisplayUtils.dp(context, 5), 0, 0, 0);
        this.inputView.setCompoundDrawablePadding(DisplayUtils.dp(context, 10));
        contentLayout.addView(this.inputView);
        FrameLayout remindLayout = new FrameLayout(context);
        remindLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        remindLayout.setPadding(padding, DisplayUtils.dp(context, 4), padding, 0);
        contentLayout.addView(remindLayout);
        this.noRemindView = new TextView(context);
        this.noRemindView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.noRemindView.setText("下次不再提醒");
        this.noRemindView.setTextColor(Color.parseColor("#999999"));
        this.noRemindView.setTextSize(14.0f);
        this.noRemindView.setCompoundDrawablePadding(DisplayUtils.dp(context, 4));
        FrameLayout.LayoutParams remindParams = (FrameLayout.LayoutParams) this.noRemindView.getLayoutParams();
        remindParams.gravity = Gravity.CENTER_VERTICAL;
        remindLayout.addView(this.noRemindView, remindParams);
        this.buttonContainer = new RelativeLayout(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = DisplayUtils.dp(context, 20);
        this.buttonContainer.setLayoutParams(buttonParams);
        contentLayout.addView(this.buttonContainer);
        View divider = new View(context);
        // The divider needs an id so that buttonRow can be placed BELOW it.
        divider.setId(View.generateViewId());
        divider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(context, 1)));
        divider.setBackgroundColor(Color.parseColor("#e8e8e8"));
        this.buttonContainer.addView(divider);
        this.buttonRow = new LinearLayout(context);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(context, 48));
        rowParams.addRule(RelativeLayout.BELOW, divider.getId());
        this.buttonRow.setLayoutParams(rowParams);
        this.buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        this.buttonContainer.addView(this.buttonRow);
        this.negativeButton = new Button(context);
        // A width of 0 with weight 1 on both buttons splits the row evenly on either side of the
        // 1dp middle divider.
        this.negativeButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        this.negativeButton.setText("取消");
        this.negativeButton.setTextColor(Color.parseColor("#909090"));
        this.negativeButton.setTextSize(16.0f);
        this.negativeButton.setGravity(Gravity.CENTER);
        // This transparent background is a placeholder that applyTheme replaces with a themed
        // drawable; the same applies to the other two buttons.
        ColorDrawable transparentBg = new ColorDrawable(Color.TRANSPARENT);
        this.negativeButton.setBackground(transparentBg);
        this.buttonRow.addView(this.negativeButton);
        View buttonDivider = new View(context);
        buttonDivider.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dp(context, 1), ViewGroup.LayoutParams.MATCH_PARENT));
        buttonDivider.setBackgroundColor(Color.parseColor("#e8e8e8"));
        this.buttonRow.addView(buttonDivider);
        this.positiveButton = new Button(context);
        this.positiveButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        this.positiveButton.setText("确认");
        this.positiveButton.setTextColor(Color.parseColor("#000000"));
        this.positiveButton.setTextSize(16.0f);
        this.positiveButton.setGravity(Gravity.CENTER);
        ColorDrawable transparentBg2 = new ColorDrawable(Color.TRANSPARENT);
        this.positiveButton.setBackground(transparentBg2);
        this.buttonRow.addView(this.positiveButton);
        // A TextView rather than a Button, hidden until applyTheme shows it for types 3 and 7. It
        // is added to buttonContainer without a position rule.
        this.singleButton = new TextView(context);
        this.singleButton.setVisibility(View.GONE);
        this.singleButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(context, 48)));
        this.singleButton.setText("确认");
        this.singleButton.setTextColor(Color.parseColor("#000000"));
        this.singleButton.setTextSize(16.0f);
        this.singleButton.setGravity(Gravity.CENTER);
        ColorDrawable transparentBg3 = new ColorDrawable(Color.TRANSPARENT);
        this.singleButton.setBackground(transparentBg3);
        this.buttonContainer.addView(this.singleButton);
        return this.rootLayout;
    }

    @Override // android.app.Dialog
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * The listener is called with index 2 before the dialog is dismissed.
     */
    public final void onNegativeClick(View v) {
        if (this.listener != null) {
            this.listener.onClick(this, 2);
        }
        if (!this.keepOpenOnClick) {
            dismiss();
        }
    }

    public final void onPositiveClick(View v) {
        if (this.listener != null) {
            this.listener.onClick(this, 3);
        }
        if (!this.keepOpenOnClick) {
            dismiss();
        }
    }

    /**
     * Uses the same index 3 as the positive button, because in one-button types this button takes
     * the confirm role.
     */
    public final void onSingleClick(View v) {
        if (this.listener != null) {
            this.listener.onClick(this, 3);
        }
        if (!this.keepOpenOnClick) {
            dismiss();
        }
    }

    /**
     * Flips checked and swaps in the matching check drawable, so the icon always reflects the
     * current value.
     */
    public final void onNoRemindToggle(View v) {
        this.checked = !this.checked;
        if (this.checked) {
            this.noRemindView.setCompoundDrawablesWithIntrinsicBounds(DialogTheme.get(this.context).getDrawable(DrawableIds.CHECK_ON), null, null, null);
        } else {
            this.noRemindView.setCompoundDrawablesWithIntrinsicBounds(DialogTheme.get(this.context).getDrawable(DrawableIds.CHECK_OFF), null, null, null);
        }
    }

    public MessageDialog setNegativeTextRes(int textResId) {
        this.negativeButton.setText(textResId);
        return this;
    }

    public MessageDialog setNegativeTextSpanned(SpannableStringBuilder text) {
        if (text == null) {
            return this;
        }
        this.negativeButton.setText(text);
        return this;
    }

    public MessageDialog setNegativeText(String text) {
        if (text == null) {
            return this;
        }
        this.negativeButton.setText(text);
        return this;
    }

    /**
     * Types 3 and 7 show singleButton instead of positiveButton, so the label goes there. Every
     * other type writes positiveButton, including type 5, where it is hidden. The two other
     * confirm-text setters below choose the same way.
     */
    public MessageDialog setConfirmTextRes(int textResId) {
        if (this.type == 3) {
            this.singleButton.setText(textResId);
        } else if (this.type == 7) {
            this.singleButton.setText(textResId);
        } else {
            this.positiveButton.setText(textResId);
        }
        return this;
    }

    public MessageDialog setConfirmTextSpanned(SpannableStringBuilder text) {
        if (text == null) {
            return this;
        }
        if (this.type == 3) {
            this.singleButton.setText(text);
        } else if (this.type == 7) {
            this.singleButton.setText(text);
        } else {
            this.positiveButton.setText(text);
        }
        return this;
    }

    public MessageDialog setConfirmText(String text) {
        if (text == null) {
            return this;
        }
        if (this.type == 3) {
            this.singleButton.setText(text);
        } else if (this.type == 7) {
            this.singleButton.setText(text);
        } else {
            this.positiveButton.setText(text);
        }
        return this;
    }

    public MessageDialog setContentRes(int contentResId) {
        this.contentView.setText(contentResId);
        return this;
    }
}
