/*
 * Shows a paged list of small-account trade listings, filtered by sale or clinch type, an optional
 * game and a sort key, and fetched through a presenter that replies into getTransactionList.
 * onViewCreated registers for EventBus and creates the presenter before initView builds the
 * adapter and load-state wrapper and asks for the first page; onClick then wires the controls.
 * Every filter change resets page to 1 and fetches again, while load-more advances the page unless
 * the last page failed. The reply handler picks the empty, error, timeout or content view and
 * toggles app-bar scrolling. When a game filter is set and a short final page arrives, it asks for
 * that game's treasure list, whose result attaches a guide view to the adapter.
 */
package com.melvoto.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.melvoto.mvp.bean.RefreshTransactionPageEvent;
import com.torvenix.accounttransaction.eventbus.SearchBus;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.presenter.BmTransactionPresenter;
import com.torvenix.pellanix.data.model.CommonSwitchContent;
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity;
import com.torvenix.accounttransaction.ui.activity.GameSearchActivity;
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity;
import com.torvenix.accounttransaction.utils.AtDialogUtils;
import com.melvoto.weiget.TreasureGuideAttachView;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView;
import com.pellanix.basecommonlib.utils.LogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.forum.utils.LoadSirUtils;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 小号交易模块
 */

public class SmallAccountTransactionListFragment extends AtTransactionIndexFragment implements BmTransactionContract.View {

    //列表
    private RecyclerView mRecycleView;
    //数据
    private AtHomeAdapter mAdapter;
    //更多游戏筛选
    private TextView tvChoice;
    //关闭更多游戏筛选
    private ImageView choiceGameClose;
    //新发布
    TextView tvNewSell;
    /**
     * Handed to the adapter as its initial list in initView; later pages go through the adapter's
     * setList and addData.
     */
    private List<AtHomeBean> mDatas;
    private BmTransactionContract.Presenter mPresenter;
    /**
     * Set when a page after the first comes back null, so loadMore retries the same page instead
     * of advancing; any non-null reply clears it.
     */
    private boolean fail;
    /**
     * Wraps the RecyclerView and switches between loading, empty, error, timeout and content
     * views; created in initView.
     */
    private LoadService loadService;
    /**
     * Page number starting at 1: page 1 replaces the list and drives the full-screen state views,
     * higher pages append.
     */
    private int page = 1;
    //默认展示出售列表
    String type = "sale";
    //游戏编号
    private int gameId;
    //筛选控件标志
    int choiceSelect = 0;
    //选择弹窗
    String[] strChoices;
    //排序类型
    TextView tvSort;
    //排序类型
    String keySort;
    //排序方式
    String valuesSort;
    //刷新布局
    private SmartRefreshLayout refreshLayout;
    //AppBar
    private AppBarLayout appBarLayout;
    //宝箱引导浮标
    private TreasureGuideAttachView mTreasureGuidView;

    @Override
    public int layoutId() {
        return R.layout.small_transaction_list;
    }

    @Override
    protected void request() {
        // The base-class trigger always restarts from page 1.
        refresh();
    }

    @Override
    protected void refresh() {
        page = 1;
        // mAdapter is null until initView runs. Load-more stays off while page 1 reloads so the
        // adapter cannot ask for page 2 meanwhile; getTransactionList turns it back on.
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        http();
    }

    private void http() {
        // Without a presenter the request is skipped and no reply arrives.
        if (mPresenter != null) {
            mPresenter.getTransactionList(type, page, gameId, keySort, valuesSort);
        }
    }

    private void loadMore() {
        // Example: page 3 fails, so fail is true and page stays 3, and the next loadMore asks for
        // page 3 again; after a success it moves on to 4.
        if (!fail) {
            page++;
        }
        http();
    }


