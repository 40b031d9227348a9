/*
 * Builds a title bar with a left image button, a right text button, a middle title and a back
 * area, and forwards clicks on the left button, the right button and the back area to one
 * listener. Styling comes from the TopBar XML attributes and is applied after inflation. The two-
 * and three-argument constructors apply those attributes, while the one-argument constructor keeps
 * the layout's own defaults. drawOnButton can later attach sized icons to the right button.
 */
package com.torvenix.pellanix.components.views.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.downframework.utils.LogUtil;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;
import com.zhangkongapp.joke.pellanix.R;

public class BmActionBarView extends RelativeLayout {
    private ImageView leftButton;
    private TextView rightButton;
    private TextView midtitleTextView;
    private LinearLayout back;

    /**
     * Read at click time, so it can be set or replaced after construction; while it is null, every
     * click is ignored.
     */
    private OnLeftAndRightClickListener listener; // 左右点击事件监听

    private int leftBtnBackground; // 左按钮背景
    private int rightBtnBackground; // 右按钮背景
    private String titleText; // 标题文本
    private float titleTextSize; // 标题字体大小
    private int titleTextColor; // 标题字体颜色

    // 接口，实现点击事件
    public interface OnLeftAndRightClickListener {
        /**
         * Each callback maps to one control: the left image button, the right text button and the
         * back container.
         */
        void onLeftButtonClick();
        void onRightButtonClick();
        void onBackButtonClick();
    }

    // 暴露方法给调用者
    public void setOnLeftAndRightClickListener(OnLeftAndRightClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置左右按钮的可见性
     * @param isLeftBtnVisible
     * @param isRightBtnVisible
     */
    public void setLeftButtonAndRightButtonVisibility(boolean isLeftBtnVisible, boolean isRightBtnVisible) {
        // INVISIBLE rather than GONE, so a hidden button keeps its space and the middle title does
        // not shift.
        if(isLeftBtnVisible) {
            leftButton.setVisibility(View.VISIBLE);
        }else {
            leftButton.setVisibility(View.INVISIBLE);
        }
        if(isRightBtnVisible) {
            rightButton.setVisibility(View.VISIBLE);
        }else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置中间标题值及右button值
     * @param incomeText
     * @param expenditureText
     */
    public void setMiddleTextViewAndRightTextViewValue(String incomeText, String expenditureText) {
        // incomeText becomes the middle title and expenditureText the right button's label.
        midtitleTextView.setText(incomeText);
        rightButton.setText(expenditureText);
    }

    public BmActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // setAttrs must run after initView because it styles the child views that initView looks
        // up.
        setAttrs(context, attrs);
    }

    public BmActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initView(context);
        setAttrs(context, attrs);
    }

    public BmActionBarView(Context context) {
        super(context);
        // No attributes are available here, so backgrounds and title keep whatever the inflated
        // layout defines.
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.bm_view_actionbar, this);
        leftButton = (ImageView) findViewById(R.id.id_actionbar_left_button);
        rightButton = (TextView) findViewById(R.id.id_actionbar_right_textview);
        midtitleTextView = (TextView) findViewById(R.id.id_actionbar_middle_textview);
        back = (LinearLayout)findViewById(R.id.id_actionbar_return);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onBackButtonClick();
                }
            }
        });
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onLeftButtonClick();
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onRightButtonClick();
                }
            }
        });

    }

    public void setAttrs(Context context, AttributeSet attrs) {
        // Indices 0 to 4 are read here as left background, right background, title text, title
        // size and title colour within the TopBar styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        // A missing background gives resource id 0, which setBackgroundResource treats as removing
        // the background.
        leftBtnBackground = ta.getResourceId(0, 0);
        rightBtnBackground = ta.getResourceId(1, 0);
        titleText = ta.getString(2);
        // The dimension comes back in pixels and is converted with DensityUtils.pxToDp; the
        // single-argument setTextSize below then reads that value as scaled pixels.
        titleTextSize = DensityUtils.pxToDp(context, ta.getDimension(3, 0));
        // Falls back to the opaque colour 0xFF38AD5A when no title colour is set.
        titleTextColor = ta.getColor(4, 0xFF38AD5A);
        // Recycled only after every read, since the TypedArray must not be used afterwards.
        ta.recycle();

        // 设置属性
        leftButton.setBackgroundResource(leftBtnBackground);
        rightButton.setBackgroundResource(rightBtnBackground);
        // titleText is null when the attribute is absent, and TextView shows null as empty text.
        midtitleTextView.setText(titleText);
        midtitleTextView.setTextSize(titleTextSize);
        midtitleTextView.setTextColor(titleTextColor);

    }

    /*
     * 在button上画图
     */

    public void drawOnButton(Drawable top, Drawable bottom, Drawable left,
                             Drawable right) {
        // Only the right text button receives drawables; this check keeps the method a no-op if
        // that view was not found.
        if (rightButton != null) {
            LogUtil.e("gl", "drawOnButton");
            if (top != null) {
                // setCompoundDrawables uses each drawable's existing bounds, so they are set here.
                // Top, left and bottom get 30 by 30 dp, and right gets 30 dp wide by 20 dp high,
                // all converted to pixels.
                top.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 30.0F),
                        DensityUtils.dpToPx(getContext(), 30.0F));
            }

            if (left != null) {
                left.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 30.0F),
                        DensityUtils.dpToPx(getContext(), 30.0F));
            }

            if (bottom != null) {
                bottom.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 30.0F),
                        DensityUtils.dpToPx(getContext(), 30.0F));
            }

            if (right != null) {
                right.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 30.0F),
                        DensityUtils.dpToPx(getContext(), 20.0F));
            }
            // Leaves a 10 dp gap between the label and its drawables.
            rightButton.setCompoundDrawablePadding(DensityUtils.dpToPx(
                    getContext(), 10.0F));

            // The platform argument order is left, top, right, bottom, which differs from this
            // method's own parameter order.
            rightButton.setCompoundDrawables(left, top, right, bottom);
        }

    }
}
