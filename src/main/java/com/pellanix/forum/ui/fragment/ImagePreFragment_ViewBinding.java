/*
 * Fills an ImagePreFragment's pdvImage and mLayoutImageDownLoad fields, typed as PhotoDraweeView
 * and LinearLayout, from the source view by their layout ids, and clears both on unbind. The
 * target reference is dropped on the first unbind, so a second call throws IllegalStateException.
 */
package com.pellanix.forum.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.photodraweeview.PhotoDraweeView;
import com.zhangkongapp.joke.pellanix.R;

public class ImagePreFragment_ViewBinding implements Unbinder {
  private ImagePreFragment target;

  @UiThread
  public ImagePreFragment_ViewBinding(ImagePreFragment target, View source) {
    this.target = target;

    target.pdvImage = Utils.b(source, R.id.pdvImage, "field 'pdvImage'", PhotoDraweeView.class);
    target.mLayoutImageDownLoad = Utils.b(source, R.id.layout_image_download, "field 'mLayoutImageDownLoad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreFragment target = this.target;
    // A null target here means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdvImage = null;
    target.mLayoutImageDownLoad = null;
  }
}
