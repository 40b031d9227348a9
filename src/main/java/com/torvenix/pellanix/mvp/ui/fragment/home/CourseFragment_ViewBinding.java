/*
 * Binds each annotated view field of CourseFragment to the view with the matching id in the
 * inflated layout, and clears those fields again on unbind. Every lookup is required, so a missing
 * id or a view of the wrong type fails during construction instead of leaving a null field.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.widget.banner.Banner;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Runs on the UI thread with the root view as source. The quoted field names appear in the error
   * message when a lookup fails.
   */
  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent or the view
    // has another type.
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.id_iv_fragment_manager_redPoint, "field 'redPoint'", ImageView.class);
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.id_iv_fragment_manager_userCenter, "field 'headImgView'", CircleImageView.class);
    target.mLayoutManage = Utils.findRequiredViewAsType(source, R.id.manage_msg, "field 'mLayoutManage'", FrameLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mViewMagic = Utils.findRequiredViewAsType(source, R.id.view_course, "field 'mViewMagic'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_course, "field 'mViewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mTvCourseOfficial = Utils.findRequiredViewAsType(source, R.id.tv_course_official, "field 'mTvCourseOfficial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above, and the field nulling
    // below releases the views.
    this.target = null;

    target.redPoint = null;
    target.headImgView = null;
    target.mLayoutManage = null;
    target.mBanner = null;
    target.mViewMagic = null;
    target.mViewPager = null;
    target.appBarLayout = null;
    target.mTvCourseOfficial = null;
  }
}
