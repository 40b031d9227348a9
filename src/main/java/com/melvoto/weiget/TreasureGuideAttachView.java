/*
 * Builds a footer, a list of treasure items plus a button that opens the main screen, once per
 * instance, and adds it to or removes it from a host BaseQuickAdapter. attach lazily inflates the
 * footer, subscribes the button's clicks if there is no live subscription, sets the footer and
 * replaces the inner list's data. detach removes the footer and disposes the click subscription.
 * The footer and its inner adapter are reused across attach and detach pairs, and the click
 * subscription is renewed on each reattach.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.torvenix.accounttransaction.ui.rvadapter.TakeTreasureListAdapter;
import com.melvoto.mvp.bean.IntentTreasureBus;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/*
描述    ：列表底部的夺宝引导视图
*/
public class TreasureGuideAttachView {
    private final Context context;
    private Disposable disposable;
    private View treasureFooterView;
    private TakeTreasureListAdapter mTreasureAdapter;
    public TreasureGuideAttachView(Context context) {
        this.context = context;
    }

    /**
     * 初始化内容
     */
    private void initTreasureFooterView() {
        // Inflation happens once, since later calls find the footer already built; with a null
        // context nothing is built and attach returns early.
        if (treasureFooterView == null && context != null) {
            // Inflated without a parent because the host adapter places it when setFooterView is
            // called.
            treasureFooterView = LayoutInflater.from(context).inflate(R.layout.view_attach_transaction_treasure_footer_list, null);
            TextView tvGoTreasurePage = treasureFooterView.findViewById(R.id.tv_go_treasure_page);
            disposable = subscribeGoTreasure(tvGoTreasurePage);
            // 夺宝列表
            RecyclerView rvTakeTreasureList = treasureFooterView.findViewById(R.id.rv_treasure_list);

            if (mTreasureAdapter == null) {
                mTreasureAdapter = new TakeTreasureListAdapter();
            }
            rvTakeTreasureList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvTakeTreasureList.setAdapter(mTreasureAdapter);
        }
    }

    /**
     * throttleFirst drops further clicks within one second of the first, so a double tap navigates
     * once; the event is posted sticky so a subscriber that registers after navigation still
     * receives it.
     */
    private Disposable subscribeGoTreasure(TextView tvGoTreasurePage) {
        return RxView.clicks(tvGoTreasurePage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ARouterUtils.navigate("/app/MainActivity");
                    EventBus.getDefault().postSticky(new IntentTreasureBus());
                });
    }

    public void attach(BaseQuickAdapter<?, ?> baseQuickAdapter, List<TakeTreasureBean> result) {
        initTreasureFooterView();
        if (treasureFooterView == null || mTreasureAdapter == null) {
            return;
        }
        // Covers reattaching after detach disposed the earlier subscription; the button is found
        // again in the kept footer.
        if (disposable == null || disposable.isDisposed()) {
            disposable = subscribeGoTreasure(treasureFooterView.findViewById(R.id.tv_go_treasure_page));
        }
        baseQuickAdapter.setFooterView(treasureFooterView);
        mTreasureAdapter.setNewInstance(result);

    }

    public void detach(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Does nothing if attach never built the footer.
        if (treasureFooterView != null) {
            baseQuickAdapter.removeFooterView(treasureFooterView);
            // After disposal, clicks are subscribed again on the next attach, which reuses
            // the footer.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
