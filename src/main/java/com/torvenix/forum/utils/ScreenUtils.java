/*
 * Tests whether two views overlap vertically, using their positions on screen.
 */
package com.torvenix.forum.utils;

import android.view.View;

/**
 *    desc   : 屏幕工具类
 */
public class ScreenUtils {
    //两个view在竖直方向上是否重叠
    public static boolean isViewOverlapping(View view1, View view2) {
        if (view1 == null || view2 == null) {
            return false;
        }
        int[] viewPos = new int[2];
        view1.getLocationOnScreen(viewPos);
        int viewTop = viewPos[1];
        int viewBottom = viewTop + view1.getHeight();

        int[] buttonPos = new int[2];
        view2.getLocationOnScreen(buttonPos);
        int maskTop = buttonPos[1];
        int maskBottom = maskTop + view2.getHeight();
        // Strict comparisons mean touching edges do not count: view1 at 100–150 and view2 at
        // 150–200 give 150 > 150 false, so no overlap.
        return viewBottom > maskTop && viewTop < maskBottom;
    }
}
