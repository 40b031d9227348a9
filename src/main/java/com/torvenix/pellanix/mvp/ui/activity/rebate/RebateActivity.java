package com.torvenix.pellanix.mvp.ui.activity.rebate;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.mvp.contract.RebateContract;
import com.torvenix.pellanix.mvp.presenter.RebatePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyRecordAdapter;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 返利中心：两个页签，"申请返利"列出可申请返利的游戏，"申请记录"列出已提交的申请；被驳回的申请可再次申请
 * （RebateApplyReSubmitActivity），已发放的申请可查看礼包码。打开时的 "indicatorIndex"（"0"/"1"）或 "indicator_index"（1）选中页签。
 */
public class RebateActivity extends SyvimexActivity implements RebateContract.View {

    private static final int PAGE_SIZE = 20;
    private static final int REQUEST_RESUBMIT = 1001;
    /** RebateApplyRecordAdapter's states: 2 issued (gift codes), 4 rejected (apply again). */
    private static final int STATUS_ISSUED = 2;
    private static final int STATUS_REJECTED = 4;

    private TextView applyTab;
    private TextView recordTab;
    private RecyclerView applyList;
    private RecyclerView recordList;
    private TextView emptyView;

    private RebateContract.Presenter presenter;
    private RebateApplyAdapter applyAdapter;
    private RebateApplyRecordAdapter recordAdapter;
    private int applyPage = 1;
    private int recordPage = 1;
    private int currentTab;

    @Override
    public int getLayoutId() {
        return R.layout.bm_activity_rebate_center;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_rebate_center_back).setOnClickListener(v -> finish());
        applyTab = findViewById(R.id.tv_rebate_tab_apply);
        recordTab = findViewById(R.id.tv_rebate_tab_record);
        applyList = findViewById(R.id.rv_rebate_apply);
        recordList = findViewById(R.id.rv_rebate_record);
        emptyView = findViewById(R.id.tv_rebate_empty);

        presenter = new RebatePresenter(this);

        applyAdapter = new RebateApplyAdapter(this, R.layout.bm_item_rebate_apply, new ArrayList<>());
        applyList.setLayoutManager(new LinearLayoutManager(this));
        applyList.setAdapter(applyAdapter);
        applyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadApply(applyPage + 1));

        recordAdapter = new RebateApplyRecordAdapter(this, R.layout.bm_item_rebate_record, new ArrayList<>());
        recordAdapter.addChildClickViewIds(R.id.bt_apply);
        recordAdapter.setOnItemChildClickListener((adapter, view, position) -> onRecordButton(recordAdapter.getItem(position)));
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(recordAdapter);
        recordAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadRecords(recordPage + 1));

        applyTab.setOnClickListener(v -> selectTab(0));
        recordTab.setOnClickListener(v -> selectTab(1));

        // The H5 bridge sends the tab as the text "indicatorIndex", the page jumps (rebate.application.list) as the int "indicator_index".
        String index = getIntent().getStringExtra("indicatorIndex");
        selectTab(TextUtils.equals("1", index) || getIntent().getIntExtra("indicator_index", 0) == 1 ? 1 : 0);
        loadApply(1);
        loadRecords(1);
    }

    private void selectTab(int tab) {
        currentTab = tab;
        applyTab.setSelected(tab == 0);
        recordTab.setSelected(tab == 1);
        applyList.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        recordList.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        updateEmptyView();
    }

    private void updateEmptyView() {
        boolean empty = currentTab == 0 ? applyAdapter.getData().isEmpty() : recordAdapter.getData().isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private Map<String, Object> pageParams(int page) {
        Map<String, Object> params = PublicParams.getPublicParams(this);
        params.put("pageNum", page);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    private void loadApply(int page) {
        applyPage = page;
        presenter.loadApplyList(pageParams(page));
    }

    private void loadRecords(int page) {
        recordPage = page;
        presenter.loadRecordList(pageParams(page));
    }

    @Override
    public void onApplyList(List<RebateApplyBean.ContentBean> list) {
        showPage(applyAdapter, applyPage, list);
        if (list == null && applyPage > 1) applyPage--;
    }

    @Override
    public void onRecordList(List<RebateApplyRecordBean.ContentBean> list) {
        showPage(recordAdapter, recordPage, list);
        if (list == null && recordPage > 1) recordPage--;
    }

    /** Page 1 replaces the rows, later pages append; a short or failed page ends loading more. */
    private <T> void showPage(com.chad.library.adapter.base.BaseQuickAdapter<T, ?> adapter, int page, List<T> list) {
        if (list == null) {
            if (page > 1) adapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (page == 1) adapter.setList(list);
            else adapter.addData(list);
            if (list.size() < PAGE_SIZE) adapter.getLoadMoreModule().loadMoreEnd(true);
            else adapter.getLoadMoreModule().loadMoreComplete();
        }
        updateEmptyView();
    }

    private void onRecordButton(RebateApplyRecordBean.ContentBean record) {
        RebateApplyRecordBean.ContentBean.RebateApplicationBean application = record.getRebateApplication();
        if (application == null) return;
        if (application.getStatus() == STATUS_REJECTED) {
            Intent intent = new Intent(this, RebateApplyReSubmitActivity.class);
            intent.putExtra("rebate_application_id", application.getId());
            startActivityForResult(intent, REQUEST_RESUBMIT);
        } else if (application.getStatus() == STATUS_ISSUED && application.getCdks() != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.VIEW_GIFT_PACKAGE_CODE)
                    .setItems(application.getCdks().toArray(new String[0]), null)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful re-application changes its state: the records are asked for again.
        if (requestCode == REQUEST_RESUBMIT && resultCode == RESULT_OK) {
            loadRecords(1);
        }
    }
}
