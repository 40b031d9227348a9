/*
 * Shows a short list of forum topics for one app inside the app-detail page, or a placeholder view
 * when there are none. newInstance packs the app id, model id and post count into the arguments,
 * and onViewCreated reads them back. With model id 1 it builds a topic-list presenter, asks it to
 * load, and sets up the list; with any other value it shows the placeholder at once. The presenter
 * then calls back through ForumTopicView, and showTopics, showEmpty and showError swap between the
 * content layout and the placeholder. Tapping the "more" label posts a MoreCommunityEvent on the
 * default EventBus.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.pellanix.forum.ui.presenter.impl.TopicListPresenterImpl;
import com.pellanix.forum.ui.view.ForumTopicView;
import com.pellanix.forum.utils.DimensionUtils;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppDetailCommunityAdapter;
import com.torvenix.pellanix.mvp.ui.event.MoreCommunityEvent;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用详情-社区--fragment
 */
public class AppDetailCommunityFragment extends BaseObserverFragment implements ForumTopicView {
    @BindView(R.id.tv_appcommunity_more)
    TextView mTv_more;    //更多
    @BindView(R.id.ll_appcommunity)
    LinearLayout mLl_content; //正常显示帖子内容
    @BindView(R.id.ll_appcommunity_top)
    LinearLayout mLl_top;   //还没有帖子 显示view
    @BindView(R.id.rv_appdetail_community)
    RecyclerView mRecyclerView; //recyclerView

    /**
     * Passed as strings to loadTopics. This class never changes them, so every load asks for page
     * "1" at offset "0".
     */
    public String pageNo = "1";
    public String offset = "0";

    /**
     * Holds the last list received in showTopics, which is then handed to the adapter.
     */
    private ArrayList<TopicInfo> topics;

    private TopicListPresenterImpl presenter;
    private LinearLayoutManager layoutManager;
    private AppDetailCommunityAdapter adapter;  //adapter
    private String appId;
    /**
     * Only the value 1 turns the topic section on; any other value shows the placeholder and never
     * creates the presenter or adapter.
     */
    private int modelId;
    /**
     * Used only to build the count in the "more" label.
     */
    private String postNumber;

    /**
     * The argument keys written here must match the ones read back in onViewCreated.
     */
    public static AppDetailCommunityFragment newInstance(int appId, int modelId, String postnumb) {
        AppDetailCommunityFragment fragment = new AppDetailCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("appId", appId);
        bundle.putInt("modelId", modelId);
        bundle.putString("postnumb", postnumb);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.appdetail_community_view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The int argument is turned into a string for the presenter, so an app id of 57 becomes
        // "57". A missing key makes Bundle.getInt return 0, which becomes "0".
        appId = String.valueOf(getArguments().getInt("appId"));
        modelId = getArguments().getInt("modelId");
        postNumber = getArguments().getString("postnumb");
        // For example, modelId 1 loads topics and builds the list, while modelId 2 skips both and
        // shows only the placeholder.
        if (modelId == 1) {
            presenter = new TopicListPresenterImpl(appId,"1", getContext(), this);
            // setupRecyclerView runs right after this in the same call. showTopics and showError
            // use the adapter it creates.
            presenter.loadTopics(pageNo, offset, 0, 3);
            setupRecyclerView();
        } else {
            mLl_content.setVisibility(View.GONE);
            mLl_top.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        // A postNumber of "12" gives the label "更多(12)".
        mTv_more.setText("更多" + "(" + postNumber + ")");
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false); //禁用嵌套滚动
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new AppDetailCommunityAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        // The bottom margin depends on a static flag on the detail activity, read once here; a
        // later change to the flag is not applied again. AppDetailFragment makes the same
        // dp95/dp60 choice for the offer frame when this section is left out.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (BmAppDetailActivity.largeBottomMargin){
            layoutParams1.setMargins(0, 0, 0, DimensionUtils.getDimensionPixelSize(com.melvoto.R.dimen.dp95));
        }else {
            layoutParams1.setMargins(0, 0, 0, DimensionUtils.getDimensionPixelSize(com.melvoto.R.dimen.dp60));
        }
        // These params replace the ones from the layout XML. Because they are LinearLayout params,
        // the RecyclerView's parent must be a LinearLayout.
        mRecyclerView.setLayoutParams(layoutParams1);
    }  //recyclerView--setAdapter

    @OnClick({R.id.tv_appcommunity_more})
    public void onViewClicked(View view) {
        // Only the "more" label is bound to this handler, so no other id reaches the switch.
        switch (view.getId()) {
            case R.id.tv_appcommunity_more:
                // This fragment does not subscribe to the event itself; whoever listens for it
                // decides what "more" opens.
                EventBus.getDefault().post(new MoreCommunityEvent()); //更多
                break;
        }
    }

    /**
     * The loading and start callbacks do nothing, so no progress state is shown while topics load.
     */
    @Override
    public void onTopicsLoading(String msg) {

    }

    @Override
    public void onTopicsStart() {

    }

    @Override
    public void showEmpty(String msg) {
        // The null checks cover a callback that arrives after the view binding has set these
        // fields to null.
        if (mLl_content != null) {
            mLl_content.setVisibility(View.GONE);
        }
        if (mLl_top != null) {
            mLl_top.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTopics(TopicListInfo data) {
        if (mLl_top != null) {
            mLl_top.setVisibility(View.GONE);
        }
        if (mLl_content != null) {
            mLl_content.setVisibility(View.VISIBLE);
        }
        // The whole list is replaced with the new data, not appended, so each result shows only
        // what the latest load returned.
        topics = data.data;
        adapter.setData(topics);
    }

    @Override
    public void onForumsLoaded(ForumsInfo data) {

    }

    @Override
    public void showError(String msg) {
        // The adapter is not null-checked here as the views are, so this relies on
        // setupRecyclerView having run. The adapter's list is emptied and redrawn before the
        // placeholder is shown.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (mLl_content != null) {
            mLl_content.setVisibility(View.GONE);
        }
        if (mLl_top != null) {
            mLl_top.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoClickSuccess(String data) {
        // Both video-click callbacks only print a line to standard output.
        System.out.println("应用详情的详情tab的视频点击的统计-成功了");
    }

    @Override
    public void onVideoClickFailure(String msg) {
        System.out.println("应用详情的详情tab的视频点击的统计-失败了");

    }

    /**
     * The message and audit callbacks from the view interface have no effect here.
     */
    @Override
    public void onMsgLoaded(MsgInfo data) {

    }

    @Override
    public void onAuditLoaded(AuditBean data) {

    }

}
