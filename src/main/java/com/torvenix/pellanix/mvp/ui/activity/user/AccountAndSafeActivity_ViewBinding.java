/*
 * Binds AccountAndSafeActivity's action bar, its three UserInfoItem rows and the unbound-phone
 * dot, and routes clicks on the three rows to its onItemClick. The row views are also kept in
 * fields so that unbind can detach their listeners after nulling the activity's fields.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.UserInfoItem;
import com.zhangkongapp.joke.pellanix.R;

public class AccountAndSafeActivity_ViewBinding implements Unbinder {
  private AccountAndSafeActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View telItemView;
  private View emailItemView;
  private View passwordItemView;

  @UiThread
  public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target) {
	  // Searches from the decor view, so any id in the activity's window can be found.
	  this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSafeActivity_ViewBinding(final AccountAndSafeActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_uit_activity_accountAndSafe_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    // findRequiredView and castView are split so the same raw view can be stored and given a
    // listener. Both throw if the id is missing or the type is wrong, with this description in the
    // message.
    view = Utils.findRequiredView(source, R.id.id_uit_activity_accountAndSafe_updateTel, "field 'updateTelItem' and method 'onItemClick'");
    target.updateTelItem = Utils.castView(view, R.id.id_uit_activity_accountAndSafe_updateTel, "field 'updateTelItem'", UserInfoItem.class);
    telItemView = view;
    // DebouncingOnClickListener drops any click that arrives before the re-enable posted by the
    // previous click has run, so a quick double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onItemClick can switch on its id.
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_uit_activity_accountAndSafe_updateEmail, "field 'updateEmailItem' and method 'onItemClick'");
    target.updateEmailItem = Utils.castView(view, R.id.id_uit_activity_accountAndSafe_updateEmail, "field 'updateEmailItem'", UserInfoItem.class);
    emailItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_uit_activity_accountAndSafe_updatePassword, "field 'updatePasswordItem' and method 'onItemClick'");
    target.updatePasswordItem = Utils.castView(view, R.id.id_uit_activity_accountAndSafe_updatePassword, "field 'updatePasswordItem'", UserInfoItem.class);
    passwordItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.accountSafePoint = Utils.findRequiredViewAsType(source, R.id.account_safe_point, "field 'accountSafePoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
	  AccountAndSafeActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.updateTelItem = null;
    target.updateEmailItem = null;
    target.updatePasswordItem = null;
    target.accountSafePoint = null;

    // Clearing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reference it.
    telItemView.setOnClickListener(null);
    telItemView = null;
    emailItemView.setOnClickListener(null);
    emailItemView = null;
    passwordItemView.setOnClickListener(null);
    passwordItemView = null;
  }
}
