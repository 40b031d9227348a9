/*
 * Connects SelectedFragment's annotated fields and click handlers to views in the bound layout,
 * and returns a holder that undoes the connection. bind looks up each id as a required view, casts
 * it to the field's type and stores it on the target. Four views also get debounced click
 * listeners that call the matching fragment method. The holder keeps exactly those four views,
 * because unbind has to detach their listeners, and layout_section is reachable through no
 * fragment field.
 */
package com.torvenix.pellanix.component.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectedFragment$$ViewBinder<T extends SelectedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created first so each clickable view can be stored on it as soon as it is
    // bound. createHolder is protected, so a subclass can supply its own holder.
    BindingHolder<T> holder = createHolder(target);
    View view;
    // Each description string names the field or method being bound. It appears in the error
    // raised when a required view is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.selected_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.selected_viewpager, "field 'mViewPager'", ViewPager.class);
    view = (View) finder.findRequiredView(source, R.id.mi_selected_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.mi_selected_indicator, "field 'mIndicator'", MagicIndicator.class);
    view = (View) finder.findRequiredView(source, R.id.id_iv_fragment_manager_redPoint, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.id_iv_fragment_manager_redPoint, "field 'redPoint'", ImageView.class);
    view = (View) finder.findRequiredView(source, R.id.id_iv_fragment_manager_userCenter, "field 'headImgView' and method 'gouserCenter'");
    target.headImgView = finder.castView(view, R.id.id_iv_fragment_manager_userCenter, "field 'headImgView'", CircleImageView.class);
    holder.userCenterView = view;
    // The debouncing listener drops a tap that follows the previous one too quickly, so a fast
    // double tap calls gouserCenter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gouserCenter();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_selected, "field 'mLl_content'");
    target.mLl_content = finder.castView(view, R.id.ll_selected, "field 'mLl_content'", LinearLayout.class);
    view = (View) finder.findRequiredView(source, R.id.pb_selected_progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.pb_selected_progressbar, "field 'progressbar'", CommonProgressBar.class);
    view = (View) finder.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = finder.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    holder.offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRetryforOnffile();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = finder.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    holder.loadLoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRetryforLoadLose();
      }
    });
    // layout_section is bound only for its click handler and no field receives it, so the holder's
    // reference is the only way to clear its listener later.
    view = (View) finder.findRequiredView(source, R.id.layout_section, "method 'goSection'");
    holder.sectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goSection();
      }
    });
    return holder;
  }

  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<>(target);
  }

  /**
   * Keeps the clickable views so their listeners can be released on unbind.
   */
  protected static class BindingHolder<T extends SelectedFragment> implements Unbinder {
    private T target;

    View userCenterView;

    View offlineView;

    View loadLoseView;

    View sectionView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because the first one set target to null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
      target = null;
    }

    /**
     * Sets every bound field to null and removes the four click listeners. After this runs, the
     * fragment's null checks find the views gone. The listeners are removed through the held views
     * rather than the fields, because layout_section has no field.
     */
    protected void clearFields(T target) {
      target.mViewPager = null;
      target.mIndicator = null;
      target.redPoint = null;
      userCenterView.setOnClickListener(null);
      target.headImgView = null;
      target.mLl_content = null;
      target.progressbar = null;
      offlineView.setOnClickListener(null);
      target.offline = null;
      loadLoseView.setOnClickListener(null);
      target.loadlose = null;
      sectionView.setOnClickListener(null);
    }
  }
}
