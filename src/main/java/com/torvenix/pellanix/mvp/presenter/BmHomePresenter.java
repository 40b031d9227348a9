package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.BuildConfig;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.BmBallInfo;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.http.SyvimexApiService;
import com.torvenix.pellanix.mvp.contract.HomePresenterContract;

import java.util.Map;

import dagger.ObjectGraph;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The older home's requests through the application graph's CommonClient: the home modules page by
 * page (api/layout/ui/homepage with pageNum), the floating ball, the user's tasks (api/task/checks)
 * and beans (api/points/get). Their answers come on the graph's bus and go to the view until it
 * calls detachView at its destroy; the ball is handed on as a sticky event on the default bus, where
 * the home page listens for it. Download steps go to api/app/download/report with the public
 * parameters, as the other home lists send them.
 */
public class BmHomePresenter implements HomePresenterContract.HomePresenter {

    public static final int PLATFORM = 1;

    private final HomePresenterContract.HomeView view;
    private final CommonClient client;
    private final EventBus bus;

    public BmHomePresenter(HomePresenterContract.HomeView view) {
        this.view = view;
        ObjectGraph graph = BaseApplication.from(BaseApplication.context()).getObjectGraph();
        client = graph.get(CommonClient.class);
        bus = graph.get(EventBus.class);
        bus.register(this);
    }

    @Override
    public void loadHomeData(int page) {
        client.loadHomeData(bus, PLATFORM, page);
    }

    @Override
    public void requestBallInfo() {
        client.getSyvimexBall(PLATFORM);
    }

    @Override
    public void reload(int platform) {
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        client.getSyvimexPeas(user.id, user.token, String.valueOf(platform));
    }

    @Override
    public void requestTasks(String userId, String[] taskCodes) {
        client.checks(bus, userId, String.valueOf(PLATFORM), SystemUserCache.getSystemUserCache().token, taskCodes);
    }

    @Override
    public void reportDownload(long appId, int type, long userId, String sign) {
        Map<String, Object> params = PublicParams.getPublicParams(BaseApplication.context());
        params.put("appId", appId);
        params.put("reportFlag", type);
        params.put("userId", userId);
        params.put("featureFlag", sign);
        ApiOldRetrofit.Companion.getInstance1().getApiService(SyvimexApiService.class).getDownloadReport(params)
                .enqueue(new Callback<DownloadReportEntity>() {
                    @Override
                    public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                    }

                    @Override
                    public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                    }
                });
    }

    @Override
    public void detachView() {
        bus.unregister(this);
    }

    @Subscribe
    public void onHomeData(BmAppInfo appInfo) {
        view.showHomeData(appInfo);
    }

    @Subscribe
    public void onTasks(TasksInfo tasksInfo) {
        view.showTasks(tasksInfo);
    }

    @Subscribe
    public void onPeas(SyvimexPeas peas) {
        if (peas.isRequestSuccess()) view.showPeas(peas);
    }

    @Subscribe(sticky = true)
    public void onBall(BmBallInfo ballInfo) {
        EventBus.getDefault().postSticky(ballInfo);
    }
}
