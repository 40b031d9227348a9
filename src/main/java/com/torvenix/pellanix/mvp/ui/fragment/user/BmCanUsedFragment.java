/*
 * Shows the user's usable cards (BmBeanCardAdapter) and vouchers (CashCouponAdapter) in two
 * vertical lists, each under a header that opens the full list. onViewCreated creates the
 * presenter and calls setupViews, which prepares the adapters and calls loadCards. loadCards
 * either shows the offline view or asks the presenter for the card wrap, and the result arrives in
 * onCardWrapLoaded. That callback stores the response in cardWrapData, fills both adapters and
 * decides which headers, divider and empty view are visible. Item clicks later read ids from
 * cardWrapData by position, so they depend on the adapters holding the same lists.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.RequestParamUtils;
import com.pellanix.basecommonlib.utils.PermissionUtils;
import com.pellanix.basecommonlib.utils.UserInfoUtils;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.NoviceGuideHelper;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.NoviceGuideHelperProvider;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.support.OnStateChangedListener;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.rx.SimpleObserver;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.mvp.contract.CardContract;
import com.torvenix.pellanix.mvp.presenter.CardPresenterImpl;
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllBmBeanCardActivity;
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllCashCouponActivity;
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity;
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter;
import com.torvenix.pellanix.usercenter.adapter.BmBeanCardAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import display.ScreenUtils2;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 可使用的界面
 *
 */
public class BmCanUsedFragment extends SyvimexFragment implements OnItemChildClickListener, CardContract.CardView {

    @BindView(R.id.id_bab_activity_canused_emptyView)
    LinearLayout emptyView;

    @BindView(R.id.id_bab_activity_canused_offline)
    LinearLayout offlineView;

    @BindView(R.id.id_cpb_activity_canused_progressBar)
    CommonProgressBar progressBar;

    @BindView(R.id.bm_cardwrap_count)
    TextView mBmCardwrapCount;//卡券包数量

    @BindView(R.id.bm_cardwrap_recyitem)
    RecyclerView mBmCardwrapRecyitem;//八门币卡

    @BindView(R.id.bm_coupon_txt)
    TextView mBmCouponTxt;//代金券标题

    @BindView(R.id.bm_coupon_recycler)//代金券
            RecyclerView mBmCouponRecy;

    @BindView(R.id.linear_bmcard)  //八门币卡种的头部
            LinearLayout linear_bmcard;

    @BindView(R.id.linear_bmcoupon)  //代金券头部
            LinearLayout linear_bmcoupon;

    @BindView(R.id.view_cardwrap_status)
    View view_cardwrap_status;


