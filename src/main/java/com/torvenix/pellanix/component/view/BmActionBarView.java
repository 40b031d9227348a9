/*
 * A custom title bar that inflates bm_view_actionbar into itself. It holds a back area, a left
 * image button and a right text button, each forwarding clicks to one optional
 * OnLeftAndRightClickListener. Attributes from the TopBar styleable set both buttons' backgrounds
 * and the title's text, size and color; the one-argument constructor skips them. initView must run
 * before setAttrs or any setter, because those use the child views it looks up.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.utils.DensityUtils;
import com.torvenix.downframework.utils.LogUtil;
import com.zhangkongapp.joke.pellanix.AppStyles;
import com.zhangkongapp.joke.pellanix.R;

public class BmActionBarView extends RelativeLayout {

    private ImageView leftButton;

    private TextView rightButton;

    private LinearLayout back;

    private TextView midtitleTextView;

    /**
     * Only one listener is held; while it is null, taps on all three controls are ignored.
     */
    private OnLeftAndRightClickListener listener;

    public void setOnLeftAndRightClickListener(
            OnLeftAndRightClickListener mLeftListener) {
        listener = mLeftListener;
    }

    /**
     * The return area calls onBackButtonClick, and the left image button calls onLeftButtonClick.
     */
    public interface OnLeftAndRightClickListener {
        public void onLeftButtonClick();

        public void onBackButtonClick();

        /**
         * Called when the right text button is tapped.
         */
        public void onRightButtonClick();
    }

    /**
     * A hidden button is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    public void setLeftButtonAndRightButtonVisibility(boolean leftVisibility,boolean rightVisibility){
        if(leftVisibility){
            leftButton.setVisibility(VISIBLE);
        }else{
            leftButton.setVisibility(View.INVISIBLE);

        }
        if(rightVisibility){
            rightButton.setVisibility(VISIBLE);
        }else{
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setMiddleTextViewAndRightTextViewValue(String midValue,String rightValue){
        midtitleTextView.setText(midValue);
        rightButton.setText(rightValue);
    }


    public BmActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setAttrs(context, attrs);
    }

    public BmActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        setAttrs(context, attrs);
    }

    /**
     * With no attributes setAttrs is not called, so both buttons and the title keep the inflated
     * layout's defaults.
     */
    public BmActionBarView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {

        // Passing this as the root attaches the layout's children directly under this
        // RelativeLayout.
        inflate(context, R.layout.bm_view_actionbar, this);

        leftButton = (ImageView) this
                .findViewById(R.id.id_actionbar_left_button);
        rightButton = (TextView) this
                .findViewById(R.id.id_actionbar_right_textview);
        midtitleTextView = (TextView) this
                .findViewById(R.id.id_actionbar_middle_textview);
        back=(LinearLayout)findViewById(R.id.id_actionbar_return);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackButtonClick();
                }

            }
        });

        leftButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftButtonClick();
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightButtonClick();
                }
            }
        });

    }

    private int leftBtnBackground;
    private int rightBtnBackground;
    private String titleText;
    private float titleTextSize;
    private int titleTextColor;

    /**
     * The indices 0 to 4 are positions in AppStyles.Styleable.TopBar: left background, right
     * background, title text, size and color. They must follow that array's order.
     */
    public void setAttrs(Context context, AttributeSet attrs) {
        TypedArray arrays = context.obtainStyledAttributes(attrs,
                AppStyles.Styleable.TopBar);
        // A missing background attribute yields 0, and setBackgroundResource(0) then clears that
        // button's background.
        leftBtnBackground = arrays.getResourceId(0, 0);
        rightBtnBackground = arrays.getResourceId(1, 0);
        titleText = arrays.getString(2);
        // The pixel dimension goes through DensityUtils.pxToDp, and setTextSize reads the
        // resulting number as sp; a missing attribute gives 0.
        titleTextSize = DensityUtils.pxToDp(context, arrays.getDimension(
                3, 0));
        titleTextColor = arrays
                .getColor(4, 0xFF38AD5A);
        // Recycled only after every value is read, because the TypedArray can't be used once
        // released.
        arrays.recycle();

        leftButton.setBackgroundResource(leftBtnBackground);
        rightButton.setBackgroundResource(rightBtnBackground);
        midtitleTextView.setText(titleText);
        midtitleTextView.setTextSize(titleTextSize);
        midtitleTextView.setTextColor(titleTextColor);

    }

    /*
     * 在button上画图
     */

    public void drawOnButton(Drawable top, Drawable bottom, Drawable left,
                             Drawable right) {
        // setCompoundDrawables needs explicit bounds: top, left and bottom are made 30 by 30 dp,
        // while right is 30 dp wide and 20 dp tall. Null drawables are left out and simply not
        // drawn.
        if (rightButton != null) {
            LogUtil.e("gl", "drawOnButton");
            if (top != null) {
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
            // Puts 10 dp between the drawables and the button's text.
            rightButton.setCompoundDrawablePadding(DensityUtils.dpToPx(
                    getContext(), 10.0F));

            // The argument order here is left, top, right, bottom, which differs from this
            // method's parameter order.
            rightButton.setCompoundDrawables(left, top, right, bottom);
        }

    }

}
