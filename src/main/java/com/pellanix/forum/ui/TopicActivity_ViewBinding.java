package com.pellanix.forum.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.RotateTextView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views and clicks of TopicActivity's @BindView and @OnClick members, as ButterKnife 8.8's
 * processor would write them (no annotation processor runs in this build).
 */
public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;
  private View loadloseView;
  private View offlineView;
  private View emptyViewView;
  private View topic_collectView;
  private View topicShapeView;
  private View mIvAdminPostView;
  private View mIvUserPostView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    loadloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforLoadLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = Utils.castView(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
    emptyViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforEmpty();
      }
    });
    target.forum_recycle = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'forum_recycle'", PageRecyclerView.class);
    target.louzhu_avatar = Utils.findRequiredViewAsType(source, R.id.louzhu_avatar, "field 'louzhu_avatar'", CircleImageView.class);
    target.louzhu_name = Utils.findRequiredViewAsType(source, R.id.louzhu_name, "field 'louzhu_name'", TextView.class);
    target.topic_create_time = Utils.findRequiredViewAsType(source, R.id.topic_create_time, "field 'topic_create_time'", TextView.class);
    target.fl_head_info_container = Utils.findRequiredViewAsType(source, R.id.layout_jump_page, "field 'fl_head_info_container'", FrameLayout.class);
    target.landlord_mark = Utils.findRequiredViewAsType(source, R.id.landlord_mark, "field 'landlord_mark'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.topic_collect, "field 'topic_collect' and method 'onCollect'");
    target.topic_collect = Utils.castView(view, R.id.topic_collect, "field 'topic_collect'", BmImageView.class);
    topic_collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_shape, "field 'topicShape' and method 'onClickTopicShape'");
    target.topicShape = Utils.castView(view, R.id.topic_shape, "field 'topicShape'", BmImageView.class);
    topicShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopicShape();
      }
    });
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_admin_post, "field 'mIvAdminPost' and method 'onDelPost'");
    target.mIvAdminPost = Utils.castView(view, R.id.iv_admin_post, "field 'mIvAdminPost'", ImageView.class);
    mIvAdminPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_post, "field 'mIvUserPost' and method 'onUserPost'");
    target.mIvUserPost = Utils.castView(view, R.id.iv_user_post, "field 'mIvUserPost'", ImageView.class);
    mIvUserPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserPost();
      }
    });
    target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
    target.mLayoutPermission = Utils.findRequiredViewAsType(source, R.id.layout_permission_post, "field 'mLayoutPermission'", LinearLayout.class);
    target.topic_bottom_bar = Utils.findRequiredViewAsType(source, R.id.topic_bottom_bar, "field 'topic_bottom_bar'", LinearLayout.class);
    target.topic_bottom_repl_hint = Utils.findRequiredViewAsType(source, R.id.topic_bottom_repl_hint, "field 'topic_bottom_repl_hint'", TextView.class);
    target.mLayoutBottomReply = Utils.findRequiredViewAsType(source, R.id.topic_bottom_reply, "field 'mLayoutBottomReply'", LinearLayout.class);
    target.topic_appbar = Utils.findRequiredViewAsType(source, R.id.topic_appbar, "field 'topic_appbar'", AppBarLayout.class);
    target.mTvTopicPageHint = Utils.findRequiredViewAsType(source, R.id.tv_topic_page_hint, "field 'mTvTopicPageHint'", TextView.class);
    target.rtvRewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rtvRewardNumber'", RotateTextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_board_follow, "field 'tvFollow'", TextView.class);
    target.mIvHeaFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeaFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadlose = null;
    target.offline = null;
    target.emptyView = null;
    target.forum_recycle = null;
    target.louzhu_avatar = null;
    target.louzhu_name = null;
    target.topic_create_time = null;
    target.fl_head_info_container = null;
    target.landlord_mark = null;
    target.swipeRefreshLayout = null;
    target.topic_collect = null;
    target.topicShape = null;
    target.mIv_touxian = null;
    target.mToolbar = null;
    target.mIvAdminPost = null;
    target.mIvUserPost = null;
    target.csv = null;
    target.mLayoutPermission = null;
    target.topic_bottom_bar = null;
    target.topic_bottom_repl_hint = null;
    target.mLayoutBottomReply = null;
    target.topic_appbar = null;
    target.mTvTopicPageHint = null;
    target.rtvRewardNumber = null;
    target.tvFollow = null;
    target.mIvHeaFrame = null;

    loadloseView.setOnClickListener(null);
    loadloseView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
    emptyViewView.setOnClickListener(null);
    emptyViewView = null;
    topic_collectView.setOnClickListener(null);
    topic_collectView = null;
    topicShapeView.setOnClickListener(null);
    topicShapeView = null;
    mIvAdminPostView.setOnClickListener(null);
    mIvAdminPostView = null;
    mIvUserPostView.setOnClickListener(null);
    mIvUserPostView = null;
  }
}
