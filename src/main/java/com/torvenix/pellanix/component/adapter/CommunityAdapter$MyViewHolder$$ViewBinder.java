/*
 * Binds the eighteen views of a forum topic row holder to its fields and returns an unbinder that
 * clears them. bind finds each required view by resource id in the source, casts it to the field's
 * class and assigns it; the pairs run in a fixed order, and the quoted field name is what the
 * finder reports if a view is missing or has the wrong class. The unbinder keeps the target until
 * unbind. unbind nulls the same eighteen fields and then drops the target, so a second call fails
 * instead of clearing anything again.
 */
package com.torvenix.pellanix.component.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.pellanix.forum.widget.MixtureTextView;
import com.pellanix.forum.widget.PatternListView;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityAdapter$MyViewHolder$$ViewBinder<T extends CommunityAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Only captures the target; it touches no field until unbind.
    CommunityVHUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // From here to the return, each pair of lines fills one field: findRequiredView gets the view
    // for the id, and castView checks it against the field's class.
    view = finder.findRequiredView(source, R.id.tv_user_nick, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.tv_user_nick, "field 'user_name'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'");
    target.chosen_theme_item_brief = finder.castView(view, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'");
    target.chosen_theme_item_info = finder.castView(view, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'chosen_theme_item_times'");
    target.chosen_theme_item_times = finder.castView(view, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_browse_num, "field 'topic_browse_count'");
    target.topic_browse_count = finder.castView(view, R.id.tv_browse_num, "field 'topic_browse_count'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'topic_comment_count'");
    target.topic_comment_count = finder.castView(view, R.id.tv_comment_num, "field 'topic_comment_count'", TextView.class);
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    // The view with id tv_head_icon goes into head_portrait as a CircleImageView; the adapter
    // loads the avatar into it.
    view = finder.findRequiredView(source, R.id.tv_head_icon, "field 'head_portrait'");
    target.head_portrait = finder.castView(view, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
    // The image grid, which the adapter fills from a topic's list_b_img.
    view = finder.findRequiredView(source, R.id.tv_list_b_img, "field 'patternListView'");
    target.patternListView = finder.castView(view, R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
    // The video player, which the adapter shows instead of the image grid when a topic has videos.
    view = finder.findRequiredView(source, R.id.video_view, "field 'video_view'");
    target.video_view = finder.castView(view, R.id.video_view, "field 'video_view'", JZVideoPlayerStandard.class);
    // The MixtureTextView title, shown in place of chosen_theme_item_brief when a topic has a
    // state label.
    view = finder.findRequiredView(source, R.id.tv_postname_double, "field 'landlord_title_double'");
    target.landlord_title_double = finder.castView(view, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
    // From here to mTvEssenceBlank are three pairs of label and spacer views (delete, top,
    // essence), which the adapter shows and hides a pair at a time.
    view = finder.findRequiredView(source, R.id.tv_del_state, "field 'mTvDelState'");
    target.mTvDelState = finder.castView(view, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_del_empty, "field 'mTvDelEmpty'");
    target.mTvDelEmpty = finder.castView(view, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
    view = finder.findRequiredView(source, R.id.top_state, "field 'mTopState'");
    target.mTopState = finder.castView(view, R.id.top_state, "field 'mTopState'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_blank, "field 'mTvBlank'");
    target.mTvBlank = finder.castView(view, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
    view = finder.findRequiredView(source, R.id.essence_state, "field 'mTvEssenceState'");
    target.mTvEssenceState = finder.castView(view, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
    view = finder.findRequiredView(source, R.id.essence_blank, "field 'mTvEssenceBlank'");
    target.mTvEssenceBlank = finder.castView(view, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
    // The view with id iv_borad_touxian is stored as a LinearLayout; the adapter passes it to
    // TopicBadgeHelper.
    view = finder.findRequiredView(source, R.id.iv_borad_touxian, "field 'mIv_touxian'");
    target.mIv_touxian = finder.castView(view, R.id.iv_borad_touxian, "field 'mIv_touxian'", LinearLayout.class);
    return unbinder;
  }

  protected CommunityVHUnbinder<T> createUnbinder(T target) {
    return new CommunityVHUnbinder<T>(target);
  }

  protected static class CommunityVHUnbinder<T extends CommunityAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected CommunityVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so this check rejects any later unbind of the
      // same binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must list the same eighteen fields that bind assigns; a view added to bind without a line
     * here stays referenced after unbind.
     */
    protected void releaseViews(T target) {
      target.user_name = null;
      target.chosen_theme_item_brief = null;
      target.chosen_theme_item_info = null;
      target.chosen_theme_item_times = null;
      target.topic_browse_count = null;
      target.topic_comment_count = null;
      target.item_layout = null;
      target.head_portrait = null;
      target.patternListView = null;
      target.video_view = null;
      target.landlord_title_double = null;
      target.mTvDelState = null;
      target.mTvDelEmpty = null;
      target.mTopState = null;
      target.mTvBlank = null;
      target.mTvEssenceState = null;
      target.mTvEssenceBlank = null;
      target.mIv_touxian = null;
    }
  }
}
