/*
 * Static factories that build guide helpers for one, two or three views without showing them. The
 * caller must still call show(). Each factory reads the views' screen positions and sizes once, at
 * call time, and derives pixel offsets for the tip images from them. Every helper returned is set
 * so that outside touches do not close it and a touch on a highlight closes it and clicks that
 * view. Several methods only forward to another one with fewer arguments, and showWithStyle picks
 * between two single-view layouts.
 */
package com.torvenix.pellanix.basecommons.weight.noviceGuide;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.torvenix.pellanix.basecommons.weight.noviceGuide.support.HShape;

import display.ScreenUtils2;

public final class NoviceGuideHelperProvider {
    /**
     * Style codes read by showWithStyle.
     */
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;

    public static NoviceGuideHelper showAtOffset(Activity activity, final View ref, int resId, @HShape int shape, int xOffDp, int yOffDp, boolean combY) {
        int[] loc = new int[2];//控件在屏幕中的位置，只处理Y的坐标
        ref.getLocationOnScreen(loc);
        int markResId = resId;
        int markX = xOffDp;
        // When combY is set the view's screen Y is added, e.g. yOffDp 20 with the view at y 300
        // gives a top of 320; the X value is never combined with the view's position.
        int markY = combY ? yOffDp + loc[1] : yOffDp;
        // The tip is placed by addPositionedView, so a negative X or Y here becomes a right or
        // bottom margin, and Integer.MAX_VALUE centers it.
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlight(ref, shape)
                .addImageTip(markResId, markX, markY)
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);

