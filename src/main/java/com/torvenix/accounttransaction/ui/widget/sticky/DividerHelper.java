/*
 * Places a divider drawable on one side of a child view, just outside the child's margins, and
 * draws it onto the canvas. The strip's thickness is the drawable's intrinsic width for left and
 * right strips and its intrinsic height for top and bottom strips. Left and right strips span the
 * child's height plus its vertical margins, and top and bottom strips span its width plus its
 * horizontal margins. Each "Full" variant lengthens its strip at both ends by the divider's other
 * intrinsic dimension, so strips on adjacent sides meet and fill the corners.
 */
package com.torvenix.accounttransaction.ui.widget.sticky;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class DividerHelper {

    /**
     * The strip ends at the child's left edge minus leftMargin. For example, left 100, leftMargin
     * 8 and intrinsic width 2 give bounds from x 90 to 92.
     */
    public static void drawLeft(Canvas canvas, Drawable divider, View child,
        ViewGroup.MarginLayoutParams params) {
        final int top = child.getTop() - params.topMargin;
        final int bottom = child.getBottom() + params.bottomMargin;
        final int right = child.getLeft() - params.leftMargin;
        final int left = right - divider.getIntrinsicWidth();
        divider.setBounds(left, top, left + divider.getIntrinsicWidth(), bottom);
        divider.draw(canvas);
    }

    /**
     * Extends the left strip by the intrinsic height above and below. For example, top 50,
     * topMargin 4 and intrinsic height 2 give a top of 44, covering the corner where a top strip
     * ends.
     */
    public static void drawLeftFull(Canvas canvas, Drawable divider, View child,
        ViewGroup.MarginLayoutParams params) {
        final int top = child.getTop() - params.topMargin - divider.getIntrinsicHeight();
        final int bottom = child.getBottom() + params.bottomMargin + divider.getIntrinsicHeight();
        final int right = child.getLeft() - params.leftMargin;
        final int left = right - divider.getIntrinsicWidth();
        divider.setBounds(left, top, left + divider.getIntrinsicWidth(), bottom);
        divider.draw(canvas);
    }

    /**
     * The strip starts right after the child's right edge plus rightMargin and extends outward by
     * the intrinsic width.
     */
    public static void drawRight(Canvas canvas, Drawable divider, View child,
        ViewGroup.MarginLayoutParams params) {
        final int top = child.getTop() - params.topMargin;
        final int bottom = child.getBottom() + params.bottomMargin;
        final int left = child.getRight() + params.rightMargin;
        final int right = left + divider.getIntrinsicWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * Same as drawRight, but lengthened by the intrinsic height at both ends to reach the top and
     * bottom strips' corners.
     */
    public static void drawRightFull(Canvas canvas, Drawable divider, View child,
        ViewGroup.MarginLayoutParams params) {
        final int top = child.getTop() - params.topMargin - divider.getIntrinsicHeight();
        final int bottom = child.getBottom() + params.bottomMargin + divider.getIntrinsicHeight();
        final int left = child.getRight() + params.rightMargin;
        final int right = left + divider.getIntrinsicWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * The strip sits directly above the child's top margin: its bottom is top minus topMargin and
     * its top is one intrinsic height higher.
     */
    public static void drawTop(Canvas canvas, Drawable divider, View child,
        ViewGroup.MarginLayoutParams params) {
        final int left = child.getLeft() - params.leftMargin;
        final int right = child.getRight() + params.rightMargin;
        final int bottom = child.getTop() - params.topMargin;
        final int top = bottom - divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * Widened by the intrinsic width on each side, so it spans over the left and right strips'
     * columns. For example, left 100, leftMargin 8 and width 2 give a left of 90.
     */
    public static void drawTopFull(Canvas canvas, Drawable divider, View child,
        ViewGroup.MarginLayoutParams params) {
        final int left = child.getLeft() - params.leftMargin - divider.getIntrinsicWidth();
        final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
        final int bottom = child.getTop() - params.topMargin;
        final int top = bottom - divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * The strip starts just below the child's bottom margin and extends down by the intrinsic
     * height.
     */
    public static void drawBottom(Canvas canvas, Drawable divider, View child,
        ViewGroup.MarginLayoutParams params) {
        final int left = child.getLeft() - params.leftMargin;
        final int right = child.getRight() + params.rightMargin;
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * Same as drawBottom, but widened by the intrinsic width on each side to cover the lower
     * corners.
     */
    public static void drawBottomFull(Canvas canvas, Drawable divider, View child,
        ViewGroup.MarginLayoutParams params) {
        final int left = child.getLeft() - params.leftMargin - divider.getIntrinsicWidth();
        final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }
}
