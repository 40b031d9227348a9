/*
 * Builds, entirely in code, a dialog for editing one plan's name, loop count and loop interval,
 * and writes the edits back into the given AutoClickPlanBean on save. The constructor reads the
 * screen size once and picks sizes for landscape or portrait. It then builds the view tree, which
 * fills the edit fields and records the starting values as strings, and binds the button clicks.
 * onStart positions the window by the same orientation test. onSaveClicked validates the name,
 * copies the fields into the bean, compares the bean with the recorded starting strings and
 * reports through resultCallback or PlanManager.
 */
package app.autoclick.plan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.connectdevice.bean.AutoClickPlanBean;

import manager.PlanManager;

import download.ResultCallback;

import util.DialogTheme;
import util.DrawableIds;
import util.DisplayUtils;
import util.IntParser;

/**
 * Every view field and the three original* strings are assigned during construction. The
 * listeners, resultCallback and closeHidden keep their defaults until something sets them.
 */
public class PlanEditDialog2 extends Dialog {
    /**
     * May be null. Every use is null-checked: the dialog then shows a generated name with 0 and 0,
     * and save writes nothing and skips the change check.
     */
    public final AutoClickPlanBean planBean;
    public final Context context;

    // Views
    public EditText nameEdit;
    public TextView cancelButton, saveButton;
    public ImageView closeButton;

    /**
     * Set once in the constructor. sideMargin insets the close button and the landscape name row,
     * rowHeight fixes the height of both loop rows, and spacing is the top margin of the divider
     * above the buttons.
     */
    public int sideMargin, rowHeight, spacing;
    /**
     * A snapshot taken at construction. The constructor, buildContentView, createNameRow and
     * onStart all compare x with y on it, so rotating while open does not re-layout. A square
     * screen (x == y) gets portrait sizes and window placement, but no divider under the name row,
     * because that test needs x < y.
     */
    public final Point screenSize;

    /**
     * Text forms of the bean's values when the dialog was built. onSaveClicked compares them with
     * String.valueOf of the bean's values after writing, so they must use the same formatting as
     * that comparison.
     */
    public String originalPlanName;
    public String originalLoopNum;
    public String originalLoopInterval;
    public EditText loopNumEdit;
    public EditText loopIntervalEdit;

    /**
     * The order is required: buildContentView reads screenSize, sideMargin, rowHeight and spacing,
     * so those come first. bindClickListeners needs the buttons that buildContentView creates.
     */
    public PlanEditDialog2(Context context, AutoClickPlanBean planBean) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.planBean = planBean;

        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new Point();
        defaultDisplay.getSize(screenSize);

        // Example: a 1080x2340 phone has x < y, so it takes the portrait branch: margin 20dp, row
        // 65dp, spacing 12dp.
        if (screenSize.x > screenSize.y) {
            // 横屏布局参数
            sideMargin = DisplayUtils.dpToPx(context, 16);
            rowHeight = DisplayUtils.dpToPx(context, 78);
            spacing = DisplayUtils.dpToPx(context, 8);
        } else {
            // 竖屏布局参数
            sideMargin = DisplayUtils.dpToPx(context, 20);
            rowHeight = DisplayUtils.dpToPx(context, 65);
            spacing = DisplayUtils.dpToPx(context, 12);
        }

        View view = buildContentView(context);
        setContentView(view);
        // Taps outside do not cancel, so the dialog closes only through the close, cancel or save
        // handling.
        setCanceledOnTouchOutside(false); // 触摸外部区域不关闭弹窗

