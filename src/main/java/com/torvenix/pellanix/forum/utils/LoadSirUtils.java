/*
 * Customizes and switches the state pages (error, timeout, empty, loading, off-shelf) of a LoadSir
 * LoadService. initLoadSir registers every callback class that the other methods use, with loading
 * as the default page. Each show method passes a Transport to setCallBack. The Transport's order
 * finds views in that page's layout and overrides its background, alpha, image or text.
 * showCallback then makes the page visible, so each page is styled before it appears.
 * showBackCallback follows the same path but adds a back button that closes the host Activity.
 */
package com.torvenix.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.forum.view.CustomCallback;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.OffShelfCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

public class LoadSirUtils {
    /**
     * The EMPTY_ codes choose the preset message in showEmptyCallbackByType, and every value from
     * 0 to 11 has its own case there.
     */
    public static final int EMPTY_NO_DATA = 0;//暂无相关数据

    public static final int EMPTY_COMMENTS = 1;//评论空

    public static final int EMPTY_COUPON = 2;//暂无代金券

    public static final int EMPTY_DOWNLOAD = 3;//暂无下载任务

    public static final int EMPTY_FOLLOW = 4;//添加关注

    public static final int EMPTY_MESSAGE = 5;//暂无消息通知

    public static final int EMPTY_RECORD = 6;//暂无记录

    public static final int EMPTY_RECYCLE = 7;//空的回收站

    public static final int EMPTY_SEARCH = 8;//搜索为空

    public static final int EMPTY_GOODS = 9;//暂无商品

    public static final int EMPTY_TRADE_GAME = 10;//账户交易暂无可交易游戏

    public static final int EMPTY_TRADE_RECORD = 11;//账户交易暂无交易记录

    /**
     * The TYPE_ codes choose which page showBackCallback decorates. They are shorts but are
     * matched against an int loadType after widening. They reuse the values 0 to 3 of the EMPTY_
     * codes, but a different method reads them.
     */
    public static final short TYPE_EMPTY = 0;//无数据空状态

    public static final short TYPE_ERROR = 1;//网络请求失败

    public static final short TYPE_TIMEOUT = 2;//网络超时

    public static final short TYPE_OFF_SHELF = 3;//商品下架

    /**
     * 初始化LoadSir
     */
    public static void initLoadSir() {
        // Each callback class that the methods below pass to setCallBack or showCallback is
        // registered here. commit installs this builder as the shared LoadSir setup, and
        // LoadingCallback is the page a new service shows first.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())//错误回调页
                .addCallback(new EmptyCallback())//空数据回调页
                .addCallback(new LoadingCallback())//加载中回调
                .addCallback(new TimeoutCallback())//超时回调页
                .addCallback(new CustomCallback())
                .addCallback(new OffShelfCallback())
                .setDefaultCallback(LoadingCallback.class) //设置默认加载状态页
                .commit();
    }

