package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.homepage.NewOfficialStandAloneItemBean;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 官版单机的一个标签页：该标签数据集（dataId）里的游戏，点一行打开游戏详情。
 */
public class NewOfficialStandAloneContainerFragment extends Fragment {

    private static final String TAB = "tab";

    private final BaseQuickAdapter<AppInfoEntity, BaseViewHolder> adapter =
            new BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_new_official_stand_alone_game) {
                @Override
                protected void convert(BaseViewHolder holder, AppInfoEntity item) {
                    if (item.getApp() == null) {
                        return;
                    }
                    BmImageLoader.displayImage(getContext(), item.getApp().getIcon(), (ImageView) holder.getView(R.id.iv_game_icon), R.drawable.default_show);
                    holder.setText(R.id.tv_game_name, item.getApp().getName());
                    holder.setText(R.id.tv_game_summary, item.getApp().getSummary());
                }
            };
    private Disposable request;

    public static NewOfficialStandAloneContainerFragment newInstance(NewOfficialStandAloneItemBean bean) {
        NewOfficialStandAloneContainerFragment fragment = new NewOfficialStandAloneContainerFragment();
        Bundle args = new Bundle();
        args.putParcelable(TAB, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            AppInfoEntity item = adapter.getItem(position);
            if (item.getApp() != null) {
                startActivity(new Intent(getActivity(), BmAppDetailActivity.class).putExtra("appId", String.valueOf(item.getApp().getId())));
            }
        });
        loadGames();
        return list;
    }

    private void loadGames() {
        NewOfficialStandAloneItemBean tab = getArguments() == null ? null : getArguments().getParcelable(TAB);
        if (tab == null) {
            return;
        }
        Map<String, Object> params = PublicParams.getPublicParams(getContext());
        params.put("dataId", tab.getDataId());
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        request = ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).getCommonList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data != null && data.getStatus() == 1 && data.getContent() != null) {
                        adapter.setList(data.getContent());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    TextView retry = new TextView(getContext());
                    retry.setGravity(Gravity.CENTER);
                    retry.setText(R.string.load_more_fail);
                    retry.setOnClickListener(v -> {
                        adapter.removeEmptyView();
                        loadGames();
                    });
                    adapter.setEmptyView(retry);
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.dispose();
        }
    }
}
