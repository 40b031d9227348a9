package com.torvenix.pellanix.component.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.g;

import com.torvenix.pellanix.component.view.DownloadProgressButton;
import com.zhangkongapp.joke.pellanix.R;

public class ModifierFragment$$ViewBinder<T extends ModifierFragment> implements g<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.txt_help, "field 'txtHelp'");
    target.txtHelp = finder.a(view, R.id.txt_help, "field 'txtHelp'");
    view = finder.a(source, R.id.modifierIcon, "field 'modifierIcon'");
    target.modifierIcon = finder.a(view, R.id.modifierIcon, "field 'modifierIcon'");
    view = finder.a(source, R.id.modifierHint, "field 'modifierHint'");
    target.modifierHint = finder.a(view, R.id.modifierHint, "field 'modifierHint'");
    view = finder.a(source, R.id.modifierInstall, "field 'modifierInstall'");
    target.modifierInstall = finder.a(view, R.id.modifierInstall, "field 'modifierInstall'");
    view = finder.a(source, R.id.modifierOld, "field 'modifierOld'");
    target.modifierOld = finder.a(view, R.id.modifierOld, "field 'modifierOld'");
    view = finder.a(source, R.id.modifier_view, "field 'modifierView'");
    target.modifierView = finder.a(view, R.id.modifier_view, "field 'modifierView'");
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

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
