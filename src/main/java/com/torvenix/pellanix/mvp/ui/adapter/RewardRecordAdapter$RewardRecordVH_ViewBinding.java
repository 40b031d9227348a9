/*
 * ButterKnife binding for the reward record holder. The constructor finds the circular head photo
 * and four text views (name, reply, bean amount, time) in the row view and stores them on the
 * holder. unbind() sets them back to null so the holder no longer references the views. Each
 * lookup throws if the id is missing or the view has another type.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RewardRecordAdapter$RewardRecordVH_ViewBinding implements Unbinder {
  private RewardRecordAdapter.RewardRecordVH target;

  @UiThread
  public RewardRecordAdapter$RewardRecordVH_ViewBinding(RewardRecordAdapter.RewardRecordVH target,
      View source) {
    this.target = target;

    target.hvItemRewardHeadphoto = Utils.findRequiredViewAsType(source, R.id.hv_item_reward_headphoto, "field 'hvItemRewardHeadphoto'", CircleImageView.class);
    target.tvItemRewardName = Utils.findRequiredViewAsType(source, R.id.tv_item_reward_name, "field 'tvItemRewardName'", TextView.class);
    target.tvItemRewardReply = Utils.findRequiredViewAsType(source, R.id.tv_item_reward_reply, "field 'tvItemRewardReply'", TextView.class);
    target.tvItemRewardBmbeans = Utils.findRequiredViewAsType(source, R.id.tv_item_reward_bmbeans, "field 'tvItemRewardBmbeans'", TextView.class);
    target.tvItemRewardTime = Utils.findRequiredViewAsType(source, R.id.tv_item_reward_time, "field 'tvItemRewardTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRecordAdapter.RewardRecordVH target = this.target;
    // target is cleared before the fields, so a repeated unbind() throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hvItemRewardHeadphoto = null;
    target.tvItemRewardName = null;
    target.tvItemRewardReply = null;
    target.tvItemRewardBmbeans = null;
    target.tvItemRewardTime = null;
  }
}
