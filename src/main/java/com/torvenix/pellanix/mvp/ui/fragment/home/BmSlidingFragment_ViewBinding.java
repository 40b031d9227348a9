/*
 * Binds a BmSlidingFragment to its inflated layout. Each required view is looked up by id, cast to
 * the field's type where the fragment has a field for it, and stored there. Clickable views get a
 * debouncing listener that passes the clicked view to the fragment's single onClick method. Every
 * view given a listener is also kept in a field of this binding, so unbind can detach those
 * listeners after clearing the fragment's fields. A missing id or a wrongly typed view makes the
 * constructor throw, and unbind may run only once.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangkongapp.joke.pellanix.R;

public class BmSlidingFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null only after unbind, which is how a repeated unbind is detected.
   */
  private BmSlidingFragment target;

  /**
   * Each field from here through dressUpView holds a view that was given a click listener, kept
   * only so unbind can remove that listener again.
   */
  private View view2131820921;
  private View view2131820928;
  private View view2131820930;
  private View view2131820931;
  private View view2131820932;
  private View view2131820940;
  private View view2131820944;
  private View view2131820946;
  private View view2131820948;
  private View view2131820950;
  private View view2131820953;
    /**
     * The fragment has no fields for these five views, so this binding's fields are the only
     * handles unbind can use to detach their listeners.
     */
    private View forumDetailView;
    private View payRecordView;
    private View homeVipView;
    private View myGameView;
    private View dressUpView;

    /**
     * Call on the UI thread with source as the root of the inflated layout. target is final
     * because every anonymous listener below captures it, so each listener keeps the fragment
     * reachable until unbind detaches it.
     */
    @UiThread
  public BmSlidingFragment_ViewBinding(final BmSlidingFragment target, View source) {
    this.target = target;

    // Reused for each lookup below and reassigned before every use.
    View view;
    // findRequiredView throws when the id is absent from source; the text argument names the field
    // and method for that exception's message.
    view = Utils.findRequiredView(source, R.id.id_ib_fragment_slidingPage_back, "field 'backIb' and method 'onClick'");
    // castView checks the found view against ImageButton and throws if the layout uses another
    // type, so the mismatch surfaces here instead of later.
    target.backIb = Utils.castView(view, R.id.id_ib_fragment_slidingPage_back, "field 'backIb'", ImageButton.class);
    view2131820921 = view;
    // Every handler in this constructor forwards to the same target.onClick, so the fragment has
    // to tell the sources apart by the clicked view p0; DebouncingOnClickListener filters rapid
    // repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_fragment_slidingPage_icon, "field 'headIcon' and method 'onClick'");
    target.headIcon = Utils.castView(view, R.id.id_iv_fragment_slidingPage_icon, "field 'headIcon'", ImageView.class);
    view2131820928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_fragment_slidingPage_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.id_btn_fragment_slidingPage_login, "field 'loginBtn'", Button.class);
    view2131820930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_fragment_slidingPage_myAssets, "field 'myAssetsTv' and method 'onClick'");
    target.myAssetsTv = Utils.castView(view, R.id.id_tv_fragment_slidingPage_myAssets, "field 'myAssetsTv'", TextView.class);
    view2131820931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_fragment_slidingPage_setting, "field 'settingTv' and method 'onClick'");
    target.settingTv = Utils.castView(view, R.id.id_tv_fragment_slidingPage_setting, "field 'settingTv'", TextView.class);
    view2131820932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here to redPoint are display-only: they get fragment fields but no listener,
    // so unbind only nulls them.
    target.unLoginContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_fragment_slidingPage_unLoginContainer, "field 'unLoginContainer'", LinearLayout.class);
    target.loginContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_fragment_slidingPage_loginContainer, "field 'loginContainer'", LinearLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_fragment_slidingPage_userName, "field 'userNameTv'", TextView.class);
    target.syvimexDouRuleTv = Utils.findRequiredViewAsType(source, R.id.id_tv_fragment_slidingPage_syvimexDouRule, "field 'syvimexDouRuleTv'", TextView.class);
    target.phonenum = Utils.findRequiredViewAsType(source, R.id.id_tv_fragment_slidingPage_phonenum, "field 'phonenum'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.id_iv_fragment_slidingPage_point, "field 'redPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_ib_fragment_slidingPage_changeAccount, "field 'changeAccountView' and method 'onClick'");
    target.changeAccountView = Utils.castView(view, R.id.id_ib_fragment_slidingPage_changeAccount, "field 'changeAccountView'", ImageButton.class);
    view2131820940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bamencurrency, bamencard and bamenbean are bound as LinearLayout, so a tap anywhere in the
    // container reaches onClick, not just on its text.
    view = Utils.findRequiredView(source, R.id.bm_app_bmcrad, "field 'bamencurrency' and method 'onClick'");
    target.bamencurrency = Utils.castView(view, R.id.bm_app_bmcrad, "field 'bamencurrency'", LinearLayout.class);
    view2131820944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bm_app_card, "field 'bamencard' and method 'onClick'");
    target.bamencard = Utils.castView(view, R.id.bm_app_card, "field 'bamencard'", LinearLayout.class);
    view2131820946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bm_app_bean, "field 'bamenbean' and method 'onClick'");
    target.bamenbean = Utils.castView(view, R.id.bm_app_bean, "field 'bamenbean'", LinearLayout.class);
    view2131820948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bm_app_pay, "field 'bmapppay' and method 'onClick'");
    target.bmapppay = Utils.castView(view, R.id.bm_app_pay, "field 'bmapppay'", ImageView.class);
    view2131820950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four display-only views are type-checked but get no listener and no binding field.
    target.txt_bmdou = Utils.findRequiredViewAsType(source, R.id.txt_bmdou, "field 'txt_bmdou'", TextView.class);
    target.txt_cardbage = Utils.findRequiredViewAsType(source, R.id.txt_cardbage, "field 'txt_cardbage'", TextView.class);
    target.txt_babean = Utils.findRequiredViewAsType(source, R.id.txt_babean, "field 'txt_babean'", TextView.class);
    target.iv_vipgrade = Utils.findRequiredViewAsType(source, R.id.iv_vipgrade, "field 'iv_vipgrade'", ImageView.class);
    // These four are stored as plain View with no type check, so any view type in the layout is
    // accepted. my_pay_record_view and bm_app_home_vip_view are different ids from the clickable
    // my_pay_record and bm_app_home_vip bound further down.
    target.myPayRecord = Utils.findRequiredView(source, R.id.my_pay_record_view, "field 'myPayRecord'");
    target.bmAppHomeVip = Utils.findRequiredView(source, R.id.bm_app_home_vip_view, "field 'bmAppHomeVip'");
    target.bmAppPayShow = Utils.findRequiredView(source, R.id.bm_app_pay_show, "field 'bmAppPayShow'");
    target.bmAppBiuShare = Utils.findRequiredView(source, R.id.bm_app_biu_share_view, "field 'bmAppBiuShare'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.mSlideLayout = Utils.findRequiredViewAsType(source, R.id.side_layout, "field 'mSlideLayout'", RelativeLayout.class);
    // This view has a listener but no fragment field, which is why its description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.slidingpage_bamendou, "method 'onClick'");
    view2131820953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

      view = Utils.findRequiredView(source, R.id.id_tv_fragment_forum_detail, "method 'onClick'");
      forumDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });

      view = Utils.findRequiredView(source, R.id.my_pay_record, "method 'onClick'");
      payRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });

      view = Utils.findRequiredView(source, R.id.bm_app_home_vip, "method 'onClick'");
      homeVipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
        //我的游戏点击
        view = Utils.findRequiredView(source, R.id.id_tv_fragment_slidingPage_myGame, "method 'onClick'");
        myGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Here the lookup result goes straight into the binding field instead of through the local
        // view; the effect is the same as in the blocks above.
        dressUpView = Utils.findRequiredView(source, R.id.id_tv_fragment_forum_dress_up, "method 'onClick'");
        dressUpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

  }

  /**
   * Must run once on the UI thread. A second call throws IllegalStateException, because the first
   * call nulled target.
   */
  @Override
  @CallSuper
  public void unbind() {
    BmSlidingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the check above rejects any later call.
    this.target = null;

    // Only the fragment fields set in the constructor are cleared here. Views the fragment has no
    // field for are reached only through this binding's own view fields below.
    target.backIb = null;
    target.headIcon = null;
    target.loginBtn = null;
    target.myAssetsTv = null;
    target.settingTv = null;
    target.unLoginContainer = null;
    target.loginContainer = null;
    target.userNameTv = null;
    target.syvimexDouRuleTv = null;
    target.phonenum = null;
    target.redPoint = null;
    target.changeAccountView = null;
    target.bamencurrency = null;
    target.bamencard = null;
    target.bamenbean = null;
    target.bmapppay = null;
    target.txt_bmdou = null;
    target.txt_cardbage = null;
    target.txt_babean = null;
    target.iv_vipgrade = null;
    target.myPayRecord = null;
    target.bmAppHomeVip = null;
    target.bmAppPayShow = null;
    target.bmAppBiuShare = null;
      target.swipeRefreshLayout = null;
      target.mSlideLayout = null;

    // Each listener captures the fragment, so removing it stops a view that outlives the fragment
    // from keeping it in memory. Each field is then nulled so this binding drops the view as well.
    view2131820921.setOnClickListener(null);
    view2131820921 = null;
    view2131820928.setOnClickListener(null);
    view2131820928 = null;
    view2131820930.setOnClickListener(null);
    view2131820930 = null;
    view2131820931.setOnClickListener(null);
    view2131820931 = null;
    view2131820932.setOnClickListener(null);
    view2131820932 = null;
    view2131820940.setOnClickListener(null);
    view2131820940 = null;
    view2131820944.setOnClickListener(null);
    view2131820944 = null;
    view2131820946.setOnClickListener(null);
    view2131820946 = null;
    view2131820948.setOnClickListener(null);
    view2131820948 = null;
    view2131820950.setOnClickListener(null);
    view2131820950 = null;
      view2131820953.setOnClickListener(null);
      view2131820953 = null;

      // These five must be detached too, since these fields are the only references to views whose
      // listeners still forward to the fragment.
      forumDetailView.setOnClickListener(null);
      forumDetailView = null;

      payRecordView.setOnClickListener(null);
      payRecordView = null;

      homeVipView.setOnClickListener(null);
      homeVipView = null;

      myGameView.setOnClickListener(null);
      myGameView = null;

      dressUpView.setOnClickListener(null);
      dressUpView = null;
  }
}
