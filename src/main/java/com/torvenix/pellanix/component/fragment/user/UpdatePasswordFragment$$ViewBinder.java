/*
 * Binds the password fragment's two inputs, two error labels, confirm button and two visibility
 * check boxes to views in its layout. The button and both check boxes also get a debounced click
 * listener that forwards to the fragment's onClick, which switches on the view id. The returned
 * PasswordUnbinder keeps those three views so that unbind can remove their listeners as well as
 * null every bound field.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class UpdatePasswordFragment$$ViewBinder<T extends UpdatePasswordFragment>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder paramFinder, final T paramT, Object paramObject)
  {
    PasswordUnbinder localPasswordUnbinder = createUnbinder(paramT);
    // Each findRequiredView throws if the id is absent from the layout, and castView throws if the
    // view is not of the field's type.
    paramT.inputOldPasswordEt = ((TextInputEditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.id_et_fragment_updatePassword_inputOldPassword, "field 'inputOldPasswordEt'"), R.id.id_et_fragment_updatePassword_inputOldPassword, "field 'inputOldPasswordEt'", TextInputEditText.class));
    paramT.showOldPasswordErrTv = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.id_tv_fragment_updatePassword_showOldPasswordErr, "field 'showOldPasswordErrTv'"), R.id.id_tv_fragment_updatePassword_showOldPasswordErr, "field 'showOldPasswordErrTv'", TextView.class));
    paramT.inputNewPasswordEt = ((TextInputEditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.id_et_updatePassword_inputNewPassword, "field 'inputNewPasswordEt'"), R.id.id_et_updatePassword_inputNewPassword, "field 'inputNewPasswordEt'", TextInputEditText.class));
    paramT.showNewPasswordErrTv = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.id_tv_updatePassword_showNewPasswordErr, "field 'showNewPasswordErrTv'"), R.id.id_tv_updatePassword_showNewPasswordErr, "field 'showNewPasswordErrTv'", TextView.class));
    // The description names both the field and the method, so a missing-view error states what
    // depended on that view.
    View localView1 = (View)paramFinder.findRequiredView(paramObject, R.id.id_btn_updatePassword_confirm, "field 'comfirmBtn' and method 'onClick'");
    paramT.comfirmBtn = ((Button)paramFinder.castView(localView1, R.id.id_btn_updatePassword_confirm, "field 'comfirmBtn'", Button.class));
    // The raw view is kept on the unbinder, because nulling the fragment field alone would leave
    // the listener, and with it the captured fragment, attached to the view.
    localPasswordUnbinder.confirmView = localView1;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on confirm is handled once.
    localView1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        paramT.onClick(paramView);
      }
    });
    View localView2 = (View)paramFinder.findRequiredView(paramObject, R.id.id_et_updatePassword_old_password_toggle, "field 'oldPasswordToggle' and method 'onClick'");
    paramT.oldPasswordToggle = ((CheckBox)paramFinder.castView(localView2, R.id.id_et_updatePassword_old_password_toggle, "field 'oldPasswordToggle'", CheckBox.class));
    localPasswordUnbinder.oldToggleView = localView2;
    localView2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        paramT.onClick(paramView);
      }
    });
    View localView3 = (View)paramFinder.findRequiredView(paramObject, R.id.id_et_updatePassword_password_toggle, "field 'newPasswordToggle' and method 'onClick'");
    paramT.newPasswordToggle = ((CheckBox)paramFinder.castView(localView3, R.id.id_et_updatePassword_password_toggle, "field 'newPasswordToggle'", CheckBox.class));
    localPasswordUnbinder.newToggleView = localView3;
    localView3.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        paramT.onClick(paramView);
      }
    });
    return localPasswordUnbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected PasswordUnbinder<T> createUnbinder(T paramT)
  {
    return new PasswordUnbinder(paramT);
  }

  protected static class PasswordUnbinder<T extends UpdatePasswordFragment>
    implements Unbinder
  {
    View confirmView;
    View newToggleView;
    View oldToggleView;
    private T target;

    protected PasswordUnbinder(T paramT)
    {
      this.target = paramT;
    }

    @Override
    public final void unbind()
    {
      // A null target marks a finished unbind; a second call throws.
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }

    protected void clearFields(T paramT)
    {
      // Fields are nulled and listeners removed pair by pair for each clickable view; this relies
      // on bind having set all three view references.
      paramT.inputOldPasswordEt = null;
      paramT.showOldPasswordErrTv = null;
      paramT.inputNewPasswordEt = null;
      paramT.showNewPasswordErrTv = null;
      this.confirmView.setOnClickListener(null);
      paramT.comfirmBtn = null;
      this.oldToggleView.setOnClickListener(null);
      paramT.oldPasswordToggle = null;
      this.newToggleView.setOnClickListener(null);
      paramT.newPasswordToggle = null;
    }
  }
}