    private void initView(View view) {
        // Labels for the sale or clinch popup; index 0 maps to type "sale" and index 1 to "clinch"
        // in onClick.
        strChoices = resources.getStringArray(R.array.str_choice);
        mRecycleView = view.findViewById(R.id.recyclerView);
        tvChoice = view.findViewById(R.id.tv_choice);
        choiceGameClose = view.findViewById(R.id.choice_game_img);
        tvNewSell = view.findViewById(R.id.tv_new_sell);
        tvSort = view.findViewById(R.id.tv_sort);
        mDatas = new ArrayList<>();
        mAdapter = new AtHomeAdapter(mDatas);
        mTreasureGuidView = new TreasureGuideAttachView(getContext());

        //recycleview的设置
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setAdapter(mAdapter);

        // Registered on every new view. A reload shows the loading view, reloads this list and posts
        // an event so the rest of the page refreshes too.
        loadService = LoadSir.getDefault().register(mRecycleView, (Callback.OnReloadListener) v -> {
                loadService.showCallback(LoadingCallback.class);
                refresh();
            EventBus.getDefault().post(new RefreshTransactionPageEvent());
        });

        // Asks for the first page as soon as the adapter and load service exist.
        refresh();

        // Both are looked up in the host activity, not in this fragment's view, and may be null;
        // finishRefresh and initAppBarLayout check for that and log.
        refreshLayout = requireActivity().findViewById(R.id.refreshLayout);
        appBarLayout = requireActivity().findViewById(R.id.appbarlayout);

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SmallAccountTransactionListFragment.this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void initparameter(boolean b, int value) {

    }


    @SuppressLint("CheckResult")
    private void onClick() {
        // throttleFirst drops repeat taps inside the AtConstants.COMMON_ONE-second window. The
        // game picked on the search screen comes back through onEvent(SearchBus).
        RxView.clicks(tvChoice).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    TrackUtils.onEvent(getActivity(), "交易页", "游戏筛选");
                    Intent intent = new Intent(getActivity(), GameSearchActivity.class);
                    startActivity(intent);
                });
        RxView.clicks(choiceGameClose).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // A gameId of 0 means no game filter. Clearing it also removes the treasure
                    // guide view before the list reloads.
                    gameId = 0;
                    tvChoice.setText(resources.getString(R.string.game_choice));
                    choiceGameClose.setVisibility(View.GONE);
                    mTreasureGuidView.detach(mAdapter);
                    refresh();
                });

        RxView.clicks(tvNewSell).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(unit -> AtDialogUtils.showSelectPopup(tvNewSell, getActivity(), strChoices, choiceSelect, new OnClickResultlistener<Integer>() {
                    @Override
                    public void onResult(Integer o) {
                        // Picking the option that is already selected does nothing, so no fetch is
                        // made. Any index other than 0 or 1 updates the label and choiceSelect but
                        // leaves type unchanged before the refresh.
                        if (choiceSelect == o) {
                            return;
                        }
                        choiceSelect = o;
                        tvNewSell.setText(strChoices[o]);
                        if (o == 0) {
                            TrackUtils.onEvent(getActivity(), "交易页", "最新出售");
                            type = "sale";
                        } else if (o == 1) {
                            TrackUtils.onEvent(getActivity(), "交易页", "最新成交");
                            type = "clinch";
                        }
                        refresh();
                    }
                }));

        RxView.clicks(tvSort)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    TrackUtils.onEvent(getActivity(), "交易页", "排序");
                    // The dialog's preselected item comes from the current sort:
                    // "tgus.recommendCount" gives 2, "price" with "asc" gives 3, "price" with any
                    // other direction gives 4, and anything else, including null, gives 1.
                    SortDialogFragment instance = SortDialogFragment.newInstance(
                                "tgus.recommendCount".equals(keySort) ? 2
                                        : (
                                        "price".equals(keySort) ? ("asc".equals(valuesSort) ?
                                        3 : (4))
                                        : 1
                                )
                        );
                    instance.setOnItemClickListener((v, id, name) -> {
                        // Old values are kept so the list reloads only on a real change.
                        // ITEM_SET_SORT_TWO and unknown ids leave the sort untouched.
                        String oldKetSort = keySort;
                        String oldValuesSort = valuesSort;
                        switch (id) {
                            case SortDialogFragment.ITEM_NOT_SORT:
                                keySort = null;
                                valuesSort = null;
                                tvSort.setText("综合排序");
                                break;
                            case SortDialogFragment.ITEM_SET_SORT_ONE:
                                keySort = "tgus.recommendCount";
                                valuesSort = null;
                                tvSort.setText("综合排序");
                                break;
                            case SortDialogFragment.ITEM_SET_SORT_TWO:
                                break;
                            case SortDialogFragment.ITEM_SET_SORT_THREE:
                                keySort = "price";
                                valuesSort = "asc";
                                tvSort.setText("价格低到高");
                                break;
                            case SortDialogFragment.ITEM_SET_SORT_FOUR:
                                keySort = "price";
                                valuesSort = "desc";
                                tvSort.setText("价格高到低");
                                break;
                            default:
                                break;
                        }
                        // TextUtils.equals treats two nulls as equal, so choosing the unsorted
                        // item twice causes no reload.
                        if (!TextUtils.equals(keySort, oldKetSort) ||
                                !TextUtils.equals(valuesSort, oldValuesSort)) {
                            refresh();
                        }
                    });
                    instance.show(getChildFragmentManager(), "sortFragment");
                });
        // Load-more calls loadMore, which reuses the current type, gameId and sort fields.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // The detail screen depends on how the viewer's SystemUserCache id matches the row: seller
        // first, then buyer, otherwise the public commodity page.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AtHomeBean generalCommodityBean = (AtHomeBean) mAdapter.getData().get(position);
            //判断是否为卖家
            if (generalCommodityBean.getUserId() == SystemUserCache.getSystemUserCache().id) {
                Intent intent = new Intent(getActivity(), TransactionDetailsActivity.class);
                intent.putExtra("id", String.valueOf(generalCommodityBean.getId()));
                // For the seller, a row with no clinch time opens with status "2", and a clinched
                // row adds orderNo and status "4".
                if (TextUtils.isEmpty(generalCommodityBean.getClinchTime())) {
                    //未成交，订单详情应为详情待购买状态
                    intent.putExtra("status", "2");
                } else if (!TextUtils.isEmpty(generalCommodityBean.getClinchTime())) {
                    //已成交，带上订单编号
                    intent.putExtra("orderNo", generalCommodityBean.getOrderNo());
                    intent.putExtra("status", "4");
                }
                intent.putExtra("transactionIn", true);
                startActivity(intent);
            } else if (generalCommodityBean.getBuyUserId() == SystemUserCache.getSystemUserCache().id) {
                //判断是不是买家
                Intent intent = new Intent(getActivity(), TransactionDetailsActivity.class);
                intent.putExtra("id", String.valueOf(generalCommodityBean.getId()));
                intent.putExtra("orderNo", generalCommodityBean.getOrderNo());
                // For the buyer, the details always open with orderNo and status "1".
                intent.putExtra("status", "1");
                intent.putExtra("transactionIn", true);
                startActivity(intent);
            } else {
                //查询的符合条件的商品
                Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
                // Other users' rows open by goodsId rather than the listing id, with is_clinch
                // true whenever a clinch time is present.
                intent.putExtra("game_id", generalCommodityBean.getGameId());
                intent.putExtra("id", String.valueOf(generalCommodityBean.getGoodsId()));
                //是否已经出售
                intent.putExtra("is_clinch", !TextUtils.isEmpty(generalCommodityBean.getClinchTime()));
                startActivity(intent);
            }
        });

    }


    @Override
    public void getTransactionList(List<AtHomeBean> datas) {
        // Load-more is turned back on and any pending footer is closed before the result is
        // judged.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A null list means the request failed. On page 1, no network shows the timeout view and
        // otherwise the error view; on later pages it sets fail and shows the footer's failure
        // state.
        if (datas == null) {
            finishRefresh(false);
            if (page == 1) {
                initAppBarLayout(false);
                if (!BmNetWorkUtils.isNetworkAvailable(activity)) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                fail = true;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            finishRefresh(true);
            if (page == 1) {
                // Scrolling is switched off first and back on only when page 1 has rows. An empty
                // page 1 shows a message that depends on type.
                initAppBarLayout(false);
                if (datas.size() == 0) {
                    if (type.equals("sale")) {
                        LoadSirUtils.showEmptyCallback(loadService, "抱歉,暂无相关出售数据", 0);
                    } else {
                        LoadSirUtils.showEmptyCallback(loadService, "抱歉,暂无相关成交数据", 0);
                    }
                } else {
                    initAppBarLayout(true);
                    loadService.showSuccess();
                    mAdapter.setList(datas);
                }
            } else {
                // On later pages an empty result adds nothing.
                if (datas.size() != 0) {
                    mAdapter.addData(datas);
                }
            }
        }
        if (datas != null) {
            // Fewer than 10 rows counts as the last page. The flag given to loadMoreEnd depends on
            // whether the whole list holds fewer than 6 rows. Example: page 1 with 4 rows gives
            // true; page 3 with 3 rows after 20 gives 23 rows and false.
            if (datas.size() < 10) {
                if (mAdapter.getData().size()<6) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                }else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
                // The treasure list is requested only under a game filter and only once a short
                // final page has arrived.
                if (gameId > 0){
                    Map<String, Object> map = PublicParams.getPublicParams(getContext());
                    map.put("gameId", gameId);
                    mPresenter.getTreasureListByGame(map);
                }
                } else if (datas.size() == 10) {
                // On a full page of 10, loading starts 6 rows before the end.
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);//前6条开始加载数据
            }
        }
    }


    @Override
    public void getVowSwitchSuccess(CommonSwitchContent t) {

    }

    @Override
    public void getUserTreasureUnReadCount(int count) {

    }

    /**
     * 展示宝箱浮标
     */
    @Override
    public void listTreasureByGame(List<TakeTreasureBean> list) {
        // The guide view is attached only for a non-empty list; the game-filter close handler
        // detaches it.
        if (list != null && list.size() > 0){
            mTreasureGuidView.attach(mAdapter, list);
        }
    }



    /**
     * 初始化AppBar
     */
    private void initAppBarLayout(boolean isScroll) {
        // Sets the scroll flags on the app bar's first child: 0 pins it, and scroll with
        // exit-until-collapsed lets it collapse as the list scrolls.
        if (appBarLayout != null) {
            View child = appBarLayout.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) child.getLayoutParams();
            if (!isScroll) {
                //设置关闭滚动功能
                params.setScrollFlags(0);
            } else {
                //设置默认滚动功能
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            }
            child.setLayoutParams(params);
        } else {
            LogUtil.error("appBarLayout is null");
        }
    }

    /**
     * 刷新完成
     *
     * @param refresh 刷新结果
     */
    private void finishRefresh(boolean refresh) {
        if (refreshLayout != null) {
            // Passes whether the request succeeded to the pull-to-refresh layout.
            refreshLayout.finishRefresh(refresh);
        } else {
            LogUtil.error("refreshLayout is null");
        }
    }

    @Subscribe
    public void onEvent(SearchBus searchBus) {
        // The search screen's choice becomes the game filter, the close icon appears, and the list
        // reloads from page 1.
        tvChoice.setText(searchBus.getName());
        gameId = searchBus.getId();
        choiceGameClose.setVisibility(View.VISIBLE);
        refresh();
    }

    @Override
    protected String getClassName() {
        return "列表页-账号交易";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initView, because initView calls refresh to issue the
        // first request. onClick comes last because it uses the views and adapter that initView
        // creates.
        EventBus.getDefault().register(this);
        mPresenter = new BmTransactionPresenter(getActivity(), this);
        initView(view);
        onClick();
    }

}
