/*
 * Connects BmAppShareDetailActivity to its layout. The two-argument constructor finds 27 views by
 * id under a root view and stores them in the activity's fields, and unbind sets the same fields
 * back to null. The one-argument constructor uses the activity window's decor view as that root,
 * so it can be used only after the activity's content is set. No listeners are attached, so unbind
 * has only fields to clear. After unbind, the target reference is null and any further call
 * throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
import com.torvenix.pellanix.mvp.ui.view.GameDetailTitleView;
import com.torvenix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BmAppShareDetailActivity_ViewBinding implements Unbinder {
  private BmAppShareDetailActivity target;

  @UiThread
  public BmAppShareDetailActivity_ViewBinding(BmAppShareDetailActivity target) {
    // The decor view contains the whole window, so ids anywhere in the content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmAppShareDetailActivity_ViewBinding(BmAppShareDetailActivity target, View source) {
    // The target is kept only so that unbind can reach the same fields later.
    this.target = target;
    // Each lookup throws if the id is missing under source or the view has another type. The
    // quoted text names the field in that error. This first id comes from the R class imported at
    // the top, while the other ids come from the fully qualified R class.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // This ViewPager and the MagicIndicator bound below are plain fields here; any link between
    // them is made in the activity, not in this class.
    target.homeDetailVp = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.home_detail_vp, "field 'homeDetailVp'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.id_homepageDetail_headView, "field 'headerView'", BmHomepageDetailHeaderView.class);
    target.linearHead = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.linear_head, "field 'linearHead'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.editorRecommendContainer = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.id_ll_homepageDetail_editorRecommendContainer, "field 'editorRecommendContainer'", LinearLayout.class);
    target.editorRecommendContent = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.id_tv_homepageDetail_editorRecommendContent, "field 'editorRecommendContent'", TextView.class);
    target.linearShareDetail = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.linear_share_details, "field 'linearShareDetail'", LinearLayout.class);
    target.shareUserIcon = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.share_user_icon, "field 'shareUserIcon'", CircleImageView.class);
    target.shareUserName = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.share_user_name, "field 'shareUserName'", TextView.class);
    target.appDetailFeatures = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.tv_appDetail_features, "field 'appDetailFeatures'", TextView.class);
    target.appDetailShowMore = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.relative_introduce, "field 'appDetailShowMore'", RelativeLayout.class);
    target.ivAppDetailText = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.iv_appDetail_text, "field 'ivAppDetailText'", TextView.class);
    target.ivAppDetailSpread = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.iv_appDetail_spread, "field 'ivAppDetailSpread'", ImageView.class);
    target.ivAppDetailShrinkUp = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.iv_appDetail_shrinkUp, "field 'ivAppDetailShrinkUp'", ImageView.class);
    // This view is stored as a plain View, so no type check is made and any kind of view with this
    // id is accepted.
    target.idVDivider = Utils.findRequiredView(source, com.zhangkongapp.joke.pellanix.R.id.id_v_divider, "field 'idVDivider'");
    target.llLowerReason = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.linear_lower_reason, "field 'llLowerReason'", LinearLayout.class);
    target.txtLowerReason = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.txt_lower_reason, "field 'txtLowerReason'", TextView.class);
    // The field's declared type has to match the class given here, because findRequiredViewAsType
    // casts to that class.
    target.rewardNumber = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.rtv_reward_number, "field 'rewardNumber'", RotateTextView.class);
    target.homeDetailsMagic = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.home_details_magic, "field 'homeDetailsMagic'", MagicIndicator.class);
    target.homeDetailTitle = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.home_detail_title, "field 'homeDetailTitle'", GameDetailTitleView.class);
    target.collectView = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.home_detail_collection, "field 'collectView'", ImageView.class);
    // Any of these bottom views left out of the layout makes binding fail in the constructor,
    // before the activity can use any of its fields.
    target.detailBottomDown = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.id_detail_bottom_down, "field 'detailBottomDown'", BmDetailProgressNewButton.class);
    target.bottomComment = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.id_detail_bottom_comment, "field 'bottomComment'", Button.class);
    target.homeDetailShare = Utils.findRequiredViewAsType(source, com.zhangkongapp.joke.pellanix.R.id.home_detail_share, "field 'homeDetailShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmAppShareDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise pass silently because every field is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a second call reaches the guard above.
    this.target = null;
    // Each field bound in the constructor is set back to null here, so the activity stops holding
    // view references after unbind; a field added to the constructor needs a matching line here.
    target.coordinatorLayout = null;
    target.homeDetailVp = null;
    target.mAppBarLayout = null;
    target.headerView = null;
    target.linearHead = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.editorRecommendContainer = null;
    target.editorRecommendContent = null;
    target.linearShareDetail = null;
    target.shareUserIcon = null;
    target.shareUserName = null;
    target.appDetailFeatures = null;
    target.appDetailShowMore = null;
    target.ivAppDetailText = null;
    target.ivAppDetailSpread = null;
    target.ivAppDetailShrinkUp = null;
    target.idVDivider = null;
    target.llLowerReason = null;
    target.txtLowerReason = null;
    target.rewardNumber = null;
    target.homeDetailsMagic = null;
    target.homeDetailTitle = null;
    target.collectView = null;
    target.detailBottomDown = null;
    target.bottomComment = null;
    target.homeDetailShare = null;
  }
}
