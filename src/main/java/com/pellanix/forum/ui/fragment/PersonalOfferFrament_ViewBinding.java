/*
 * Sets PersonalOfferFrament's mRv_personal_offer to the RecyclerView with id rv_personal_offer
 * under the source view, and on unbind nulls that field and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.pellanix.forum.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class PersonalOfferFrament_ViewBinding implements Unbinder {
  private PersonalOfferFrament target;

  @UiThread
  public PersonalOfferFrament_ViewBinding(PersonalOfferFrament target, View source) {
    this.target = target;

    // Fails if no view with that id exists or it is not a RecyclerView.
    target.mRv_personal_offer = Utils.findRequiredViewAsType(source, R.id.rv_personal_offer, "field 'mRv_personal_offer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOfferFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_personal_offer = null;
  }
}
