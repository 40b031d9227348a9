/*
 * Builds a configurable prompt dialog in code and offers chainable setters for its texts. The
 * constructor runs buildContentView, which assigns every view field, then applyStyle, which uses
 * type to choose which of the input box, checkbox line, two-button row and single confirm view
 * stay visible, then bindClickListeners. Both later steps dereference those fields, so this order
 * matters. A click on cancel reports action 1, and either confirm view reports action 3, to the
 * ActionListener; the dialog then dismisses unless keepOpen is set. Text setters ignore null and
 * return this, so calls can be chained before show.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import app.util.DensityUtils;
import app.util.DrawableHelper;

public class TipDialog extends Dialog {
    /**
     * Receives the dialog and an action code: 1 from cancelButton, 3 from confirmButton or
     * singleConfirmView.
     */
    public interface ActionListener {
        void onAction(TipDialog dialog, int action);
    }

    public Context context; // 上下文
    public TextView messageView; // 内容组件
    public TextView subMessageView;
    public TextView titleView; // 标题组件
    public LinearLayout rootLayout;
    public ActionListener listener; // 点击事件
    public EditText inputView;
    public TextView remindCheckView;
    public Button confirmButton;
    public Button cancelButton;
    public LinearLayout buttonRow;
    public TextView singleConfirmView;
    /**
     * Holds buttonRow and singleConfirmView at the same origin with no placement rules, so the
     * visibility choices in applyStyle decide which one shows.
     */
    public RelativeLayout buttonContainer;
    public ImageView titleIcon; // 标题图标
    /**
     * Read only by applyStyle during construction; assigning it later does not change whether back
     * or an outside touch closes the dialog.
     */
    public boolean cancelable; // 是否可取消
    /**
     * Starts false to match the unchecked drawable that applyStyle installs; only onCheckboxClick
     * toggles it.
     */
    public boolean checked;
    public boolean keepOpen; // 是否保持对话框打开（不自动关闭）
    /**
     * Fixed at construction; applyStyle and every setConfirmText overload branch on it, including
     * the values 5 and 8, which have no named constant.
     */
    public int type; //布局类型
    public static final int TYPE_BASIC = 1;
    public static final int TYPE_SINGLE_CONFIRM = 3;
    public static final int TYPE_SINGLE_CONFIRM_ALT = 3;
    public static final int TYPE_BUTTONS_ONLY = 4;
    public static final int TYPE_CHECKBOX = 6;
    public static final int TYPE_TITLE_ONLY = 7;

    // 获取布局Type
    public int getType() {
        return this.type;
    }

    /**
     * Builds a dialog that back and outside touches cannot close.
     */
    public static TipDialog create(Context context, int type) {
        return new TipDialog(context, type, false);
    }

    public static TipDialog create(Context context, int type, boolean cancelable) {
        return new TipDialog(context, type, cancelable);
    }

    public TipDialog(Context context, int type, boolean cancelable) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.context = context;
        this.type = type;
        this.cancelable = cancelable;
        setContentView(buildContentView(context));
        applyStyle();
        bindClickListeners();
    }

    /**
     * Needs buildContentView to have run, since it dereferences the four views that method
     * creates.
     */
    public final void bindClickListeners() {
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        singleConfirmView.setOnClickListener(v -> onSingleConfirmClick(v));
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        remindCheckView.setOnClickListener(v -> onCheckboxClick(v));
    }

    public TipDialog setActionListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    // 设置标题
    public TipDialog setTitleRes(int resId) {
        // Writes into titleView, not into the window title that Dialog.setTitle(int) would set.
        titleView.setText(resId);
        return this;
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence): a String argument resolves
     * here and sets titleView, while a CharSequence-typed argument goes to Dialog and leaves
     * titleView unchanged.
     */
    public TipDialog setTitle(String title) {
        if (title == null) return this;
        titleView.setText(title);
        return this;
    }

    // 设置取消按钮文字
    public TipDialog setCancelText(int resId) {
        cancelButton.setText(resId);
        return this;
    }

    public TipDialog setCancelText(String text) {
        if (text == null) return this;
        cancelButton.setText(text);
        return this;
    }

    public TipDialog setCancelText(SpannableStringBuilder text) {
        if (text == null) return this;
        cancelButton.setText(text);
        return this;
    }

    // 设置确认按钮文本
    public TipDialog setConfirmText(int resId) {
        // Types 3, 7 and 8 show only singleConfirmView, so their text goes there; every other type
        // writes to confirmButton.
        if (type == TYPE_SINGLE_CONFIRM) {
            singleConfirmView.setText(resId);
        } else if (type == TYPE_TITLE_ONLY || type == 8) {
            singleConfirmView.setText(resId);
        } else {
            confirmButton.setText(resId);
        }
        return this;
    }

    /**
     * A null text leaves both views untouched; routing matches the int overload.
     */
    public TipDialog setConfirmText(String text) {
        if (text == null) return this;
        if (type == TYPE_SINGLE_CONFIRM || type == TYPE_TITLE_ONLY || type == 8) {
            singleConfirmView.setText(text);
        } else {
            confirmButton.setText(text);
        }
        return this;
    }

    public TipDialog setConfirmText(SpannableStringBuilder text) {
        if (text == null) return this;
        if (type == TYPE_SINGLE_CONFIRM) {
            singleConfirmView.setText(text);
        } else if (type == TYPE_TITLE_ONLY || type == 8) {
            singleConfirmView.setText(text);
        } else {
            confirmButton.setText(text);
        }
        return this;
    }

    // 设置内容文本
    public TipDialog setMessage(int resId) {
        messageView.setText(resId);
        return this;
    }

    /**
     * Styled text keeps its spans, but this method sets no movement method; use setLinkMessage for
     * spans that must respond to taps.
     */
    public TipDialog setMessageText(CharSequence text) {
        if (text == null) return this;
        messageView.setText(text);
        return this;
    }
    // 解析 [action] 标签文本并设置内容
    public TipDialog setMessageWithActions(String raw) {
        // Replaces the whole message with the output of parseActionText; tag texts are appended as
        // plain text, not as links.
        if (raw == null) return this;
        messageView.setText(parseActionText(raw));
        return this;
    }
    // 设置副标题
    public TipDialog setSubMessage(String text) {
        // A null value keeps the sub message hidden; any other text makes it visible, and nothing
        // in this class hides it again.
        if (text == null) return this;
        subMessageView.setText(text);
        subMessageView.setVisibility(View.VISIBLE);
        return this;
    }

    // 设置可点击内容
    public TipDialog setLinkMessage(SpannableStringBuilder text) {
        // LinkMovementMethod makes ClickableSpans respond to taps, and the transparent highlight
        // hides the colored block otherwise drawn behind a pressed link. Both settings stay on
        // messageView for later texts.
        if (text == null) return this;
        messageView.setText(text);
        messageView.setHighlightColor(Color.TRANSPARENT);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
    // 设置对话框保持打开状态（不自动关闭）
    public void setKeepOpen(boolean keepOpen) {
        // Unlike the other setters it returns nothing, so it cannot sit in a chain.
        this.keepOpen = keepOpen;
    }

    // 设置输入框提示文本
    public TipDialog setInputHint(String hint) {
        if (hint == null) return this;
        inputView.setHint(hint);
        return this;
    }

    // 设置输入框初始文本并将光标置于末尾
    public TipDialog setInputText(String text) {
        // Passing the length to setSelection places the cursor after the last character: for abc
        // it sits at index 3.
        if (text == null) return this;
        inputView.setText(text);
        inputView.setSelection(text.length());
        return this;
    }

    public final void adjustSpacing(int spacing) {
        // 空实现
    }

    /**
     * Splits on [action, then treats each chunk's text up to the first ] as a tag and the rest as
     * HTML. A tag containing text= contributes whatever follows its last =, so text=a=b adds b;
     * other tags add nothing. For Hi [action text=Go]<b>now</b> the chunks are Hi and
     * text=Go]<b>now</b>, giving Hi, then Go, then a bold now. A ] that comes before any tag turns
     * the text before it into a tag too, so a]b yields only b.
     */
    public final SpannableStringBuilder parseActionText(String raw) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String[] chunks = raw.split("\\[action");
        for (String chunk : chunks) {
            if (chunk.contains("]")) {
                String[] parts = chunk.split("]", 2);
                String tag = parts[0];
                if (tag.contains("text=")) {
                    int index = tag.lastIndexOf("=");
                    String text = tag.substring(index + 1);
                    builder.append(text);
                }
                // An empty remainder, as when text=Go] ends raw, adds nothing.
                if (parts.length > 1 && !TextUtils.isEmpty(parts[1])) {
                    builder.append(Html.fromHtml(parts[1]));
                }
            } else if (!TextUtils.isEmpty(chunk)) {
                // A chunk with no ] at all is rendered whole as HTML; the empty chunk left when
                // raw starts with [action is skipped.
                builder.append(Html.fromHtml(chunk));
            }
        }
        return builder;
    }

    public final void applyStyle() {
        // Rounded white background for the whole panel; onStart makes the window itself
        // transparent so the rounded corners show.
        rootLayout.setBackground(DrawableHelper.getInstance().createRoundDrawable(context, "#ffffffff", 8));
        Drawable box = DrawableHelper.getInstance().getDrawable("bm_magic_no_checkbox");
        // setCompoundDrawables draws with the drawable's own bounds, so the box must be sized
        // first or it would not appear.
        box.setBounds(0, 0, DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15));
        remindCheckView.setCompoundDrawables(box, null, null, null);

        // Both flags come from the constructor argument; create(context, type) passes false.
        setCanceledOnTouchOutside(this.cancelable);
        setCancelable(this.cancelable);
        // Views start visible except singleConfirmView, subMessageView and titleIcon, and each
        // case hides what its layout does not use. Types 4, 7 and 8 leave the checkbox line
        // visible, type 6 leaves the input box visible, and type 5 hides the whole button area.
        // Types with no case, such as TYPE_BASIC, fall to default and show only the message and
        // the two buttons.
        switch (type) {
            case TYPE_BUTTONS_ONLY:
                inputView.setVisibility(View.GONE);
                singleConfirmView.setVisibility(View.GONE);
                buttonRow.setVisibility(View.VISIBLE);
                break;
            case TYPE_SINGLE_CONFIRM:
                inputView.setVisibility(View.GONE);
                remindCheckView.setVisibility(View.GONE);
                buttonRow.setVisibility(View.GONE);
                singleConfirmView.setVisibility(View.VISIBLE);
                adjustSpacing(14);
                break;
            case TYPE_TITLE_ONLY:
                inputView.setVisibility(View.GONE);
                buttonRow.setVisibility(View.GONE);
                singleConfirmView.setVisibility(View.VISIBLE);
                break;
            case 8:
                inputView.setVisibility(View.GONE);
                buttonRow.setVisibility(View.GONE);
                singleConfirmView.setVisibility(View.VISIBLE);
                adjustSpacing(14);
                break;
            case TYPE_CHECKBOX:
                remindCheckView.setVisibility(View.GONE);
                singleConfirmView.setVisibility(View.GONE);
                buttonRow.setVisibility(View.VISIBLE);
                break;
            case 5:
                inputView.setVisibility(View.GONE);
                remindCheckView.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.GONE);
                break;
            default: // 默认类型
                inputView.setVisibility(View.GONE);
                remindCheckView.setVisibility(View.GONE);
                singleConfirmView.setVisibility(View.GONE);
                buttonRow.setVisibility(View.VISIBLE);
                adjustSpacing(14);
                break;
        }
    }

    // 返回复选框是否被选中
    public boolean isChecked() {
        return this.checked;
    }

    // 获取确认按钮
    public Button getConfirmButton() {
        return confirmButton;
    }

    public TextView getRemindCheckView() {
        return remindCheckView;
    }

    public EditText getInputView() {
        return inputView;
    }

    /**
     * Trims leading and trailing whitespace, so input with spaces around abc returns abc.
     */
    public String getInputText() {
        return inputView.getText().toString().trim();
    }

    // 获取内容组件
    public TextView getMessageView() {
        return messageView;
    }

    public TextView getSubMessageView() {
        return subMessageView;
    }
    // 获取对话框标题
    public TextView getTitleView() {
        return titleView;
    }

    // 获取标题图标视图
    public ImageView getTitleIconView() {
        return titleIcon;
    }

    @Override
    public void onStart() {
        // Runs each time the dialog is shown, so the window settings below are applied again on
        // every show.
        super.onStart();
        // 透明背景并居中显示
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Assigns every view field used by applyStyle, bindClickListeners and the setters, so it must
     * run before them. The tree is rootLayout, then a ScrollView 290 wide, then a vertical column
     * holding the title row, message, sub message, input box, checkbox line and button area. Long
     * content therefore scrolls together with the buttons.
     */
    public View buildContentView(Context context) {
        rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(rootParams);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.setVerticalScrollBarEnabled(false);
        rootLayout.addView(scrollView);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout);

        RelativeLayout titleContainer = new RelativeLayout(context);
        titleContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleContainer.setPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), 0);
        contentLayout.addView(titleContainer);

        titleView = new TextView(context);
        titleView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setText("温馨提示");
        // A generated id lets the icon's RIGHT_OF and ALIGN rules below refer to the title.
        titleView.setId(View.generateViewId());
        titleView.setTextColor(Color.parseColor("#000000"));
        titleView.setTextSize(18.0F);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The cast holds because setLayoutParams above installed RelativeLayout params; the icon
        // and the checkbox line rely on the same pattern.
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleContainer.addView(titleView, titleLayoutParams);

        titleIcon = new ImageView(context);
        titleIcon.setVisibility(View.GONE);
        titleIcon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleIcon.setPadding(DensityUtils.dp2px(context, 8), 0, DensityUtils.dp2px(context, 8), 0);
        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) titleIcon.getLayoutParams();
        // The icon sits to the right of the centered title and spans its height, so the title
        // stays centered whatever the icon's width.
        iconLayoutParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        iconLayoutParams.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        iconLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, titleView.getId());
        titleContainer.addView(titleIcon, iconLayoutParams);

        messageView = new TextView(context);
        messageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView.setText("content");
        messageView.setTextColor(Color.parseColor("#909090"));
        messageView.setTextSize(16.0F);
        // setLineSpacing takes extra pixels and then a multiplier, so a multiplier of 1 keeps
        // normal spacing and only the added gap changes it.
        messageView.setLineSpacing(DensityUtils.dp2px(context, 4), 1);
        messageView.setPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 16), DensityUtils.dp2px(context, 20), 0);
        contentLayout.addView(messageView);

        // 副标题：默认隐藏，使用紧凑样式
        subMessageView = new TextView(context);
        subMessageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        subMessageView.setTextColor(Color.parseColor("#323232"));
        subMessageView.setTextSize(14.0F);
        subMessageView.setVisibility(View.GONE);
        subMessageView.setLineSpacing(DensityUtils.dp2px(context, 4), 1);
        subMessageView.setPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 20), 0);
        contentLayout.addView(subMessageView);

        inputView = new EditText(context);
        LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 40));
        inputLayoutParams.leftMargin = DensityUtils.dp2px(context, 12);
        inputLayoutParams.rightMargin = DensityUtils.dp2px(context, 12);
        inputView.setLayoutParams(inputLayoutParams);
        inputView.setHint("请输入");
        inputView.setHintTextColor(Color.parseColor("#999999"));
        inputView.setTextColor(Color.parseColor("#000000"));
        inputView.setTextSize(16.0F);
        inputView.setSingleLine(true);
        inputView.setGravity(Gravity.CENTER_VERTICAL);
        inputView.setPadding(DensityUtils.dp2px(context, 5), 0, 0, 0);
        inputView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 10));
        contentLayout.addView(inputView);

        FrameLayout checkContainer = new FrameLayout(context);
        checkContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        checkContainer.setPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 20), 0);
        contentLayout.addView(checkContainer);

        remindCheckView = new TextView(context);
        remindCheckView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        remindCheckView.setGravity(Gravity.CENTER_VERTICAL);
        remindCheckView.setText("下次不再提醒");
        remindCheckView.setTextColor(Color.parseColor("#999999"));
        remindCheckView.setTextSize(14.0F);
        remindCheckView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 4));
        FrameLayout.LayoutParams checkLayoutParams = (FrameLayout.LayoutParams) remindCheckView.getLayoutParams();
        checkLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        checkLayoutParams.topMargin = DensityUtils.dp2px(context, 4);
        checkLayoutParams.bottomMargin = DensityUtils.dp2px(context, 8);
        checkContainer.addView(remindCheckView, checkLayoutParams);

        buttonContainer = new RelativeLayout(context);
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerLayoutParams.topMargin = DensityUtils.dp2px(context, 28);
        buttonContainer.setLayoutParams(containerLayoutParams);
        contentLayout.addView(buttonContainer);

        View separatorLine = new View(context);
        // One-pixel top divider; buttonRow and singleConfirmView are added after it at the same
        // origin, and their transparent backgrounds leave it visible.
        separatorLine.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        separatorLine.setBackgroundColor(Color.parseColor("#e8e8e8"));
        buttonContainer.addView(separatorLine);

        buttonRow = new LinearLayout(context);
        buttonRow.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 48)));
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonContainer.addView(buttonRow);

        cancelButton = new Button(context);
        // Zero width with weight 1 on both buttons splits the row equally around the 1 px vertical
        // divider.
        cancelButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
        cancelButton.setText("取消");
        cancelButton.setTextColor(Color.parseColor("#909090"));
        cancelButton.setTextSize(16.0F);
        cancelButton.setGravity(Gravity.CENTER);
        ColorDrawable cancelDrawable = new ColorDrawable(Color.TRANSPARENT);
        cancelButton.setBackground(cancelDrawable);
        buttonRow.addView(cancelButton);

        View verticalSeparator = new View(context);
        verticalSeparator.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        verticalSeparator.setBackgroundColor(Color.parseColor("#e8e8e8"));
        buttonRow.addView(verticalSeparator);

        confirmButton = new Button(context);
        confirmButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
        confirmButton.setText("确认");
        confirmButton.setTextColor(Color.parseColor("#0089FF"));
        confirmButton.setTextSize(16.0F);
        confirmButton.setGravity(Gravity.CENTER);
        ColorDrawable confirmDrawable = new ColorDrawable(Color.TRANSPARENT);
        confirmButton.setBackground(confirmDrawable);
        buttonRow.addView(confirmButton);

        singleConfirmView = new TextView(context);
        singleConfirmView.setVisibility(View.GONE);
        singleConfirmView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 48)));
        singleConfirmView.setText("确认");
        singleConfirmView.setTextColor(Color.parseColor("#0089FF"));
        singleConfirmView.setTextSize(16.0F);
        singleConfirmView.setGravity(Gravity.CENTER);
        ColorDrawable singleConfirmDrawable = new ColorDrawable(Color.TRANSPARENT);
        singleConfirmView.setBackground(singleConfirmDrawable);
        buttonContainer.addView(singleConfirmView);

        return rootLayout;
    }


    /**
     * The listener runs before dismiss, so it can call setKeepOpen(true) to keep the dialog up for
     * this click.
     */
    public final void onCancelClick(View view) {
        if (listener != null) {
            listener.onAction(this, 1);
        }
        if (!keepOpen) dismiss();
    }

    /**
     * Reports the same code 3 as confirmButton, so the listener cannot tell the two confirm views
     * apart by action.
     */
    public final void onSingleConfirmClick(View view) {
        if (listener != null) {
            listener.onAction(this, 3);
        }
        if (!keepOpen) dismiss();
    }

    public final void onConfirmClick(View view) {
        if (listener != null) {
            listener.onAction(this, 3);
        }
        if (!keepOpen) dismiss();
    }

    public final void onCheckboxClick(View view) {
        // The flag flips first, so the chosen drawable matches the new state; the listener is not
        // told, and callers read isChecked instead.
        checked = !checked;
        Drawable checkbox;
        if (checked) {
            checkbox = DrawableHelper.getInstance().getDrawable("bm_magic_yes_checkbox");
        } else {
            checkbox = DrawableHelper.getInstance().getDrawable("bm_magic_no_checkbox");
        }
        // Bounds are set on the drawable just fetched, as setCompoundDrawables requires, using the
        // same size as applyStyle.
        checkbox.setBounds(0, 0, DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15));
        remindCheckView.setCompoundDrawables(checkbox, null, null, null);
    }
}
