package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The head tab's view binding, written from its @BindView fields (the generated one stands in no
 * file): without it ButterKnife binds nothing and the tab's views and clicks stay unset.
 */
public class AppShareDetailHeadFragment_ViewBinding implements Unbinder {
  private AppShareDetailHeadFragment target;

  @UiThread
  public AppShareDetailHeadFragment_ViewBinding(AppShareDetailHeadFragment target, View source) {
    this.target = target;
    target.relatAppDetail = Utils.findRequiredViewAsType(source, R.id.relat_appdetail, "field 'relatAppDetail'", RelativeLayout.class);
    target.topicReward = Utils.findRequiredViewAsType(source, R.id.tv_topic_reward, "field 'topicReward'", TextView.class);
    target.detailReport = Utils.findRequiredViewAsType(source, R.id.app_detail_report, "field 'detailReport'", TextView.class);
    target.relativeEdit = Utils.findRequiredViewAsType(source, R.id.relative_edit, "field 'relativeEdit'", RelativeLayout.class);
    target.topicTest = Utils.findRequiredViewAsType(source, R.id.topic_test, "field 'topicTest'", RecyclerView.class);
    target.llRewardMore = Utils.findRequiredViewAsType(source, R.id.ll_reward_more, "field 'llRewardMore'", LinearLayout.class);
    target.vipDivider = Utils.findRequiredViewAsType(source, R.id.id_tv_homepageDetail_line, "field 'vipDivider'", View.class);
    target.appDetailShowText = Utils.findRequiredViewAsType(source, R.id.app_detail_showText, "field 'appDetailShowText'", TextView.class);
    target.rlAppDetailShowMore = Utils.findRequiredViewAsType(source, R.id.rl_appDetail_showMore, "field 'rlAppDetailShowMore'", RelativeLayout.class);
    target.appDetailContent = Utils.findRequiredViewAsType(source, R.id.app_detail_content, "field 'appDetailContent'", TextView.class);
    target.ivAppDetailSpread = Utils.findRequiredViewAsType(source, R.id.iv_appDetail_spread, "field 'ivAppDetailSpread'", ImageView.class);
    target.ivAppDetailShrinkUp = Utils.findRequiredViewAsType(source, R.id.iv_appDetail_shrinkUp, "field 'ivAppDetailShrinkUp'", ImageView.class);
    target.ivAppDetailText = Utils.findRequiredViewAsType(source, R.id.iv_appDetail_text, "field 'ivAppDetailText'", TextView.class);
    target.appDetailTag = Utils.findRequiredViewAsType(source, R.id.tv_appDetail_tag_rlt, "field 'appDetailTag'", FlowLineLayout.class);
    target.hsvAppDetailImgContainer = Utils.findRequiredViewAsType(source, R.id.hsv_appDetail_imgContainer, "field 'hsvAppDetailImgContainer'", HorizontalScrollView.class);
    target.llAppDetailImgContainer = Utils.findRequiredViewAsType(source, R.id.ll_appDetail_imgContainer, "field 'llAppDetailImgContainer'", LinearLayout.class);
    target.moreTag = Utils.findRequiredViewAsType(source, R.id.iv_more_tag, "field 'moreTag'", ImageView.class);
    target.relativeAppDetailAllVideo = Utils.findRequiredViewAsType(source, R.id.relative_appDetail_AllVideo, "field 'relativeAppDetailAllVideo'", RelativeLayout.class);
    target.rlVideoOrImage = Utils.findRequiredViewAsType(source, R.id.relative_videoOrImage, "field 'rlVideoOrImage'", RelativeLayout.class);
    target.tvAppDetailAppdetail = Utils.findRequiredViewAsType(source, R.id.tv_appDetail_appdetail, "field 'tvAppDetailAppdetail'", TextView.class);
    target.tvAppDetailImage = Utils.findRequiredViewAsType(source, R.id.tv_appDetail_image, "field 'tvAppDetailImage'", TextView.class);
    target.tvAppDetailVideo = Utils.findRequiredViewAsType(source, R.id.tv_appDetail_video, "field 'tvAppDetailVideo'", TextView.class);
    target.hsvAppDetailVideo = Utils.findRequiredViewAsType(source, R.id.hsv_appDetail_video, "field 'hsvAppDetailVideo'", HorizontalScrollView.class);
    target.llAppDetailVideo = Utils.findRequiredViewAsType(source, R.id.ll_appDetail_video, "field 'llAppDetailVideo'", LinearLayout.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.linearTag = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'linearTag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareDetailHeadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.relatAppDetail = null;
    target.topicReward = null;
    target.detailReport = null;
    target.relativeEdit = null;
    target.topicTest = null;
    target.llRewardMore = null;
    target.vipDivider = null;
    target.appDetailShowText = null;
    target.rlAppDetailShowMore = null;
    target.appDetailContent = null;
    target.ivAppDetailSpread = null;
    target.ivAppDetailShrinkUp = null;
    target.ivAppDetailText = null;
    target.appDetailTag = null;
    target.hsvAppDetailImgContainer = null;
    target.llAppDetailImgContainer = null;
    target.moreTag = null;
    target.relativeAppDetailAllVideo = null;
    target.rlVideoOrImage = null;
    target.tvAppDetailAppdetail = null;
    target.tvAppDetailImage = null;
    target.tvAppDetailVideo = null;
    target.hsvAppDetailVideo = null;
    target.llAppDetailVideo = null;
    target.txtEdit = null;
    target.linearTag = null;
  }
}
