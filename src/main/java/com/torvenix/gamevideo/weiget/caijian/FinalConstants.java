/*
 * Holds the duration limits (seconds and milliseconds) and the pixel sizes of the thumbnail strip
 * used by the video trimmer.
 */
package com.torvenix.gamevideo.weiget.caijian;

import com.torvenix.gamevideo.weiget.caijian.utils.DeviceUtil;
import com.torvenix.gamevideo.weiget.caijian.utils.UnitConverter;

public class FinalConstants {

    /**
     * 视频最大时长  (单位 s)
     */
    public static final int VIDEO_MAX_TIME = 60;

    /**
     * 视频最小时长
     */
    public static final long VIDEO_MIN_TIME = 10;

    /**
     * range Seek bar 最大范围
     */
    public static final int MAX_COUNT_RANGE = 20;

    /**
     * 限制可选取的长度最短为10s
     */
    public static final long MIN_SHOOT_DURATION = 10000L;

    /**
     * 限制可选取的长度最长为60s
     */
    public static final long MAX_SHOOT_DURATION = 60 * 1000L;


    /**
     * Read once, when the class is first loaded, so the widths derived below do not follow later
     * changes in screen width.
     */
    private static final int SCREEN_WIDTH_FULL = DeviceUtil.getDeviceWidth();// 获取屏幕的宽度
    public static final int RECYCLER_VIEW_PADDING = UnitConverter.dpToPx(35);// RecyclerView 的内边距
    public static final int VIDEO_FRAMES_WIDTH = SCREEN_WIDTH_FULL - RECYCLER_VIEW_PADDING * 2;// 视频帧区域的宽度
    /**
     * Example: with a 1080 px screen and 35dp converting to 105 px, the frames width is 870 px and
     * each thumb is 87 px; integer division drops any remainder.
     */
    public static final int THUMB_WIDTH = (SCREEN_WIDTH_FULL - RECYCLER_VIEW_PADDING * 2) / 10;// 缩略图的宽度
    public static final int THUMB_HEIGHT = UnitConverter.dpToPx(50);// 缩略图的高度


}
