package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.data.appshare.AppShareInfo;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.DraftsAdapter;
import com.zhangkongapp.joke.pellanix.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 草稿箱：the user's share drafts (the APKs whose upload was paused, failed or is done but not yet
 * published), newest first. A row resumes or pauses its upload, or opens the share form; in edit
 * mode drafts are picked (or all of them) and deleted.
 */
public class DraftsActivity extends SyvimexActivity {

    private DraftsAdapter adapter;
    private View emptyView;
    private View editBar;
    private CheckBox selectAll;
    private SyvimexActionBar actionBar;

    @Override
    public int getLayoutId() {
        return R.layout.drafts_activity;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.id_bab_activity_actionBar);
        actionBar.setMiddleTitle(R.string.drafts, "#fafafa");
        actionBar.setRightTitle(R.string.drafts_edit, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.pellanix.basecommonlib.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.getRightTitle().setOnClickListener(v -> setEditMode(!adapter.isEditMode()));
        emptyView = findViewById(R.id.drafts_empty_view);
        editBar = findViewById(R.id.drafts_edit_bar);
        selectAll = findViewById(R.id.drafts_select_all);
        selectAll.setOnClickListener(v -> {
            if (selectAll.isChecked()) adapter.selectAll(); else adapter.deselectAll();
        });
        findViewById(R.id.drafts_delete).setOnClickListener(v -> adapter.deleteSelected());

        RecyclerView recyclerView = findViewById(R.id.drafts_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DraftsAdapter(this);
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppShareInfoDao dao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
        List<AppShareInfo> drafts = AppShareInfo.fromRows(dao.queryBuilder()
                .where(AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId))
                .orderDesc(AppShareInfoDao.Properties.UploadTime).list());
        adapter.setItems(drafts);
        if (drafts.isEmpty()) {
            showEmptyView();
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        actionBar.setRightTitle(editMode ? R.string.drafts_done : R.string.drafts_edit, "#fafafa");
        if (!editMode) {
            adapter.deselectAll();
            setSelectAllChecked(false);
        }
    }

    /** The select-all box follows the rows: checked when every draft is picked. */
    public void setSelectAllChecked(boolean checked) {
        selectAll.setChecked(checked);
    }

    /** No draft is left: the list gives way to the empty page and edit mode ends. */
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        if (adapter.isEditMode()) setEditMode(false);
    }

    /** The progress of an upload that runs (ShareBusiness posts it). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(UploadMessage message) {
        adapter.updateProgress(message);
    }

    /** An upload stopped: paused (status 2) or ended. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadState(AppShareInfo info) {
        if (info.getStatus() == 2) {
            adapter.onUploadPaused(info);
        } else {
            adapter.refreshDraftItem(info);
        }
    }
}
