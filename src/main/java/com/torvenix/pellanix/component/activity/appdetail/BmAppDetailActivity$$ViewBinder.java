/*
 * Binds the detail activity's layout views to its fields and wires its click handlers, using the
 * annotations on those fields. bind looks up each view, stores it in the matching field, and sets
 * a debounced click listener on views that have a handler. Every call is routed to one of the
 * activity's two onViewClicked overloads. Each view that gets a listener is also kept in the
 * returned holder, so that unbind can later null the fields and detach those listeners. unbind can
 * run only once; a second call throws.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.support.design.widget.AppBarLayout;
import com.torvenix.pellanix.component.view.BmDetailProgressButton;
import com.torvenix.pellanix.component.view.BmHomepageDetailHeaderView;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.component.view.GameDetailTitleView;
import cn.jzvd.JZVideoPlayerStandard;
import net.lucode.hackware.magicindicator.MagicIndicator;
import android.support.v4.view.ViewPager;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zhangkongapp.joke.pellanix.R;

/**
 * Generic over the activity type so the same binder can fill the fields of BmAppDetailActivity or
 * a subclass of it.
 */
public class BmAppDetailActivity$$ViewBinder<T extends com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity> implements ViewBinder<T> {

   @Override
   public Unbinder bind(final Finder finder, final T target, Object source) {
      // The holder is created before any lookup so each view that gets a listener can be recorded
      // in it as soon as it is found.
      ViewBindingHolder<T> viewBindingHolder = createHolder(target);
      View view;
      // findRequiredView fails with a message built from the description string when the layout
      // lacks the id, so a missing view is reported by field name rather than as a null later on.
      view = finder.findRequiredView(source, R.id.home_detail_title, "field 'homeDetailTitle'");
      // castView checks the found view against the field's declared type and uses the same
      // description in its error, so a layout whose view has the wrong class fails here at bind
      // time.
      target.homeDetailTitle = finder.castView(view, R.id.home_detail_title, "field 'homeDetailTitle'", GameDetailTitleView.class);
      view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
      target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'", CommonProgressBar.class);
      view = finder.findRequiredView(source, R.id.id_bdpb_activity_detail_bottom_down, "field 'detailBottomDown'");
      target.detailBottomDown = finder.castView(view, R.id.id_bdpb_activity_detail_bottom_down, "field 'detailBottomDown'", BmDetailProgressButton.class);
      view = finder.findRequiredView(source, R.id.id_bhdhv_homepageDetail_headview_title, "field 'headerView'");
      target.headerView = finder.castView(view, R.id.id_bhdhv_homepageDetail_headview_title, "field 'headerView'", BmHomepageDetailHeaderView.class);
      view = finder.findRequiredView(source, R.id.home_details_magic, "field 'homeDetailsMagic'");
      target.homeDetailsMagic = finder.castView(view, R.id.home_details_magic, "field 'homeDetailsMagic'", MagicIndicator.class);
      view = finder.findRequiredView(source, R.id.home_detail_vp, "field 'homeDetailVp'");
      target.homeDetailVp = finder.castView(view, R.id.home_detail_vp, "field 'homeDetailVp'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.home_detail_shoucang, "field 'collectView'");
      target.collectView = finder.castView(view, R.id.home_detail_shoucang, "field 'collectView'", ImageView.class);
      view = finder.findRequiredView(source, R.id.detail_loadFailure, "field 'detailLoadFailure'");
      target.detailLoadFailure = finder.castView(view, R.id.detail_loadFailure, "field 'detailLoadFailure'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.detail_networkNoConnect, "field 'detailNetworkNoConnect'");
      target.detailNetworkNoConnect = finder.castView(view, R.id.detail_networkNoConnect, "field 'detailNetworkNoConnect'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "field 'reTry'");
      target.reTry = finder.castView(view, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "field 'reTry'", TextView.class);
      // The description names both the field and the method because this one view serves as a
      // field and as a click target.
      view = finder.findRequiredView(source, R.id.id_bdpb_activity_detail_bottom_comment, "field 'btnComment' and method 'onViewClicked'");
      target.btnComment = finder.castView(view, R.id.id_bdpb_activity_detail_bottom_comment, "field 'btnComment'", Button.class);
      // Recorded so unbind can remove the listener; the field on the activity is nulled
      // separately.
      viewBindingHolder.viewComment = view;
      // The debouncing base class drops a click that arrives while an earlier one is still being
      // handled, so a double tap on the comment button runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.id_tv_homepageDetail_editorRecommend, "field 'editorRecommend'");
      target.editorRecommend = finder.castView(view, R.id.id_tv_homepageDetail_editorRecommend, "field 'editorRecommend'", TextView.class);
      view = finder.findRequiredView(source, R.id.id_tv_homepageDetail_editorRecommendContent, "field 'editorRecommendContent'");
      target.editorRecommendContent = finder.castView(view, R.id.id_tv_homepageDetail_editorRecommendContent, "field 'editorRecommendContent'", TextView.class);
      view = finder.findRequiredView(source, R.id.id_ll_homepageDetail_editorRecommendContainer, "field 'editorRecommendContainer'");
      target.editorRecommendContainer = finder.castView(view, R.id.id_ll_homepageDetail_editorRecommendContainer, "field 'editorRecommendContainer'", LinearLayout.class);
      // Stored as a plain View, so no castView type check is needed.
      target.idVDivider = finder.findRequiredView(source, R.id.id_v_divider, "field 'idVDivider'");
      view = finder.findRequiredView(source, R.id.home_detail_share, "field 'homeDetailShare' and method 'onViewClicked'");
      target.homeDetailShare = finder.castView(view, R.id.home_detail_share, "field 'homeDetailShare'", ImageView.class);
      viewBindingHolder.viewShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.videoplayer, "field 'jzVideoPlayerStandard'");
      target.jzVideoPlayerStandard = finder.castView(view, R.id.videoplayer, "field 'jzVideoPlayerStandard'", JZVideoPlayerStandard.class);
      target.viewStatus = finder.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
      view = finder.findRequiredView(source, R.id.relat_progress, "field 'relatProgress'");
      target.relatProgress = finder.castView(view, R.id.relat_progress, "field 'relatProgress'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.detail_appbar, "field 'mAppBarLayout'");
      target.mAppBarLayout = finder.castView(view, R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
      // The add-post icon gets the same View-argument handler; onViewClicked tells the callers
      // apart by view id.
      view = finder.findRequiredView(source, R.id.iv_addpost, "field 'iv_addpost' and method 'onViewClicked'");
      target.iv_addpost = finder.castView(view, R.id.iv_addpost, "field 'iv_addpost'", ImageView.class);
      viewBindingHolder.viewAddPost = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.btn_official_edition, "field 'btnOfficialEdition' and method 'onViewClicked'");
      target.btnOfficialEdition = finder.castView(view, R.id.btn_official_edition, "field 'btnOfficialEdition'", Button.class);
      viewBindingHolder.viewOfficial = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // The official and accelerated edition buttons both route to onViewClicked(View), which sets
      // the edition and starts the matching download.
      view = finder.findRequiredView(source, R.id.btn_accelerated_edition, "field 'btnAcceleratedEdition' and method 'onViewClicked'");
      target.btnAcceleratedEdition = finder.castView(view, R.id.btn_accelerated_edition, "field 'btnAcceleratedEdition'", Button.class);
      viewBindingHolder.viewAccelerated = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.linear_downloading_mode, "field 'linearDownloadingMode'");
      target.linearDownloadingMode = finder.castView(view, R.id.linear_downloading_mode, "field 'linearDownloadingMode'", LinearLayout.class);
      // This view has no field, only a handler, so the description names just the method.
      view = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "method 'onViewClicked'");
      viewBindingHolder.viewSetNetwork = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            // Calls the no-argument overload, which does not need the clicked view.
            target.onViewClicked();
         }
      });
      // The back button is also handler-only; its view is kept only so unbind can detach the
      // listener.
      view = finder.findRequiredView(source, R.id.id_ib_view_actionBar_back, "method 'onViewClicked'");
      viewBindingHolder.viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // The holder is the Unbinder handed back to the caller, who must keep it to release the
      // bindings.
      return viewBindingHolder;
   }

   /**
    * Protected so a subclass binder can return its own holder type.
    */
   protected ViewBindingHolder<T> createHolder(T target) {
      return new ViewBindingHolder<T>(target);
   }

   /**
    * Keeps the target and the views that got listeners so the bindings can be undone later.
    */
   protected static class ViewBindingHolder<T extends com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity> implements Unbinder {
      /**
       * Set to null by unbind; a null value marks the bindings as already released.
       */
      private T target;

      View viewComment;

      View viewAddPost;

      View viewShare;

      View viewSetNetwork;

      View viewAccelerated;

      View viewBack;

      View viewOfficial;

      protected ViewBindingHolder(T target) {
         this.target = target;
      }

      @Override
      public final void unbind() {
         // A second unbind finds target null and throws instead of clearing twice.
         if (target == null) throw new IllegalStateException("Bindings already cleared.");
         // Fields are cleared while target is still set, and the reference is dropped only
         // afterwards.
         clearFields(target);
         target = null;
      }

      /**
       * Nulls every bound field on the activity, then detaches the listeners through the views the
       * holder recorded, because those views are not reachable from the nulled fields.
       */
      protected void clearFields(T target) {
         target.homeDetailTitle = null;
         target.progressbar = null;
         target.detailBottomDown = null;
         target.headerView = null;
         target.homeDetailsMagic = null;
         target.homeDetailVp = null;
         target.collectView = null;
         target.detailLoadFailure = null;
         target.detailNetworkNoConnect = null;
         target.reTry = null;
         target.btnComment = null;
         target.editorRecommend = null;
         target.editorRecommendContent = null;
         target.editorRecommendContainer = null;
         target.idVDivider = null;
         target.homeDetailShare = null;
         target.jzVideoPlayerStandard = null;
         target.viewStatus = null;
         target.relatProgress = null;
         target.mAppBarLayout = null;
         target.iv_addpost = null;
         target.btnOfficialEdition = null;
         target.btnAcceleratedEdition = null;
         target.linearDownloadingMode = null;

         // Each listener holds the target, so removing it lets the views stop referencing the
         // activity.
         viewComment.setOnClickListener(null);
         viewAddPost.setOnClickListener(null);
         viewShare.setOnClickListener(null);
         viewSetNetwork.setOnClickListener(null);
         viewAccelerated.setOnClickListener(null);
         viewBack.setOnClickListener(null);
         viewOfficial.setOnClickListener(null);
      }
   }
}
