/*
 * Backs a list of download entries where each row is a DownloadListItem inflated once per app URL
 * and kept in a map. The same view object comes back for that URL on every getView call, and
 * convertView is not used. Before binding, a row uses the AppCache entry for its URL in place of
 * the list entry. updateProgress and showException reach the stored row by URL to refresh it
 * without a full rebind. The delete button removes the entry from the map, the list and AppCache.
 */
package com.torvenix.downframework.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenix.downframework.android.views.DownloadListItem;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.utils.StringUtil;
import com.torvenix.downloadframework.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyAdapter extends BaseAdapter {
    private Context context;
    private List<AppInfo> lists;


    /**
     * Row views keyed by app URL; entries leave only through the delete button, so rows that have
     * scrolled off stay here and can still be updated.
     */
    private Map<String, DownloadListItem> views = new HashMap<>();

    /**
     * Shared by all adapters; runs the refresh that follows the background delete.
     */
    private static Handler handler = new Handler();

    public MyAdapter(Context context, List<AppInfo> lists) {
        this.context = context;
        this.lists = lists;
    }

    public MyAdapter(Context context) {
        this(context, null);
    }

    public List<AppInfo> getLists() {
        return lists;
    }

    public void setLists(List<AppInfo> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView, which reads lists without a check, is not
        // called.
        return lists != null ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lists != null ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppInfo appInfo = lists.get(position);
        // When AppCache holds this URL, the row is bound from the cached object instead of the
        // list's.
        if (AppCache.isContain(appInfo.getUrl())) {
            appInfo = AppCache.getAppInfo(appInfo.getUrl());
        }
        DownloadListItem downloadListItem = views.get(appInfo.getUrl());
        if (downloadListItem == null) {
            downloadListItem = (DownloadListItem) View.inflate(context, R.layout.item_download_list2, null);
            views.put(appInfo.getUrl(), downloadListItem);
        }

        downloadListItem.setTitle(appInfo.getAppname());
        downloadListItem.setRate(appInfo.getProgress() + "%");
        downloadListItem.setExceptionText(appInfo.getExceptionMessage());
        downloadListItem.setSize(String.format("%s/%s", StringUtil.byteToM(appInfo.getStart()), StringUtil.byteToM(appInfo.getTotalsize())));
        downloadListItem.setButtonListener(appInfo);
        final AppInfo clickInfo = appInfo;
        downloadListItem.setButtonDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //释放缓存
                views.remove(clickInfo.getUrl());
                // Removes every entry with this URL, not just the first; the iterator's own remove
                // avoids a ConcurrentModificationException while looping.
                for (Iterator<AppInfo> iter = lists.iterator(); iter.hasNext(); ) {
                    AppInfo s = iter.next();
                    if (s.getUrl().equals(clickInfo.getUrl())) {
                        iter.remove();
                    }
                }

                // The AppCache delete runs on a new thread and posts a second refresh through the
                // handler when it finishes; the call below refreshes at once, so the row
                // disappears without waiting.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AppCache.deleteDownloadInfo(clickInfo);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                }).start();

                notifyDataSetChanged();
            }
        });
        downloadListItem.setRedownloadListener(appInfo);
        downloadListItem.setProgressBar(appInfo.getProgress());
        return downloadListItem;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void updateProgress(AppInfo info) {
        // Only rows already built by getView are touched; an info whose URL has no row is ignored.
        DownloadListItem downloadListItem = views.get(info.getUrl());
        if (downloadListItem != null) {
            downloadListItem.updateProgress(info);
        }
    }

    public void showException(AppInfo info) {
        DownloadListItem downloadListItem = views.get(info.getUrl());
        if (downloadListItem != null) {
            downloadListItem.showException(info);
        }
    }

}
