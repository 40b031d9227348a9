/*
 * Binds the seven views of the phone-number layout onto an UpdateTelFragment and sends clicks on
 * its two buttons to the fragment's onClick. The returned unbinder keeps both buttons so it can
 * detach their listeners and then null every bound field. It can be used only once.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class UpdateTelFragment$$ViewBinder<T extends UpdateTelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    TelFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.updateTipsTv = finder.castView(finder.findRequiredView(source, R.id.id_tv_fragment_updateTel_updateTips, "field 'updateTipsTv'"), R.id.id_tv_fragment_updateTel_updateTips, "field 'updateTipsTv'", TextView.class);
    target.inputTelEt = finder.castView(finder.findRequiredView(source, R.id.id_et_fragment_updateTel_inputTel, "field 'inputTelEt'"), R.id.id_et_fragment_updateTel_inputTel, "field 'inputTelEt'", TextInputEditText.class);
    target.showTelErrTv = finder.castView(finder.findRequiredView(source, R.id.id_tv_fragment_updateTel_showTelErr, "field 'showTelErrTv'"), R.id.id_tv_fragment_updateTel_showTelErr, "field 'showTelErrTv'", TextView.class);
    target.inputIdentifyingCodeEt = finder.castView(finder.findRequiredView(source, R.id.id_et_fragment_updateTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'"), R.id.id_et_fragment_updateTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'", TextInputEditText.class);
    // A single lookup serves both the field cast and the listener. The view is also kept on the
    // unbinder so releaseFields can remove the listener later.
    View view;
    view = finder.findRequiredView(source, R.id.id_btn_fragment_updateTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = finder.castView(view, R.id.id_btn_fragment_updateTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'", Button.class);
    unbinder.getIdentifyingCodeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.showIdentifyingCodeErrTv = finder.castView(finder.findRequiredView(source, R.id.id_tv_fragment_updateTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'"), R.id.id_tv_fragment_updateTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.id_btn_fragment_updateTell_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.id_btn_fragment_updateTell_confirm, "field 'confirmBtn'", Button.class);
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected TelFragmentUnbinder<T> createUnbinder(T target) {
    return new TelFragmentUnbinder<T>(target);
  }

  protected static class TelFragmentUnbinder<T extends UpdateTelFragment> implements Unbinder {
    /**
     * Kept only so the click listeners can be detached on unbind; the fragment's own button fields
     * are cleared separately.
     */
    View getIdentifyingCodeView;

    View confirmView;

    private T target;

    protected TelFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    protected void releaseFields(T target) {
      target.updateTipsTv = null;
      target.inputTelEt = null;
      target.showTelErrTv = null;
      target.inputIdentifyingCodeEt = null;
      // The anonymous listeners capture target, so removing them stops the views from holding the
      // fragment after unbind.
      getIdentifyingCodeView.setOnClickListener(null);
      target.getIdentifyingCodeBtn = null;
      target.showIdentifyingCodeErrTv = null;
      confirmView.setOnClickListener(null);
      target.confirmBtn = null;
    }
  }
}
