/*
 * Binds the friend-name and bind-time text views of an invited-friend row holder and returns an
 * unbinder that nulls them. bind finds each view by id in the source and casts it to TextView. The
 * unbinder keeps the target until unbind, which clears both fields and then drops the target, so
 * only the first call has any effect and a later one throws.
 */
package com.torvenix.pellanix.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

public class InvitingFriendsAdapter$InvitingFriendsVH$$ViewBinder<T extends InvitingFriendsAdapter.InvitingFriendsVH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InvitingFriendsVHUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: look up the view by id, then cast it to the field's class; the
    // quoted name is used in the finder's errors.
    view = finder.findRequiredView(source, R.id.txt_friend_name, "field 'mTxtFriendName'");
    target.mTxtFriendName = finder.castView(view, R.id.txt_friend_name, "field 'mTxtFriendName'", TextView.class);
    view = finder.findRequiredView(source, R.id.txt_friend_time, "field 'mTxtFriendTime'");
    target.mTxtFriendTime = finder.castView(view, R.id.txt_friend_time, "field 'mTxtFriendTime'", TextView.class);
    return unbinder;
  }

  protected InvitingFriendsVHUnbinder<T> createUnbinder(T target) {
    return new InvitingFriendsVHUnbinder<T>(target);
  }

  protected static class InvitingFriendsVHUnbinder<T extends InvitingFriendsAdapter.InvitingFriendsVH> implements Unbinder {
    private T target;

    protected InvitingFriendsVHUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears exactly the two fields that bind sets; both lists must change together.
     */
    protected void releaseViews(T target) {
      target.mTxtFriendName = null;
      target.mTxtFriendTime = null;
    }
  }
}
