/*
 * Shows a forum board's thread list inside an app detail page, with a header holding pinned posts,
 * two filter tabs and a sort control. onViewCreated reads the arguments, builds the presenter,
 * inflates and binds the header, sets up the list, fills the pinned posts and wires the click
 * handlers, in that order. Every query goes through presenter.loadThreadList with time_state,
 * essence_state, a page index, a page size of 10 and classId. Results come back through the
 * BoradDetailView callbacks showTopicInfo and showEmpty. The isLoad flag is shared by all paths
 * and decides whether a load-more request may reach the presenter.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.ui.view.BoradDetailView;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.mvp.ui.adapter.CommunityAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.forum.GameForumAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 社区
 *
 */
public class CommunityFragment extends SyvimexFragment implements BoradDetailView {


    private String time_state = "1";               //1回复时间排序 0发帖时间排序
    /**
     * Second loadThreadList argument: "0" at start and from the sort popup on the all tab, "1"
     * from the all tab, "2" from the essence tab.
     */
    private String essence_state = "0";
    private BoradDetailPresenterImpl presenter;
    /**
     * Stays "" for the first load, then becomes "1" or "2" when a tab is clicked; the sort popup
     * reuses whatever value is set.
     */
    private String classId = "";
    private CommunityAdapter mCommunityAdapter;    //数据列表适配器
    /**
     * The most recent callback handed over by the load-more adapter; showTopicInfo and showEmpty
     * report back through it, and it is null until the first load-more request.
     */
    private BaseLoadMoreAdapter.ILoadCallback mCallback;
    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    /**
     * Refers to the adapter's own list, so the item click handler reads the rows currently shown.
     */
    private List<TopicInfo> mDataSet;
    private ArrayList<TopicInfo> mPost_Date;       //数据实体类
    private ArrayList<TopicInfo> mPost_Date_new;   //数据实体类
    private TextView mTvTopicAll, mTvEssence, mReverseOrder;        //全部主贴，精华帖子，回复时间排序，
    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.rv_community)
    RecyclerView mRecyclerView;
    /**
     * Id of the selected tab; the tab handlers compare against it so a second tap on the same tab
     * does not reload.
     */
    private int currentId = R.id.tv_topic_all;
    /**
     * Page index from the latest load-more request; showTopicInfo uses it to choose between
     * replacing and appending rows.
     */
    private int mPageindex = 0;
    /**
     * True after a page has arrived, false after a filter change or an empty reply; load-more
     * requests are dropped while it is false.
     */
    public boolean isLoad = false;
    private ImageView mIv_orientation;
    private PageRecyclerView mRvTopPostRecycler;
    private GameForumAdapter mPostAdapter;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private Handler mHandler = new Handler();
    private String mAppid;
    private ForumsInfo.ForumModel bForumInfo;
    //服务端返回定义数据和文字提示
    private String empty = "帖子数目为空";
    private String noMore = "我也是有底线的";

    /**
     * The arguments stored here are read back in onViewCreated under the same keys.
     */
    public static CommunityFragment getInstance(String mAppId, boolean isFromGame, ForumsInfo.ForumModel forumInfo) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGame", isFromGame);
        bundle.putSerializable("bForumInfo", forumInfo);
        bundle.putString("appid", mAppId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 绑定头部headview
     */
    private void bindHeadView(View mView) {
        // These views come from the inflated header, not the fragment layout; the all tab starts
        // selected to match the default currentId.
        mTvTopicAll = mView.findViewById(R.id.tv_topic_all);
        mTvTopicAll.setSelected(true);
        mTvEssence = mView.findViewById(R.id.tv_essence);
        mReverseOrder = mView.findViewById(com.torvenix.forum.R.id.reverse_order);
        mIv_orientation = mView.findViewById(R.id.tv_expand);
        mRvTopPostRecycler = mView.findViewById(R.id.rv_top_post_recycler);
    }

    /**
     * Clears both tabs and then selects the one matching id; any other id leaves both unselected.
     */
    private void changeSelect(int id) {
        mTvTopicAll.setSelected(false);
        mTvEssence.setSelected(false);
        switch (id) {
            case R.id.tv_topic_all:
                mTvTopicAll.setSelected(true);
                break;
            case R.id.tv_essence:
                mTvEssence.setSelected(true);
                break;
        }
    }

    /**
     * 标签更新事件
     */
    @SuppressLint("CheckResult")
    private void initEvent() {
        // throttleFirst keeps only the first tap in each one second window.
        RxView.clicks(mTvTopicAll)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // A tap on the tab already selected returns here, leaving currentId and the
                    // list as they are.
                    if (currentId != R.id.tv_topic_all) {
                        changeSelect(R.id.tv_topic_all);
                        // The rows are cleared and isLoad reset before the request, so a load-more
                        // cannot run with the old filters until the first new page arrives.
                        mCommunityAdapter.getDataSet().clear();
                        isLoad = false;
                        // The sort label's current text decides time_state; if it matches neither
                        // text no request is sent, but currentId still changes.
                        if (mReverseOrder.getText().equals("回复时间排序")) {
                            time_state = "1";
                            essence_state = "1";
                            classId = "1";
                            presenter.loadThreadList("1", "1", 0, 10, "1");
                        } else if (mReverseOrder.getText().equals("发帖时间排序")) {
                            time_state = "0";
                            essence_state = "1";
                            classId = "1";
                            presenter.loadThreadList("0", "1", 0, 10, "1");
                        }
                    } else {
                        return;
                    }
                    currentId = R.id.tv_topic_all;
                });

        // Same flow as the all tab, with "2" as both essence_state and classId.
        RxView.clicks(mTvEssence)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (currentId != R.id.tv_essence) {
                        changeSelect(R.id.tv_essence);
                        mCommunityAdapter.getDataSet().clear();
                        isLoad = false;
                        if (mReverseOrder.getText().equals("回复时间排序")) {
                            time_state = "1";
                            essence_state = "2";
                            classId = "2";
                            presenter.loadThreadList("1", "2", 0, 10, "2");
                        } else if (mReverseOrder.getText().equals("发帖时间排序")) {
                            time_state = "0";
                            essence_state = "2";
                            classId = "2";
                            presenter.loadThreadList("0", "2", 0, 10, "2");
                        }
                    } else {
                        return;
                    }
                    currentId = R.id.tv_essence;
                });

        RxView.clicks(mReverseOrder)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                            createPopupWindow(mIv_orientation);
                        }
                );

        // Forwards to the sort label through callOnClick, so the label's one second throttle still
        // applies.
        RxView.clicks(mIv_orientation)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(o -> mReverseOrder.callOnClick());
        mDataSet = mCommunityAdapter.getDataSet();
        // The position indexes the shared data set directly to get the topic id passed to
        // TopicActivity.
        mCommunityAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), TopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", mDataSet.get(position).id);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int childCount = mLinearLayoutManager.getChildCount();
                int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * 创建弹窗
     */
    @SuppressLint("CheckResult")
    private PopupWindow createPopupWindow(View anchor) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(anchor.getContext()).inflate(
                R.layout.dz_popwindow_sort, null);
        // contentView用来设定最大的宽度和高度
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        // The content was measured with UNSPECIFIED specs, so the window wraps its content
        // exactly.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight(), false);

        // Horizontal offset for showAsDropDown: with a measured width of 200 px this is 80 - 200 =
        // -120, moving the window left of the anchor's left edge.
        int xPos = 80 - popupWindow.getContentView().getMeasuredWidth();

        //按返回键关闭popupwindow
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of the back key closes the window; other keys fall through with
                // false.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        TextView replyView = contentView.findViewById(R.id.reply);
        // The popup offers the order not in use: when the label shows reply time, the option reads
        // post time, and the other way round.
        if (mReverseOrder.getText().equals("回复时间排序")) {
            replyView.setText("发帖时间排序");
        } else if (mReverseOrder.getText().equals("发帖时间排序")) {
            replyView.setText("回复时间排序");
        }

        // The three second throttle drops repeat taps while the new first page is loading.
        RxView.clicks(replyView)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> {
                    popupWindow.dismiss();
                    // The chosen order applies to the selected tab: on the all tab essence_state
                    // becomes "0", on the essence tab it stays "2", and classId is reused as set
                    // by the tabs.
                    if (currentId == R.id.tv_topic_all) {
                        mCommunityAdapter.getDataSet().clear();
                        isLoad = false;
                        if (replyView.getText().equals("回复时间排序")) {
                            mReverseOrder.setText("回复时间排序");
                            time_state = "1";
                            essence_state = "0";
                            presenter.loadThreadList("1", "0", 0, 10, classId);
                        } else if (replyView.getText().equals("发帖时间排序")) {
                            mReverseOrder.setText("发帖时间排序");
                            time_state = "0";
                            essence_state = "0";
                            presenter.loadThreadList("0", "0", 0, 10, classId);
                        }

                    } else if (currentId == R.id.tv_essence) {
                        mCommunityAdapter.getDataSet().clear();
                        isLoad = false;
                        if (replyView.getText().equals("回复时间排序")) {
                            mReverseOrder.setText("回复时间排序");
                            time_state = "1";
                            essence_state = "2";
                            presenter.loadThreadList("1", "2", 0, 10, classId);
                        } else if (replyView.getText().equals("发帖时间排序")) {
                            mReverseOrder.setText("发帖时间排序");
                            time_state = "0";
                            essence_state = "2";
                            presenter.loadThreadList("0", "2", 0, 10, classId);
                        }
                    }

                });

        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // With a background drawable set, outside touches dismiss the window; focusable lets it
        // receive the back key handled above.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Returning false lets every touch reach the window's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;

            }

        });
        // Shown only after all settings are in place, below the anchor, shifted by xPos.
        popupWindow.showAsDropDown(anchor, xPos, 0);

        return popupWindow;
    }

    /**
     * Returns the load-more wrapper, which is null before onViewCreated has run.
     */
    public BaseLoadMoreAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 请求社区帖子数据
     */
    private void requestCommunityDate() {
        // Falls back to "0" as the app id when none was passed. The first load uses the defaults:
        // time "1", essence "0", page 0, size 10, classId "".
        if (mAppid != null && !TextUtils.isEmpty(mAppid)) {
            presenter = new BoradDetailPresenterImpl(mAppid, "1", "", getContext(), this);
        } else {
            presenter = new BoradDetailPresenterImpl("0", "1", "", getContext(), this);
        }
        presenter.loadThreadList(time_state, essence_state, 0, 10, classId);
    }

    /**
     * Must run after requestCommunityDate, because the presenter is handed to the adapter as its
     * listener, and after bindHeadView, which finds the pinned post list.
     */
    private void initView(View view) {
        mPostAdapter = new GameForumAdapter(getContext());
        mRvTopPostRecycler.init(new LinearLayoutManager(getContext()), false, mPostAdapter);
        mRvTopPostRecycler.setNestedScrollingEnabled(false);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mCommunityAdapter = new CommunityAdapter(getActivity());
        mCommunityAdapter.setListener(presenter);
        mAdapter = new BaseLoadMoreAdapter<>(mCommunityAdapter, "sign");
        // The wrapper asks for a page here. The request is posted to the handler and sent only if
        // isLoad is still true when it runs.
        mAdapter.setLoadCallback((current, pageSize, iLoadCallback) -> {
            mCallback = iLoadCallback;
            mPageindex = current;
            mHandler.post(() -> {
                if (isLoad == true) {
                    presenter.loadThreadList(time_state, essence_state, mPageindex, pageSize, classId);
                }
            });
        });
        mRecyclerView.setAdapter(mAdapter);
        // The header with the tabs and pinned posts becomes the wrapper's header row, above the
        // thread rows.
        mAdapter.setHeaderView(view);
    }

    private void initHeadDate() {
        // Copies the pinned posts from the passed forum model into the header list; nothing
        // changes if the adapter, the model or its list is null.
        if (mPostAdapter != null && bForumInfo != null && bForumInfo.list_top_post != null) {
            mPostAdapter.list().clear();
            mPostAdapter.list().addAll(bForumInfo.list_top_post);
            mPostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.community_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initHeadDate needs mPostAdapter from initView, and initEvent needs mCommunityAdapter, so
        // this order must be kept.
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mAppid = getArguments().getString("appid");
            bForumInfo = (ForumsInfo.ForumModel) getArguments().getSerializable("bForumInfo");
        }
        requestCommunityDate();
        View mHead = getLayoutInflater().inflate(R.layout.item_community_fragment, null);
        bindHeadView(mHead);
        initView(mHead);
        initHeadDate();
        initEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void showBoradInfo(ForumsInfo data) {

    }

    @Override
    public void showTopicInfo(TopicListInfo data) {
        // Returns early if a reply arrives before initView has created the adapter.
        if (mCommunityAdapter == null) {
            return;
        }
        isLoad = true;
        // Page indexes 0 to 9 replace the rows with updateData, and 10 or more append them, e.g.
        // index 0 replaces and index 10 appends.
        if (mPageindex >= 0 && mPageindex < 10) {
            mPost_Date = data.data;
            mCommunityAdapter.updateData(mPost_Date);
        } else {
            mPost_Date_new = data.data;
            mCommunityAdapter.appendData(mPost_Date_new);
        }
        // Tells the load-more wrapper the page finished, so it can ask for the next one.
        if (mCallback != null) {
            mCallback.onSuccess();
        }
    }

    @Override
    public void showAuditNum(AuditBean data) {

    }

    @Override
    public void showUserSpeechState(MsgInfo data) {

    }

    @Override
    public void showVideoBrowseSuccess(String msg) {
        // Writes to standard output only; nothing on screen changes.
        System.out.println("应用详情的社区tab的视频点击的统计-成功了");
    }

    @Override
    public void showVideoBrowseFailed(String msg) {
        System.out.println("应用详情的社区tab的视频点击的统计-失败了");
    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showEmpty(String data) {
        // Needs mCallback, so an empty reply before the first load-more request changes nothing.
        if (mCommunityAdapter == null || mCallback == null || mAdapter == null) {
            return;
        }
        // Blocks further load-more until a page arrives again.
        isLoad = false;
        // The empty text clears all rows and shows the empty state; the no-more text keeps the
        // rows and marks the end of the list.
        if (data.equals(empty)) {
            mCommunityAdapter.getDataSet().clear();
            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else if (data.equals(noMore)) {
            mCallback.onEmptyPage();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(String data) {

    }

    @Override
    public void hideLoading() {

    }
}
