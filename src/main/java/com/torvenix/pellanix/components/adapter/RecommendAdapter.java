/*
 * Builds the recommendation list: an optional header row supplied by the caller, rows for
 * BmRecommendEntity entries, an optional footer with loading text, and an empty placeholder when
 * there is no data. Entries whose getIswebview() is 1 or more become banner rows. The rest are app
 * rows; when they carry a download URL, the entry is merged with any AppInfo in AppCache to show
 * either a download bar or score, length and tags. Bound app rows are remembered per URL in views
 * so that updateProgress and showException can refresh them in place. With a header present, every
 * adapter position is one ahead of its data index.
 */
package com.torvenix.pellanix.components.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.viewholder.base.ViewType;
import com.torvenix.pellanix.components.views.HomeHeaderView;
import com.torvenix.pellanix.components.views.items.BmRecommendImageItem;
import com.torvenix.pellanix.components.views.items.BmRecommendItem;
import com.torvenix.downframework.data.entity.BmRecommendEntity;
import com.torvenix.downframework.data.entity.BmTagEntity;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.FileUtil;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RecommendAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;

    private List<BmRecommendEntity> data;

    private OnItemClickListener listener;

    /**
     * hasHeader and hasFooter change only through the setters and addFooter/removeFooter. isEmpty
     * is a cached copy of isEmpty(), refreshed only in the constructor and in setData, so editing
     * the list in place leaves it stale.
     */
    private boolean hasHeader;
    private boolean hasFooter;
    private boolean isEmpty;
    /**
     * Maps a download URL to the item view bound for it, so updateProgress and showException can
     * refresh a row without a rebind. A view's entry moves to its new URL when the view is rebound.
     */
    private ConcurrentHashMap<String, View> views = new ConcurrentHashMap<>();

    /**
     * onCreateViewHolder returns the header holder as is, so the caller's view is the one the list
     * shows.
     */
    private BaseViewHolder headerHolder;
    private BaseViewHolder footerHolder;
    private BaseViewHolder emptyHolder;

    public RecommendAdapter(Context context) {
        this.context = context;
        isEmpty = isEmpty();
    }

    public List<BmRecommendEntity> getData() {
        return data;
    }

    public void setData(List<BmRecommendEntity> data) {
        this.data = data;
        isEmpty = isEmpty();
    }

    /**
     * A null holder is ignored, and nothing resets hasHeader, so once a header is set it stays.
     */
    public void setHeaderHolder(BaseViewHolder holder) {
        if (holder != null) {
            this.headerHolder = holder;
            hasHeader = true;
        }
    }

    public void setFooterHolder(BaseViewHolder holder) {
        if (holder != null) {
            this.footerHolder = holder;
            hasFooter = true;
        }
    }

    public void setEmptyHolder(BaseViewHolder holder) {
        this.emptyHolder = holder;
    }

    public void setOnItemClickedListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The header holder's view must be a HomeHeaderView, because the cast here fails for any other
     * view.
     */
    public void startTurning() {
        if (headerHolder != null) {
            HomeHeaderView headerView = (HomeHeaderView) headerHolder.getItemView();
            headerView.startTurning();
        }
    }

    public void stopTurning() {
        if (headerHolder != null) {
            HomeHeaderView headerView = (HomeHeaderView) headerHolder.getItemView();
            headerView.stopTurning();
        }
    }

    public boolean isEmpty() {
        return data == null || data.size() <= 0;
    }

    /**
     * Writes into the text view of the holder given to setFooterHolder; when there is no footer,
     * nothing happens.
     */
    public void setFooterTips(String txt) {
        if (hasFooter) {
            TextView mLoadingTxtView = (TextView) footerHolder.getItemView().findViewById(R.id.id_tv_homeheader_loadingtxt);
            mLoadingTxtView.setText(txt);
        }
    }

    /**
     * Raises the cached count at once, although getItemCount recomputes it from the flags on the
     * next layout.
     */
    public void addFooter() {
        if (!hasFooter) {
            itemCount++;
            hasFooter = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Set by getItemCount and read by getItemViewType to find the footer at the last position.
     * With a header, three entries and a footer it is 5, so the footer sits at position 4.
     */
    private int itemCount;

    /**
     * Notifies even when there was no footer to remove.
     */
    public void removeFooter() {
        if (hasFooter) {
            itemCount--;
            hasFooter = false;
        }
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    /**
     * Subtracts one for the header, so with a header, position 1 reads data.get(0). It is called
     * only for banner and item positions.
     */
    public BmRecommendEntity getItem(int position) {
        return data == null
                ? null :
                hasHeader
                        ? data.get(position - 1)
                        : data.get(position);
    }

    @Override
    public int getItemCount() {
        // Counts the entries, plus one each for header and footer, plus an empty row only when
        // there is no data and an emptyHolder was set. For example, no data with header, footer
        // and emptyHolder gives 3.
        itemCount = isEmpty ? 0 : data.size();
        if (hasHeader) {
            itemCount++;
        }
        if (hasFooter) {
            itemCount++;
        }
        if (isEmpty && emptyHolder != null) {
            itemCount++;
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order: position 0 is the header, the last counted position is the footer, any
        // other position is EMPTY while there is no data, and otherwise the entry's getIswebview()
        // picks banner (1 or more) or item.
        return hasHeader && position == 0
                ? ViewType.HEADER.ordinal()
                : hasFooter && position == itemCount - 1
                ? ViewType.FOOTER.ordinal()
                : isEmpty
                ? ViewType.EMPTY.ordinal()
                : getItem(position).getIswebview() >= 1 ? ViewType.BANNER.ordinal() : ViewType.ITEM.ordinal();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewType type = ViewType.values()[viewType];
        BaseViewHolder viewHolder = null;
        switch (type) {
            case HEADER:
                // No new header view is built; the caller's holder is reused. Footer and empty
                // rows inflate view_home_footer and view_empty here rather than using footerHolder
                // or emptyHolder.
                viewHolder = headerHolder;
                break;
            case ITEM:
                viewHolder = new BaseViewHolder(new BmRecommendItem(context), ViewType.ITEM);
                break;
            case BANNER:
                viewHolder = new BaseViewHolder(new BmRecommendImageItem(context), ViewType.BANNER);
                break;
            case FOOTER:
                viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.view_home_footer, parent, false), type);
                break;
            case EMPTY:
                viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.view_empty, parent, false), type);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Only BANNER and ITEM are bound; header, footer and empty rows keep the content they were
        // created with.
        ViewType type = holder.getViewType();

        switch (type) {
            case BANNER:
                final BmRecommendEntity banTemp = getItem(position);
                final BaseViewHolder imgHolder = holder;
                BmRecommendImageItem bmRecommendImageItem = (BmRecommendImageItem) imgHolder.getItemView();
                bmRecommendImageItem.setTitle(banTemp.getBannerInfo());
                bmRecommendImageItem.setImage(banTemp.getBannerImg());
                // Click handlers are attached only if a listener is already set when the row
                // binds.
                if (listener != null) {
                    bmRecommendImageItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read at click time and counts the header row, so the
                            // receiver must subtract one to index data when a header exists.
                            int position = imgHolder.getLayoutPosition();
                            listener.setOnItemClickListener(view, position);
                        }
                    });
                    bmRecommendImageItem.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            int position = imgHolder.getLayoutPosition();
                            listener.setOnItemLongClickListener(view, position);
                            return true;
                        }
                    });
                }
                break;
            case ITEM:
                final BmRecommendEntity temp = getItem(position);
                String appName;
                String downloadUrl;
                appName = temp.getAppname();
                downloadUrl = temp.getDownadress();

                // Rows without a download URL get only their text, icon and content binding here.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    final BaseViewHolder itemHolder = holder;
                    // A default AppInfo is built from the entry, with the save path
                    // FileUtil.SAVED_PATH + appName + ".apk". It is replaced by AppCache's record
                    // when the URL is cached, so live download state takes precedence over entry
                    // data.
                    AppInfo info = new AppInfo();
                    info.setUrl(downloadUrl);
                    info.setAppname(appName);
                    info.setApksavedpath(FileUtil.SAVED_PATH + appName + ".apk");
                    info.setIcon(temp.getIcon());
                    info.setAppid(temp.getAppid());
                    info.setApppackagename(temp.getApppackagename());

                    if (AppCache.isContain(downloadUrl)) {
                        info = AppCache.getAppInfo(downloadUrl);
                    }

                    BmRecommendItem downloadListItem;
                    if (views.contains(downloadUrl)) {
                        downloadListItem = (BmRecommendItem) views.get(downloadUrl);
                    } else {
                        // Drops any older URL entry for this recycled view before registering it
                        // under the current URL. This keeps each view under at most one URL, so
                        // progress for its previous app no longer reaches it.
                        downloadListItem = (BmRecommendItem) itemHolder.getItemView();
                        views.values().remove(downloadListItem);
                        views.put(downloadUrl, downloadListItem);
                    }
                    downloadListItem.setTitle(appName);
                    downloadListItem.setDetail(temp.getBreif());
                    downloadListItem.setIcon(temp.getIcon());

                    // The bar is shown only for download status 1 or 2 with app status 0 or below.
                    // For example, status 2 with app status 0 shows progress, while status 3 shows
                    // score, length and tags.
                    int appStatus = info.getAppstatus();       //app本身的状态
                    int downloadStatus = info.getStatus();   //下载状态

                    //只有在下载状态下才会显示下载进度条
                    if (downloadStatus < 3 && downloadStatus > 0 && appStatus <= 0) {
                        downloadListItem.showDownloadBar();
                        downloadListItem.setDownloadBar(info.getProgress(), info.getDownloadedsize(), info.getTotalsize(), info.getExceptionMessage());
                    } else {
                        downloadListItem.hideDownloadBar();
                        ArrayList<BmTagEntity> tagList = temp.getTagList();
                        downloadListItem.setContentMiddle(temp.getAppscore(), temp.getContentlength(), tagList);
                    }
                    // Button text and button state come from info in both branches.
                    downloadListItem.setDownloadButtonText(info);
                    downloadListItem.setDownloadButton(info);
                    if (listener != null) {
                        downloadListItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int position = itemHolder.getLayoutPosition();
                                listener.setOnItemClickListener(view, position);
                            }
                        });
                        downloadListItem.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                int position = itemHolder.getLayoutPosition();
                                listener.setOnItemLongClickListener(view, position);
                                return true;
                            }
                        });
                    }
                } else {
                    // A row without a URL is taken out of views and stripped of its click,
                    // long-click and button handlers, so a recycled view keeps none from its
                    // previous entry.
                    BmRecommendItem plainItem = (BmRecommendItem) holder.getItemView();
                    views.values().remove(plainItem);
                    plainItem.setTitle(appName);
                    plainItem.setDetail(temp.getBreif());
                    plainItem.setIcon(temp.getIcon());
                    plainItem.hideDownloadBar();
                    plainItem.setContentMiddle(temp.getAppscore(), temp.getContentlength(), temp.getTagList());
                    plainItem.setOnClickListener(null);
                    plainItem.setOnLongClickListener(null);
                    plainItem.setDownloadButton((View.OnClickListener) null);
                }
                break;
        }
    }

    //更新进度
    public void updateProgress(String url) {
        // Updates only the row registered under url; when no bound row holds that URL, the call
        // changes nothing on screen.
        BmRecommendItem downloadListItem = (BmRecommendItem) views.get(url);
        AppInfo info = AppCache.getAppInfo(url);
        if (downloadListItem != null) {
            downloadListItem.setDownloadBar(info.getProgress(), info.getDownloadedsize(), info.getTotalsize(), info.getExceptionMessage());
            downloadListItem.setDownloadButtonText(info);
        }
    }

    /**
     * Runs the same refresh as updateProgress; the exception text reaches the row through the last
     * setDownloadBar argument.
     */
    public void showException(String url) {
        BmRecommendItem downloadListItem = (BmRecommendItem) views.get(url);
        AppInfo info = AppCache.getAppInfo(url);
        if (downloadListItem != null) {
            downloadListItem.setDownloadBar(info.getProgress(), info.getDownloadedsize(), info.getTotalsize(), info.getExceptionMessage());
            downloadListItem.setDownloadButtonText(info);
        }
    }

    /**
     * Both callbacks receive the layout position, which includes the header row when one is set.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(View view, int position);

        void setOnItemLongClickListener(View view, int position);
    }

}
