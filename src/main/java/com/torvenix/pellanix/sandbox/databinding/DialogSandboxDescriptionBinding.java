package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of dialog_sandbox_description that its dialog reads: ivClose, tvVersionTitle, tvUpdateContent, tvIKnow.
 */
public abstract class DialogSandboxDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvVersionTitle;

  @NonNull
  public final android.widget.TextView tvUpdateContent;

  @NonNull
  public final android.widget.TextView tvIKnow;

  protected DialogSandboxDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose, android.widget.TextView tvVersionTitle, android.widget.TextView tvUpdateContent, android.widget.TextView tvIKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvVersionTitle = tvVersionTitle;
    this.tvUpdateContent = tvUpdateContent;
    this.tvIKnow = tvIKnow;
  }
}
