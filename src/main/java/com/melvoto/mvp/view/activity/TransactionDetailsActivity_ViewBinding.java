/*
 * Connects the views of TransactionDetailsActivity's layout to its fields and attaches two click
 * handlers, then undoes all of it in unbind. The one-argument constructor uses the window's decor
 * view as the root, so the activity's content must be set before it runs. Each lookup goes through
 * Utils.findRequiredView or findRequiredViewAsType, which fails when the id is missing or the view
 * has another type; the quoted string names the field or method in that failure message. The two
 * clickable views are kept in fields, so unbind can remove their listeners after it clears the
 * activity's fields.
 */
package com.melvoto.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.pellanix.forum.widget.PatternListView;

/**
 * Implements ButterKnife's Unbinder. unbind works once; a second call finds target null and
 * throws.
 */
public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; its null value is what marks the bindings as
   * cleared.
   */
  private TransactionDetailsActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the audit-status button.
   */
  private View auditStatusView;

  /**
   * Kept only so that unbind can detach the click listener from the action-bar back button.
   */
  private View backView;

  /**
   * Looks the views up under the activity's decor view, so any id anywhere in the window can be
   * found.
   */
  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for the two views that get click listeners; each is looked up once, stored, and then
    // wired.
    View view;
    // Each call assigns one field on the activity and checks the view's type against the class
    // passed in.
    target.successfulSale = Utils.findRequiredViewAsType(source, R.id.successful_sale, "field 'successfulSale'", LinearLayout.class);
    target.tvSellingTime = Utils.findRequiredViewAsType(source, R.id.tv_selling_time, "field 'tvSellingTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvAmountAccount = Utils.findRequiredViewAsType(source, R.id.tv_amount_account, "field 'tvAmountAccount'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.transactionClosed = Utils.findRequiredViewAsType(source, R.id.transaction_closed, "field 'transactionClosed'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.purchaseSuccess = Utils.findRequiredViewAsType(source, R.id.purchase_success, "field 'purchaseSuccess'", LinearLayout.class);
    target.purchaseTime = Utils.findRequiredViewAsType(source, R.id.tv_purchase_time, "field 'purchaseTime'", TextView.class);
    target.purchaseOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_purchase_orderNo, "field 'purchaseOrderNo'", TextView.class);
    target.purchaseAmount = Utils.findRequiredViewAsType(source, R.id.tv_purchase_amount, "field 'purchaseAmount'", TextView.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", BmRoundCardImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameDownload = Utils.findRequiredViewAsType(source, R.id.tv_game_download, "field 'tvGameDownload'", TextView.class);
    target.tvShelfTime = Utils.findRequiredViewAsType(source, R.id.tv_shelf_time, "field 'tvShelfTime'", TextView.class);
    target.tvTrumpetName = Utils.findRequiredViewAsType(source, R.id.tv_trumpet_name, "field 'tvTrumpetName'", TextView.class);
    target.tvDistrictService = Utils.findRequiredViewAsType(source, R.id.tv_district_service, "field 'tvDistrictService'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_creation_time, "field 'tvCreationTime'", TextView.class);
    target.tvInformationState = Utils.findRequiredViewAsType(source, R.id.tv_information_state, "field 'tvInformationState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvTwoLevelCipher = Utils.findRequiredViewAsType(source, R.id.tv_two_level_cipher, "field 'tvTwoLevelCipher'", TextView.class);
    target.transactionImgList = Utils.findRequiredViewAsType(source, R.id.transaction_imgList, "field 'transactionImgList'", PatternListView.class);
    // The audit-status view is looked up once as a plain View and then cast, so the same object
    // serves as both the field and the click source. The message names both the field and the
    // onViewClicked method.
    view = Utils.findRequiredView(source, R.id.btn_audit_status, "field 'btnAuditStatus' and method 'onViewClicked'");
    target.btnAuditStatus = Utils.castView(view, R.id.btn_audit_status, "field 'btnAuditStatus'", Button.class);
    auditStatusView = view;
    // ButterKnife's DebouncingClickListener drops a second click that arrives before the first one
    // has been handled, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.linearBtnStatus = Utils.findRequiredViewAsType(source, R.id.linear_btn_status, "field 'linearBtnStatus'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.iv_edit_price, "field 'editPrice'", ImageView.class);
    target.linearDetails = Utils.findRequiredViewAsType(source, R.id.linear_details, "field 'linearDetails'", LinearLayout.class);
    target.cancelTransaction = Utils.findRequiredViewAsType(source, R.id.tv_cancel_transaction, "field 'cancelTransaction'", TextView.class);
    target.detailsTime = Utils.findRequiredViewAsType(source, R.id.tv_details_time, "field 'detailsTime'", TextView.class);
    target.linearLevelCipher = Utils.findRequiredViewAsType(source, R.id.linear_level_cipher, "field 'linearLevelCipher'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewRecoveryAmount = Utils.findRequiredView(source, R.id.view_recovery_amount, "field 'viewRecoveryAmount'");
    target.tvRecoveryAmount = Utils.findRequiredViewAsType(source, R.id.tv_recovery_amount, "field 'tvRecoveryAmount'", TextView.class);
    target.linearInSale = Utils.findRequiredViewAsType(source, R.id.linear_in_sale, "field 'linearInSale'", LinearLayout.class);
    // The back button has no field on the activity; only its click is bound, and onclick receives
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.id_ib_view_actionBar_back, "method 'onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    // A second call to unbind fails here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is stopped by the check above.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds these views.
    target.successfulSale = null;
    target.tvSellingTime = null;
    target.tvOrderNo = null;
    target.tvAmountAccount = null;
    target.tvServiceCharge = null;
    target.transactionClosed = null;
    target.tvReason = null;
    target.purchaseSuccess = null;
    target.purchaseTime = null;
    target.purchaseOrderNo = null;
    target.purchaseAmount = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvGameDownload = null;
    target.tvShelfTime = null;
    target.tvTrumpetName = null;
    target.tvDistrictService = null;
    target.tvPrice = null;
    target.tvCreationTime = null;
    target.tvInformationState = null;
    target.tvTitle = null;
    target.tvIntroduction = null;
    target.tvTwoLevelCipher = null;
    target.transactionImgList = null;
    target.btnAuditStatus = null;
    target.linearBtnStatus = null;
    target.scrollView = null;
    target.editPrice = null;
    target.linearDetails = null;
    target.cancelTransaction = null;
    target.detailsTime = null;
    target.linearLevelCipher = null;
    target.viewRecoveryAmount = null;
    target.tvRecoveryAmount = null;
    target.linearInSale = null;

    // Listeners are removed so the views stop holding handlers that refer to the activity; the
    // stored views are then dropped as well.
    auditStatusView.setOnClickListener(null);
    auditStatusView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