        bindClickListeners();
    }

    // 初始基础布局构建
    public final View buildContentView(Context context) {
        // 主容器
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(DialogTheme.getDialogBackground(context));

        // Title Bar
        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(context, 45)
        ));

        TextView title = new TextView(context);
        title.setId(View.generateViewId());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Centred in the whole bar rather than beside the close button, so hiding the close button
        // does not move the title.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.setLayoutParams(titleParams);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        title.setText("方案设置");


        // Kept in a field so bindClickListeners and hideCloseButton can reach it later.
        closeButton = new ImageView(context);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 18),
                DisplayUtils.dpToPx(context, 18)
        );
        // ALIGN_PARENT_END and setMarginEnd are layout-direction aware, so in right-to-left
        // locales the button sits on the left.
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.setMarginEnd(sideMargin);
        closeButton.setLayoutParams(closeParams);

        closeButton.setImageDrawable(DialogTheme.from(context).getDrawable(DrawableIds.CLOSE));

        titleBar.addView(title);
        titleBar.addView(closeButton);
        container.addView(titleBar);

        // 分割线
        container.addView(createDivider(context));

        // Name Row
        container.addView(createNameRow(context));

        if (screenSize.x < screenSize.y) {
            View divider = createDivider(context);
            // The cast is valid only because createDivider builds LinearLayout.LayoutParams.
            // Changing the margins on that same object changes the view's layout.
            LinearLayout.LayoutParams dividerParams1 = (LinearLayout.LayoutParams) divider.getLayoutParams();
            dividerParams1.setMargins(
                    DisplayUtils.dpToPx(context, 20), 0,
                    DisplayUtils.dpToPx(context, 20), 0
            );
            container.addView(divider);
        }

        //----循环次数输入框----
        loopNumEdit = createNumberInput(context);

        if (planBean != null) {
            // The snapshot and the field text come from the same getLoopNum value, so an untouched
            // field compares equal on save.
            originalLoopNum = String.valueOf(planBean.getLoopNum());
            loopNumEdit.setText(String.valueOf(planBean.getLoopNum()));
        } else {
            originalLoopNum = "0";
            loopNumEdit.setText("0");
        }

        // 循环次数行
        View loopCountRow = createLoopCountRow(context, loopNumEdit, "次");
        // Creating the interval row here does not place it. The addView calls below decide the
        // order: loop count row, then divider, then interval row.
        loopIntervalEdit = createNumberInput(context);
        if (planBean != null) {
            originalLoopInterval = String.valueOf(planBean.getLoopInterval());
            loopIntervalEdit.setText(String.valueOf(planBean.getLoopInterval()));
        } else {
            originalLoopInterval = "0";
            loopIntervalEdit.setText("0");
        }
        // createIntervalRow places its views relative to the edit's id, which createNumberInput
        // has already assigned.
        View loopIntervalRow = createIntervalRow(context, "循环间隔", "方案结束后重新执行的间隔时间", loopIntervalEdit, "ms");

        container.addView(loopCountRow);

        // Interval Row
        View divider2 = createDivider(context);
        LinearLayout.LayoutParams dividerParams2 = (LinearLayout.LayoutParams) divider2.getLayoutParams();
        dividerParams2.setMargins(
                DisplayUtils.dpToPx(context, 20), 0,
                DisplayUtils.dpToPx(context, 20), 0
        );
        container.addView(divider2);
        container.addView(loopIntervalRow);

        // Action Buttons
        View divider3 = createDivider(context);
        LinearLayout.LayoutParams dParams3 = (LinearLayout.LayoutParams) divider3.getLayoutParams();
        dParams3.setMargins(0, spacing, 0, 0);
        container.addView(divider3);

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(context, 49)
        ));
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);

        cancelButton = new TextView(context);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT
        );
        // A width of 0 with weight 1 on both buttons splits the 49dp row evenly around the 1dp
        // vertical divider.
        cancelParams.weight = 1;
        cancelButton.setLayoutParams(cancelParams);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setText("取消");
        cancelButton.setTextColor(Color.WHITE);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        View verticalDivider = new View(context);
        verticalDivider.setLayoutParams(new ViewGroup.LayoutParams(
                DisplayUtils.dpToPx(context, 1),
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        verticalDivider.setBackgroundColor(Color.parseColor("#323232"));

        saveButton = new TextView(context);
        LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT
        );
        saveParams.weight = 1;
        saveButton.setLayoutParams(saveParams);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setText("保存");
        saveButton.setTextColor(Color.parseColor("#FFE591"));
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        buttonRow.addView(cancelButton);
        buttonRow.addView(verticalDivider);
        buttonRow.addView(saveButton);
        container.addView(buttonRow);

        return container;
    }

    /**
     * Returns a GradientDrawable with a translucent blue fill, 4dp corners and a 1dp stroke of a
     * stronger blue. In #AARRGGBB form the first pair is the alpha: 33 for the fill and 80 for the
     * stroke.
     */
    public static Drawable createUnselectedBackground(Context context) {
        // 边框圆角为4dp
        float radii = DisplayUtils.dpToPx(context, 4);
        float[] outerRadii = new float[8];
        for (int i = 0; i < 8; i++) {
            outerRadii[i] = radii;
        }

        // 设置背景 #330089ff
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        shapeDrawable.getPaint().setColor(Color.parseColor("#330089ff"));

        // 设置边框 width:1dp color:#800089ff
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#330089ff"));
        gradientDrawable.setCornerRadius(radii);
        gradientDrawable.setStroke(DisplayUtils.dpToPx(context, 1), Color.parseColor("#800089ff"));

        return gradientDrawable;
    }

    /**
     * Fill and stroke share the same colour at alpha cc, so the stroke merges into the fill and
     * the chip reads as solid. That marks the chosen one of the two loop toggles.
     */
    public static Drawable createSelectedBackground(Context context) {
        float cornerRadius = DisplayUtils.dpToPx(context, 4);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#cc0089ff"));
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setStroke(DisplayUtils.dpToPx(context, 1), Color.parseColor("#cc0089ff"));

        return gradientDrawable;
    }

    /**
     * Gives a translucent white rounded box. leftPadding, 2dp top and bottom and 0 right become
     * the view's padding when it is set as a background. Example: nameEdit passes 8dp so its text
     * starts 8dp in, while the centred number inputs pass 0.
     */
    public static ShapeDrawable createInputBackground(Context context, int leftPadding) {
        // 设置圆角半径
        float[] outerRadii = new float[8];
        float[] innerRadii = new float[8];
        for (int i = 0; i < 8; i++) {
            outerRadii[i] = DisplayUtils.dpToPx(context, 4);
            innerRadii[i] = DisplayUtils.dpToPx(context, 4);
        }

        // 创建形状drawable并设置背景颜色
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerRadii, new RectF(0, 0, 0, 0), innerRadii));
        shapeDrawable.getPaint().setColor(Color.parseColor("#33ffffff"));

        // 设置内边距
        shapeDrawable.setPadding(leftPadding, DisplayUtils.dpToPx(context, 2), 0, DisplayUtils.dpToPx(context,2));

        return shapeDrawable;
    }

    /**
     * The row has a label, the 无限 and 有限 toggles, the count edit and its unit. Which toggle is
     * selected is never stored; it is encoded in the edit text, where "0" means unlimited. The
     * toggles write "0" or "1", and save parses the text into loopNum.
     */
    public final View createLoopCountRow(Context context, EditText loopNumEdit, String unitText) {
        LinearLayout loopCountRow = new LinearLayout(context);
        ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight
        );
        // 16dp padding on every side inside rowHeight. Portrait: 65 - 32 leaves 33dp. Landscape:
        // 78 - 32 leaves 46dp. Both fit the 27dp-high toggles and edit.
        loopCountRow.setPadding(
                DisplayUtils.dpToPx(context, 16),
                DisplayUtils.dpToPx(context, 16),
                DisplayUtils.dpToPx(context, 16),
                DisplayUtils.dpToPx(context, 16)
        );
        loopCountRow.setLayoutParams(rowParams);
        loopCountRow.setOrientation(LinearLayout.HORIZONTAL);
        loopCountRow.setGravity(Gravity.CENTER_VERTICAL);

        // 标题文字 "循环次数"
        TextView titleText = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.setMarginEnd(DisplayUtils.dpToPx(context, 8));
        titleText.setLayoutParams(titleParams);
        titleText.setTextColor(Color.WHITE);
        titleText.setText("循环次数");
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // 选择"无限"
        TextView tvUnlimited = new TextView(context);
        LinearLayout.LayoutParams tvUnlimitedParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 48),
                DisplayUtils.dpToPx(context, 27)
        );
        tvUnlimitedParams.setMarginEnd(DisplayUtils.dpToPx(context, 12));
        tvUnlimited.setLayoutParams(tvUnlimitedParams);
        tvUnlimited.setText("无限");
        tvUnlimited.setTextColor(Color.parseColor("#ffffff"));
        // Provisional. The branch further down sets both toggle backgrounds again from the edit's
        // text.
        tvUnlimited.setBackground(createSelectedBackground(context));
        tvUnlimited.setGravity(Gravity.CENTER);
        tvUnlimited.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // 选择"有限"
        TextView tvLimited = new TextView(context);
        LinearLayout.LayoutParams tvLimitedParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 48),
                DisplayUtils.dpToPx(context, 27)
        );
        tvLimitedParams.setMarginEnd(DisplayUtils.dpToPx(context, 32));
        tvLimited.setLayoutParams(tvLimitedParams);
        tvLimited.setText("有限");
        tvLimited.setTextColor(Color.parseColor("#ffffff"));
        tvLimited.setBackground(createUnselectedBackground(context));
        tvLimited.setGravity(Gravity.CENTER);
        tvLimited.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // 重新配置循环次数输入框
        loopNumEdit.setId(View.generateViewId());
        loopNumEdit.setBackground(createInputBackground(context, DisplayUtils.dpToPx(context, 0)));
        // At most 4 digits, so a typed count is at most 9999.
        loopNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        loopNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        loopNumEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        loopNumEdit.setTextColor(Color.WHITE);
        loopNumEdit.setGravity(Gravity.CENTER);
        loopNumEdit.setEnabled(true);

        LinearLayout.LayoutParams efParams = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 48),
                DisplayUtils.dpToPx(context, 27)
        );
        loopNumEdit.setLayoutParams(efParams);
        // Margin is set after setLayoutParams but on the same object, and before the view is
        // added, so it takes effect at layout.
        efParams.setMarginEnd(DisplayUtils.dpToPx(context, 6));

        // 单位文字
        TextView remainingText = new TextView(context);
        LinearLayout.LayoutParams remainingParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        remainingText.setLayoutParams(remainingParams);
        remainingText.setTextColor(Color.WHITE);
        remainingText.setText(unitText);

        String num = loopNumEdit.getText().toString(); // 获取EditText中的文本
        // Only the exact text "0" counts as unlimited, and only when the row is built. Typing 0
        // later does not switch the toggles. Opening as unlimited hides the edit and unit with
        // GONE, so they take no space.
        if ("0".equals(num)) {
            loopNumEdit.setVisibility(View.GONE);
            remainingText.setVisibility(View.GONE);
            tvUnlimited.setBackground(createSelectedBackground(context));
            tvLimited.setBackground(createUnselectedBackground(context));
        } else {
            loopNumEdit.setVisibility(View.VISIBLE);
            remainingText.setVisibility(View.VISIBLE);
            tvLimited.setBackground(createSelectedBackground(context));
            tvUnlimited.setBackground(createUnselectedBackground(context));
        }

        // Overwrites any typed count with "0". INVISIBLE hides the edit and unit but keeps their
        // space, unlike the GONE used when the row first opens as unlimited.
        tvUnlimited.setOnClickListener(v -> {
            // 设置loopNumEdit为0
            loopNumEdit.setText("0");
            // 设置loopNumEdit不可见
            loopNumEdit.setVisibility(View.INVISIBLE);
            // 设置remainingText不可见
            remainingText.setVisibility(View.INVISIBLE);
            // 选中"无限"
            tvUnlimited.setBackground(createSelectedBackground(context));
            // "有限取消选中"
            tvLimited.setBackground(createUnselectedBackground(context));
        });

        // Always resets the count to "1", even if a larger count was showing. Saving right after a
        // tap on 有限 stores loopNum 1.
        tvLimited.setOnClickListener(v -> {
            // 设置loopNumEdit为1
            loopNumEdit.setText("1");
            // 设置loopNumEdit可见
            loopNumEdit.setVisibility(View.VISIBLE);
            // 设置remainingText可见
            remainingText.setVisibility(View.VISIBLE);
            // 选中"有限"
            tvLimited.setBackground(createSelectedBackground(context));
            // "无限取消选中"
            tvUnlimited.setBackground(createUnselectedBackground(context));
        });

        // 添加视图
        loopCountRow.addView(titleText);
        loopCountRow.addView(tvUnlimited);
        loopCountRow.addView(tvLimited);
        loopCountRow.addView(loopNumEdit);
        loopCountRow.addView(remainingText);

        return loopCountRow;
    }

    /**
     * Creates nameEdit and sets originalPlanName. In landscape the label sits above a full-width
     * 27dp edit. In portrait the label and edit share a 51dp row, and the edit's weight gives it
     * all the width the label leaves.
     */
    public final LinearLayout createNameRow(Context context) {
        // Name Row
        LinearLayout nameRow = new LinearLayout(context);

        TextView nameLabel = new TextView(context);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        nameLabel.setLayoutParams(labelParams);
        nameLabel.setTextColor(Color.WHITE);
        nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        nameLabel.setText("方案名称");

        // Name EditText
        nameEdit = new EditText(context);
        // A null bean or an empty name falls back to PlanManager.newPlanName, which supplies both
        // the snapshot and the shown text.
        if (planBean != null && !TextUtils.isEmpty(planBean.getPlanName())) {
            originalPlanName = planBean.getPlanName();
            nameEdit.setText(planBean.getPlanName());
        } else {
            originalPlanName = PlanManager.getInstance().newPlanName();
            nameEdit.setText(PlanManager.getInstance().newPlanName());
        }

        nameEdit.setTextColor(Color.WHITE);
        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Names longer than 20 characters cannot be typed or pasted in full.
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        nameEdit.setBackground(createInputBackground(context, DisplayUtils.dpToPx(context, 8)));
        nameEdit.setSingleLine();

        // Landscape uses the orientation-dependent sideMargin. Portrait uses a fixed 16dp rather
        // than its 20dp sideMargin.
        if (screenSize.x > screenSize.y) {
            LinearLayout.LayoutParams nameRowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            nameRowParams.setMarginStart(sideMargin);
            nameRowParams.setMarginEnd(sideMargin);
            nameRow.setLayoutParams(nameRowParams);
            nameRow.setGravity(Gravity.CENTER_VERTICAL);
            nameRow.setOrientation(LinearLayout.VERTICAL);
            // 调整EditText参数
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(context, 27)
            );
            // 添加上边距
            editParams.setMargins(0, DisplayUtils.dpToPx(context , 8), 0, 0);
            nameEdit.setLayoutParams(editParams);
        } else {
            // 竖屏布局
            LinearLayout.LayoutParams nameRowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(context, 51)
            );
            nameRowParams.setMarginStart(DisplayUtils.dpToPx(context, 16));
            nameRowParams.setMarginEnd(DisplayUtils.dpToPx(context, 16));
            nameRow.setLayoutParams(nameRowParams);
            nameRow.setGravity(Gravity.CENTER_VERTICAL);
            nameRow.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    0,
                    DisplayUtils.dpToPx(context, 27)
            );
            editParams.weight = 1;
            editParams.setMarginStart(DisplayUtils.dpToPx(context, 8));
            nameEdit.setLayoutParams(editParams);
        }

        nameRow.addView(nameLabel);
        nameRow.addView(nameEdit);

        return nameRow;
    }

    /**
     * Builds a RelativeLayout laid out from the end: unit text pinned to the end, the edit to its
     * start, and the title/subtitle column from the parent's start up to the edit. tv1 is the
     * title, tv2 the subtitle, sp the unit. Rules resolve through ids, so the add order does not
     * set positions.
     */
    public final View createIntervalRow(Context context, String tv1, String tv2, EditText ef, String sp) {
        // Horizontal RelativeLayout for Loop Interval Row
        RelativeLayout intervalRow = new RelativeLayout(context);
        ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight
        );
        // 12dp vertical padding. Portrait: 65 - 24 leaves 41dp for the title, the 8dp gap and the
        // 10sp subtitle.
        intervalRow.setPadding(
                DisplayUtils.dpToPx(context, 16),
                DisplayUtils.dpToPx(context, 12),
                DisplayUtils.dpToPx(context, 16),
                DisplayUtils.dpToPx(context, 12)
        );
        intervalRow.setLayoutParams(rowParams);

        // Right side TextView for "ms"
        TextView msText = new TextView(context);
        // Needs an id so the edit's START_OF rule can refer to it.
        msText.setId(View.generateViewId());
        RelativeLayout.LayoutParams msParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        msParams.addRule(RelativeLayout.CENTER_VERTICAL);
        msParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        msText.setLayoutParams(msParams);
        msText.setTextColor(Color.WHITE);
        msText.setText(sp);
        // EditText for interval value, placed before the unit text
        RelativeLayout.LayoutParams efParams = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 48),
                DisplayUtils.dpToPx(context, 27)
        );
        efParams.setMarginEnd(DisplayUtils.dpToPx(context, 6));
        efParams.addRule(RelativeLayout.CENTER_VERTICAL);
        efParams.addRule(RelativeLayout.START_OF, msText.getId());
        ef.setLayoutParams(efParams);

        // Middle LinearLayout for Loop Interval
        LinearLayout intervalLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams intervalParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        intervalLayout.setOrientation(LinearLayout.VERTICAL);
        intervalParams.addRule(RelativeLayout.CENTER_VERTICAL);
        intervalParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // Both START_OF and ALIGN_PARENT_START bound the column, so long subtitles wrap instead of
        // running under the edit. This requires ef to carry an id, as createNumberInput gives it.
        intervalParams.addRule(RelativeLayout.START_OF, ef.getId());
        intervalParams.setMarginEnd(DisplayUtils.dpToPx(context, 8));
        intervalLayout.setLayoutParams(intervalParams);

        // Loop Interval Title
        TextView intervalTitle = new TextView(context);
        intervalTitle.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        intervalTitle.setText(tv1);
        intervalTitle.setTextColor(Color.WHITE);
        intervalTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        intervalTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Interval Subtitle
        TextView intervalSub = new TextView(context);
        RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        subParams.setMargins(0, DisplayUtils.dpToPx(context, 8), 0, 0);
        intervalSub.setLayoutParams(subParams);
        intervalSub.setText(tv2);
        intervalSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        intervalSub.setTextColor(Color.parseColor("#e8e8e8"));

        intervalLayout.addView(intervalTitle);
        intervalLayout.addView(intervalSub);

        intervalRow.addView(msText);
        intervalRow.addView(ef);
        intervalRow.addView(intervalLayout);


        return intervalRow;
    }

    /**
     * Returns a 1dp full-width line whose params are LinearLayout.LayoutParams. buildContentView
     * casts to that type to add margins, so changing the params type would break those casts.
     */
    public final View createDivider(Context context) {
        View divider = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(context, 1)
        );
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#323232"));
        return divider;
    }

    /**
     * Besides hiding the button, sets the flag that makes onSaveClicked report changes through
     * resultCallback. INVISIBLE keeps the button's space in the title bar.
     */
    public void hideCloseButton() {
        closeHidden = true;
        if (closeButton != null) {
            closeButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. The transparent window and zero dim leave the container's own
        // background as the only visible backdrop.
        Window window = getWindow();
        if (window != null) {
            // 设置背景为全透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 移除遮罩层
            window.setDimAmount(0);

            WindowManager.LayoutParams params = window.getAttributes();

            // 判断横竖屏
            if (screenSize.x > screenSize.y) { // 横屏
                // Landscape docks a 304dp-wide panel at the end edge. With END gravity, x is the
                // inset from that edge, so the panel sits 16dp in from the right.
                params.gravity = Gravity.END;
                params.width = DisplayUtils.dpToPx(context, 304);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 自适应高度
                params.x = DisplayUtils.dpToPx(context, 16); // 与右边缘间距16dp
            } else { // 竖屏
                // Portrait centres the same 304dp width. x is not set here, so it keeps whatever
                // value the window attributes already hold.
                params.gravity = Gravity.CENTER;
                params.width = DisplayUtils.dpToPx(context, 304);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 自适应高度
            }
            // 应用布局参数
            window.setAttributes(params);
        }
    }

    // 数字输入框创建
    public final EditText createNumberInput(Context context) {
        EditText editText = new EditText(context);
        editText.setId(View.generateViewId());
        editText.setBackground(createInputBackground(context, 0));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        editText.setTextColor(Color.WHITE);
        editText.setGravity(Gravity.CENTER);
        return editText;
    }

    // 事件处理
    public final void onCloseClicked(View v) {
        if (closeListener != null) {
            closeListener.onClick(v);
        }
    }

    /**
     * Read only by onSaveClicked. True sends "0" through resultCallback when something changed;
     * false marks PlanManager's plan as changed instead.
     */
    public boolean closeHidden = false;

    /**
     * Dismisses first, then notifies cancelListener. Nothing typed is written to the bean.
     */
    public final void onCancelClicked(View v) {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }

    /**
     * Without a resultCallback this only dismisses. Otherwise, an empty name or a name that
     * hasPlanName(name, false) reports shows a toast and returns with the dialog still open. Each
     * non-empty field is then written to the bean, and a change is reported before "1" is always
     * sent. Example: original "0"/"0", the user picks 有限, loopNum becomes 1, "1" differs from "0",
     * so a change is reported.
     */
    public final void onSaveClicked(View v) {
        if (this.resultCallback != null) {
            if (nameEdit != null) {
                // 校验方案名称是否为空
                if (TextUtils.isEmpty(nameEdit.getText())) {
                    if (context != null) {
                        Toast.makeText(context, "请输入方案名称", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // 判重验证：查找同名方案
                if (PlanManager.getInstance().hasPlanName(nameEdit.getText().toString(), false) ) {
                    if (context != null) {
                        Toast.makeText(context, "已存在同名方案", Toast.LENGTH_SHORT).show();
                    }
                    return;
                } else if (planBean != null) {
                    planBean.setPlanName(nameEdit.getText().toString());
                }
            }

            // 循环次数非空校验
            if (planBean != null && loopNumEdit != null && !TextUtils.isEmpty(loopNumEdit.getText())) {
                int loopCount = IntParser.parseInt(loopNumEdit.getText().toString(), 0);
                Log.d("DevLog","循环次数loopNum:" + loopCount);
                planBean.setLoopNum(loopCount);
            }

            // 循环间隔非空校验
            if (planBean != null && loopIntervalEdit != null && !TextUtils.isEmpty(loopIntervalEdit.getText())) {
                int interval = IntParser.parseInt(loopIntervalEdit.getText().toString(), 0);
                planBean.setLoopInterval(interval);
            }
            // Compares text forms. String.valueOf turns a null name into "null", so the comparison
            // never receives null. Any one of the three differing counts as changed.
            if (planBean != null && (!TextUtils.equals(originalPlanName, String.valueOf(planBean.getPlanName())) || !TextUtils.equals(originalLoopNum, String.valueOf(planBean.getLoopNum())) || !TextUtils.equals(originalLoopInterval, String.valueOf(planBean.getLoopInterval())))) {
                // With the close button hidden, a change yields two callbacks, "0" then "1".
                // Otherwise PlanManager is flagged and only "1" is sent. An unchanged save sends
                // only "1".
                if (closeHidden) {
                    this.resultCallback.onResult("0");
                } else {
                    PlanManager.getInstance().setPlanChanged(true);
                }
            }
            this.resultCallback.onResult("1");
        }
        // Reached after a successful save or when no callback is set. The validation failures
        // above return before this and keep the dialog open.
        dismiss();
    }


    /**
     * Invoked after dismiss in onCancelClicked. It may be null, in which case cancel only
     * dismisses.
     */
    public View.OnClickListener cancelListener;

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * The only action the close button takes; onCloseClicked forwards the click here without
     * dismissing.
     */
    public View.OnClickListener closeListener;

    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public ResultCallback<String> resultCallback;
    /**
     * Called once from the constructor after the views exist, so the null checks always pass
     * there. Method references route each button to its handler.
     */
    public final void bindClickListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(this::onCloseClicked);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this::onCancelClicked);
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(this::onSaveClicked);
        }
    }

    /**
     * Must be set before save is tapped. Until then save skips all validation and writing and just
     * dismisses.
     */
    public void setResultCallback(ResultCallback<String> resultCallback) {
        this.resultCallback = resultCallback;
    }

}
