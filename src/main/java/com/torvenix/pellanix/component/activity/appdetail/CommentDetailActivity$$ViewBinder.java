/*
 * Wires CommentDetailActivity to its inflated layout. bind looks up each required view by resource
 * ID in source, casts it to the field's declared type and stores it on the target. Four of those
 * views also get a debouncing click listener that forwards to onViewClicked. The returned
 * BindingHolder keeps the target and those four clickable views, so unbind can later null every
 * field and detach each listener. bind must run before the activity touches its view fields, and
 * unbind may run once per binding: a second call finds the target cleared and throws.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The bound on T lets subclasses of CommentDetailActivity reuse this binder, since it only reads
 * and writes fields declared on CommentDetailActivity.
 */
public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The holder is created first so that each clickable view can be recorded on it while it is
    // bound. createBinding is the hook through which a subclass binder can supply its own holder.
    BindingHolder<T> holder = createBinding(target);
    View view;
    // Every pair of calls has the same shape. findRequiredView fails when the ID is absent from
    // source, and castView fails when the view is not of the field's type. The quoted text names
    // the field, so such a failure points at the right member.
    view = (View) finder.findRequiredView(source, R.id.comment_detail_actionBar, "field 'commentDetailActionBar'");
    target.commentDetailActionBar = (SyvimexActionBar) finder.castView(view, R.id.comment_detail_actionBar, "field 'commentDetailActionBar'", SyvimexActionBar.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_appIcon, "field 'commentDetailAppIcon'");
    target.commentDetailAppIcon = (ImageView) finder.castView(view, R.id.comment_detail_appIcon, "field 'commentDetailAppIcon'", ImageView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_appName, "field 'commentDetailAppName'");
    target.commentDetailAppName = (TextView) finder.castView(view, R.id.comment_detail_appName, "field 'commentDetailAppName'", TextView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_appPepole, "field 'commentDetailAppPepole'");
    target.commentDetailAppPepole = (TextView) finder.castView(view, R.id.comment_detail_appPepole, "field 'commentDetailAppPepole'", TextView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_appSize, "field 'commentDetailAppSize'");
    target.commentDetailAppSize = (TextView) finder.castView(view, R.id.comment_detail_appSize, "field 'commentDetailAppSize'", TextView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_appDown, "field 'commentDetailAppDown'");
    target.commentDetailAppDown = (BmProgressButton) finder.castView(view, R.id.comment_detail_appDown, "field 'commentDetailAppDown'", BmProgressButton.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_recycleView, "field 'commentDetailRecycleView'");
    target.commentDetailRecycleView = (RecyclerView) finder.castView(view, R.id.comment_detail_recycleView, "field 'commentDetailRecycleView'", RecyclerView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_refresh, "field 'commentDetailRefresh'");
    target.commentDetailRefresh = (RefreshLoadMoreLayout) finder.castView(view, R.id.comment_detail_refresh, "field 'commentDetailRefresh'", RefreshLoadMoreLayout.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_userImg, "field 'commentDetailUserImg'");
    target.commentDetailUserImg = (ImageView) finder.castView(view, R.id.comment_detail_userImg, "field 'commentDetailUserImg'", ImageView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_userName, "field 'commentDetailUserName'");
    target.commentDetailUserName = (TextView) finder.castView(view, R.id.comment_detail_userName, "field 'commentDetailUserName'", TextView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_shen, "field 'commentDetailShen'");
    target.commentDetailShen = (ImageView) finder.castView(view, R.id.comment_detail_shen, "field 'commentDetailShen'", ImageView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_time, "field 'commentDetailTime'");
    target.commentDetailTime = (TextView) finder.castView(view, R.id.comment_detail_time, "field 'commentDetailTime'", TextView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_star_img_iv, "field 'commentDetailStarImg_iv'");
    target.commentDetailStarImg_iv = (ImageView) finder.castView(view, R.id.comment_detail_star_img_iv, "field 'commentDetailStarImg_iv'", ImageView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_star_img, "field 'commentDetailStarImg'");
    target.commentDetailStarImg = (ShineButton) finder.castView(view, R.id.comment_detail_star_img, "field 'commentDetailStarImg'", ShineButton.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_star, "field 'commentDetailStar'");
    target.commentDetailStar = (TextView) finder.castView(view, R.id.comment_detail_star, "field 'commentDetailStar'", TextView.class);
    // The description names both the field and onViewClicked because this view serves two
    // bindings: it fills commentDetailContentShow and it also receives the click listener set
    // below.
    view = (View) finder.findRequiredView(source, R.id.comment_detail_content_show, "field 'commentDetailContentShow' and method 'onViewClicked'");
    target.commentDetailContentShow = (TextView) finder.castView(view, R.id.comment_detail_content_show, "field 'commentDetailContentShow'", TextView.class);
    // Kept on the holder so that clearBindings can remove the listener later without going through
    // the target's field.
    holder.contentShowView = view;
    // DebouncingOnClickListener calls doClick only for clicks it does not debounce. The clicked
    // view is passed on so that onViewClicked can tell the four sources apart by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.commemt_detail_imgs, "field 'commemtDetailImgs'");
    target.commemtDetailImgs = (RecyclerView) finder.castView(view, R.id.commemt_detail_imgs, "field 'commemtDetailImgs'", RecyclerView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_officialreply, "field 'commentDetailOfficialreply'");
    target.commentDetailOfficialreply = (TextView) finder.castView(view, R.id.comment_detail_officialreply, "field 'commentDetailOfficialreply'", TextView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_officialreply_llt, "field 'commentDetailOfficialreplyLlt'");
    target.commentDetailOfficialreplyLlt = (LinearLayout) finder.castView(view, R.id.comment_detail_officialreply_llt, "field 'commentDetailOfficialreplyLlt'", LinearLayout.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_officialreply_logo, "field 'commentDetailOfficialreplyLogo'");
    target.commentDetailOfficialreplyLogo = (ImageView) finder.castView(view, R.id.comment_detail_officialreply_logo, "field 'commentDetailOfficialreplyLogo'", ImageView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_divider, "field 'commentDetailDivider'");
    // The divider is stored as a plain View, so it needs no cast and any view type in the layout
    // is accepted.
    target.commentDetailDivider = view;
    view = (View) finder.findRequiredView(source, R.id.comment_detail_officialreply_content, "field 'commentDetailOfficialreplyContent'");
    target.commentDetailOfficialreplyContent = (TextView) finder.castView(view, R.id.comment_detail_officialreply_content, "field 'commentDetailOfficialreplyContent'", TextView.class);
    view = (View) finder.findRequiredView(source, R.id.comment_loadover, "field 'commentLoadver'");
    target.commentLoadver = (LinearLayout) finder.castView(view, R.id.comment_loadover, "field 'commentLoadver'", LinearLayout.class);
    // Like the content view above, the add-image view is both a field and a click source, so it is
    // also recorded on the holder.
    view = (View) finder.findRequiredView(source, R.id.comment_detail_addImg, "field 'commentDetailAddImg' and method 'onViewClicked'");
    target.commentDetailAddImg = (ImageView) finder.castView(view, R.id.comment_detail_addImg, "field 'commentDetailAddImg'", ImageView.class);
    holder.addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comment_detail_commit, "field 'commentDetailCommit'");
    target.commentDetailCommit = (Button) finder.castView(view, R.id.comment_detail_commit, "field 'commentDetailCommit'", Button.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_content, "field 'commentDetailContent'");
    target.commentDetailContent = (EditText) finder.castView(view, R.id.comment_detail_content, "field 'commentDetailContent'", EditText.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_photoPicker, "field 'commentDetailPhotoPicker'");
    target.commentDetailPhotoPicker = (MultiPickResultView) finder.castView(view, R.id.comment_detail_photoPicker, "field 'commentDetailPhotoPicker'", MultiPickResultView.class);
    // The app row is the third field-plus-click binding; onViewClicked opens the app detail screen
    // for it.
    view = (View) finder.findRequiredView(source, R.id.comment_detail_app_item, "field 'commentDetailApp' and method 'onViewClicked'");
    target.commentDetailApp = (RelativeLayout) finder.castView(view, R.id.comment_detail_app_item, "field 'commentDetailApp'", RelativeLayout.class);
    holder.appItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comment_detail_emptyView_game, "field 'mEmptyGame'");
    target.mEmptyGame = (LinearLayout) finder.castView(view, R.id.comment_detail_emptyView_game, "field 'mEmptyGame'", LinearLayout.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_emptyView_comment, "field 'mEmptyComment'");
    target.mEmptyComment = (LinearLayout) finder.castView(view, R.id.comment_detail_emptyView_comment, "field 'mEmptyComment'", LinearLayout.class);
    view = (View) finder.findRequiredView(source, R.id.comment_detail_send, "field 'mSendBt'");
    target.mSendBt = (LinearLayout) finder.castView(view, R.id.comment_detail_send, "field 'mSendBt'", LinearLayout.class);
    // This view is bound only for its click. No field on the target receives it, so
    // holder.replyImgView is its sole stored reference.
    view = (View) finder.findRequiredView(source, R.id.comment_detail_reply_img, "method 'onViewClicked'");
    holder.replyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returned as the Unbinder; the caller keeps it and calls unbind when the views go away.
    return holder;
  }

  /**
   * An overridable factory, so a binder for a subclass can return a holder that also clears the
   * subclass's own fields.
   */
  protected BindingHolder<T> createBinding(T target) {
    return new BindingHolder<>(target);
  }

  /**
   * Holds what bind attached so that unbind can undo it: the target, whose view fields must be
   * nulled, and the four views whose click listeners must be detached.
   */
  protected static class BindingHolder<T extends CommentDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is also how a repeated unbind is detected.
     */
    private T target;
    View contentShowView;
    View addImgView;
    View appItemView;
    View replyImgView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same holder fails here instead of working on a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is nulled, because clearBindings needs the reference.
      clearBindings(target);
      target = null;
    }

    /**
     * Undoes bind field by field, in the same order. Each click listener is removed just before
     * its matching field is nulled. This matters because the anonymous listeners created in bind
     * call into the target.
     */
    protected void clearBindings(T target) {
      target.commentDetailActionBar = null;
      target.commentDetailAppIcon = null;
      target.commentDetailAppName = null;
      target.commentDetailAppPepole = null;
      target.commentDetailAppSize = null;
      target.commentDetailAppDown = null;
      target.commentDetailRecycleView = null;
      target.commentDetailRefresh = null;
      target.commentDetailUserImg = null;
      target.commentDetailUserName = null;
      target.commentDetailShen = null;
      target.commentDetailTime = null;
      target.commentDetailStarImg_iv = null;
      target.commentDetailStarImg = null;
      target.commentDetailStar = null;
      contentShowView.setOnClickListener(null);
      target.commentDetailContentShow = null;
      target.commemtDetailImgs = null;
      target.commentDetailOfficialreply = null;
      target.commentDetailOfficialreplyLlt = null;
      target.commentDetailOfficialreplyLogo = null;
      target.commentDetailDivider = null;
      target.commentDetailOfficialreplyContent = null;
      target.commentLoadver = null;
      addImgView.setOnClickListener(null);
      target.commentDetailAddImg = null;
      target.commentDetailCommit = null;
      target.commentDetailContent = null;
      target.commentDetailPhotoPicker = null;
      appItemView.setOnClickListener(null);
      target.commentDetailApp = null;
      target.mEmptyGame = null;
      target.mEmptyComment = null;
      target.mSendBt = null;
      // The reply image has no target field, so removing its listener is the only step it needs.
      replyImgView.setOnClickListener(null);
    }
  }
}
