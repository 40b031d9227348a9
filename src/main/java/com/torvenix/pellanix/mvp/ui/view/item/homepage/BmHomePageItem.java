/*
 * Wraps a RecyclerView that shows one home-page section, whose orientation, background and scroll
 * setting depend on a page type string. Callers build it with a page type and tag, call
 * setupLayout with an item width to create the HomePageAdapter, then push data with
 * setAdapterData. Download events come back by URL. updateItemByUrl rebuilds the download state of
 * matching items and refreshes their rows, and resetItemByUrl asks the adapter to reset the button
 * for a matching link.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torvenix.pellanix.utils.JsonConverter;
import com.torvenix.pellanix.business.DownloadTaskHelper;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.mvp.ui.adapter.HomePageAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.DownloadItemView;
import com.torvenix.pellanix.mvp.ui.holder.ItemViewHolder;
import com.torvenix.pellanix.mvp.ui.view.FullyLinearLayoutManager;
import com.torvenix.downframework.data.DownloadDataManager;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

public class BmHomePageItem<T> extends LinearLayout {
    private RecyclerView recyclerView;//RecyclerView
    private HomePageAdapter adapter;
    private LinearLayout homeContainer;
    private String pageType;//页面类型
    private String pageTag;//页面标签
    private FullyLinearLayoutManager layoutManager;
    /**
     * Only this public constructor sets pageType; the XML constructors leave it null. setupLayout
     * switches on pageType, and a switch on a null String throws NullPointerException.
     */
    public BmHomePageItem(Context context, String pageType, String pageTag) {
        this(context);
        this.pageType = pageType;
        this.pageTag = pageTag;
    }

    private BmHomePageItem(Context context) {
        super(context);
        initViews();
    }

    public BmHomePageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomePageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_homepage, this);
        recyclerView = (RecyclerView) findViewById(R.id.id_rv_homepageVertical_recyclerView);
        homeContainer=(LinearLayout)findViewById(R.id.bm_item_homepage);
        // The layout manager is created here but attached only in setupLayout, once its
        // orientation is chosen.
        layoutManager = new FullyLinearLayoutManager(getContext());
    }


    /**
     * 根据页面类型设置列表方向并绑定适配器
     *
     * @param width
     */
    public void setupLayout(int width) {

        // Types "4", "chosen" and "adv" lay items out vertically, and all others, unknown values
        // included, lay them out horizontally. Only "specials" gets a background; every other
        // branch clears it with resource 0. Cases "2", "specials", "4", "chosen" and "adv" never
        // call setScrollEnabled, so they keep whatever scroll setting the manager already has.
        switch (pageType) {
            case "1":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                layoutManager.setScrollEnabled(true);
                break;
            case "2":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                break;
            case "3":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                layoutManager.setScrollEnabled(true);
                break;
            case "4":
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setBackgroundResource(0);
                break;
            case "5":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                layoutManager.setScrollEnabled(true);
                break;
            case "specials":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(R.drawable.home_colorful_item);
                break;
            case "chosen":
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setBackgroundResource(0);
                break;
            case "adv":
                recyclerView.setBackgroundResource(0);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                break;
            case "search":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                layoutManager.setScrollEnabled(true);
                break;
            case "share":
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                layoutManager.setScrollEnabled(true);
                break;
            default:
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setBackgroundResource(0);
                layoutManager.setScrollEnabled(true);
                break;
        }
        layoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        //设置adapter
        adapter = new HomePageAdapter(getContext(),pageType,pageTag);
        adapter.setItemWidth(width);
        JsonConverter.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        //防止闪屏
        final RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    public void refresh() {
    }

    public void onAppChanged(String packageName, int oldVersionCode, int newVersionCode, int type, String fileName, int status) {

    }


    /**
     * Does nothing until setupLayout has created the adapter; after that it replaces the data and
     * redraws every row.
     */
    public void setAdapterData(List<T> datas) {
        if(adapter != null){
            adapter.setData(datas);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据下载链接更新相同App的下载按钮
     * @param url
     */

    public void updateItemByUrl(String url) {
        // url must be non-null. It is compared against every item, so several items with the same
        // link are all updated.
        if (adapter != null) {
            List<AppListInfo> appListInfos =adapter.getData();
            if (appListInfos != null && appListInfos.size() > 0) {
                for (int i = 0; i < appListInfos.size(); i++) {
                    // A match on the normal link builds the download info with "0" as the last
                    // argument, and a match on the speed-up link uses "1". The normal link is
                    // checked first, so an item whose two links are equal takes the "0" path.
                    if (url.equals(appListInfos.get(i).getDownloadUrl())) {
                        AppListInfo appInfo = appListInfos.get(i);
                        AppInfo downloadAppInfo = DownloadTaskHelper.createAppInfo(appInfo.getDownloadUrl(), appInfo.getName(), appInfo.getIcon(), appInfo.getId(), appInfo.getPackageName(), appInfo.getVersionCode(), "0");
                        DownloadTaskHelper.updateAppInfo(appInfo, downloadAppInfo);


                        // The list index is used as the layout position, and the holder's item
                        // view must implement DownloadItemView for the cast. A bound holder is
                        // updated in place, progress first and then state, without a rebind. When
                        // no holder is bound at that position, notifyItemChanged makes the adapter
                        // rebind the row.
                        ItemViewHolder viewHolder = (ItemViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                        if(viewHolder!=null){
                            DownloadItemView itemView = (DownloadItemView) viewHolder.itemView;
                            itemView.setProgress(downloadAppInfo.getProgress());
                            itemView.setAppInfo(downloadAppInfo);
                        }else{
                            adapter.notifyItemChanged(i);
                        }

                    } else if (url.equals(appListInfos.get(i).getSpeedUpUrl())) {//高速下载
                        AppListInfo appInfo = appListInfos.get(i);
                        AppInfo downloadAppInfo = DownloadTaskHelper.createAppInfo(appInfo.getSpeedUpUrl(), appInfo.getName(), appInfo.getIcon(), appInfo.getId(), appInfo.getPackageName(), appInfo.getVersionCode(), "1");
                        DownloadTaskHelper.updateAppInfo(appInfo, downloadAppInfo);


                        ItemViewHolder viewHolder = (ItemViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                        if(viewHolder!=null){
                            DownloadItemView itemView = (DownloadItemView) viewHolder.itemView;
                            itemView.setProgress(downloadAppInfo.getProgress());
                            itemView.setAppInfo(downloadAppInfo);
                        }else{
                            adapter.notifyItemChanged(i);
                        }

                    }
                }
            }
        }
    }

    /**
     * 重置对应高速下载链接的按钮
     * @param url
     */
    public void resetItemByUrl(String url) {
        // Items with a valid speed-up link match only on that link, and items without one match on
        // their normal link. For example, an item with a valid speed-up link is not reset when its
        // normal link is passed. Each match calls resetDownloadButton with url, so two matching
        // items call it twice.
        if (adapter != null) {
            List<AppListInfo> appListInfos = adapter.getData();
            if (appListInfos != null && appListInfos.size() > 0) {
                for (int i = 0; i < appListInfos.size(); i++) {
                    if (DownloadDataManager.isValidUrl(appListInfos.get(i).getSpeedUpUrl())) {//有高速下载
                        if (url.equals(appListInfos.get(i).getSpeedUpUrl())) {
                            adapter.resetDownloadButton(url);
                        }
                    } else {//无高速下载
                        if (url.equals(appListInfos.get(i).getDownloadUrl())) {
                            adapter.resetDownloadButton(url);
                        }
                    }
                }
            }
        }
    }

}