    /**
     * 网络请求失败
     *
     * @param loadService 加载对象
     * @param msg         错误消息
     */
    public static void showErrorCallback(LoadService loadService, String msg, final int imgId, final float alpha,
                                         final int bgColor) {

        // setCallBack runs order on the error page's view right away, then showCallback switches
        // to that page. The overrides are therefore in place before the page shows.
        loadService.setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                RelativeLayout rootView = view.findViewById(R.id.net_err_root);
                // The background is always set from bgColor, so a value of 0 gives a transparent
                // background.
                rootView.setBackgroundColor(bgColor);
                // Alpha changes only when it is positive. For example, 0.5f halves the opacity,
                // while 0f or a negative value keeps the layout's own alpha.
                if (alpha > 0.0f)
                    rootView.setAlpha(alpha);

                TextView textView = view.findViewById(R.id.net_err_msg);
                ImageView roundIv = view.findViewById(R.id.net_err_iv);
                // A resource id of 0 means no override, so the layout's own image stays.
                if (imgId != 0) {
                    roundIv.setImageResource(imgId);
                }
                // A null or empty msg keeps the text defined in the layout.
                if (!TextUtils.isEmpty(msg)) {
                    textView.setText(msg);
                }
            }
        }).showCallback(ErrorCallback.class);

    }

    /**
     * 网络连接超时
     *
     * @param loadService 加载需要对象
     * @param msg         显示信息
     */
    public static void showTimeoutCallback(LoadService loadService, String msg, final int imgId, final float alpha, final int bgColor) {
        // Follows the same flow as showErrorCallback, but uses the view ids of the timeout page.
        loadService.setCallBack(TimeoutCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                RelativeLayout rootView = view.findViewById(R.id.time_out_root);
                rootView.setBackgroundColor(bgColor);
                // Here alpha is applied as given, with no positive check, so 0f makes the root
                // fully transparent.
                rootView.setAlpha(alpha);
                TextView textView = view.findViewById(R.id.time_out_show_message);
                ImageView iv = view.findViewById(R.id.time_out_iv);

                // A resource id of 0 keeps the layout's image.
                if (imgId != 0) {
                    iv.setImageResource(imgId);
                }

                // A null or empty msg keeps the layout's text.
                if (!TextUtils.isEmpty(msg)) {
                    textView.setText(msg);
                }
            }
        }).showCallback(TimeoutCallback.class);
    }

    /**
     * @param loadService 加载需要对象
     * @param msg         显示信息
     */
    public static void showEmptyCallback(LoadService loadService, String msg, final int imgId) {
        // Only the image and the text of the empty page are overridden; its background and alpha
        // stay as the layout defines them.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.findViewById(R.id.empty_root);
                TextView textView = view.findViewById(R.id.nodata_tv);
                ImageView img = view.findViewById(R.id.nodata_img);
                // A resource id of 0 keeps the layout's image.
                if (imgId != 0)
                    img.setImageResource(imgId);
                if (!TextUtils.isEmpty(msg)) {
                    textView.setText(msg);
                }

            }
        }).showCallback(EmptyCallback.class);
    }


    /**
     * @param loadService 加载需要对象
     */
    public static void showEmptyCallbackByType(LoadService loadService, int emptyType) {
        // Picks the empty-page text from a fixed table keyed by the EMPTY_ codes, and never
        // changes the image.
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                view.findViewById(R.id.empty_root);
                TextView textView = view.findViewById(R.id.nodata_tv);
                // For example, EMPTY_SEARCH (8) shows the no-search-results text. Any code outside
                // 0 to 11 reaches default and leaves the layout's text unchanged.
                switch (emptyType) {
                    case EMPTY_NO_DATA:
                        textView.setText("抱歉，当前没有相关数据");
                        break;
                    case EMPTY_COMMENTS:
                        textView.setText("评论区空空如也，快来抢沙发吧~");
                        break;
                    case EMPTY_COUPON:
                        textView.setText("暂无代金券");
                        break;
                    case EMPTY_DOWNLOAD:
                        textView.setText("您还没有下载任务");
                        break;
                    case EMPTY_FOLLOW:
                        textView.setText("您还未添加关注哦~");
                        break;
                    case EMPTY_MESSAGE:
                        textView.setText("您还没有收到信息通知");
                        break;
                    case EMPTY_RECORD:
                        textView.setText("暂无记录");
                        break;
                    case EMPTY_RECYCLE:
                        textView.setText("抱歉，当前没有可回收的游戏");
                        break;
                    case EMPTY_SEARCH:
                        textView.setText("未搜索到相关内容");
                        break;
                    case EMPTY_GOODS:
                        textView.setText("暂无商品");
                        break;
                    case EMPTY_TRADE_GAME:
                        textView.setText("抱歉，当前没有可交易的游戏");
                        break;
                    case EMPTY_TRADE_RECORD:
                        textView.setText("暂无交易记录");
                        break;
                    default:
                        break;
                }
            }
        }).showCallback(EmptyCallback.class);
    }


    /**
     * Works like showEmptyCallback, but also sets the root's background and alpha, both
     * unconditionally, before the optional image and text.
     */
    public static void showEmptyCallbackWithStyle(LoadService loadService, String msg, final int imgId, final float alpha, final int bgColor) {
        loadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The empty root is held as a LinearLayout, whereas the error and timeout roots
                // are RelativeLayouts. The declared type must match the layout's view, or the
                // assignment throws ClassCastException.
                LinearLayout rootView = view.findViewById(R.id.empty_root);
                rootView.setBackgroundColor(bgColor);
                rootView.setAlpha(alpha);
                TextView textView = view.findViewById(R.id.nodata_tv);
                ImageView img = view.findViewById(R.id.nodata_img);
                if (imgId != 0)
                    img.setImageResource(imgId);
                if (!TextUtils.isEmpty(msg)) {
                    textView.setText(msg);
                }
            }
        }).showCallback(EmptyCallback.class);
    }

    /**
     * loading 状态页
     *
     * @param loadService 加载需要对象
     */
    public static void showLoadingCallback(LoadService loadService, final float alpha, final int bgColor) {
        // The background goes on the inner ll_loading container, while alpha applies to the whole
        // callback view.
        loadService.setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ((LinearLayout) view.findViewById(R.id.ll_loading)).setBackgroundColor(bgColor);
                view.setAlpha(alpha);
            }
        }).showCallback(LoadingCallback.class);
    }

    /**
     * Shows one of four state pages with a visible back button, and loadType picks the page.
     * isStatusPadding moves the back bar below the status bar.
     */
    public static void showBackCallback(final Context context, LoadService loadService, int loadType, boolean isStatusPadding) {
        // With a null service, the method returns and nothing changes.
        if (loadService == null) {
            return;
        }
        switch (loadType) {
            case TYPE_EMPTY:
                // Sets up the back bar on the empty page, then shows that page.
                loadService.setCallBack(EmptyCallback.class, (mContext, view) -> {
                    RelativeLayout backLayout =  view.findViewById(R.id.backLayout);
                    ImageView backImg = view.findViewById(R.id.backImg);
                    // If the page's layout lacks either view, order returns early, and the page
                    // still shows but without a back button.
                    if (backLayout == null || backImg == null) return;
                    // When padding is requested, the bar's top padding equals the status bar
                    // height. This step casts context to Activity.
                    if (isStatusPadding)
                        backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity)context),0,0);
                    backLayout.setVisibility(View.VISIBLE);
                    // A click on back finishes the context only when it is an Activity; with any
                    // other context the click does nothing.
                    backImg.setOnClickListener(v -> {
                        if (context instanceof Activity)
                            ((Activity) context).finish();
                    });
                }).showCallback(EmptyCallback.class);
                break;
            case TYPE_ERROR:
                // Applies the same steps as the empty case to the error page.
                loadService.setCallBack(ErrorCallback.class, (mContext, view) -> {
                    RelativeLayout backLayout =  view.findViewById(R.id.backLayout);
                    ImageView backImg = view.findViewById(R.id.backImg);
                    if (backLayout == null || backImg == null) return;
                    if (isStatusPadding)
                        backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity)context),0,0);
                    backLayout.setVisibility(View.VISIBLE);
                    backImg.setOnClickListener(v -> {
                        if (context instanceof Activity)
                            ((Activity) context).finish();
                    });
                }).showCallback(ErrorCallback.class);
                break;
            case TYPE_TIMEOUT:
                // Applies the same steps as the empty case to the timeout page.
                loadService.setCallBack(TimeoutCallback.class, (mContext, view) -> {
                    RelativeLayout backLayout =  view.findViewById(R.id.backLayout);
                    ImageView backImg = view.findViewById(R.id.backImg);
                    if (backImg == null || backLayout == null) return;
                    if (isStatusPadding)
                        backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity)context),0,0);
                    backLayout.setVisibility(View.VISIBLE);
                    backImg.setOnClickListener(v -> {
                        if (context instanceof Activity)
                            ((Activity) context).finish();
                    });
                }).showCallback(TimeoutCallback.class);
                break;
            case TYPE_OFF_SHELF:
                // Applies the same steps as the empty case to the off-shelf page.
                loadService.setCallBack(OffShelfCallback.class, (mContext, view) -> {
                    RelativeLayout backLayout =  view.findViewById(R.id.backLayout);
                    ImageView backImg = view.findViewById(R.id.backImg);
                    if (backLayout == null || backImg == null) return;
                    if (isStatusPadding)
                        backLayout.setPadding(0, StatusCompatUtils.getStateBarHeight((Activity)context),0,0);
                    backLayout.setVisibility(View.VISIBLE);
                    backImg.setOnClickListener(v -> {
                        if (context instanceof Activity)
                            ((Activity) context).finish();
                    });
                }).showCallback(OffShelfCallback.class);
                break;
            // Any other loadType leaves the service showing whatever page it had.
            default:
                break;
        }
    }
}
