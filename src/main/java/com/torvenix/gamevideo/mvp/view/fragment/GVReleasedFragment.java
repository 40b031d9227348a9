package com.torvenix.gamevideo.mvp.view.fragment;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.utils.BMToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.mvp.contract.GVMyReleasedContract;
import com.torvenix.gamevideo.mvp.presenter.GVRleasedListPresenter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.ImageLoader;
import com.torvenix.pellanix.gamevideo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的发布-已发布：my released videos a page at a time (page_start is an item offset, 10 a page);
 * a tap on a cover plays that video in its row, one at a time, and the seconds watched are
 * reported when it stops. GVIssueFragment stops the playing one when its page changes.
 */
public class GVReleasedFragment extends BaseGameVideoFragment implements GVMyReleasedContract.View {

    public static final int PAGE_SIZE = 10;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ReleasedAdapter adapter;
    public GVMyReleasedContract.Presenter presenter;
    public int page = 0;

    /** The player of the row that plays; stop() is valid on it once it is prepared. */
    public MediaPlayer videoPlayer;
    public boolean prepared;
    public int playingPosition = -1;
    public View playingCover;
    public long playStartMillis;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_released;
    }

    @Override
    public void initView() {
        recyclerView = findView(R.id.rv_issue_released);
        refreshLayout = findView(R.id.refresh_gv_issue_released);
    }

    @Override
    public void initData() {
        adapter = new ReleasedAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.iv_gv_released_cover);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            View row = (View) view.getParent();
            play(position, row.findViewById(R.id.tv_gv_released_video), view);
        });
        presenter = new GVRleasedListPresenter(getHostActivity(), this);
        refreshLayout.setOnRefreshListener(layout -> fetchReleased(0));
        refreshLayout.setOnLoadMoreListener(layout -> fetchReleased(adapter.getData().size()));
        fetchReleased(0);
    }

    public void fetchReleased(int start) {
        page = start;
        Map<String, String> map = GVHttpUtils.getParamsWithToken(getHostActivity());
        map.put("page_start", String.valueOf(start));
        map.put("page_max", String.valueOf(PAGE_SIZE));
        presenter.getReleasedList(map);
    }

    @Override
    public void showReleasedList(List<GVReleasedBean> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (list == null) {
            BMToast.show(getHostActivity(), getString(R.string.network_err));
            return;
        }
        if (page == 0) {
            stopPlay();
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        refreshLayout.setEnableLoadMore(list.size() >= PAGE_SIZE);
    }

    @Override
    public void showFollowList(List<GVFollowBean> list) {
    }

    @Override
    public void onActionResult(GVDataObject object) {
    }

    /** Plays the video of a row in its texture; the row playing before stops first. */
    public void play(int position, TextureView textureView, View cover) {
        stopPlay();
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        GVReleasedBean bean = adapter.getItem(position);
        if (TextUtils.isEmpty(bean.getVideo_url())) return;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(bean.getVideo_url());
        } catch (IOException | RuntimeException e) {
            player.release();
            return;
        }
        if (textureView != null && textureView.isAvailable()) {
            Surface surface = new Surface(textureView.getSurfaceTexture());
            player.setSurface(surface);
            surface.release();
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            cover.setVisibility(View.GONE);
            playStartMillis = System.currentTimeMillis();
            mp.start();
        });
        player.setOnCompletionListener(mp -> stopPlay());
        prepared = false;
        videoPlayer = player;
        playingPosition = position;
        playingCover = cover;
        player.prepareAsync();
    }

    /**
     * Ends the playing row: its cover comes back and the seconds watched are reported; its player,
     * prepared or still preparing, is dropped.
     */
    public void stopPlay() {
        if (playingPosition < 0) return;
        if (playStartMillis > 0 && playingPosition < adapter.getData().size()) {
            presenter.updatePlayTime(adapter.getItem(playingPosition).getId(), (System.currentTimeMillis() - playStartMillis) / 1000);
        }
        playStartMillis = 0;
        if (playingCover != null) playingCover.setVisibility(View.VISIBLE);
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        playingPosition = -1;
        playingCover = null;
    }

    @Override
    public void onDestroyView() {
        stopPlay();
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    /** One released video: cover over its player, title, likes and comments. */
    public static class ReleasedAdapter extends BaseQuickAdapter<GVReleasedBean, BaseViewHolder> {
        public ReleasedAdapter(List<GVReleasedBean> data) {
            super(R.layout.gv_item_released, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, GVReleasedBean bean) {
            ImageView cover = holder.getView(R.id.iv_gv_released_cover);
            cover.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), bean.getVideo_cover_img(), cover, 0, 0);
            holder.setText(R.id.tv_gv_released_title, bean.getTitle());
            holder.setText(R.id.tv_gv_released_count, getContext().getString(R.string.gv_released_counts, bean.getLike_num(), bean.getComment_num()));
        }
    }
}
