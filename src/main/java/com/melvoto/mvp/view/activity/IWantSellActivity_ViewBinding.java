/*
 * Binds the widgets of the sell-form screen to fields of an IWantSellActivity with ButterKnife
 * lookups, and later clears them. A caller builds the binding after the activity's layout is
 * inflated, from the activity's decor view or from a given root view, and keeps it as an Unbinder.
 * Calling unbind drops every reference the constructor set. The binding and the activity share the
 * target's view fields, so the activity can use them only between construction and unbind.
 */
package com.melvoto.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.melvoto.weiget.LastInputEditText;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

public class IWantSellActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks a binding that is already cleared.
   */
  private IWantSellActivity target;

  @UiThread
  public IWantSellActivity_ViewBinding(IWantSellActivity target) {
    // Searches the whole window's view tree, so the activity's content view must be set before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IWantSellActivity_ViewBinding(IWantSellActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // absent or the class does not match, ButterKnife throws an IllegalStateException that quotes
    // the field text, so the layout must contain all nineteen views.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_ib_view_actionBar_back, "field 'actionBar'", ImageButton.class);
    target.choiceGame = Utils.findRequiredViewAsType(source, R.id.choice_game, "field 'choiceGame'", TextView.class);
    target.choiceGameminnumber = Utils.findRequiredViewAsType(source, R.id.choice_gameminnumber, "field 'choiceGameminnumber'", TextView.class);
    target.inputServiceNumber = Utils.findRequiredViewAsType(source, R.id.input_service_number, "field 'inputServiceNumber'", LastInputEditText.class);
    target.inputPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'inputPrice'", LastInputEditText.class);
    target.poundageTv = Utils.findRequiredViewAsType(source, R.id.poundage_tv, "field 'poundageTv'", TextView.class);
    target.poundageInput = Utils.findRequiredViewAsType(source, R.id.poundage_input, "field 'poundageInput'", TextView.class);
    target.poundageLayout = Utils.findRequiredViewAsType(source, R.id.poundage_layout, "field 'poundageLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.twopwd = Utils.findRequiredViewAsType(source, R.id.twopwd, "field 'twopwd'", EditText.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.btnMyimg = Utils.findRequiredViewAsType(source, R.id.btn_myimg, "field 'btnMyimg'", RadioButton.class);
    target.kefuHint = Utils.findRequiredViewAsType(source, R.id.kefu_hint, "field 'kefuHint'", TextView.class);
    target.btnKefuimg = Utils.findRequiredViewAsType(source, R.id.btn_kefuimg, "field 'btnKefuimg'", RadioButton.class);
    target.xlayout = Utils.findRequiredViewAsType(source, R.id.xlayout, "field 'xlayout'", RadioGroup.class);
    target.nineImg = Utils.findRequiredViewAsType(source, R.id.nine_img, "field 'nineImg'", MultiPickResultView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.mIwantsellparent = Utils.findRequiredViewAsType(source, R.id.iwantsellparent, "field 'mIwantsellparent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing views, so a second unbind
    // hits the null check and throws rather than running twice.
    IWantSellActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
    this.target = null;

    // Nulls the same nineteen fields the constructor set, so the activity no longer holds these
    // views after its view tree is gone.
    target.actionBar = null;
    target.choiceGame = null;
    target.choiceGameminnumber = null;
    target.inputServiceNumber = null;
    target.inputPrice = null;
    target.poundageTv = null;
    target.poundageInput = null;
    target.poundageLayout = null;
    target.title = null;
    target.content = null;
    target.twopwd = null;
    target.llLayout = null;
    target.btnMyimg = null;
    target.kefuHint = null;
    target.btnKefuimg = null;
    target.xlayout = null;
    target.nineImg = null;
    target.btnSubmit = null;
    target.mIwantsellparent = null;
  }
}
