/*
 * Binds and later clears the six view fields of a ModifierFragment. bind looks up each required
 * view by resource id in the source, casts it to the field's type and stores it on the target,
 * then returns an unbinder holding that target. Calling unbind nulls the same six fields and drops
 * the reference, so a second unbind call fails.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.component.view.DownloadProgressButton;
import com.zhangkongapp.joke.pellanix.R;

public class ModifierFragment$$ViewBinder<T extends ModifierFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but if a required view is missing,
    // findRequiredView throws and the unbinder is never returned.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_help, "field 'txtHelp'");
    target.txtHelp = finder.castView(view, R.id.txt_help, "field 'txtHelp'", TextView.class);
    view = finder.findRequiredView(source, R.id.modifierIcon, "field 'modifierIcon'");
    target.modifierIcon = finder.castView(view, R.id.modifierIcon, "field 'modifierIcon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.modifierHint, "field 'modifierHint'");
    target.modifierHint = finder.castView(view, R.id.modifierHint, "field 'modifierHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.modifierInstall, "field 'modifierInstall'");
    target.modifierInstall = finder.castView(view, R.id.modifierInstall, "field 'modifierInstall'", DownloadProgressButton.class);
    view = finder.findRequiredView(source, R.id.modifierOld, "field 'modifierOld'");
    target.modifierOld = finder.castView(view, R.id.modifierOld, "field 'modifierOld'", TextView.class);
    view = finder.findRequiredView(source, R.id.modifier_view, "field 'modifierView'");
    target.modifierView = finder.castView(view, R.id.modifier_view, "field 'modifierView'", LinearLayout.class);
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder(target);
  }

  protected static class FragmentUnbinder<T extends ModifierFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a repeated call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns, or a released view stays referenced by the
     * fragment.
     */
    protected void clearFields(T target) {
      target.txtHelp = null;
      target.modifierIcon = null;
      target.modifierHint = null;
      target.modifierInstall = null;
      target.modifierOld = null;
      target.modifierView = null;
    }
  }
}
