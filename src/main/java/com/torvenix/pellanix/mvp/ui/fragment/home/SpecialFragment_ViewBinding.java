/*
 * Butter Knife binder for SpecialFragment: the constructor fills the fragment's five view fields
 * by looking up each id in the source view and casting it, and unbind sets them back to null.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpecialFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private SpecialFragment target;

  @UiThread
  public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has another type.
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.id_iv_fragment_manager_redPoint, "field 'redPoint'", ImageView.class);
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.id_iv_fragment_manager_userCenter, "field 'headImgView'", CircleImageView.class);
    target.mLayoutManage = Utils.findRequiredViewAsType(source, R.id.manage_msg, "field 'mLayoutManage'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // This id comes from com.torvenix.forum.R, unlike the others.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder keeps no reference to the fragment afterwards.
    this.target = null;

    target.redPoint = null;
    target.headImgView = null;
    target.mLayoutManage = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
