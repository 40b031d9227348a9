/*
 * Binds an InvitingFriendsDialog's single bottom button bar by id, checking that it is a
 * DialogBottomView before storing it in the dialog's field. The ViewUnbinder it returns nulls that
 * field on unbind and throws on any later unbind.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.zhangkongapp.joke.pellanix.R;

public class InvitingFriendsDialog$$ViewBinder<T extends InvitingFriendsDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InvitingFriendsDialog$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The dialog sets this bar's button text and listeners right after binding, so the bar must be
    // present in the layout.
    view = finder.findRequiredView(source, R.id.id_dbv_dialog_bindTelTips_bottomView, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.id_dbv_dialog_bindTelTips_bottomView, "field 'bottomView'", DialogBottomView.class);
    return unbinder;
  }

  protected InvitingFriendsDialog$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new InvitingFriendsDialog$$ViewBinder.ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends InvitingFriendsDialog> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.bottomView = null;
    }
  }
}
