/*
 * Connects a CommunityAdapter.MyViewHolder to the views of its inflated row and later releases
 * them. The constructor finds each view by id in the row and stores it in the holder's
 * package-visible field. unbind clears those same fields. It follows ButterKnife's Unbinder
 * contract: the constructor runs first, and unbind may run only once per binding.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView;
import com.pellanix.forum.widget.MixtureTextView;
import com.dueeeke.videoplayer.player.VideoView;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null in unbind, which is how a second unbind call is detected.
   */
  private CommunityAdapter.MyViewHolder target;

  /**
   * Runs on the UI thread with the inflated row as source. findRequiredViewAsType fails with an
   * error naming the quoted field if an id is absent from the layout or has a different view type.
   */
  @UiThread
  public CommunityAdapter$MyViewHolder_ViewBinding(CommunityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each layout id fills exactly one holder field. Adding a @BindView field to the holder needs
    // a matching lookup here and a matching null-out in unbind.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'user_name'", TextView.class);
    target.chosen_theme_item_brief = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'chosen_theme_item_brief'", TextView.class);
    target.chosen_theme_item_info = Utils.findRequiredViewAsType(source, R.id.tv_post_content_introduction, "field 'chosen_theme_item_info'", TextView.class);
    target.chosen_theme_item_times = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'chosen_theme_item_times'", TextView.class);
    target.topic_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_post_comment_num, "field 'topic_comment_count'", TextView.class);
    target.mCbThumb = Utils.findRequiredViewAsType(source, R.id.cb_topic_thumbs_num, "field 'mCbThumb'", CheckBox.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.tv_head_icon, "field 'head_portrait'", CircleImageView.class);
    // The dk_player view must be the player's VideoView, because the adapter calls setUrl and
    // setVideoController on it.
    target.dk_video_view = Utils.findRequiredViewAsType(source, R.id.dk_player, "field 'dk_video_view'", VideoView.class);
    target.landlord_title_double = Utils.findRequiredViewAsType(source, R.id.tv_postname_double, "field 'landlord_title_double'", MixtureTextView.class);
    target.mTvDelState = Utils.findRequiredViewAsType(source, R.id.tv_del_state, "field 'mTvDelState'", TextView.class);
    target.mTvDelEmpty = Utils.findRequiredViewAsType(source, R.id.tv_del_empty, "field 'mTvDelEmpty'", TextView.class);
    target.mTopState = Utils.findRequiredViewAsType(source, R.id.top_state, "field 'mTopState'", TextView.class);
    target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
    target.mTvEssenceState = Utils.findRequiredViewAsType(source, R.id.essence_state, "field 'mTvEssenceState'", TextView.class);
    target.mTvEssenceBlank = Utils.findRequiredViewAsType(source, R.id.essence_blank, "field 'mTvEssenceBlank'", TextView.class);
    // Bound as a LinearLayout, matching its declared type in the holder, because the adapter
    // passes it to ImagesView as a container.
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.mLayoutItemForumPostImage = Utils.findRequiredViewAsType(source, R.id.layout_item_forum_post_image, "field 'mLayoutItemForumPostImage'", LinearLayout.class);
    target.mAssNineGridView = Utils.findRequiredViewAsType(source, R.id.angv_post_content_preview_image, "field 'mAssNineGridView'", AssNineGridView.class);
    target.mTvPostShare = Utils.findRequiredViewAsType(source, R.id.tv_post_share, "field 'mTvPostShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once the binding is
    // released.
    target.user_name = null;
    target.chosen_theme_item_brief = null;
    target.chosen_theme_item_info = null;
    target.chosen_theme_item_times = null;
    target.topic_comment_count = null;
    target.mCbThumb = null;
    target.item_layout = null;
    target.head_portrait = null;
    target.dk_video_view = null;
    target.landlord_title_double = null;
    target.mTvDelState = null;
    target.mTvDelEmpty = null;
    target.mTopState = null;
    target.mTvBlank = null;
    target.mTvEssenceState = null;
    target.mTvEssenceBlank = null;
    target.mIv_touxian = null;
    target.mLayoutItemForumPostImage = null;
    target.mAssNineGridView = null;
    target.mTvPostShare = null;
  }
}
