/*
 * Connects SignsActivity's annotated fields and its button click to views, in the usual Butter
 * Knife way. The constructor finds each view by id under the source view, stores it in the
 * activity's field, and routes clicks on the sign button to onViewClicked. unbind clears the
 * fields and the listener, and it can succeed only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class SignsActivity_ViewBinding implements Unbinder {
   private SignsActivity target;
   /**
    * Kept so that unbind can detach the click listener.
    */
   private View signView;

   @UiThread
   public SignsActivity_ViewBinding(SignsActivity activity) {
      // Uses the window's decor view as the root to search.
      this(activity, activity.getWindow().getDecorView());
   }

   @UiThread
   public SignsActivity_ViewBinding(final SignsActivity activity, View source) {
      this.target = activity;
      // findRequiredViewAsType throws if the id is missing or the view has a different type.
      activity.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", ImageView.class);
      activity.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", ImageView.class);
      activity.number3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'number3'", ImageView.class);
      activity.number4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'number4'", ImageView.class);
      activity.todaygetDou = Utils.findRequiredViewAsType(source, R.id.todayget_dou, "field 'todaygetDou'", TextView.class);
      activity.signTitle = Utils.findRequiredViewAsType(source, R.id.sign_title, "field 'signTitle'", SyvimexActionBar.class);
      // One lookup serves both the signBtn field and the click handler.
      View view = Utils.findRequiredView(source, R.id.signs_sign, "field 'signBtn' and method 'onViewClicked'");
      activity.signBtn = Utils.castView(view, R.id.signs_sign, "field 'signBtn'", Button.class);
      this.signView = view;
      // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap calls
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            activity.onViewClicked();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      SignsActivity activity = this.target;
      // A second unbind finds target null and throws.
      if(activity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         activity.number1 = null;
         activity.number2 = null;
         activity.number3 = null;
         activity.number4 = null;
         activity.todaygetDou = null;
         activity.signTitle = null;
         activity.signBtn = null;
         this.signView.setOnClickListener(null);
         this.signView = null;
      }
   }
}
