package com.torvenix.pellanix.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.zhangkongapp.joke.pellanix.R;

/**
 * Binds the message text and the bottom button bar of FindPasswordTipsDialog.
 */
public class FindPasswordTipsDialog$$ViewBinder<T extends FindPasswordTipsDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    FindPasswordTipsDialog$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_dialog_userInfoTips_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.id_tv_dialog_userInfoTips_content, "field 'contentTv'", TextView.class);
    // The view at this id must be a DialogBottomView; a different type fails here at bind time.
    view = finder.findRequiredView(source, R.id.id_dbv_dialog_userInfoTips_bottomView, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.id_dbv_dialog_userInfoTips_bottomView, "field 'bottomView'", DialogBottomView.class);
    return unbinder;
  }

  protected FindPasswordTipsDialog$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new FindPasswordTipsDialog$$ViewBinder.ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends FindPasswordTipsDialog> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * The listeners set in setupButtons remain on the buttons after this.
     */
    protected void unbindFields(T target) {
      target.contentTv = null;
      target.bottomView = null;
    }
  }
}
