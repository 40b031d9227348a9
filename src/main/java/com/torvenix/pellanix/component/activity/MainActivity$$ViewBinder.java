/*
 * Binds the main layout's views into MainActivity's fields and wires the bottom-bar click
 * handlers, then returns an unbinder that reverses both. bind looks up each required view by
 * resource id through the Finder, casts it to the field's type and assigns it. The six clickable
 * views are also recorded on the unbinder so their listeners can be removed later. unbind may run
 * only once after bind: it nulls every field and clears those listeners, and a second call throws.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.widget.AutoScrollViewPager;
import com.torvenix.pellanix.widget.leftmenu.CustomSideMenu;
import com.zhangkongapp.joke.pellanix.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found; subclasses can override createUnbinder to supply their own.
    MainActivity$$ViewBinder.MainActivityUnbinder<T> unbinder = createUnbinder(target);

    View view;

    // findRequiredView reports an error naming the field in the description string when the id is
    // not found in source, so every view below is mandatory in the layout.
    view = (View) finder.findRequiredView(source, R.id.main_root, "field 'mainRoot'");
    target.mainRoot = (RelativeLayout) finder.castView(view, R.id.main_root, "field 'mainRoot'", RelativeLayout.class);

    view = (View) finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
    // shadow keeps the plain View type, so no castView step is needed.
    target.shadow = view;

    view = (View) finder.findRequiredView(source, R.id.side_menu_layout, "field 'sideMenuLayout'");
    target.sideMenuLayout = (CustomSideMenu) finder.castView(view, R.id.side_menu_layout, "field 'sideMenuLayout'", CustomSideMenu.class);

    view = (View) finder.findRequiredView(source, R.id.id_iv_activity_main_managerHasRedPoint, "field 'managerHasRedPointIv'");
    target.managerHasRedPointIv = (ImageView) finder.castView(view, R.id.id_iv_activity_main_managerHasRedPoint, "field 'managerHasRedPointIv'", ImageView.class);

    view = (View) finder.findRequiredView(source, R.id.id_iv_activity_main_managerHasRedMsgNum, "field 'managerHasRedMsgNumTv'");
    target.managerHasRedMsgNumTv = (TextView) finder.castView(view, R.id.id_iv_activity_main_managerHasRedMsgNum, "field 'managerHasRedMsgNumTv'", TextView.class);

    view = (View) finder.findRequiredView(source, R.id.id_ib_activity_Main_newUser, "field 'newUser'");
    target.newUser = (ImageButton) finder.castView(view, R.id.id_ib_activity_Main_newUser, "field 'newUser'", ImageButton.class);

    view = (View) finder.findRequiredView(source, R.id.id_ib_activity_Main_oldUser, "field 'oldUser'");
    target.oldUser = (ImageButton) finder.castView(view, R.id.id_ib_activity_Main_oldUser, "field 'oldUser'", ImageButton.class);

    view = (View) finder.findRequiredView(source, R.id.id_ll_activity_Main_noviceGuideContainer, "field 'noviceGuideContainer'");
    target.noviceGuideContainer = (LinearLayout) finder.castView(view, R.id.id_ll_activity_Main_noviceGuideContainer, "field 'noviceGuideContainer'", LinearLayout.class);

    // This view is both a field and a click target, which is why its description names the field
    // and the method; it is kept on the unbinder because unbindViews must clear its listener.
    view = (View) finder.findRequiredView(source, R.id.tag_modifier, "field 'tagModifier' and method 'onForumClick'");
    target.tagModifier = (TextView) finder.castView(view, R.id.tag_modifier, "field 'tagModifier'", TextView.class);
    unbinder.tagModifierView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to doClick; the
    // tag_0 to tag_3 blocks below repeat this same pattern, all routing to onForumClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tag_0, "field 'tag_0' and method 'onForumClick'");
    target.tag_0 = (RadioButton) finder.castView(view, R.id.tag_0, "field 'tag_0'", RadioButton.class);
    unbinder.tag0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tag_1, "field 'tag_1' and method 'onForumClick'");
    target.tag_1 = (RadioButton) finder.castView(view, R.id.tag_1, "field 'tag_1'", RadioButton.class);
    unbinder.tag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tag_2, "field 'tag_2' and method 'onForumClick'");
    target.tag_2 = (RadioButton) finder.castView(view, R.id.tag_2, "field 'tag_2'", RadioButton.class);
    unbinder.tag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tag_3, "field 'tag_3' and method 'onForumClick'");
    target.tag_3 = (RadioButton) finder.castView(view, R.id.tag_3, "field 'tag_3'", RadioButton.class);
    unbinder.tag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tab_content, "field 'mFragmentContainer'");
    target.mFragmentContainer = (AutoScrollViewPager) finder.castView(view, R.id.tab_content, "field 'mFragmentContainer'", AutoScrollViewPager.class);

    // main_modifier_icon has no field on the activity; it is bound only for its click handler, so
    // the unbinder holds the only reference to it.
    view = (View) finder.findRequiredView(source, R.id.main_modifier_icon, "method 'onForumClick'");
    unbinder.modifierIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick(p0);
      }
    });

    return unbinder;
  }

  protected MainActivity$$ViewBinder.MainActivityUnbinder<T> createUnbinder(T target) {
    return new MainActivityUnbinder<>(target);
  }

  /**
   * Holds the bound activity and the clicked views; a non-null target means the bindings are still
   * live.
   */
  protected static class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
    private T target;
    View tagModifierView,tag0View,tag1View,tag2View,tag3View,modifierIconView;
    protected MainActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call fails here before it can reach
      // views that were already released.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);
      // Clearing target after unbindViews is what makes the check above catch a second call.
      target = null;
    }

    protected void unbindViews(T target) {
      target.mainRoot = null;
      target.shadow = null;
      target.sideMenuLayout = null;
      target.managerHasRedPointIv = null;
      target.managerHasRedMsgNumTv = null;
      target.newUser = null;
      target.oldUser = null;
      target.noviceGuideContainer = null;
      // Listeners are removed through the unbinder's own view references rather than the activity
      // fields, because those fields are nulled in this same pass.
      tagModifierView.setOnClickListener(null);
      target.tagModifier = null;
      tag0View.setOnClickListener(null);
      target.tag_0 = null;
      tag1View.setOnClickListener(null);
      target.tag_1 = null;
      tag2View.setOnClickListener(null);
      target.tag_2 = null;
      tag3View.setOnClickListener(null);
      target.tag_3 = null;
      target.mFragmentContainer = null;

      modifierIconView.setOnClickListener(null);
    }
  }
}
