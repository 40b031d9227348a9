package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.http.SyvimexApiService;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 标签下的游戏列表：标题取 "title"，"pageCode" 为 "tagname" 时按 "jump_common_list_detaid"（标签 id）
 * 逐页加载该标签的游戏（api/app/tagRefAppList），滑到底加载下一页，直到最后一页。
 */
public class AppCommonIndicatorActivity extends SyvimexActivity {

    private final List<AppListInfo> apps = new ArrayList<>();
    private final AppListAdapter adapter = new AppListAdapter();
    private long tagId;
    private int pageNum = 1;
    private int pages = 1;
    private boolean loading;
    private Call<DataObject<ModelPageEntity>> request;

    @Override
    public int getLayoutId() {
        return R.layout.mvp_activity_app_common_indicator;
    }

    @Override
    public void initView() {
        SyvimexActionBar actionBar = findViewById(R.id.app_common_indicator_actionBar);
        actionBar.setMiddleTitle(getIntent().getStringExtra("title"), "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        RecyclerView list = findViewById(R.id.app_common_indicator_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && !loading && pageNum < pages) {
                    pageNum++;
                    load();
                }
            }
        });

        tagId = getIntent().getIntExtra("jump_common_list_detaid", 0);
        if (TextUtils.equals("tagname", getIntent().getStringExtra("pageCode")) && tagId != 0) {
            load();
        }
    }

    private void load() {
        loading = true;
        final int page = pageNum;
        request = ApiOldRetrofit.Companion.getInstance1().getApiService(SyvimexApiService.class).getTagAppList(tagId, page);
        request.enqueue(new Callback<DataObject<ModelPageEntity>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageEntity>> call, Response<DataObject<ModelPageEntity>> response) {
                DataObject<ModelPageEntity> body = response.body();
                ModelPageEntity content = body != null && body.getStatus() == 1 ? body.getContent() : null;
                showPage(page, content);
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageEntity>> call, Throwable t) {
                showPage(page, null);
            }
        });
    }

    private void showPage(int page, ModelPageEntity content) {
        loading = false;
        if (content == null || content.getContent() == null) {
            // A failed page is asked for again on the next scroll to the end.
            if (page > 1) {
                pageNum--;
            }
            return;
        }
        pages = content.getPages();
        if (page == 1) {
            apps.clear();
        }
        apps.addAll(content.getContent());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }

    private class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.mvp_item_app_common_indicator, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppListInfo app = apps.get(position);
            View item = holder.itemView;
            ImageLoader.loadImage(AppCommonIndicatorActivity.this, app.getIcon(), (ImageView) item.findViewById(R.id.app_common_indicator_item_icon));
            ((TextView) item.findViewById(R.id.app_common_indicator_item_name)).setText(app.getName());
            ((TextView) item.findViewById(R.id.app_common_indicator_item_summary)).setText(app.getSummary());
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
