/*
 * Declares what a web page host provides to the rest of the module. This covers loading and
 * navigating pages, showing titles, progress and loading states, and controlling refresh layouts.
 * It also covers holding share, referer, type and SuspensionBallInfo data. No behaviour is defined
 * here, so each method's effect depends on the implementing class. Nullable2 and NonNull2 mark
 * which values may be null, and callers must check nullable getters such as getContainer,
 * getBinding and getActivity before use.
 */
package com.torvenix.pellanix.webmodule.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo;
import com.torvenix.pellanix.webmodule.databinding.WebviewMultWindowBinding;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import nullability.NonNull2;
import nullability.Nullable2;

public interface WebPageView {

    /**
     * @param url
     * 载入页面
     */
    public void loadUrl(@Nullable2 String url, boolean isShowLoading);

    public void reloadPage();
    public boolean hasError();

    public boolean canGoBack();

    public void goBack();

    public void clearWebView();
    // 设置网页标题
    public void setTitle(@Nullable2 String Title);

    // 开关刷新效果
    public void setSwipeRefreshEnabled(boolean isEnabled);
    // 设置网页进度
    public void setProgress(int progress);

    // 显示加载中
    public void showLoading();

    // 关闭加载中
    public void hideLoading();

    // 关闭进度对话框
    public void dismissProgressDialog();

    // 添加日历提醒
    public void addCalendarAlarm(@Nullable2 String title, @Nullable2 String startTime, @Nullable2 String endTime);

    // 取消日历提醒
    public void cancelCalendarAlarm(@Nullable2 String id, @Nullable2 String alarmTime);

    public boolean isRefreshing();
    /**
     * @return 承载webview的容器
     */
    @Nullable2
    public ViewGroup  getContainer();

    /**
     * 设置cookie
     */
    public void setCookie(@Nullable2 String url, @Nullable2 String value);

    public void setShareContent(@Nullable2 String tile, @Nullable2 String description, @Nullable2 String link);
    public void setShareInfo(@Nullable2 ActivityShareInfo shareInfo);
    public void setSuspensionBallInfo(@Nullable2 SuspensionBallInfo suspensionBallInfo);

    public void setActivity(@Nullable2 Activity activity);

    //设置type
    public void setType(@Nullable2 String type);

    public void setReferer(@Nullable2 String  referer);

    @Nullable2
    public ActivityShareInfo getShareInfo();

    public void setPageState(@NonNull2 String state, boolean isMargin);

    @Nullable2
    public WebviewMultWindowBinding getBinding();

    /**
     * setWebView needs a non-null view, and getWebViews returns a non-null list that callers can
     * iterate without a null check, even when it is empty.
     */
    public void setWebView(@NonNull2 WebView  webView);
    public boolean isTitleVisible();

    @NonNull2
    public List<WebView> getWebViews();

    public void setUrl(@Nullable2 String url);

    /**
     * The list form is never null, unlike getRefreshLayout, which may return null and is paired
     * with setRefreshLayout.
     */
    @NonNull2
    public List<SmartRefreshLayout> getRefreshLayouts();
    @Nullable2
    public SmartRefreshLayout getRefreshLayout();

    public void setRefreshLayout(@Nullable2 SmartRefreshLayout refreshLayout);
    public void setFullScreen(boolean isFullScreen);

    public void setRefreshEnabled(boolean isEnabled);

    public void setLoadMoreEnabled(boolean isEnabled);

    @Nullable2
    public Activity getActivity();

    public void setLoadingVisible(boolean visible);

    /**
     * The header title must be non-null, as must setDefaultTitle's argument, unlike setTitle,
     * which accepts null.
     */
    public void setHeaderTitle(@NonNull2 String headerTitle);


    /**
     * The wildcard lets a LoadService of any type parameter be stored, and getLoadService may hand
     * back null.
     */
    public void setLoadService(@Nullable2 LoadService<?> loadService);

    @Nullable2
    public LoadService<?> getLoadService();

    @Nullable2
    public String getType();

    @Nullable2
    public String getUrl();


    @Nullable2
    public String getReferer();

    @Nullable2
    public SyvimexActionBar getActionBar();

    @Nullable2
    public SuspensionBallInfo getSuspensionBallInfo();
    @Nullable2
    public String getSubtitle();

    public int getProgress();


    /**
     * Takes a non-null share info directly, apart from the nullable value stored by setShareInfo
     * and returned by getShareInfo.
     */
    public void shareContent(@NonNull2 ActivityShareInfo activityShareInfo);

    public void setDefaultTitle(@NonNull2 String defaultTitle);

}
