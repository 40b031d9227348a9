/*
 * Connects the seven view fields of PostCommentActivity to views found under a root view, and
 * clears them again. The one-argument constructor uses the activity's window decor view as that
 * root. Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is missing
 * or the view has another type, naming the quoted field in the message. Ids come from the same
 * resource classes as the activity's @BindView annotations. unbind nulls every field so the
 * activity no longer holds the views.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.widget.RatingBar;
import com.zhangkongapp.joke.pellanix.R;

public class PostCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that were already released.
   */
  private PostCommentActivity target;

  @UiThread
  public PostCommentActivity_ViewBinding(PostCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCommentActivity_ViewBinding(PostCommentActivity target, View source) {
    this.target = target;

    target.photoPickerView = Utils.findRequiredViewAsType(source, R.id.id_mprv_activity_postComment_photoPicker, "field 'photoPickerView'", MultiPickResultView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.postCommentRating = Utils.findRequiredViewAsType(source, R.id.post_comment_rating, "field 'postCommentRating'", RatingBar.class);
    target.postCommentContent = Utils.findRequiredViewAsType(source, R.id.post_comment_content, "field 'postCommentContent'", EditText.class);
    target.postCommentCommit = Utils.findRequiredViewAsType(source, R.id.post_comment_commit, "field 'postCommentCommit'", Button.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, com.torvenix.basecommonres.R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.photoPickerView = null;
    target.appIcon = null;
    target.postCommentRating = null;
    target.postCommentContent = null;
    target.postCommentCommit = null;
    target.appName = null;
    target.actionBar = null;
  }
}
