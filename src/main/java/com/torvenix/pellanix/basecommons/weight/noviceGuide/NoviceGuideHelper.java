/*
 * Builds and shows a full-window guide overlay on top of an Activity. The Builder collects
 * highlight areas, tip views, messages and an optional confirm button, and build() passes its
 * lists to the helper. show() creates a NoviceGuideView, places each tip by its coded offsets, and
 * stacks the messages and confirm button in a centered column. It then attaches the overlay to the
 * window's decor view and, if either touch flag is set, installs a touch listener. dismiss()
 * detaches the overlay and notifies the state listener; it needs the guideView that only show()
 * creates, so it must follow show().
 */
package com.torvenix.pellanix.basecommons.weight.noviceGuide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.bean.Confirm;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.bean.HighlightArea;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.bean.Message;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.bean.TipsView;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.support.HShape;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.support.OnStateChangedListener;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.view.NoviceGuideView;

import java.util.ArrayList;
import java.util.List;

public class NoviceGuideHelper {
    //协助高亮框和提示图片显示的父布局
    public NoviceGuideView guideView;
    //高亮框列表
    public List<HighlightArea> highlightAreas = new ArrayList<>();
    //指示图片列表
    public List<TipsView> tipsViews = new ArrayList<>();
    //提示信息
    public List<Message> messages = new ArrayList<>();

    public Activity activity;
    //承载提示信息和确认按钮的线性布局
    public LinearLayout contentLayout;
    //点击高亮区域以外时是否关闭指引
    public boolean dismissOnTouchOutside;
    //点击高亮区域时是否触发目标View的点击
    public boolean performHighlightClick;

    public FrameLayout decorView;//activity根view
    //监听状态切换变化
    public OnStateChangedListener stateListener;
    /**
     * Optional button; when null, show() adds no confirm view and the overlay has no built-in
     * close button.
     */
    public Confirm confirm;

    /**
     * Set this before show(), because show() calls onShow only if a listener is already present.
     */
    public void setStateListener(OnStateChangedListener stateListener) {
        this.stateListener = stateListener;
    }

    public boolean isShowing() {
        // Before show() guideView is null, indexOfChild finds no match and returns -1, so this
        // reports false.
        return decorView.indexOfChild(guideView) > 0;
    }

    public NoviceGuideHelper(Activity activity) {
        // The three lists become null here, which show() and the touch listener both check for;
        // outside touches dismiss and highlight clicks are not forwarded.
        this(activity, null, null, null, null, true, false);
    }

    public NoviceGuideHelper(Activity activity, List<HighlightArea> highlightAreas, List<TipsView> tipsViews, List<Message> messages, Confirm confirm, boolean dismissOnTouchOutside, boolean performHighlightClick) {
        this.activity = activity;
        this.highlightAreas = highlightAreas;
        this.tipsViews = tipsViews;
        this.messages = messages;
        this.confirm = confirm;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.performHighlightClick = performHighlightClick;
        // The cast lets show() attach the overlay with FrameLayout params that fill the whole
        // window.
        decorView = (FrameLayout) activity.getWindow().getDecorView();
    }

