/*
 * Shows the current user's video drafts, read from the greenDAO database, and keeps the parent
 * tab's draft count in step. initData wires the LoadSir state view, loads the drafts and builds
 * the adapter. A tap reopens a draft in VideoReleaseActivity, and a confirmed long press deletes
 * it from both the database and the list. A ReleaseToMyBus event with status 0 reloads the list,
 * and counts reach GVIssueFragment either through notifyCountChanged or as a numeric String posted
 * on EventBus.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.ReleaseToMyBus;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.db.VideoUploadBeanDao;
import com.torvenix.gamevideo.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.gamevideo.mvp.view.adapter.DraftsContainRvAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.NoNetworkCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftFragment extends BaseGameVideoFragment {

    public RecyclerView recyclerView;
    /**
     * Last list read by initData or the reload listener; onEventRelease hands its result to the
     * adapter without storing it here.
     */
    public List<VideoUploadBean> drafts;
    public DraftsContainRvAdapter adapter;
    public LoadService loadService;
    public VideoUploadBeanDao draftDao;

    // Drafts of the current user, newest first
    private List<VideoUploadBean> loadDrafts() {
        // Only rows flagged as draft and owned by the current user id are returned, with the
        // newest save time (UploadTimeLong) first.
        List<VideoUploadBean> drafts = getDraftDao().queryBuilder().where(VideoUploadBeanDao.Properties.SaveDrafts.eq(true), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(VideoUploadBeanDao.Properties.UploadTimeLong).list();
        // Also switches the LoadSir view to match the result, so loadService must already be
        // registered; initData calls onLoadOnClick first for this reason. An empty result shows
        // the no-network view when offline and the empty view otherwise, and a null result becomes
        // an empty list.
        if (drafts == null) {
            drafts = new ArrayList<>();
            loadService.showCallback(EmptyCallback.class);
        } else if (drafts.size() == 0) {
            if (!BmNetWorkUtils.isNetworkConnected()) {
                loadService.showCallback(NoNetworkCallback.class);
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showSuccess();
        }
        return drafts;
    }

    /**
     * Takes the DAO from the shared GVDBManager session on first use and caches it for later
     * queries and deletes.
     */
    private VideoUploadBeanDao getDraftDao() {
        if (draftDao == null) {
            draftDao = GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return draftDao;
    }

    private void onLoadOnClick() {
        // Wraps the RecyclerView in LoadSir. Tapping a callback view rereads the database, but the
        // adapter only receives the new rows when some exist, so an empty reload leaves its
        // current data in place.
        loadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                drafts = loadDrafts();
                if (!ObjectUtils.Companion.isEmpty(drafts)) {
                    adapter.setNewData(drafts);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drafts;
    }

    /**
     * Pushes the adapter's row count to the parent tab label. It does nothing before the adapter
     * exists, without a host activity, or when the parent is not a GVIssueFragment.
     */
    public void notifyCountChanged() {
        if (adapter != null && getHostActivity() != null)
            if (getParentFragment() instanceof GVIssueFragment) {
                ((GVIssueFragment) getParentFragment()).updateDraftCount(adapter.getData().size());
            }
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        onLoadOnClick();
        drafts = loadDrafts();
        adapter = new DraftsContainRvAdapter(drafts);
        recyclerView.setAdapter(adapter);
        notifyCountChanged();
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            TrackUtils.onEvent(getHostActivity(), "我的短视频主页", "点击草稿箱内容");
            Intent intent = new Intent(getHostActivity(), VideoReleaseActivity.class);
            intent.putExtra("video_path", adapter.getItem(position).getCompressPath());
            intent.putExtra("video_release", 1);
            startActivity(intent);
        });
        // Asks for confirmation first. Returning true consumes the long press, so the click
        // listener does not also fire.
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> {
            BMDialogUtils.createDialog(getContext(), "您确定需要删除此草稿箱", "取消", "确定", (dialog, which) -> {
                switch (which) {
                    // Only a which value of 3 deletes; every other dialog result leaves the draft
                    // alone.
                    case 3:
                        VideoUploadBean beanDao = adapter.getItem(i);
                        VideoUploadBeanDao draftDao = getDraftDao();
                        // Removes the row from the database first and then from the adapter at the
                        // same position, which keeps the two in step.
                        draftDao.delete(beanDao);
                        adapter.remove(i);
                        // Sends the new count as a String so GVIssueFragment.DraftEvent can parse
                        // it; for example, deleting one of 3 drafts posts "2".
                        EventBus.getDefault().post(String.valueOf(adapter.getData().size()));
                        break;
                    default:
                        break;
                }
            }).show();
            return true;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRelease(ReleaseToMyBus event) {
        // Only status 0 concerns drafts; GVAuditFragment reacts to status 1 of the same event.
        if (event.status == 0) {
            List<VideoUploadBean> videoUploadBeans = loadDrafts();
            if (adapter != null) {
                adapter.setNewData(videoUploadBeans);
                notifyCountChanged();
            }
        }
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy, so release events arrive for the whole
        // life of this fragment instance.
        EventBus.getDefault().register(this);
        recyclerView = findView(R.id.rv_issue_drafts);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