    /**
     * Last response that passed the status checks in onCardWrapLoaded; it stays null until then.
     * loadCards uses it to decide whether to show the offline view, and the click handlers read
     * ids from it by position.
     */
    private CardWrapBean cardWrapData;
    private BmBeanCardAdapter cardAdapter;
    private CashCouponAdapter couponAdapter;
    /**
     * Only ever set to 1 in this class, so every request asks for the first page of 10 items.
     */
    private int pageNum = 1;
    private CardContract.CardPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_canused;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before setupViews, which calls loadCards and through it
        // presenter.loadCardWrap.
        presenter = new CardPresenterImpl(this);
        setupViews();
    }

    /*
     *
     * 加载卡券数据
    * */
    public void loadCards() {

        // Each view is null-checked because this public method may run while the views are not
        // bound.
        if (progressBar != null) {
            progressBar.show();
        }

        // The offline view appears only when there is no network and nothing has loaded yet; with
        // earlier data, the request is still sent and the current content stays on screen.
        if (!BmNetWorkUtils.isNetworkAvailable(getActivity()) && cardWrapData == null) {
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }

            if (progressBar != null) {
                progressBar.hide();
            }
            return;
        }

        if (offlineView != null) {
            offlineView.setVisibility(View.GONE);
        }

        // 加载成功后的回调 在onCardWrapLoaded中 ！！！
        Map<String, String> map = RequestParamUtils.buildParams(getActivity(), String.valueOf(UserInfoUtils.getUid()),
                "pageNum=" + pageNum, "pageSize=10", "flag=" + 1);
        // The map carries the user id, page number, a page size of 10 and flag=1. The progress bar
        // shown above is hidden only in onCardWrapLoaded or in the offline branch.
        presenter.loadCardWrap(map, "1");
    }

    public void setupViews() {

        // Both adapters start empty and are attached to their RecyclerViews only in
        // onCardWrapLoaded, so no items show before the first successful response.
        cardAdapter = new BmBeanCardAdapter(null, 0, true);
        couponAdapter = new CashCouponAdapter(null, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager couponLayoutManager = new LinearLayoutManager(getActivity());
        couponLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mBmCardwrapRecyitem.setLayoutManager(linearLayoutManager);//八门币卡
        mBmCouponRecy.setLayoutManager(couponLayoutManager);//代金券

        // The listeners below are set after the request starts; the adapters are not attached to
        // any list until onCardWrapLoaded.
        loadCards();

        // Only taps on R.id.linear_card inside a card row reach onItemChildClick.
        cardAdapter.addChildClickViewIds(R.id.linear_card);
        cardAdapter.setOnItemChildClickListener(this);//点击事件监听

        // The position indexes cardWrapData.getVouchers(), the same list given to couponAdapter;
        // id and relationId are sent as strings, together with flag "1".
        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(getContext(), VoucherDetailsActivity.class)
                    .putExtra("id", String.valueOf(cardWrapData.getVouchers().get(position).getId()))
                    .putExtra("flag", "1")
                    .putExtra("relationId", String.valueOf(cardWrapData.getVouchers().get(position).getRelationId()))
            );
        });

    }

    /**
     * 点击查看全部八门币卡、查看全部代金券，或离线时重新加载
     */
    @OnClick({com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry, R.id.linear_bmcard, R.id.linear_bmcoupon})
    public void onClick(View view) {
        // The two header cases log an analytics event and open the full list with flag "1" and
        // status true.
        switch (view.getId()) {

            case R.id.linear_bmcard://点击全部，进入卡券的列表

                TCAgent.onEvent(context, "我的-卡券包", "八门币卡可使用全部");
                startActivity(new Intent(getActivity(), AllBmBeanCardActivity.class).putExtra("flag", "1").putExtra("status", true));
                break;
            case R.id.linear_bmcoupon: //点击代金券
                TCAgent.onEvent(context, "我的-卡券包", "代金券可使用全部");
                startActivity(new Intent(getActivity(), AllCashCouponActivity.class).putExtra("flag", "1").putExtra("status", true));
                break;

            case com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry:  //点击刷新

                offlineView.setVisibility(View.GONE);//离线页面局域隐藏
                progressBar.show();                 //显示进度条
                // The retry emits one item after a 100 ms sleep on a new thread. The subscriber
                // runs on the main thread because loadCards touches views, and it resets pageNum
                // before reloading.
                Flowable.create((FlowableOnSubscribe<String>) e -> {
                    //订阅时调用
                    Thread.sleep(100L);
                    e.onNext("");
                }, BackpressureStrategy.BUFFER).

                        subscribeOn(Schedulers.newThread())
                        .

                                observeOn(AndroidSchedulers.mainThread())
                        .

                                subscribe(new SimpleObserver<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        pageNum = 1;
                                        loadCards();
                                    }
                                });
            default:
                break;
        }
    }


    /**
     * 卡券包、可使用的卡券包加载情况
    * */
    @SuppressLint("CheckResult")
    @Override
    public void onCardWrapLoaded(CardWrapBean cardWrap) {

        // A null progress bar means the views are unbound, so the response is dropped without
        // touching any view.
        if (progressBar == null) return;
        progressBar.hide();//隐藏进度
        // Only a response with requestStatus true and status "1" replaces cardWrapData and
        // redraws. Any other response keeps the previous content, and only the progress bar is
        // hidden.
        if (cardWrap.isRequestStatus()) {
            if (cardWrap.getStatus().equals("1")) {
                //请求成功
                cardWrapData = cardWrap;
            } else {
                //请求失败
                return;
            }
        }else{  //请求失败
            return;
        }

        if (cardWrapData == null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        /************************ 八门币卡  *********************************************/
        mBmCardwrapCount.setText("查看全部(" + cardWrap.getBmbCardTotal() + ")");
        linear_bmcard.setVisibility(cardWrap.getBmbCardTotal() == 0 ? View.GONE : View.VISIBLE); //如果八门币卡的个数为空，则进行隐藏
        cardAdapter.setNewData(cardWrap.getBmbCards());//给适配器赋新的数据
        // setAdapter runs on every successful load and rebinds the list; nested scrolling is
        // turned off for this list.
        mBmCardwrapRecyitem.setAdapter(cardAdapter);
        mBmCardwrapRecyitem.setHasFixedSize(false);
        mBmCardwrapRecyitem.setNestedScrollingEnabled(false);


        /****************************** 代金券  *************************************************/
        mBmCouponTxt.setText("查看全部(" + cardWrap.getVoucherTotal() + ")");
        linear_bmcoupon.setVisibility(cardWrap.getVoucherTotal() == 0 ? View.GONE : View.VISIBLE);

        couponAdapter.setNewData(cardWrap.getVouchers());
        mBmCouponRecy.setAdapter(couponAdapter);
        mBmCouponRecy.setHasFixedSize(false);
        mBmCouponRecy.setNestedScrollingEnabled(false);

        //整个卡券的状态显示
        view_cardwrap_status.setVisibility(cardWrap.getVoucherTotal() == 0 ||
                cardWrap.getBmbCardTotal() == 0 ? View.GONE : View.VISIBLE);

        // 卡券都为空时，显示卡券为空的页面
        emptyView.setVisibility(cardWrap.getBmbCards().size() == 0 &&
                cardWrap.getVouchers().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 方法名称: onItemChildClick
     * 方法描述：查看点击查看八门币卡的详情 item中的响应事件
     * */
    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.linear_card:
                // The position indexes cardWrapData.getBmbCards(), the list given to cardAdapter
                // in onCardWrapLoaded, and relationId is passed in whatever type the bean returns.
                startActivity(new Intent(getContext(), BmCardDetailsActivity.class).
                        putExtra("relationId", cardWrapData.getBmbCards().get(position).getRelationId()));
                break;
            default:
                break;
        }
    }

    private void showNoviceGuide() {

        // The guide is shown only while PermissionUtils.check reports false for KEY_GUIDE.
        if (!PermissionUtils.check(getActivity(), PermissionUtils.KEY_GUIDE)) {
            // The guide anchors on mBmCardwrapCount with offsets of 208 dp and 126 dp converted to
            // pixels, the second plus the anchor's height, so the anchor must already be laid out
            // for its height to count.
            NoviceGuideHelper noviceGuide = NoviceGuideHelperProvider.showAtOffsetWithShape(getActivity(), mBmCardwrapCount,
                    R.drawable.card_bag_mengceng, 1,
                    ScreenUtils2.dp2px(getActivity(), 208.0),
                    ScreenUtils2.dp2px(getActivity(), 126.0) + mBmCardwrapCount.getHeight(), false, 3);
            noviceGuide.setStateListener(new OnStateChangedListener() {
                @Override
                public void onHighlightTouched(View topView) {
                    // Touching the highlighted area dismisses the guide; the show and dismiss
                    // callbacks do nothing.
                    noviceGuide.dismiss();
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }
            });
            noviceGuide.show();
        }
    }


}
