package com.torvenix.pellanix.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.widget.AutoScrollViewPager;
import com.zhangkongapp.joke.pellanix.R;

public class MjbMainActivity_ViewBinding implements Unbinder {
  private static final int[] TAB_IDS = {R.id.tag_0, R.id.tag_1, R.id.tag_2, R.id.tag_3};

  private MjbMainActivity target;

  private final View[] tabViews = new View[TAB_IDS.length];

  @UiThread
  public MjbMainActivity_ViewBinding(MjbMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjbMainActivity_ViewBinding(final MjbMainActivity target, View source) {
    this.target = target;

    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'mFragmentContainer'", AutoScrollViewPager.class);
    target.mRgs = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'mRgs'", RadioGroup.class);
    target.managerHasRedMsgNumTv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_managerHasRedMsgNum, "field 'managerHasRedMsgNumTv'", TextView.class);
    target.managerHasRedPointIv = Utils.findRequiredViewAsType(source, R.id.id_iv_activity_main_managerHasRedPoint, "field 'managerHasRedPointIv'", ImageView.class);
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    for (int i = 0; i < TAB_IDS.length; i++) {
      View view = Utils.findRequiredView(source, TAB_IDS[i], "method 'onForumClick'");
      tabViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onForumClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MjbMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;
    target.mRgs = null;
    target.managerHasRedMsgNumTv = null;
    target.managerHasRedPointIv = null;
    target.shadow = null;

    for (int i = 0; i < tabViews.length; i++) {
      tabViews[i].setOnClickListener(null);
      tabViews[i] = null;
    }
  }
}
