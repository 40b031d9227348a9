package com.torvenix.pellanix.mvp.ui.adapter.home;

import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.mvp.model.HomeTemplateMapper;
import com.torvenix.downframework.data.entity.AppInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐列表：每行一个模板（或模板分页取来的一个应用），显示其应用名；加载更多、空页与分类换一批
 * 的每行页数（loadMoreCounts）在这里
 */
public class HomeMultipleItemRvAdapter extends BaseQuickAdapter<HomeTemplateMapper, BaseViewHolder> implements LoadMoreModule {

    private final SparseIntArray loadMoreCounts = new SparseIntArray();

    public HomeMultipleItemRvAdapter(int pageTag, List<HomeTemplateMapper> data) {
        super(R.layout.item_home_recommend_row, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeTemplateMapper item) {
        holder.setText(R.id.tv_home_recommend_row, TextUtils.join(" · ", item.getAppNames()));
    }

    public SparseIntArray getLoadMoreCounts() {
        return loadMoreCounts;
    }

    public void setPreLoadNumber(int count) {
        getLoadMoreModule().setPreLoadNumber(count);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        getLoadMoreModule().setOnLoadMoreListener(listener);
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        getLoadMoreModule().setLoadMoreView(loadMoreView);
    }

    public void setEnableLoadMore(boolean enable) {
        getLoadMoreModule().setEnableLoadMore(enable);
    }

    public void loadMoreComplete() {
        getLoadMoreModule().loadMoreComplete();
    }

    public void loadMoreEnd() {
        getLoadMoreModule().loadMoreEnd(false);
    }

    public void loadMoreFail() {
        getLoadMoreModule().loadMoreFail();
    }

    /** 下载进度：刷新有这个应用的行 */
    public void updateProgress(AppInfo app) {
        List<HomeTemplateMapper> rows = getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).holdsApp(app.getAppid())) {
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }

    public void updateStatus(AppInfo app) {
        updateProgress(app);
    }

    /** 分类换一批：第 position 行换成取来的应用 */
    public void updateCategoryData(int position, DataObject<List<AppInfoEntity>> apps) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        List<Object> entries = new ArrayList<>();
        for (AppInfoEntity info : apps.getContent()) {
            BmHomeAppInfoEntity entry = new BmHomeAppInfoEntity();
            entry.setApp(info.getApp());
            entry.setAppInfo(info);
            entries.add(entry);
        }
        getData().get(position).setAppInfos(entries);
        notifyItemChanged(position + getHeaderLayoutCount());
    }
}
