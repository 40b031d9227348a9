/*
 * Connects UpdatePasswordFragment's annotated fields to views in its layout and sends clicks on
 * the confirm button and on both visibility toggles to the fragment's onClick. The constructor
 * looks up each view by id and keeps the three clickable views, so that unbind can remove their
 * listeners. unbind then clears every field, so the fragment no longer points at views that are
 * being torn down.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UpdatePasswordFragment target;

  /**
   * These three views are held only so that unbind can detach their click listeners after the
   * fragment's own fields are cleared.
   */
  private View confirmBtnView;

  private View oldPasswordToggleView;

  private View newPasswordToggleView;

  @UiThread
  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the quoted field if the id is absent
    // from the layout or the view has another type.
    target.inputOldPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updatePassword_inputOldPassword, "field 'inputOldPasswordEt'", TextInputEditText.class);
    target.showOldPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_fragment_updatePassword_showOldPasswordErr, "field 'showOldPasswordErrTv'", TextView.class);
    target.inputNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_updatePassword_inputNewPassword, "field 'inputNewPasswordEt'", TextInputEditText.class);
    target.showNewPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_updatePassword_showNewPasswordErr, "field 'showNewPasswordErrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_btn_updatePassword_confirm, "field 'comfirmBtn' and method 'onClick'");
    target.comfirmBtn = Utils.castView(view, R.id.id_btn_updatePassword_confirm, "field 'comfirmBtn'", Button.class);
    confirmBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's handling has
    // been posted back to the main thread, and then passes the click to the fragment's single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_et_updatePassword_old_password_toggle, "field 'oldPasswordToggle' and method 'onClick'");
    target.oldPasswordToggle = Utils.castView(view, R.id.id_et_updatePassword_old_password_toggle, "field 'oldPasswordToggle'", CheckBox.class);
    oldPasswordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_et_updatePassword_password_toggle, "field 'newPasswordToggle' and method 'onClick'");
    target.newPasswordToggle = Utils.castView(view, R.id.id_et_updatePassword_password_toggle, "field 'newPasswordToggle'", CheckBox.class);
    newPasswordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is set for this link here; the fragment wires its clicks itself with RxView.
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'forgetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    // A second call to unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOldPasswordEt = null;
    target.showOldPasswordErrTv = null;
    target.inputNewPasswordEt = null;
    target.showNewPasswordErrTv = null;
    target.comfirmBtn = null;
    target.oldPasswordToggle = null;
    target.newPasswordToggle = null;
    target.forgetPassword = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // click handlers.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    oldPasswordToggleView.setOnClickListener(null);
    oldPasswordToggleView = null;
    newPasswordToggleView.setOnClickListener(null);
    newPasswordToggleView = null;
  }
}
