/*
 * Supplies the app sub-items for one home page row, with the row's style fixed at construction
 * rather than chosen per position. The constructor measures the screen so that style 1 and style 3
 * items can take a quarter or a third of its width. Each bind fills the styled view from a
 * SyvimexAppWithBLOBs, opens the details activity on tap, and wires the same view as a download
 * button. A url-to-view map, updated as views are recycled, lets updateProgress send a download's
 * status to whichever view now shows that url.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torvenix.pellanix.business.BuildAppInfoBiz;
import com.torvenix.pellanix.components.interfaces.IUpdateDownloadButton;
import com.torvenix.pellanix.components.ui.BmApplicationDetailsActivity;
import com.torvenix.pellanix.components.viewholder.BmHomepageVViewHolder;
import com.torvenix.pellanix.components.views.item.BmRecommend1SubItem;
import com.torvenix.pellanix.components.views.item.BmRecommend2SubItem;
import com.torvenix.pellanix.components.views.item.BmRecommend3Subitem;
import com.torvenix.pellanix.components.views.item.BmRecommend4SubItem;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BmHomePageItemAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<SyvimexAppWithBLOBs> data;
    /**
     * Row style 1 to 4, set once in the constructor. Both view creation and binding switch on it,
     * so every item in one adapter has the same layout.
     */
    private int viewType;
    private int mScreenWidth, mScreenHeight;
    /**
     * Maps an app's download url to the item view bound to it. The rebinding step in
     * onBindViewHolder removes a view's old entry before adding its new one.
     */
    private ConcurrentHashMap<String, IUpdateDownloadButton> map = new ConcurrentHashMap<>();

    public BmHomePageItemAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;
        // The stored height leaves out the status bar, using the value from getStatusHeight.
        mScreenHeight = mScreenHeight - getStatusHeight(context);
    }

    /**  获取 状态栏的高度  **/
    public int getStatusHeight(Context context) {
        // Starts at -1, which is what the caller gets if any reflective step fails.
        int statusHeight = -1;
        try {
            // Reads the platform's internal status_bar_height dimension id through reflection,
            // then resolves it to pixels with the app's resources. Any exception is printed and
            // swallowed.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public List<SyvimexAppWithBLOBs> getData() {
        return data;
    }

    public void setData(List<SyvimexAppWithBLOBs> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Switches on the adapter's fixed style, not on the viewType argument. An unknown style
        // returns no holder.
        switch (this.viewType) {
            case 1:
                view = new BmRecommend1SubItem(context);
                // Width is a quarter of the screen, e.g. 1080 px / 4 = 270 px, so four items fit
                // across; height wraps the content.
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(mScreenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params1);
                break;
            case 2:
                view = new BmRecommend2SubItem(context);
                break;
            case 3:
                view = new BmRecommend3Subitem(context);
                // A third of the screen width, e.g. 1080 px / 3 = 360 px, so three items fit
                // across.
                ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(mScreenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params3);
                break;
            case 4:
                view = new BmRecommend4SubItem(context);
                break;
            default:
                return null;
        }
        return new BmHomepageVViewHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SyvimexAppWithBLOBs entity = getItem(position);
        bindHolderByType(holder, entity);

        // Builds the download record for this app from its address, name, icon, id and package
        // name. Its url is the key used in map and by updateProgress.
        final AppInfo info = BuildAppInfoBiz.initAppInfo(entity.getDownadress(), entity.getAppname(), entity.getIcon(), entity.getAppid(), entity.getApppackagename());

        IUpdateDownloadButton downloadButton;
        if (map.contains(info.getUrl())) {
            downloadButton = map.get(info.getUrl());
        } else {
            // The bound item view itself serves as the download button, so every style's view must
            // implement IUpdateDownloadButton or this cast fails.
            downloadButton = (IUpdateDownloadButton) holder.itemView;
            // A recycled view may still be registered under the url of the app it showed before.
            // Removing that entry first stops later status updates for the old app from reaching
            // this view.
            map.values().remove(downloadButton);
            map.put(info.getUrl(), downloadButton);
        }
        info.getAppstatus();
        info.getStatus();

        // Shows the record's current progress and status right away, before any update arrives.
        downloadButton.updateProgress(info.getProgress());
        downloadButton.updateStatus(info);
        final IUpdateDownloadButton finalDownloadButton = downloadButton;
        // Tapping the button passes both the record and the button to startDownload, so the
        // download step can report back to this view.
        downloadButton.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuildAppInfoBiz.startDownload(context, info, finalDownloadButton);
            }
        });
    }

    private void bindHolderByType(RecyclerView.ViewHolder holder, final SyvimexAppWithBLOBs entity) {
        // Styles 1, 3 and 4 also open BmApplicationDetailsActivity on tap, passing the entity as a
        // Serializable extra under the key SyvimexAppWithBLOBs.
        switch (viewType) {
            case 1:
                BmRecommend1SubItem subItem1 = (BmRecommend1SubItem) holder.itemView;
                subItem1.setIcon(entity.getIcon());
                subItem1.setName(entity.getAppname());
                subItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BmApplicationDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SyvimexAppWithBLOBs",entity);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            case 2:
                BmRecommend2SubItem itemView = (BmRecommend2SubItem) holder.itemView;
                break;
            case 3:
                BmRecommend3Subitem subItem3 = (BmRecommend3Subitem) holder.itemView;
                subItem3.setIcon(entity.getIcon());
                subItem3.setName(entity.getAppname());
                subItem3.setRecommend(entity.getTitle());
                subItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BmApplicationDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SyvimexAppWithBLOBs",entity);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            case 4:
                BmRecommend4SubItem subItem4 = (BmRecommend4SubItem) holder.itemView;
                subItem4.setAppIcon(entity.getIcon());
                subItem4.setAppName(entity.getAppname());
                // Turns the byte count into a size string scaled to a suitable unit for display.
                subItem4.setAppSize(Formatter.formatFileSize(context,entity.getContentlength()));
                int downCount = entity.getDownloadCount();
                // Counts of ten thousand or more are shown in units of ten thousand using integer
                // division. For example, 25000 becomes 2万下载, while 9999 stays 9999次下载.
                if(downCount >= 10000){
                    subItem4.setDownCount( (downCount/10000)+"万下载");
                }else{
                    subItem4.setDownCount(downCount+"次下载");
                }
                subItem4.setAppIntro(entity.getBreif());
                subItem4.addFlags(entity.getTagList(), R.drawable.tags_drawable_default);
                subItem4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BmApplicationDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SyvimexAppWithBLOBs",entity);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Zero when no list has been set or the list is empty.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    /*有效数据才有*/
    public SyvimexAppWithBLOBs getItem(int position) {
        // Null for a missing or empty list. Otherwise the position must lie within the list, or
        // get throws.
        return data != null && data.size() > 0 ? data.get(position) : null;
    }


    /**
     * Takes a download's url, finds the item view registered for it, reads that url's latest
     * record from AppCache and shows its status. Urls with no bound view are ignored.
     */
    public void updateProgress(String url) {
        IUpdateDownloadButton downloadListItem = map.get(url);
        AppInfo info = AppCache.getAppInfo(url);
        if (downloadListItem != null) {
            downloadListItem.updateStatus(info);
        }
    }

    public void showException(String url) {

    }


}
