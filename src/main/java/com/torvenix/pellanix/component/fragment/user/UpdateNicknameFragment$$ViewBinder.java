/*
 * Binds the nickname fragment's input field and error label to views in its inflated layout and
 * returns an unbinder that later clears them. bind looks each view up by id, casts it to the
 * field's type and stores it on the fragment. The returned NicknameUnbinder holds the fragment
 * until unbind nulls both fields, and a second unbind call throws.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class UpdateNicknameFragment$$ViewBinder<T extends UpdateNicknameFragment>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder paramFinder, T paramT, Object paramObject)
  {
    // The unbinder is created before any lookup, but it is only returned if both required views
    // are found and cast without an exception.
    NicknameUnbinder localNicknameUnbinder = createUnbinder(paramT);
    paramT.inputNicknameEt = ((TextInputEditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.id_et_fragment_updateNickname_inputNickname, "field 'inputNicknameEt'"), R.id.id_et_fragment_updateNickname_inputNickname, "field 'inputNicknameEt'", TextInputEditText.class));
    paramT.showNicknameErrTv = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.id_tv_fragment_updateNickname_showNicknameErr, "field 'showNicknameErrTv'"), R.id.id_tv_fragment_updateNickname_showNicknameErr, "field 'showNicknameErrTv'", TextView.class));
    return localNicknameUnbinder;
  }

  protected NicknameUnbinder<T> createUnbinder(T paramT)
  {
    return new NicknameUnbinder(paramT);
  }

  protected static class NicknameUnbinder<T extends UpdateNicknameFragment>
    implements Unbinder
  {
    private T target;

    protected NicknameUnbinder(T paramT)
    {
      this.target = paramT;
    }

    @Override
    public final void unbind()
    {
      // target doubles as the "already unbound" flag, so unbind can succeed only once per bind.
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }

    protected void clearFields(T paramT)
    {
      paramT.inputNicknameEt = null;
      paramT.showNicknameErrTv = null;
    }
  }
}
