/*
 * Binds each view field of an AppDetailCommunityAdapter.MyViewHolder to its view in the row layout
 * and clears the fields again on unbind. bind looks up each id under source, casts the view to the
 * field's type, stores it and returns a ViewHolderUnbinder that holds the holder. unbind nulls the
 * same eighteen fields and drops the holder, so a second unbind throws.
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

public class AppDetailCommunityAdapter$MyViewHolder$$ViewBinder<T extends AppDetailCommunityAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // Created before any lookup, so the same holder reference backs both bind and later unbind.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Field names and ids differ. For example, user_name binds R.id.tv_user_nick, so renaming
    // either one means changing the matching line here and the @BindView in MyViewHolder.
    target.video_view = finder.castView(view = finder.findRequiredView(source, R.id.video_view, "field 'video_view'"), R.id.video_view, "field 'video_view'", JZVideoPlayerStandard.class);
    target.user_name = finder.castView(view = finder.findRequiredView(source, R.id.tv_user_nick, "field 'user_name'"), R.id.tv_user_nick, "field 'user_name'", TextView.class);
    target.chosen_theme_item_brief = finder.castView(view = finder.findRequiredView(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'"), R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
    target.chosen_theme_item_info = finder.castView(view = finder.findRequiredView(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'"), R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
    target.chosen_theme_item_times = finder.castView(view = finder.findRequiredView(source, R.id.tv_create_time, "field 'chosen_theme_item_times'"), R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
    target.topic_browse_count = finder.castView(view = finder.findRequiredView(source, R.id.tv_browse_num, "field 'topic_browse_count'"), R.id.tv_browse_num, "field 'topic_browse_count'", TextView.class);
    target.topic_comment_count = finder.castView(view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'topic_comment_count'"), R.id.tv_comment_num, "field 'topic_comment_count'", TextView.class);
    target.item_layout = finder.castView(view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'"), R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    // head_portrait is bound from R.id.tv_head_icon and cast to CircleImageView, so the layout
    // view must be that class or a subclass of it.
    target.head_portrait = finder.castView(view = finder.findRequiredView(source, R.id.tv_head_icon, "field 'head_portrait'"), R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
    target.patternListView = finder.castView(view = finder.findRequiredView(source, R.id.tv_list_b_img, "field 'patternListView'"), R.id.tv_list_b_img, "field 'patternListView'", PatternListView.class);
    target.landlord_title_double = finder.castView(view = finder.findRequiredView(source, R.id.tv_postname_double, "field 'landlord_title_double'"), R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
    target.mTvDelState = finder.castView(view = finder.findRequiredView(source, R.id.tv_del_state, "field 'mTvDelState'"), R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
    target.mTvDelEmpty = finder.castView(view = finder.findRequiredView(source, R.id.tv_del_empty, "field 'mTvDelEmpty'"), R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
    target.mTopState = finder.castView(view = finder.findRequiredView(source, R.id.top_state, "field 'mTopState'"), R.id.top_state, "field 'mTopState'", TextView.class);
    target.mTvBlank = finder.castView(view = finder.findRequiredView(source, R.id.tv_blank, "field 'mTvBlank'"), R.id.tv_blank, "field 'mTvBlank'", TextView.class);
    target.mTvEssenceState = finder.castView(view = finder.findRequiredView(source, R.id.essence_state, "field 'mTvEssenceState'"), R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
    target.mTvEssenceBlank = finder.castView(view = finder.findRequiredView(source, R.id.essence_blank, "field 'mTvEssenceBlank'"), R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
    target.mIv_touxian = finder.castView(view = finder.findRequiredView(source, R.id.iv_borad_touxian, "field 'mIv_touxian'"), R.id.iv_borad_touxian, "field 'mIv_touxian'", LinearLayout.class);
    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that clears more fields.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends AppDetailCommunityAdapter.MyViewHolder> implements Unbinder {
    /**
     * Nulled by unbind, which makes a second call detectable.
     */
    private T target;
    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException instead of clearing fields silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Must list the same fields that bind assigns. A field left out here keeps its view reachable
     * after unbind.
     */
    protected void clearFields(T target) {
      target.video_view = null;
      target.user_name = null;
      target.chosen_theme_item_brief = null;
      target.chosen_theme_item_info = null;
      target.chosen_theme_item_times = null;
      target.topic_browse_count = null;
      target.topic_comment_count = null;
      target.item_layout = null;
      target.head_portrait = null;
      target.patternListView = null;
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
