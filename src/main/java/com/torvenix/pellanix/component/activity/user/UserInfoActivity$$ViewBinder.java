/*
 * Binds the user-info screen's views to the activity's fields and sends clicks on five of them to
 * the activity's single onClick handler. bind finds each required view by id in source, casts it
 * to the field's type and, for clickable views, records the view in the unbinder and installs a
 * debouncing listener. The returned unbinder later removes those listeners and nulls the fields.
 * It can be used only once, because it drops its target after clearing.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.UserInfoItem;
import com.zhangkongapp.joke.pellanix.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // that view is bound.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the described field when the id is absent,
    // rather than leaving the field null.
    target.actionBar = finder.castView(finder.<View>findRequiredView(source, R.id.id_bab_activity_userInfo_actionBar, "field 'actionBar'"), R.id.id_bab_activity_userInfo_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    // One local is reused for every clickable view, and the same reference goes both into the
    // target field and into the unbinder.
    View view;
    view = finder.<View>findRequiredView(source, R.id.id_uit_activity_userInfo_updateUsername, "field 'updateUsernameItem' and method 'onClick'");
    target.updateUsernameItem = finder.castView(view, R.id.id_uit_activity_userInfo_updateUsername, "field 'updateUsernameItem'", UserInfoItem.class);
    // Saved separately so that clearFields can still detach the listener after it has nulled the
    // target's field.
    unbinder.usernameView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not, for example,
    // start the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same target.onClick, which tells the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.id_uit_activity_userInfo_updateNickname, "field 'updateNicknameItem' and method 'onClick'");
    target.updateNicknameItem = finder.castView(view, R.id.id_uit_activity_userInfo_updateNickname, "field 'updateNicknameItem'", UserInfoItem.class);
    unbinder.nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.id_uit_activity_userInfo_updateSex, "field 'updateSexItem' and method 'onClick'");
    target.updateSexItem = finder.castView(view, R.id.id_uit_activity_userInfo_updateSex, "field 'updateSexItem'", UserInfoItem.class);
    unbinder.sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.id_uit_activity_userInfo_updateBirthday, "field 'updateBirthdayItem' and method 'onClick'");
    target.updateBirthdayItem = finder.castView(view, R.id.id_uit_activity_userInfo_updateBirthday, "field 'updateBirthdayItem'", UserInfoItem.class);
    unbinder.birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head icon gets no listener, so the unbinder has no slot for it.
    target.headIconIv = finder.castView(finder.<View>findRequiredView(source, R.id.id_iv_activity_userInfo_headIcon, "field 'headIconIv'"), R.id.id_iv_activity_userInfo_headIcon, "field 'headIconIv'", ImageView.class);
    view = finder.<View>findRequiredView(source, R.id.id_ll_activity_userInfo_userInfoContainer, "field 'userInfoContainer' and method 'onClick'");
    target.userInfoContainer = finder.castView(view, R.id.id_ll_activity_userInfo_userInfoContainer, "field 'userInfoContainer'", LinearLayout.class);
    unbinder.containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass supply its own ViewUnbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, together with the clickable views whose listeners must be
   * removed.
   */
  protected static class ViewUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    View usernameView;

    View nicknameView;

    View sexView;

    View birthdayView;

    View containerView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Each saved view has its listener removed before the matching field is nulled. The saved view
     * references themselves are left in place.
     */
    protected void clearFields(T target) {
      target.actionBar = null;
      usernameView.setOnClickListener(null);
      target.updateUsernameItem = null;
      nicknameView.setOnClickListener(null);
      target.updateNicknameItem = null;
      sexView.setOnClickListener(null);
      target.updateSexItem = null;
      birthdayView.setOnClickListener(null);
      target.updateBirthdayItem = null;
      target.headIconIv = null;
      containerView.setOnClickListener(null);
      target.userInfoContainer = null;
    }
  }
}