        return builder.build();
    }

    public static NoviceGuideHelper showAtOffsetWithShape(Activity activity, final View ref, int resId, @HShape int shape, int xOffDp, int yOffDp, boolean combY, int expand) {
        int[] loc = new int[2];//控件在屏幕中的位置，只处理 Y 的坐标
        ref.getLocationOnScreen(loc);
        int markResId = resId;
        int markX = xOffDp;
        int markY = combY ? yOffDp + loc[1] : yOffDp;
        // The tip is placed the same way as in showAtOffset; only the highlight differs, because
        // it receives expand as its offset.
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlightWithOffset(ref, shape, expand)
                .addImageTip(markResId, markX, markY)
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);
        return builder.build();
    }

    public static NoviceGuideHelper showAtPosition(Activity activity, final View ref, int resId, @HShape int shape, int x, int y) {
        int[] loc = new int[2];//控件在屏幕中的位置
        ref.getLocationOnScreen(loc);
        int markResId = resId;
        // x and y reach the tip unchanged, under addPositionedView's rules for Integer.MAX_VALUE
        // and negative values.
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlight(ref, shape)
                .addImageTip(markResId, x, y)
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);

        return builder.build();
    }

    public static NoviceGuideHelper showForTwoViewsWithOffset(Activity activity, View ref, View refNexts, int resId, int resId2, int unusedOffset, @HShape int shape) {
        // Forwards to showTwoViewsCentered with the same views, images and shape.
        return showTwoViewsCentered(activity, ref, refNexts, resId, resId2, shape);
    }

    public static NoviceGuideHelper showOnViewStyled(Activity activity, View v, int resId, int style, @HShape int shape) {
        // Forwards to showOnViewCenterRight with the same view, image and shape.
        return showOnViewCenterRight(activity, v, resId, shape);
    }

    public static NoviceGuideHelper showOnViewBottomCenter(Activity activity, View v, int resId, @HShape int shape) {
        int[] loc = new int[2];//控件在屏幕中的位置
        v.getLocationOnScreen(loc);
        int markResId = resId;
        // The tip's left edge sits at the view's horizontal center (integer halving) and its top
        // at the view's bottom, e.g. a view at (100,300) sized 200x50 gives (200,350).
        int markX = Math.round(loc[0] + v.getWidth() / 2);
        int markY = Math.round(loc[1] + v.getHeight());
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlight(v, shape)
                .addImageTip(markResId, markX, markY)
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);

        return builder.build();
    }

    public static NoviceGuideHelper showTwoViewsRight(Activity activity, View v1, View v2, int res1, int res2, int rightOffset, @HShape int shape) {
        // Forwards to showTwoViewsRightBelow with the same views, images and shape.
        return showTwoViewsRightBelow(activity, v1, v2, res1, res2, shape);
    }

    public static NoviceGuideHelper showThreeViewsRight(Activity activity, View ref, View refNexts, View refNextLast, int res1, int res2, int res3, @HShape int shape) {
        int[] loc = new int[2];//控件在屏幕中的位置
        int[] loc2 = new int[2];
        int[] loc3 = new int[2];
        ref.getLocationOnScreen(loc);
        refNexts.getLocationOnScreen(loc2);
        refNextLast.getLocationOnScreen(loc3);
        // Each tip's left edge sits at its view's right edge. Its top is the view's bottom divided
        // by 1.3 (1.2 for the third) and truncated, e.g. a bottom of 520 gives 400, so lower views
        // get a larger gap above their bottoms.
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlight(ref, shape)
                .addHighlight(refNexts, shape)
                .addHighlight(refNextLast, shape)
                .addImageTip(res1, Math.round(loc[0] + ref.getWidth()), (int) (Math.round(loc[1] + ref.getHeight()) / 1.3))
                .addImageTip(res2, Math.round(loc2[0] + refNexts.getWidth()), (int) (Math.round(loc2[1] + refNexts.getHeight()) / 1.3))
                .addImageTip(res3, Math.round(loc3[0] + refNextLast.getWidth()), (int) (Math.round(loc3[1] + refNextLast.getHeight()) / 1.2))
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);
        return builder.build();
    }

    public static NoviceGuideHelper showTwoViewsCentered(Activity activity, View ref, View refNexts, int res1, int res2, @HShape int shape) {
        int[] loc = new int[2];//控件在屏幕中的位置
        int[] loc2 = new int[2];
        ref.getLocationOnScreen(loc);
        refNexts.getLocationOnScreen(loc2);
        // The first tip starts at the view's horizontal center with a top of its bottom / 1.8 (540
        // gives 300). The second starts one sixth across its view, right at that view's bottom.
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlight(ref, shape)
                .addHighlight(refNexts, shape)
                .addImageTip(res1, Math.round(loc[0] + ref.getWidth() / 2), (int) (Math.round(loc[1] + ref.getHeight()) / 1.8))
                .addImageTip(res2, Math.round(loc2[0] + refNexts.getWidth() / 6), Math.round(loc2[1] + refNexts.getHeight()))
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);
        return builder.build();
    }

    public static NoviceGuideHelper showOnViewCenterRight(Activity activity, View view, int resId, @HShape int shape) {
        int[] loc = new int[2];//控件在屏幕中的位置
        view.getLocationOnScreen(loc);
        int markResId = resId;
        // The tip's left edge is 1/1.2 of the width right of the view's left, e.g. x 100 and width
        // 240 give 300; its top is the view's bottom.
        int markX = (int) Math.round(loc[0] + view.getWidth() / 1.2);
        int markY = Math.round(loc[1] + view.getHeight());
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlight(view, shape)
                .addImageTip(markResId, markX, markY)
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);
        return builder.build();
    }

    public static NoviceGuideHelper showOnViewRight(Activity activity, View view, int resId, @HShape int shape) {
        int[] loc = new int[2];//控件在屏幕中的位置
        view.getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int markResId = resId;
        // A negative left is read as a right margin, so the tip's right edge lands on the view's
        // center, e.g. screen width 1080, x 800 and width 200 give -(1080-900) = -180.
        int markX = -(width - (x + view.getWidth() / 2));
        int markY = y + view.getHeight();
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlight(view, shape)
                .addImageTip(markResId, markX, markY)
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);
        return builder.build();
    }

    public static NoviceGuideHelper showTwoViewsRightBelow(Activity activity, View v1, View v2, int res1, int res2, @HShape int shape) {
        int[] loc = new int[2];//控件在屏幕中的位置
        int[] loc2 = new int[2];
        v1.getLocationOnScreen(loc);
        v2.getLocationOnScreen(loc2);
        // Placed like showThreeViewsRight, but the second tip's divisor is 1.36, e.g. a bottom of
        // 680 gives 500.
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlight(v1, shape)
                .addHighlight(v2, shape)
                .addImageTip(res1, Math.round(loc[0] + v1.getWidth()), (int) (Math.round(loc[1] + v1.getHeight()) / 1.3))
                .addImageTip(res2, Math.round(loc2[0] + v2.getWidth()), (int) (Math.round(loc2[1] + v2.getHeight()) / 1.36))
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);
        return builder.build();
    }

    public static NoviceGuideHelper showTwoViewsRightAlt(Activity activity, View v1, View v2, int res1, int res2, @HShape int shape) {
        int[] loc = new int[2];//控件在屏幕中的位置
        int[] loc2 = new int[2];
        v1.getLocationOnScreen(loc);
        v2.getLocationOnScreen(loc2);
        // Same placement with divisors 1.2 and 1.15, e.g. a bottom of 460 divided by 1.15 gives
        // 400.
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlight(v1, shape)
                .addHighlight(v2, shape)
                .addImageTip(res1, Math.round(loc[0] + v1.getWidth()), (int) (Math.round(loc[1] + v1.getHeight()) / 1.2))
                .addImageTip(res2, Math.round(loc2[0] + v2.getWidth()), (int) (Math.round(loc2[1] + v2.getHeight()) / 1.15))
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);
        return builder.build();
    }

    public static NoviceGuideHelper showPairBelowViews(Activity activity, View ref, View refNext, int resId, int resId2, @HShape int shape) {
        int[] loc = new int[2];//控件在屏幕中的位置
        int[] loc2 = new int[2];
        ref.getLocationOnScreen(loc);
        refNext.getLocationOnScreen(loc2);
        // Both highlights get offset 4. The first tip sits at the first view's right edge, raised
        // above its top by ScreenUtils2.dp2px(activity, 40.0); if that top is negative it becomes
        // a bottom margin. The second tip is centered horizontally just below the second view.
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlightWithOffset(ref, shape, 4)
                .addHighlightWithOffset(refNext, shape, 4)
                .addImageTip(resId, Math.round(loc[0] + ref.getWidth()), Math.round(loc[1] - ScreenUtils2.dp2px(activity, 40.0)))
                .addImageTip(resId2, Integer.MAX_VALUE, Math.round(loc2[1] + refNext.getHeight() + ScreenUtils2.dp2px(activity, 5.0)))
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);
        return builder.build();
    }

    public static NoviceGuideHelper showPairBelowViewsAlt(Activity activity, View ref, View ref2, int resId, int resId2, int resId3, @HShape int shape) {
        // Forwards to showTwoViewsRightAlt with the first two images.
        return showTwoViewsRightAlt(activity, ref, ref2, resId, resId2, shape);
    }

    public static NoviceGuideHelper showThreeViewsOffsetAlt(Activity activity, View ref, View refNexts, View refNextLast, int res1, int res2, int res3, int xOffset_ignored, @HShape int shape) {
        // Forwards to showThreeViewsRight with the same views, images and shape.
        return showThreeViewsRight(activity, ref, refNexts, refNextLast, res1, res2, res3, shape);
    }

    public static NoviceGuideHelper showThreeViewsCenter(Activity activity, View ref, View refNexts, View refNextLast, int res1, int res2, int res3, @HShape int shape) {
        int[] loc = new int[2];//控件在屏幕中的位置
        int[] loc2 = new int[2];
        int[] loc3 = new int[2];
        ref.getLocationOnScreen(loc);
        refNexts.getLocationOnScreen(loc2);
        refNextLast.getLocationOnScreen(loc3);
        // The first two tips are placed as in showTwoViewsCentered. The third starts 1/20 of its
        // view's width past its left minus 100 px, e.g. x 300 and width 200 give 210, with a top
        // of its bottom / 1.2.
        NoviceGuideHelper.Builder builder = new NoviceGuideHelper.Builder(activity)
                .addHighlight(ref, shape)
                .addHighlight(refNexts, shape)
                .addHighlight(refNextLast, shape)
                .addImageTip(res1, Math.round(loc[0] + ref.getWidth() / 2), (int) (Math.round(loc[1] + ref.getHeight()) / 1.8))
                .addImageTip(res2, Math.round(loc2[0] + refNexts.getWidth() / 6), Math.round(loc2[1] + refNexts.getHeight()))
                .addImageTip(res3, Math.round(loc3[0] + refNextLast.getWidth() / 20 - 100), (int) (Math.round(loc3[1] + refNextLast.getHeight()) / 1.2))
                .setDismissOnTouchOutside(false)
                .setPerformHighlightClick(true);
        return builder.build();
    }

    public static NoviceGuideHelper showThreeViewsOffset(Activity activity, View ref, View refNexts, View refNextLast, int res1, int res2, int res3, int xOffset_ignored, @HShape int shape) {
        // Forwards to showThreeViewsCenter with the same views, images and shape.
        return showThreeViewsCenter(activity, ref, refNexts, refNextLast, res1, res2, res3, shape);
    }

    /**
     * 按样式显示引导层
     *
     * @param activity        activity
     * @param highlightedView 需要高亮显示的View
     * @param markResId       指引图
     * @param style           STYLE_TWO：指引图靠右显示；其他：指引图显示在控件下方居中
     * @param shape           高亮形状
     * @return NoviceGuideHelper
     */
    public static NoviceGuideHelper showWithStyle(Activity activity, View highlightedView, @DrawableRes int markResId, int style, @HShape int shape) {
        // Both branches return an unshown helper built from positions read at call time, so the
        // caller must call show() once the view has been laid out.
        switch (style) {
            case STYLE_ONE:
                return showOnViewBottomCenter(activity, highlightedView, markResId, shape);
            case STYLE_TWO:
                return showOnViewRight(activity, highlightedView, markResId, shape);
            default:
                return showOnViewBottomCenter(activity, highlightedView, markResId, shape);
        }
    }
}