    /**
     * 显示指引
     */
    public void show() {
        // A new overlay is created on every call and replaces the stored reference.
        guideView = new NoviceGuideView(activity);
        guideView.setHighLightAreas(highlightAreas);
        contentLayout = new LinearLayout(activity);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // These params are replaced when addPositionedView adds the column with the params passed
        // there.
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        if (tipsViews != null) {
            for (TipsView tipsView : tipsViews) {
                // Tips are added before the content column, so the column is drawn after them
                // where they overlap.
                addPositionedView(tipsView.view, tipsView.left, tipsView.top, tipsView.layoutParams);
            }
        }
        if (messages != null) {
            // 5 dp in pixels, e.g. density 2 gives 5*2+0.5 = 10.5, truncated to 10.
            int padding = dp2px(activity, 5f);
            for (Message message : messages) {
                TextView tvMessage = new TextView(activity);
                tvMessage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tvMessage.setPadding(padding, padding, padding, padding);
                tvMessage.setGravity(Gravity.CENTER);
                tvMessage.setText(message.text);
                tvMessage.setTextColor(Color.WHITE);
                // A textSize of -1 means unset and falls back to 12 sp; the confirm button uses 13
                // sp in the same case.
                tvMessage.setTextSize(message.textSize == -1 ? 12 : message.textSize);
                contentLayout.addView(tvMessage);
            }
        }

        if (confirm != null) {
            TextView tvConfirm = new TextView(activity);
            tvConfirm.setGravity(Gravity.CENTER);
            tvConfirm.setText(confirm.text);
            tvConfirm.setTextColor(Color.WHITE);
            tvConfirm.setTextSize(confirm.textSize == -1 ? 13 : confirm.textSize);
            tvConfirm.setBackgroundResource(R.drawable.selector_novice_guide);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = dp2px(activity, 10f);
            tvConfirm.setLayoutParams(layoutParams);
            int paddingH = dp2px(activity, 8f), paddingV = dp2px(activity, 5f);
            tvConfirm.setPadding(paddingH, paddingV, paddingH, paddingV);
            // A listener supplied with the confirm replaces the default one, so the guide then
            // stays open unless that listener closes it.
            tvConfirm.setOnClickListener(confirm.listener != null ? confirm.listener : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            contentLayout.addView(tvConfirm);
        }
        // Integer.MAX_VALUE for both offsets centers the column horizontally and vertically inside
        // the overlay.
        addPositionedView(contentLayout, Integer.MAX_VALUE, Integer.MAX_VALUE, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decorView.addView(guideView, lp);

        // With both flags false no touch listener is installed, so only the default confirm button
        // or a direct dismiss() call closes the guide.
        if (dismissOnTouchOutside || performHighlightClick) {
            guideView.setOnTouchListener((view, motionEvent) -> {
                // Consuming every event except ACTION_UP keeps the gesture coming to this
                // listener, and the decision is made only when the finger lifts.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP)
                    return true;
                if (highlightAreas != null && highlightAreas.size() > 0) {
                    // Each area is tested in turn. A hit notifies the listener, dismisses and, if
                    // enabled, clicks the target. A miss dismisses only when dismissOnTouchOutside
                    // is set, so with several areas a touch inside one still counts as a miss for
                    // the others.
                    for (HighlightArea highlightArea : highlightAreas) {
                        View targetView = highlightArea.view;
                        if (targetView != null && isTouchInside(targetView, motionEvent)) {
                            if (stateListener != null)
                                stateListener.onHighlightTouched(targetView);
                            dismiss();
                            if (performHighlightClick)
                                targetView.performClick();
                        } else {
                            if (dismissOnTouchOutside)
                                dismiss();
                        }
                    }
                    return false;
                } else {
                    // Without any highlight area, every release closes the guide, whichever flag
                    // caused the listener to be installed.
                    dismiss();
                    return false;
                }
            });
        }
        if (stateListener != null)
            stateListener.onShow();
    }

    /**
     * 关闭指引
     */
    public void dismiss() {
        // release() runs on every call, even if the overlay is already detached; a null guideView
        // here means show() was never called.
        guideView.release();
        // Because of this check, later calls after removal skip removeView and onDismiss, so the
        // listener hears of each removal once.
        if (decorView.indexOfChild(guideView) > 0) {
            decorView.removeView(guideView);
            if (stateListener != null)
                stateListener.onDismiss();
        }
    }

    /**
     * 添加到指定位置（相对父view）
     *
     * @param left 左边距，Integer.MAX_VALUE 为水平居中，负数为右边距
     * @param top  顶边距，Integer.MAX_VALUE 为垂直居中，负数为底边距
     */
    private void addPositionedView(View view, int left, int top, RelativeLayout.LayoutParams layoutParam) {

        // Tips added without their own params get WRAP_CONTENT in both directions.
        if (layoutParam == null)
            layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        //判断左右边距
        if (left == Integer.MAX_VALUE)
            layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        else if (left < 0) {
            // A negative left is a distance from the right edge, e.g. -24 aligns the view right
            // with rightMargin 24; a left of 0 takes the else branch as leftMargin 0.
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParam.rightMargin = -left;
        } else {
            layoutParam.leftMargin = left;
        }
        //判断上下边距
        if (top == Integer.MAX_VALUE)
            layoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        else if (top < 0) {
            // A top of -60 puts the view's bottom edge 60 px above the parent's bottom.
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParam.bottomMargin = -top;
        } else {
            layoutParam.topMargin = top;
        }
        // The rules and margins above are written into the passed params object itself, not a
        // copy.
        guideView.addView(view, layoutParam);
    }

    /**
     * 判断触摸点是否落在view内
     */
    public boolean isTouchInside(View view, MotionEvent ev) {

        // The view's screen rectangle is compared with the event's coordinates, edges included. A
        // view at (100,200) sized 50x40 accepts x from 100 to 150 and y from 200 to 240.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return !(ev.getX() < x)
                && !(ev.getX() > (x + view.getWidth()))
                && !(ev.getY() < y)
                && !(ev.getY() > (y + view.getHeight()));

    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 3 gives 30.5, truncated to 30.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 引导层构建器
     */
    public static class Builder {
        public Activity activity;
        /**
         * The lists start empty, so a built helper gets non-null lists, unlike one made with the
         * single-argument constructor.
         */
        public List<HighlightArea> highlightAreas = new ArrayList<>();
        public List<TipsView> tipsViews = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();

        public boolean dismissOnTouchOutside = true;
        public boolean performHighlightClick;
        public Confirm confirm;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addHighlight(View targetView, @HShape int shape) {
            // Same as addHighlightWithOffset with an offset of 0.
            HighlightArea highlightArea = new HighlightArea(targetView, shape, 0);
            highlightAreas.add(highlightArea);
            return this;
        }

        public Builder addHighlightWithOffset(View targetView, @HShape int shape, int offSet) {
            HighlightArea highlightArea = new HighlightArea(targetView, shape, offSet);
            highlightAreas.add(highlightArea);
            return this;
        }

        public Builder addHighlightArea(HighlightArea highlightArea) {
            highlightAreas.add(highlightArea);
            return this;
        }

        /**
         * The ImageView is created with the builder's activity. left and top follow
         * addPositionedView's rules: Integer.MAX_VALUE centers, and negatives measure from the
         * right or bottom.
         */
        public Builder addImageTip(int res, int left, int top) {
            ImageView ivTip = new ImageView(activity);
            ivTip.setImageResource(res);
            TipsView tipsView = new TipsView(ivTip, left, top);
            tipsViews.add(tipsView);
            return this;
        }

        /**
         * layoutParams may be null, in which case addPositionedView supplies WRAP_CONTENT params.
         */
        public Builder addLayoutTip(View view, int left, int top, RelativeLayout.LayoutParams layoutParams) {
            TipsView tipsView = new TipsView(view, left, top, layoutParams);
            tipsViews.add(tipsView);
            return this;
        }

        public Builder addTip(View view, int left, int top) {
            TipsView tipsView = new TipsView(view, left, top);
            tipsViews.add(tipsView);
            return this;
        }

        /**
         * Messages are shown top to bottom in the order added; a textSize of -1 selects the 12 sp
         * default.
         */
        public Builder addMessage(String text, int textSize) {
            Message message = new Message(text, textSize);
            messages.add(message);
            return this;
        }

        /**
         * Only one confirm is kept, and a later call replaces the earlier one; a textSize of -1
         * gives 13 sp.
         */
        public Builder setConfirm(String text, int textSize) {
            Confirm confirm = new Confirm(text, textSize);
            this.confirm = confirm;
            return this;
        }

        public Builder setConfirmWithListener(String text, int textSize, View.OnClickListener listener) {
            Confirm confirm = new Confirm(text, textSize, listener);
            this.confirm = confirm;
            return this;
        }

        public Builder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder setPerformHighlightClick(boolean performHighlightClick) {
            this.performHighlightClick = performHighlightClick;
            return this;
        }


        //创建
        public NoviceGuideHelper build() {
            // The builder's own list objects go to the helper, so builder calls made after build()
            // still change what show() displays.
            return new NoviceGuideHelper(activity, highlightAreas, tipsViews, messages, confirm, dismissOnTouchOutside, performHighlightClick);
        }

    }

}
