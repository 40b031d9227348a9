/*
 * Shows the user's treasure-draw trade records as a paged list, using the mPageNum counter and
 * loadSuccess from BasePageLoadFragment. requestData sends a request for the current page through
 * the presenter, and getTreasureRecordList passes the returned rows to loadSuccess. Tapping a row
 * opens the detail screen for its goods number, and TCAgent page start and end are reported around
 * the view's lifetime.
 */
package com.melvoto.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melvoto.R;
import com.torvenix.accounttransaction.ui.rvadapter.TreasureRecordAdapter;
import com.melvoto.mvp.bean.TreasureEvent;
import com.torvenix.accounttransaction.bean.TreasureRecordBean;
import com.melvoto.mvp.contract.TreasureRecordContract;
import com.melvoto.mvp.presenter.TreasureRecordPresenter;
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.basecommonres.base.BasePageLoadFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易记录 小号夺宝
 */
public class TreasureRecordFragment extends BasePageLoadFragment<TreasureRecordBean> implements TreasureRecordContract.View{

    private TreasureRecordAdapter mAdapter;
    private TreasureRecordPresenter mPresenter;
    @Override
    protected int layoutId() {
        return R.layout.treasure_record_list_fragment;
    }

    @Override
    protected BaseQuickAdapter<TreasureRecordBean, BaseViewHolder> getAdapter() {
        // A new adapter is built on each call, and the click listener reads rows from that
        // adapter.
        mAdapter = new TreasureRecordAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TreasureRecordBean bean = mAdapter.getData().get(position);
                // Rows without a bean or goods number ignore the tap.
                if (bean != null) {
                    String id = bean.getGoodsNo();
                    if (id != null) {
                        Intent intent=new Intent(requireContext(), TakeTreasureDetailActivity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                    }
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rv_treasure_record;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.srl_treasure_record;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TCAgent.onPageStart(getContext(), "我的交易-小号夺宝");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void requestData() {
        // The presenter is created on the first request and reused for later pages.
        if(mPresenter == null){
            mPresenter = new TreasureRecordPresenter(this);
        }
        Map<String, Object> params = PublicParams.getPublicParams(getContext());
        // Page size is fixed at 10, and both numbers are sent as strings.
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", String.valueOf(10));
        mPresenter.getTreasureRecord(params);
    }

    @Override
    public void getTreasureRecordList(List<TreasureRecordBean> datas) {
        // mPageNum equal to 1 marks the result as a fresh first page; only then is
        // TreasureEvent(2) posted on EventBus.
        loadSuccess(mPageNum == 1,datas);
        if(mPageNum == 1){
            EventBus.getDefault().post(new TreasureEvent(2));
        }
    }
    

    @Override
    public void onDestroyView() {
        // The page end is reported before the base class tears the view down.
        TCAgent.onPageEnd(getContext(), "我的交易-小号夺宝");
        super.onDestroyView();
    }
}
