/*
 * Binds the registration-by-phone activity's views to its fields and routes four clickable views
 * to the activity's single onClick method. The constructor looks up each view by id inside a root
 * view and assigns it to the activity. For the four clickable views, it keeps its own reference so
 * their listeners can be removed later. unbind reverses this by nulling every field and detaching
 * the listeners. It can run only once, because it clears the stored activity first and throws if
 * that reference is already null.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class RegisterByTelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect a second call.
   */
  private RegisterByTelActivity target;

  /**
   * The target's fields are nulled during unbind, so these copies are the only way to reach the
   * views whose click listeners must be removed.
   */
  private View protocolsView;
  private View nextStepView;
  private View useUsernameView;
  private View getIdentifyingCodeView;

  @UiThread
  public RegisterByTelActivity_ViewBinding(RegisterByTelActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterByTelActivity_ViewBinding(RegisterByTelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted description names the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_registerByTel_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.inputTelEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByTel_inputTel, "field 'inputTelEt'", TextInputEditText.class);
    target.inputTelContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_registerByTel_inputTelContainer, "field 'inputTelContainer'", TextInputLayout.class);
    target.showTelErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByTel_showTelErr, "field 'showTelErrTv'", TextView.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByTel_inputPassword, "field 'inputPassword'", TextInputEditText.class);
    target.inputPasswordContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_registerByTel_inputPasswordContainer, "field 'inputPasswordContainer'", TextInputLayout.class);
    target.showPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByTel_showPasswordErr, "field 'showPasswordErrTv'", TextView.class);
    target.inputIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'", TextInputEditText.class);
    target.inputIdentifyingCodeContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_registerByTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'", TextInputLayout.class);
    target.showIdentifyingCodeErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'", TextView.class);
    target.viewProtocolsRb = Utils.findRequiredViewAsType(source, R.id.id_rb_activity_registerByTel_viewProtocols, "field 'viewProtocolsRb'", RadioButton.class);
    // Clickable views are first found as plain View and then cast, so the same instance is stored
    // both in the target field and in protocolsView for listener removal.
    view = Utils.findRequiredView(source, R.id.id_tv_activity_registerByTel_protocols, "field 'protocolsTv' and method 'onClick'");
    target.protocolsTv = Utils.castView(view, R.id.id_tv_activity_registerByTel_protocols, "field 'protocolsTv'", TextView.class);
    protocolsView = view;
    // All four listeners forward to target.onClick, which tells the views apart by id; the
    // debouncing base class drops a repeat click that arrives before the previous one has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_activity_registerByTel_nextStep, "field 'nextStepBtn' and method 'onClick'");
    target.nextStepBtn = Utils.castView(view, R.id.id_btn_activity_registerByTel_nextStep, "field 'nextStepBtn'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_TV_activity_registerByTel_useUsername, "field 'useUsernameTv' and method 'onClick'");
    target.useUsernameTv = Utils.castView(view, R.id.id_TV_activity_registerByTel_useUsername, "field 'useUsernameTv'", TextView.class);
    useUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_activity_registerByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = Utils.castView(view, R.id.id_btn_activity_registerByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'", Button.class);
    getIdentifyingCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterByTelActivity target = this.target;
    // Guards against double unbind: the second call finds the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure partway through still leaves the binding
    // marked as spent.
    this.target = null;

    target.actionBar = null;
    target.inputTelEt = null;
    target.inputTelContainer = null;
    target.showTelErrTv = null;
    target.inputPassword = null;
    target.inputPasswordContainer = null;
    target.showPasswordErrTv = null;
    target.inputIdentifyingCodeEt = null;
    target.inputIdentifyingCodeContainer = null;
    target.showIdentifyingCodeErrTv = null;
    target.viewProtocolsRb = null;
    target.protocolsTv = null;
    target.nextStepBtn = null;
    target.useUsernameTv = null;
    target.getIdentifyingCodeBtn = null;

    // Removing the anonymous listeners stops the views from keeping a reference to the activity
    // through target after unbinding.
    protocolsView.setOnClickListener(null);
    protocolsView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    useUsernameView.setOnClickListener(null);
    useUsernameView = null;
    getIdentifyingCodeView.setOnClickListener(null);
    getIdentifyingCodeView = null;
  }
}
