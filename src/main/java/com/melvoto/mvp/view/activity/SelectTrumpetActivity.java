/*
 * Lets the user pick one of their trumpet accounts for a game, either to trade it or to have it
 * recovered, depending on the selectTrumpet extra. initView takes the list from the gameArry extra
 * when one is present; otherwise it asks the presenter through requestAccountInfo, which answers
 * in showTrumpets. Both paths fill the shared trumpets list, set the count text and mark the
 * account matching the childId extra. Tapping a usable account posts a SelectTrumpetBus event with
 * its id and name and closes the screen. Tapping a frozen account only shows a toast.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvoto.config.AppConfig;
import com.melvoto.mvp.adapter.SelectTrumpetAdapter;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.eventbus.SelectTrumpetBus;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.SelectTrumpetContract;
import com.melvoto.mvp.presenter.SelectTrumpetPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.weiget.SyvimexActionBar;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.NumberUtils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.UserInfoUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.downframework.DialogBuilder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择小号
 */
public class SelectTrumpetActivity extends AtBaseActivity implements
        SelectTrumpetContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.linear_details_view)
    LinearLayout linearDetailsView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linear_select_game)
    LinearLayout linearSelectGame;
    @BindView(R.id.tv_trumpet_count)
    TextView tvTrumpetCount;
    @BindView(R.id.tv_addgme_hint)
    TextView tvAddgmeHint;
    private SelectTrumpetPresenter presenter;
    private SelectTrumpetAdapter adapter;
    /**
     * The list that onItemClick positions index into; showTrumpets replaces it with the rows it
     * hands to the adapter, so the two stay in step.
     */
    private List<TrumpetEntity> trumpets;
    /**
     * Wraps linearSelectGame, so the loading, error, timeout and empty states cover the game area.
     */
    public LoadService loadService;
    //在交易模式
    private boolean isTransactionMode = false;

    @Override
    public void initialize() {
        isTransactionMode = getIntent().getBooleanExtra("selectTrumpet", false);
        initActionBar();
        initView();
    }

    @Override
    public int getLayoutId() {
        return com.melvoto.R.layout.select_trumpet_activity;
    }


    private void initActionBar() {
        StatusBarUtils.setColor(this, resources.getColor(com.melvoto.R.color.main_color), 0);
        actionBar.setMiddleTitle(com.melvoto.R.string.select_trumpet, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.melvoto.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @SuppressLint("CheckResult")
    public void initView() {
        // The hint names role sale in trade mode and account recovery otherwise.
        tvAddgmeHint.setText(isTransactionMode ? "部分游戏暂无法提角色出售服务，详情查看" : "部分游戏暂无法提供小号回收服务，详情查看");
        loadService = LoadSir.getDefault().register(linearSelectGame,
                (Callback.OnReloadListener) view -> onReloadClicked(view));


        // Loading is shown first; when the extra already holds a list, showSuccess replaces it at
        // once.
        loadService.showCallback(LoadingCallback.class);
        presenter = new SelectTrumpetPresenter(this);
        trumpets = new ArrayList<>();
        ArrayList<TrumpetEntity> lists = (ArrayList<TrumpetEntity>) getIntent().getSerializableExtra("gameArry");
        // Any non-null list from the extra, even an empty one, is shown as success and skips the
        // network request.
        if (lists != null) {
            loadService.showSuccess();
            trumpets.addAll(lists);
            // Html.fromHtml draws the count in #00b6ec. For example, 3 accounts in trade mode
            // gives "当前游戏存在3个小号，请选择要交易的小号".
            tvTrumpetCount.setText(Html.fromHtml("当前游戏存在<font color=#00b6ec>" + trumpets.size() + "</font>个小号，请选择要"
                    + (isTransactionMode ? "交易" : "回收") + "的小号"));
            //是否选中小号
            selectChildAccount();
        } else {
            //查询小号数据
            requestAccountInfo();
        }
        // The adapter is built on trumpets after the extra path has filled it. The network path
        // fills it later through setNewData.
        adapter = new SelectTrumpetAdapter(trumpets);
        //设置RecyclerView 布局管理器为垂直布局
        LinearLayoutManager gridLayoutManager2 = new LinearLayoutManager(this);
        gridLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager2);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        //成功销售说明事件
        RxView.d(linearDetailsView).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::showReminder);
    }

    /**
     * The reload action on the error or timeout state repeats the network request.
     */
    private void onReloadClicked(View view) {
        requestAccountInfo();
    }

    /**
     * 说明
     */
    private void showReminder(Object o) throws Exception {
        // The dialog cannot be dismissed by tapping outside it; its text is chosen by mode.
        DialogBuilder.with(this).cancelable(false).title("温馨提示")
                .content(getString(isTransactionMode ? com.melvoto.R.string.at_reminder
                        : com.melvoto.R.string.at_trumap_reminder))
                .positiveText("我知道了").show();
    }


    @Override
    public void showTrumpets(List<TrumpetEntity> result) {

        // A null result means the request failed; timeout or error is chosen by network
        // availability.
        if (result == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        } else if (result.size() == 0) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
            // trumpets becomes result, so onItemClick indexes the same list that setNewData shows.
            trumpets = result;
            tvTrumpetCount.setText(Html.fromHtml("当前游戏存在<font color=#00b6ec>" + result.size() + "</font>个小号，请选择要"
                    + (isTransactionMode ? "交易" : "回收") + "的小号"));
            //是否选中小号
            selectChildAccount();
            adapter.setNewData(result);
        }
    }

    /***
     * 是否选中小号
     */
    private void selectChildAccount() {
        // Passes 0 as the fallback when parsing childId. Only the first account whose child user
        // id matches is flagged; the loop stops there.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("childId"))) {
            int size = trumpets.size();
            int childId = NumberUtils.toInt(getIntent().getStringExtra("childId"), 0);
            for (int i = 0; i < size; i++) {
                //是否选中小号
                if (trumpets.get(i).getChildUserId() == childId) {
                    trumpets.get(i).setFlag(true);
                    break;
                }
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * An availableness of 0 blocks the choice with a toast. Any other value sends the account to
     * EventBus subscribers and closes the screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (trumpets.get(position).getAvailableness() == 0) {
            ToastUtils.show(this, "小号已冻结不可回收和交易，或因小号在交易审核中，如需要可先取消交易");
            return;
        }
        //发送数据
        EventBus.getDefault().post(new SelectTrumpetBus(trumpets.get(position).getChildUserId(), trumpets.get(position).getName()));
        finish();
    }

    @Override
    public void showAccountValue(AtDataObject<AccountValueBean> result) {
        //小号估值
    }



    /**
     * The token comes from AppConfig.token when it is set, then from UserInfoUtils, and falls back
     * to an empty string. Nothing is requested without a gameId extra, so loading stays on screen.
     * A gameId that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    public void requestAccountInfo() {
        String terminal = "android";
        String token;
        if (TextUtils.isEmpty(AppConfig.token)) {
            UserInfoUtils userInfoUtils = UserInfoUtils.getInstance();
            token = userInfoUtils.token == null ? "" : userInfoUtils.token;
        } else {
            token = AppConfig.token;
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("gameId"))) {
            Map<String, Object> params = new HashMap<>();
            params.put("platformId", 1);
            params.put("productId", 4);
            params.put("statisticsNo", ChannelUtils.getStatisticsNo(this));
            params.put("token", token);
            params.put("terminal", terminal);
            params.put("gameId", Integer.parseInt(getIntent().getStringExtra("gameId")));
            presenter.loadTrumpets(params);
        }

    }
}
