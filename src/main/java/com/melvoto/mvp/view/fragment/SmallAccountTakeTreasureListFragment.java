/*
 * Shows a paged, filterable list of treasure draws, with a sticky header that repaints from
 * whichever period header is pinned at the top. On view creation the fragment registers with
 * EventBus, builds a presenter, wires the views and click handlers, then requests page 1.
 * `request` sends the current `page` and filter to the presenter, which answers through
 * `getTreasureList` or `onError`. Those callbacks replace the list on page 1 or append on later
 * pages, and update the LoadSir state and the host's refresh layout. The shared `page`,
 * `isLoadMoreFail` and `mType` fields tie refresh, load-more and filtering together, while
 * purchase events patch header and item rows in place.
 */
package com.melvoto.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.torvenix.accounttransaction.ui.rvadapter.TakeTreasureListAdapter;
import com.melvoto.mvp.bean.RefreshTransactionPageEvent;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.bean.TreasureEvent;
import com.melvoto.mvp.contract.TreasureContract;
import com.melvoto.mvp.presenter.TreasurePresenter;
import com.torvenix.accounttransaction.utils.AtDialogUtils;
import com.melvoto.utils.CountDownUtils;
import com.melvoto.weiget.sticky.OnStickyChangeListener;
import com.melvoto.weiget.sticky.StickyHeadContainer;
import com.melvoto.weiget.sticky.StickyItemDecoration;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView;
import com.pellanix.basecommonlib.utils.LogUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.forum.utils.LoadSirUtils;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SmallAccountTakeTreasureListFragment extends AtTransactionIndexFragment implements TreasureContract.View {

    /**
     * Looked up in the host activity rather than this fragment's view, so it can be null;
     * `finishRefresh` guards every use.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Set only when `mFrameLayout` exists in the layout; it switches between loading, empty,
     * error, timeout and content states.
     */
    private LoadService loadService;
    private FrameLayout frameLayout;
    private RecyclerView mRecycleView;
    private TakeTreasureListAdapter mTakeTreasureListAdapter;
    private TreasurePresenter mPresenter;
    /**
     * Countdown of the currently pinned header; `onDataChange` cancels it before starting another,
     * and `onDestroyView` cancels it.
     */
    private CountDownTimer timer;

    /**
     * One-based page index: `refresh` resets it to 1 and `loadMore` advances it, and `page == 1`
     * decides between replacing and appending in both result callbacks.
     */
    private int page = 1;
    private StickyHeadContainer mStickyContainer;
    private TextView mStickyVipView;
    private TextView mStickyPeriodsNum;
    private TextView mStickyEndTime;
    private FrameLayout mStickyHeaderLayout;
    private View mStickyView;
    private TextView mStickyBuyInfo;
    private TextView mTvTakeTreasureRules;
    TextView mTvSelectView;

    /**
     * Derived as `choiceSelect + 1` from the filter popup; `request` sends it to the server only
     * when it equals 2.
     */
    int mType = 1;
    String[] selectAttr;/**popupwindow数组*/
    int choiceSelect;/**筛选记录*/
    private LinearLayout mHeaderBuyNumLayout;
    private ImageView mIvStickyQuestion;

    /**
     * Reports the outcome to the pull-to-refresh layout, or only logs when the activity has none.
     */
    private void finishRefresh(boolean success) {
        if (refreshLayout != null)
            refreshLayout.finishRefresh(success);
        else {
            LogUtil.error("refreshLayout is null");
        }
    }

    /**
     * Caches the sticky header's child views and does nothing if the container is absent; the
     * bottom padding of one `dp4` is applied to the header frame.
     */
    private void initStickyView(){
        if (mStickyContainer!=null){
            mStickyVipView = mStickyContainer.findViewById(R.id.tv_vip_private);
            mStickyView = mStickyContainer.findViewById(R.id.view);
            mStickyPeriodsNum = mStickyContainer.findViewById(R.id.tv_periodNum);
            mStickyEndTime = mStickyContainer.findViewById(R.id.endTime);
            mStickyBuyInfo = mStickyContainer.findViewById(R.id.tv_buy_treasure_info);
            mHeaderBuyNumLayout = mStickyContainer.findViewById(R.id.ll_header_buynum_desc);
            mIvStickyQuestion = mStickyContainer.findViewById(R.id.iv_question);
            mStickyHeaderLayout = mStickyContainer.findViewById(R.id.fl_treasure_header);
            mStickyHeaderLayout.setPadding(0,0,0,getContext().getResources().getDimensionPixelSize(R.dimen.dp4));
        }
    }

    private void initView(View view) {
        refreshLayout = requireActivity().findViewById(R.id.refreshLayout);
        frameLayout = view.findViewById(R.id.mFrameLayout);
        if (frameLayout != null) {
            // Retry from an error or empty state shows loading, reloads page 1 and posts
            // `RefreshTransactionPageEvent`, so other subscribers reload as well.
            loadService = LoadSir.getDefault().register(frameLayout, v -> {
                loadService.showCallback(LoadingCallback.class);
                refresh();
                EventBus.getDefault().post(new RefreshTransactionPageEvent());
            });
        }
        // Filter option labels; the index of the chosen label is kept in `choiceSelect`.
        selectAttr=activity.getResources().getStringArray(R.array.treasure_str_choice);
        mStickyContainer = view.findViewById(R.id.mStickyContainer);
        initStickyView();

        mTvSelectView = view.findViewById(R.id.tv_new_take_treasure);
        mTvTakeTreasureRules = view.findViewById(R.id.tv_take_treasure_rules);

        mRecycleView = view.findViewById(R.id.recyclerView);
        mTakeTreasureListAdapter = new TakeTreasureListAdapter();
        // The adapter calls `loadMore` when the list scrolls to its load-more row.
        mTakeTreasureListAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mTakeTreasureListAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(mTakeTreasureListAdapter);

        // Receives the adapter position of the header being pinned and copies that bean's period,
        // status, countdown and purchase info into the sticky views.
        mStickyContainer.setDataCallback(new StickyHeadContainer.DataCallback() {

            @Override
            @SuppressLint("CheckResult")
            public void onDataChange(int pos) {
                TakeTreasureBean mTake = mTakeTreasureListAdapter.getItem(pos);
                if (mTake != null) {
                    mStickyVipView.setVisibility(mTake.getVerifyType() == 1 ? View.VISIBLE : View.GONE);
                    mStickyPeriodsNum.setText(getString(R.string.str_period_num_suffix, mTake.getTermNo()));
                    // Cancelling first means that changing the pinned header never leaves an older
                    // timer writing into `mStickyEndTime`.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // `endStatus` 1 takes the red, in-progress styling with a live countdown; any
                    // other value shows the fixed end time with neutral styling.
                    if (mTake.getEndStatus() == 1) {
                        if(mTake.getCountdown() > 0) {
                            // Each tick writes the remaining countdown back into the bean, so
                            // re-pinning the same header later resumes from that value rather than
                            // the original one.
                            timer = CountDownUtils.formatCountDown(mTake.getCountdown(), new CountDownUtils.OnCountDownFormat() {
                                @Override
                                public void formatStr(String dateStr,long countdown) {
                                    mStickyEndTime.setText(Html.fromHtml(getString(R.string.str_end_time_suffix, dateStr)));
                                    mTake.setCountdown(countdown);
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown reaches zero, page 1 is reloaded.
                                    refresh();
                                }
                            }).start();
                        }
                        mStickyPeriodsNum.setTextColor(resources.getColor(R.color.color_ff5343));
                        mStickyView.setBackgroundResource(R.drawable.ic_header_treasure_in_progress);
                        mHeaderBuyNumLayout.setBackgroundResource(R.drawable.bm_shape_bg_color_ffc9b7_r4);
                    } else {
                        mStickyEndTime.setText(Html.fromHtml(getString(R.string.str_ended_time_suffix, mTake.getEndTime())));
                        mStickyPeriodsNum.setTextColor(resources.getColor(R.color.color_323232));
                        mStickyView.setBackgroundResource(R.drawable.shape_radius_bold_line);
                        mHeaderBuyNumLayout.setBackgroundResource(R.drawable.bm_shape_bg_color_f3f4f5_r4);
                    }

                    //V1购买说明
                    if (mTake.getVerifyType() == 1 && (mTake.getLevel() == null || mTake.getLevel() == 0)) {
                        // This text can be replaced below when both the bought count and the limit
                        // are present.
                        mHeaderBuyNumLayout.setVisibility(View.VISIBLE);
                        mStickyBuyInfo.setText("升级V1参与夺宝");
                        mIvStickyQuestion.setVisibility(View.GONE);
                    }

                    //V1以上购买说明
                    if (mTake.getBuyTreasureNum()!= null && mTake.getLimitNum()!= null) {
                        // The question icon appears only when both the bought count and the limit
                        // exist. Tapping it opens a dialog whose text depends on `treasureStatus`:
                        // 0 picks the processing wording, and null or any other value picks the
                        // closed wording.
                        mIvStickyQuestion.setVisibility(View.VISIBLE);
                        // `throttleFirst` with one second ignores repeat taps within that second
                        // after the first.
                        RxView.clicks(mIvStickyQuestion).throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(o -> {
                                    String popStr;
                                    if (mTake.getTreasureStatus()!= null && mTake.getTreasureStatus() == 0) {
                                        /*正在进行中*/
                                        popStr = getContext().getString(R.string.str_buy_treasure_bubble_processing_info, mTake.getLevel(), mTake.getLimitNum());
                                    } else {
                                        /*已结束*/
                                        popStr = getContext().getString(R.string.str_buy_treasure_bubble_close_info, mTake.getLevel(), mTake.getLimitNum());
                                    }
                                    BMDialogUtils.getDialogOneBtn(getContext(), "夺宝说明", popStr, null, null).show();
                                });
                        // Any positive bought count shows the formatted "level, bought, limit"
                        // line.
                        if (mTake.getBuyTreasureNum() > 0) {
                            String buyInfo = getContext().getString(R.string.str_buy_treasure_info, mTake.getLevel(), mTake.getBuyTreasureNum(), mTake.getLimitNum());
                            mStickyBuyInfo.setText(Html.fromHtml(buyInfo));
                        } else {
                            // With nothing bought: a null level hides the layout. Level 0 shows
                            // the count line only when `processingTerm` is 0, and otherwise shows
                            // the cannot-join text. Any other level shows the count line.
                            if (mTake.getLevel()!= null) {
                                mHeaderBuyNumLayout.setVisibility(View.VISIBLE);
                                if (mTake.getLevel() == 0){
                                    if (mTake.getProcessingTerm() != null && mTake.getProcessingTerm() == 0){
                                        String buyInfo = getContext().getString(R.string.str_buy_treasure_info, mTake.getLevel(), mTake.getBuyTreasureNum(), mTake.getLimitNum());
                                        mStickyBuyInfo.setText(Html.fromHtml(buyInfo));
                                    }else {
                                        //当无期，无权限参与
                                        mIvStickyQuestion.setVisibility(View.GONE);
                                        mStickyBuyInfo.setText(getContext().getString(R.string.str_treasure_the_period_not_join));
                                    }
                                }else {
                                    String buyInfo = getContext().getString(R.string.str_buy_treasure_info, mTake.getLevel(), mTake.getBuyTreasureNum(), mTake.getLimitNum());
                                    mStickyBuyInfo.setText(Html.fromHtml(buyInfo));
                                }

                            } else {
                                mHeaderBuyNumLayout.setVisibility(View.GONE);
                            }
                        }
                        // Runs after the branches above and can undo a hide. For example, a bought
                        // count of 0, a null level and `verifyType` 1 hide the layout in the
                        // branch, then show it again here.
                        if (mTake.getBuyTreasureNum() > 0 || mTake.getLevel() != null || mTake.getVerifyType() == 1) {
                            mHeaderBuyNumLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Without both the bought count and the limit, the purchase layout is
                        // hidden.
                        mHeaderBuyNumLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 100 is also the item type that `onTreasureBuyEvent` uses to recognise period header
        // rows.
        StickyItemDecoration mStickyItemDecoration = new StickyItemDecoration(mStickyContainer, 100);
        mStickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onInVisible() {
                // When no header is pinned, the container is reset and hidden.
                mStickyContainer.reset();
                mStickyContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrollable(int pos) {
                // Passes the decoration's position to the container's `scrollChild` and makes the
                // container visible.
                mStickyContainer.scrollChild(pos);
                mStickyContainer.setVisibility(View.VISIBLE);
            }
        });
        mRecycleView.addItemDecoration(mStickyItemDecoration);
    }

    /**
     * Set when a page after the first fails, and cleared on any successful result.
     */
    protected boolean isLoadMoreFail;

    /**
     * While the failure flag is set, the same page is requested again instead of the next one. For
     * example, if page 2 fails, the next load-more asks for page 2 again.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            page++;
        }
        if(mTakeTreasureListAdapter != null){
            mTakeTreasureListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }


    @SuppressLint("CheckResult")
    private void onClick() {
        // Choosing the index already selected does nothing. A new index becomes `mType = index +
        // 1` and triggers a reload from page 1; for example, index 1 gives `mType` 2, so the
        // request carries `type=2`.
        RxView.clicks(mTvSelectView).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(o->{
            AtDialogUtils.showAtSelectPopup(mTvSelectView, getActivity(), selectAttr, choiceSelect, new OnClickResultlistener<Integer>() {
                @Override
                public void onResult(Integer position) {
                    if (choiceSelect!=position){
                        choiceSelect=position;
                        mType=choiceSelect+1;
                        refresh();
                    }

                }
            });
        });

        RxView.clicks(mTvTakeTreasureRules).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(o->{//夺宝规则
            Bundle bundle = new Bundle();
            // Opens the rules page in the routed web-view activity, with the URL and title passed
            // in the bundle.
            bundle.putString("url", BmConstants.snatchTreasureRuleUrl);
            bundle.putString("title", "夺宝规则");
            ARouterUtils.navigate(bundle, "/app/BmWebViewActivity");
        });

        RxView.clicks(mIvStickyQuestion).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(o->{
            BMDialogUtils.getDialogOneBtn(requireContext(),"夺宝说明","文案显示区域",null,null).show();
        });
    }


    @Override
    protected int getPage() {
        return page;
    }


    @Override
    public void getTreasureList(List<TakeTreasureBean> takeTreasureBeans) {
        if (takeTreasureBeans != null) {
            finishRefresh(true);
            isLoadMoreFail = false;
            if (page == 1) {
                if (takeTreasureBeans.size() <= 0) {
                    // An empty first page shows the empty state and leaves the adapter's current
                    // data untouched.
                    LoadSirUtils.showEmptyCallback(loadService, "抱歉,暂无夺宝",0);
                } else {
                    loadService.showSuccess();
                    // A first page is transformed with no previous bean, because there is nothing
                    // before it to continue from.
                    mTakeTreasureListAdapter.setNewInstance(TakeTreasureBean.transform(takeTreasureBeans, null));
                }
            } else {
                if (takeTreasureBeans.size() > 0) {
                    mTakeTreasureListAdapter.getLoadMoreModule().loadMoreComplete();
                    int pos = mTakeTreasureListAdapter.getItemCount();
                    // The bean two positions before the item count is handed to `transform` as the
                    // previous entry, so the appended page can continue from what already ends the
                    // list.
                    TakeTreasureBean oldBean = mTakeTreasureListAdapter.getItem(pos - 2);
                    mTakeTreasureListAdapter.addData(TakeTreasureBean.transform(takeTreasureBeans, oldBean));
                }
            }
            // Fewer than 10 rows is treated as the last page, and `page == 1` is passed as the end
            // flag. For example, 7 rows on page 3 call `loadMoreEnd(false)`.
            if (takeTreasureBeans.size() < 10) {
                mTakeTreasureListAdapter.getLoadMoreModule().loadMoreEnd(page == 1);
            }
        } else {
            // A null first page shows the error state; a null later page marks load-more as
            // failed, so the next attempt retries that page.
            if (page == 1) {
                finishRefresh(false);
                loadService.showCallback(ErrorCallback.class);
            } else {
                isLoadMoreFail = true;
                mTakeTreasureListAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.small_take_treasure_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pinned header's countdown so it no longer ticks into views that are being
        // destroyed.
        if(timer != null){
            timer.cancel();
        }
        // Unregisters only if registered, matching the registration made in `onViewCreated`.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onError(String error) {
        // On the first page, a missing network shows the timeout state and any other error shows
        // the error state. Later pages only mark load-more as failed for a retry of the same page.
        if (page == 1) {
            finishRefresh(false);
            if (!BmNetWorkUtils.isNetworkAvailable(activity)) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        } else {
            isLoadMoreFail = true;
            mTakeTreasureListAdapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies a purchase result to the row at the event's position, but only when the code is 1,
     * the position is within the data and the goods number still matches, so a shifted list is not
     * patched wrongly.
     */
    @Subscribe
    public void onTreasureBuyEvent(TreasureEvent event) {
        if (event.getCode() == 1 && event.getItemPosition() < mTakeTreasureListAdapter.getData().size()) {
            TakeTreasureBean treasureBean = mTakeTreasureListAdapter.getData().get(event.getItemPosition());
            if (treasureBean.getGoodsNo() != null && treasureBean.getGoodsNo().equals(event.getDetailBean().getGoodsNo())) {
                //多次购买
                if (event.getCurrentTermBuyNum() != -1) {
                    int itemPosition = event.getItemPosition();
                    // Walks backwards from the purchased item to the nearest header row (item type
                    // 100) with the same term number, and stores the new bought count there. For
                    // example, an item at 5 whose header is at 2 checks 5, 4, 3 and then 2. A
                    // count of -1 skips this walk.
                    while (itemPosition >= 0) {
                        TakeTreasureBean headerBean = mTakeTreasureListAdapter.getItem(itemPosition);
                        if (headerBean != null && treasureBean != null
                                && treasureBean.getTermNo() != null
                                && headerBean.getTermNo() != null
                                && treasureBean.getTermNo().equals(headerBean.getTermNo())
                                && headerBean.getItemType() == 100) {
                            headerBean.setBuyTreasureNum(event.getCurrentTermBuyNum());
                            mTakeTreasureListAdapter.notifyItemChanged(itemPosition, headerBean);
                            break;
                        }
                        itemPosition--;
                    }
                }
                // The item row itself is updated from the detail bean whether or not a header
                // count was sent.
                treasureBean.updateInfo(event.getDetailBean());
                mTakeTreasureListAdapter.notifyItemChanged(event.getItemPosition(), treasureBean);
            }
        }

    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers for events first, and creates the presenter before `request` because `request`
        // does nothing while it is null. `initView` must run before `onClick`, which subscribes to
        // the views it finds.
        EventBus.getDefault().register(this);
        mPresenter = new TreasurePresenter(this);
        initView(view);
        onClick();
        request();
    }


    @Override
    protected void refresh() {
        // Resets to the first page, so the result replaces the list instead of appending to it.
        page = 1;
        request();
    }

    @Override
    protected void request() {
        // Skipped entirely when there is no presenter or activity. The shared public parameters
        // get `pageNum`, plus `type` only when the filter is 2, so the default filter sends no
        // type key.
        if (mPresenter != null && activity!=null) {
            Map<String, Object> map = PublicParams.getPublicParams(activity);
            map.put("pageNum", page);
            if (mType==2) {
                map.put("type",mType);
            }
            mPresenter.getTreasureList(map);
        }
    }

    @Override
    protected String getClassName() {
        return "列表页-小号夺宝";
    }
}
