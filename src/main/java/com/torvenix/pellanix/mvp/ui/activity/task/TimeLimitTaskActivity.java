/*
 * Shows a list of time-limited tasks and switches it between loading, error, timeout, empty and
 * content states. initView sets up the action bar, the presenter, an initially empty adapter and
 * the LoadSir wrapper around the list, then shows loading and requests the tasks. The presenter is
 * given this activity as its contract View, and showLimitTasks picks the state from the list it
 * receives: null for a failed request, empty for no tasks, otherwise the rows. LoadSir's reload
 * listener reruns the same request through reloadData.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ScreenUtils2;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;
import com.torvenix.pellanix.mvp.contract.TimeLimitTaskContract;
import com.torvenix.pellanix.mvp.presenter.TimeLimitTaskPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.appcenter.ui.adapter.TaskCenterAdapter;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import library.LoadStateHelper;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 限时赠券
 *
 */

public class TimeLimitTaskActivity extends SyvimexActivity implements TimeLimitTaskContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.actionBar)
    SyvimexActionBar mActionBar;

    private LoadService loadService;

    private TimeLimitTaskContract.Presenter presenter;
    private TaskCenterAdapter adapter;

    @Override
    public void initView() {
        initActionBar();
        presenter = new TimeLimitTaskPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new TaskCenterAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // Must run before the showCallback call below, because loadService is still null until
        // this registers it.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        loadTasks();
    }

    private void onLoadOnClick() {
        // Registering wraps the RecyclerView in LoadSir's state container, and the lambda becomes
        // its reload listener.
        loadService = LoadSir.getDefault().register(mRecyclerView, view -> {
            reloadData(view);
        });
    }

    private void reloadData(View view) {
        loadService.showCallback(LoadingCallback.class);
        loadTasks();
    }

    private void initActionBar() {
        ScreenUtils2.setStatusBarColor(this, resources.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        mActionBar.setMiddleTitle(getString(R.string.sending_tickets), com.torvenix.forum.R.color.white_fafafa);
        mActionBar.setActionBarBackgroundColor("#00b6ec");
        mActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        mActionBar.getBackBtn().setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.time_limit_task_activity;
    }

    private void loadTasks() {
        // Requests carry only the shared public parameters, and nothing specific to this screen is
        // added.
        Map<String, Object> map = PublicParams.getPublicParams(this);
        presenter.loadLimitTasks(map);
    }

    @Override
    public void showLimitTasks(List<LimitTaskInfo> limitTaskInfoList) {
        // The network check decides which failure page appears: the timeout page when offline, and
        // the generic error page otherwise.
        if (limitTaskInfoList == null) {
            //网络请求失败
            if (!BmNetWorkUtils.isNetworkAvailable(this)) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }

        } else if (limitTaskInfoList.size() == 0) {
            // An empty list gets a dedicated empty page with its own message and image instead of
            // a blank list.
            LoadStateHelper.showEmpty(loadService, "暂无限时任务", com.torvenix.forum.R.drawable.default_page_app_list_empty);
        } else {
            // showSuccess brings back the wrapped RecyclerView before setNewData replaces the
            // adapter's rows.
            loadService.showSuccess();
            adapter.setNewData(limitTaskInfoList);
        }


    }
}
