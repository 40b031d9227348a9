/*
 * Shows the user's replies in a paged list and opens the replied topic on a click. onCreateView
 * inflates the layout, takes the refresh layout and app bar from the host activity and binds the
 * RecyclerView with ButterKnife, then initData creates a PersonalPresenter, requests the first 10
 * replies and wraps the adapter in a LoadMoreAdapter. Load-more callbacks store the page value in
 * offset and, while loading is true, ask the presenter for more; showPersonalReplies replaces or
 * appends rows by that offset, and showPersonalNotice handles the empty and no-more hints.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.MyReplyItem;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalOfferAdapter;
import com.pellanix.forum.ui.presenter.impl.PersonalPresenter;
import com.pellanix.forum.ui.base.BaseRecyclerAdapter;
import com.pellanix.forum.ui.base.LoadMoreAdapter;
import com.pellanix.forum.ui.view.PersonalView;
import com.pellanix.forum.utils.StatUtils;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalOfferFrament extends Fragment implements AppBarLayout.OnOffsetChangedListener, PersonalView{

  // 相关视图
  private View rootView;
  /**
   * Filled by ButterKnife.bind in onCreateView and set to null by unbind in onDestroyView.
   */
  @BindView(R.id.rv_personal_offer)
  RecyclerView mRv_personal_offer;
  private LinearLayoutManager layoutManager;
  private VpSwipeRefreshLayout refreshLayout;
  private AppBarLayout appBarLayout;
  // 数据列表和适配器
  private PersonalOfferAdapter adapter;
  private LoadMoreAdapter<MyReplyItem> loadMoreAdapter;
  private LoadMoreAdapter.LoadController loadMoreController;
  private ArrayList<MyReplyItem> firstPageReplies;
  private ArrayList<MyReplyItem> moreReplies;
  private List<MyReplyItem> replyList;
  //自定义属性
  private Handler handler = new Handler();
  /**
   * offset is the page value from the latest load callback and picks replace or append in
   * showPersonalReplies.
   */
  private int offset = 0, pageIndex = 1;
  public boolean loading = false;
  private String emptyHint = "评论数目为空", noMoreHint = "没有更多啦";
  private PersonalPresenter presenter;
  private final String tag = this.getClass().getSimpleName();

  private Unbinder unbinder;

  public PersonalOfferFrament() {

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.dz_personal_fragment_offer, container, false);
    refreshLayout = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_personal_refresh);
    appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.al_personal_bar);
    // Binding has to come before initData, since initRecyclerView uses mRv_personal_offer.
    unbinder = ButterKnife.bind(this, rootView);
    initData();
    return rootView;
  }

  /**
   * 初始化视图样式
   */
  private void initRecyclerView() {
    //设置recyclerView的属性
    layoutManager = new LinearLayoutManager(rootView.getContext());
    mRv_personal_offer.setLayoutManager(layoutManager);
    // Lets RecyclerView skip resizing itself when adapter contents change.
    mRv_personal_offer.setHasFixedSize(true);
    ((SimpleItemAnimator) mRv_personal_offer.getItemAnimator()).setSupportsChangeAnimations(false);
    appBarLayout.addOnOffsetChangedListener(this);


    //设置recyclerView的适配
    adapter = new PersonalOfferAdapter(getContext());
    loadMoreAdapter = new LoadMoreAdapter<>(adapter, "");

    loadMoreAdapter.setOnLoadListener(new LoadMoreAdapter.OnLoadListener() {
      @Override
      public void load(int page, final int number, LoadMoreAdapter.LoadController control) {
        loadMoreController = control;
        // offset is shared with showPersonalReplies, which runs later when the presenter answers.
        offset = page;

        handler.post(new Runnable() {
          @Override
          public void run() {
            // Deferred to a later main-thread turn and sent only after a page has arrived and
            // before any notice; the request starts at offset.
            if (loading == true)
              presenter.loadReplies(offset, number);
          }
        });
      }
    });

    mRv_personal_offer.setAdapter(loadMoreAdapter);
    setupListeners();

  }

  /**
   * 建立监听器。适配器必须在这方法调用之后才设置
   */
  private void setupListeners() {
    replyList = adapter.getData();
    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int index) {
        StatUtils.recordClick();

        Intent intent = new Intent(getContext(), TopicActivity.class);
        Bundle bundle = new Bundle();
        // A reply opens its topic, passing post_id under the key topicId.
        bundle.putString("topicId", replyList.get(index).post_id);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
      }
    });
  }

  /**
   * 初始化数据
   */
  private void initData() {
    // 与中间层加载数据
    if (pageIndex == 1) {
      presenter = new PersonalPresenter(getActivity(), this);
      presenter.loadReplies(0, 10);
    }
    pageIndex++;
    initRecyclerView();
  }

  public LoadMoreAdapter getLoadMoreAdapter() {
    return loadMoreAdapter;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // 中央层解绑
    presenter.detachView();
    // pageIndex returns to 1 so the next view creation reloads the first page.
    pageIndex = 1;
    appBarLayout.removeOnOffsetChangedListener(this);
    // Clears mRv_personal_offer; a second unbind would throw.
    unbinder.unbind();
  }


  @Override
  public void showPersonalReplies(MyReply data) {
    loading = true;
    // offset 0 to 9 counts as the first page and replaces the rows, so a first load at offset 0
    // shows only data.data; offset 10 or more appends it below the current rows.
    if(offset >= 0 && offset < 10){
      firstPageReplies = data.data;
      adapter.setData(firstPageReplies);
      loadMoreController.onLoadComplete();
    }else{
      moreReplies = data.data;
      adapter.addData(moreReplies);
      loadMoreController.onLoadComplete();
    }
  }

  @Override
  public void showPersonalNotice(String message) {
    // Any notice stops later load-more requests until showPersonalReplies runs again; message must
    // be non-null.
    loading = false;
    if(message.equals(emptyHint)){
      //没有数据
      adapter.getData().clear();
      loadMoreController.onEmpty();
      loadMoreAdapter.notifyDataSetChanged();
    }else if(message.equals(noMoreHint)){
      //没有更多评论了
      loadMoreController.onNoMore();
      loadMoreAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Page start or end is reported on a visibility change only while resumed; onResume and
    // onPause cover the rest.
    if(isResumed()){
      trackPage(isVisibleToUser, true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if(getUserVisibleHint()){
      trackPage(true, false);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if(getUserVisibleHint()){
      trackPage(false, false);
    }
  }

  public void trackPage(boolean appear, boolean userHint) {
    if (appear) {
      if(tag != null) {
        MobclickAgent.onPageStart(tag);
      }
    } else {
      if(tag != null) {
        MobclickAgent.onPageEnd(tag);
      }
    }
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    // Refresh is enabled only while the app bar is fully expanded, at offset 0.
    refreshLayout.setEnabled(i == 0);
  }

  /**
   * Only showPersonalReplies and showPersonalNotice act here; the other PersonalView callbacks are
   * empty.
   */
  @Override
  public void showPersonalInfo(ForumPersonalInfo data) {

  }

  public void onMsgLoaded(MsgInfo msgInfo) {

  }

  @Override
  public void showMoreTopics(TopicListInfo data) {

  }

  @Override
  public void showPersonalTopics(TopicListInfo data) {

  }

  public void onNoticeReceived(String message) {

  }

  @Override
  public void showPersonalWarning(String message) {

  }

  @Override
  public void showPersonalTip(String message) {

  }

  @Override
  public void showPersonalError(String message) {

  }

  public void onStatSuccess(String message) {

  }

  public void onStatFailure(String message) {

  }

  public void onRetry() {

  }

  public void onHidden() {

  }

  @Override
  public void showPersonalMsg(com.torvenix.pellanix.basecommons.bean.MsgInfo info) {
  }

  @Override
  public void showPersonalToast(String msg) {
  }

  @Override
  public void showPersonalEmpty() {
  }

  @Override
  public void showError(String errorMsg) {
  }

  @Override
  public void showLoading(String s) {
  }

  @Override
  public void hideLoading() {
  }
}
