/*
 * Wires the fragment's layout views into its fields and sends clicks on many of them to one
 * handler, then returns an object that undoes that wiring. bind looks up each required view by id
 * in source and casts it to the field's type. For each clickable view it also stores the raw view
 * in the unbinder and installs a DebouncingOnClickListener that forwards to target.onClick. The
 * unbinder keeps the target and those raw views as shared state until unbind, which may run once
 * after bind has returned; a second call throws.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so the same binder can fill a subclass of BmSlidingFragment; it writes only the
 * target's package-visible fields and calls its onClick.
 */
public class BmSlidingFragment$$ViewBinder<T extends BmSlidingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded as soon as it is found; if
    // a later findRequiredView throws, bind never returns this unbinder.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is not in source, so every id in
    // this method must exist in the layout; the text names both the field and the method because
    // this view serves both.
    view = finder.findRequiredView(source, R.id.id_ib_fragment_slidingPage_back, "field 'backIb' and method 'onClick'");
    // castView checks the found view against ImageButton and reports the field name on a mismatch,
    // so the field type and the layout's view type must change together.
    target.backIb = finder.castView(view, R.id.id_ib_fragment_slidingPage_back, "field 'backIb'", ImageButton.class);
    // Kept apart from target.backIb because clearFields nulls that field but still needs a
    // reference to remove the listener.
    unbinder.backView = view;
    // Debounced so a second tap in quick succession is ignored; every listener in this method
    // forwards to the same target.onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_iv_fragment_slidingPage_icon, "field 'headIcon' and method 'onClick'");
    target.headIcon = finder.castView(view, R.id.id_iv_fragment_slidingPage_icon, "field 'headIcon'", CircleImageView.class);
    unbinder.headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_btn_fragment_slidingPage_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.id_btn_fragment_slidingPage_login, "field 'loginBtn'", Button.class);
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_myAssets, "field 'myAssetsTv' and method 'onClick'");
    target.myAssetsTv = finder.castView(view, R.id.id_tv_fragment_slidingPage_myAssets, "field 'myAssetsTv'", TextView.class);
    unbinder.myAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_collections, "field 'collectionsTv' and method 'onClick'");
    target.collectionsTv = finder.castView(view, R.id.id_tv_fragment_slidingPage_collections, "field 'collectionsTv'", TextView.class);
    unbinder.collectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_setting, "field 'settingTv' and method 'onClick'");
    target.settingTv = finder.castView(view, R.id.id_tv_fragment_slidingPage_setting, "field 'settingTv'", TextView.class);
    unbinder.settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields are found and cast in one expression and are not recorded in the
    // unbinder, since they get no listener to remove later.
    target.unLoginContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_ll_fragment_slidingPage_unLoginContainer, "field 'unLoginContainer'"), R.id.id_ll_fragment_slidingPage_unLoginContainer, "field 'unLoginContainer'", LinearLayout.class);
    target.loginContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_ll_fragment_slidingPage_loginContainer, "field 'loginContainer'"), R.id.id_ll_fragment_slidingPage_loginContainer, "field 'loginContainer'", LinearLayout.class);
    target.userNameTv = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_userName, "field 'userNameTv'"), R.id.id_tv_fragment_slidingPage_userName, "field 'userNameTv'", TextView.class);
    target.syvimexDouRuleTv = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_syvimexDouRule, "field 'syvimexDouRuleTv'"), R.id.id_tv_fragment_slidingPage_syvimexDouRule, "field 'syvimexDouRuleTv'", TextView.class);
    // phonenum gets no listener here; refreshLoginState in the fragment attaches its own plain
    // listener when no phone is bound.
    target.phonenum = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_phonenum, "field 'phonenum'"), R.id.id_tv_fragment_slidingPage_phonenum, "field 'phonenum'", TextView.class);
    target.redPoint = finder.castView((View) finder.findRequiredView(source, R.id.id_iv_fragment_slidingPage_point, "field 'redPoint'"), R.id.id_iv_fragment_slidingPage_point, "field 'redPoint'", ImageView.class);
    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_mygift, "field 'myGift' and method 'onClick'");
    target.myGift = finder.castView(view, R.id.id_tv_fragment_slidingPage_mygift, "field 'myGift'", TextView.class);
    unbinder.myGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ib_fragment_slidingPage_changeAccount, "field 'changeAccountView' and method 'onClick'");
    target.changeAccountView = finder.castView(view, R.id.id_ib_fragment_slidingPage_changeAccount, "field 'changeAccountView'", ImageButton.class);
    unbinder.changeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment's field name (bamencurrency) and the unbinder's field name
    // (syvimexCurrencyView) differ; the two are paired only through this id, which clearFields
    // follows.
    view = finder.findRequiredView(source, R.id.bm_app_bmcrad, "field 'bamencurrency' and method 'onClick'");
    target.bamencurrency = finder.castView(view, R.id.bm_app_bmcrad, "field 'bamencurrency'", LinearLayout.class);
    unbinder.syvimexCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bm_app_card, "field 'bamencard' and method 'onClick'");
    target.bamencard = finder.castView(view, R.id.bm_app_card, "field 'bamencard'", LinearLayout.class);
    unbinder.syvimexCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bm_app_bean, "field 'bamenbean' and method 'onClick'");
    target.bamenbean = finder.castView(view, R.id.bm_app_bean, "field 'bamenbean'", LinearLayout.class);
    unbinder.syvimexBeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bm_app_pay, "field 'bmapppay' and method 'onClick'");
    // bind only wires this icon; the fragment's myMine handler later shows or hides it.
    target.bmapppay = finder.castView(view, R.id.bm_app_pay, "field 'bmapppay'", ImageView.class);
    unbinder.bmAppPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_bmdou = finder.castView((View) finder.findRequiredView(source, R.id.txt_bmdou, "field 'txt_bmdou'"), R.id.txt_bmdou, "field 'txt_bmdou'", TextView.class);
    target.txt_cardbage = finder.castView((View) finder.findRequiredView(source, R.id.txt_cardbage, "field 'txt_cardbage'"), R.id.txt_cardbage, "field 'txt_cardbage'", TextView.class);
    target.txt_babean = finder.castView((View) finder.findRequiredView(source, R.id.txt_babean, "field 'txt_babean'"), R.id.txt_babean, "field 'txt_babean'", TextView.class);
    target.iv_vipgrade = finder.castView((View) finder.findRequiredView(source, R.id.iv_vipgrade, "field 'iv_vipgrade'"), R.id.iv_vipgrade, "field 'iv_vipgrade'", ImageView.class);
    // These three fields are typed as plain View, so no castView is needed and the lookup result
    // is assigned directly.
    target.myPayRecord = finder.findRequiredView(source, R.id.my_pay_record_view, "field 'myPayRecord'");
    target.bmAppHomeVip = finder.findRequiredView(source, R.id.bm_app_home_vip_view, "field 'bmAppHomeVip'");
    target.bmAppPayShow = finder.findRequiredView(source, R.id.bm_app_pay_show, "field 'bmAppPayShow'");
    // From here on only the click is bound, because these ids have no field; my_pay_record is a
    // different id from my_pay_record_view bound to myPayRecord above, so the clicked view and
    // that field are separate views.
    view = finder.findRequiredView(source, R.id.id_tv_fragment_slidingPage_mycomment, "method 'onClick'");
    unbinder.myCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.slidingpage_bamendou, "method 'onClick'");
    unbinder.syvimexDouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_fragment_forum_detail, "method 'onClick'");
    unbinder.forumDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_pay_record, "method 'onClick'");
    unbinder.myPayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bm_app_home_vip, "method 'onClick'");
    unbinder.bmAppHomeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder is the only handle that can later detach these listeners and null the
    // fields.
    return unbinder;
  }

  /**
   * Called once per bind; a subclass binder can override it to return an unbinder that clears
   * extra fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Holds the target until unbind plus one raw View for each id that got a click listener.
   */
  protected static class FragmentUnbinder<T extends BmSlidingFragment> implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks an unbinder that has already run.
     */
    private T target;

    /**
     * Raw views are kept only so clearFields can detach the listeners bind installed; they are
     * package-visible so bind can fill them directly.
     */
    View backView;

    View headIconView;

    View loginBtnView;

    View myAssetsView;

    View collectionsView;

    View settingView;

    View myGiftView;

    View changeAccountView;

    View syvimexCurrencyView;

    View syvimexCardView;

    View syvimexBeanView;

    View bmAppPayView;

    View myCommentView;

    View syvimexDouView;

    View forumDetailView;

    View myPayRecordView;

    View bmAppHomeVipView;

    /**
     * Only the target is set here; bind assigns the view fields afterwards, so clearFields can
     * only run once bind has returned.
     */
    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guard against a second call: the first one nulls target, and nothing remains to clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // After this, event handlers that reach the fragment see null views. That is why
      // setSyvimexBeans checks syvimexDouRuleTv before touching the labels.
      clearFields(target);
      // Nulled after clearFields so the guard above trips on any later call.
      this.target = null;
    }

    /**
     * Follows bind's order: for a clickable view the listener is removed through the stored raw
     * view and then the target field is nulled, field-only views are just nulled, and click-only
     * views have only their listener removed.
     */
    protected void clearFields(T target) {
      backView.setOnClickListener(null);
      target.backIb = null;
      headIconView.setOnClickListener(null);
      target.headIcon = null;
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      myAssetsView.setOnClickListener(null);
      target.myAssetsTv = null;
      collectionsView.setOnClickListener(null);
      target.collectionsTv = null;
      settingView.setOnClickListener(null);
      target.settingTv = null;
      // These six got no listener in bind, so only their fields are cleared.
      target.unLoginContainer = null;
      target.loginContainer = null;
      target.userNameTv = null;
      target.syvimexDouRuleTv = null;
      target.phonenum = null;
      target.redPoint = null;
      myGiftView.setOnClickListener(null);
      target.myGift = null;
      changeAccountView.setOnClickListener(null);
      target.changeAccountView = null;
      syvimexCurrencyView.setOnClickListener(null);
      target.bamencurrency = null;
      syvimexCardView.setOnClickListener(null);
      target.bamencard = null;
      syvimexBeanView.setOnClickListener(null);
      target.bamenbean = null;
      bmAppPayView.setOnClickListener(null);
      target.bmapppay = null;
      target.txt_bmdou = null;
      target.txt_cardbage = null;
      target.txt_babean = null;
      target.iv_vipgrade = null;
      target.myPayRecord = null;
      target.bmAppHomeVip = null;
      target.bmAppPayShow = null;
      // Click-only views have no fragment field, so removing the listener is all that is left.
      myCommentView.setOnClickListener(null);
      syvimexDouView.setOnClickListener(null);
      forumDetailView.setOnClickListener(null);
      myPayRecordView.setOnClickListener(null);
      bmAppHomeVipView.setOnClickListener(null);
    }
  }
}
