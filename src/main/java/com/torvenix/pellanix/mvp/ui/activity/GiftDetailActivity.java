/*
 * Shows one gift bag of a game and lets the user claim its code. initView reads the GameGiftEntity
 * and an index from the intent, then initSwipePanel fills the views and puts the screen in one of
 * three states: sold out, not yet claimed with a live receive button, or already claimed with the
 * code shown and the button disabled. A receive click first checks that the game's package is
 * installed. If it is not, a dialog offers the download. If it is, appId and giftBagId go to
 * presenter.requestGift, and the answer comes back in onReceiveResult. The field remainCount is
 * shared by initSwipePanel and onReceiveResult. It holds the stock that is displayed and is
 * lowered after each successful claim.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftBagVoListEntity;
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent;
import com.torvenix.pellanix.data.eventbus.UpdateDownloadEvent;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.mvp.contract.GiftContract;
import com.torvenix.pellanix.mvp.presenter.GiftPresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.dialog.BmCommonDialog;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description ：礼包详情界面
 */

public class GiftDetailActivity extends SyvimexActivity implements GiftContract.GiftView {


  @BindView(R.id.item_gift_name)
  TextView tvGiftName;
  @BindView(R.id.item_gift_desc)
  TextView tvGiftDesc;
  @BindView(R.id.item_gift_count)
  TextView tvGiftCount;
  @BindView(R.id.item_iv_gift_nomore)
  ImageView ivNoMore;
  @BindView(R.id.item_btn_gift_receive)
  Button btnReceive;
  /**
   * Row that holds the gift code and the copy action. It stays hidden until a code exists, either
   * from an earlier claim or from a successful claim.
   */
  @BindView(R.id.item_vs_gift_code)
  LinearLayout llBottom;
  @BindView(R.id.tv_app_gift_code)
  TextView tvCode;
  @BindView(R.id.tv_app_gift_copy)
  TextView tvCopy;
  @BindView(R.id.ll_gift_desc_more)
  RelativeLayout llMiddle;
  @BindView(R.id.tv_gift_desc_more)
  TextView tvGiftDescMore;
  @BindView(R.id.tv_gift_validate)
  TextView tvGiftValidate;
  @BindView(R.id.ll_gift_validate)
  RelativeLayout llGiftValidate;
  @BindView(R.id.item_gift_icon)
  ImageView ivIcon;
  @BindView(com.daasuu.ei.R.id.action_bar)
  public SyvimexActionBar mActionBar;
  @BindView(R.id.txt_introduce)
  TextView introduce;
  @BindView(R.id.relative_introduce)
  RelativeLayout relativeIntroduce;
  /**
   * Read from the intent extra "APP_GIFT_CONTENT". It supplies the app, its Android package and
   * the list of gift bags that position indexes.
   */
  private GameGiftEntity giftEntity;
  private GiftContract.GiftPresenter presenter;
  /**
   * Index into giftEntity.getGiftBagVoList() that selects the bag shown. It defaults to -1 when
   * the extra is absent.
   */
  private int position;
  /**
   * Stock displayed for the bag. Integer.MAX_VALUE marks a bag of type 1, and onReceiveResult
   * subtracts one after each successful claim.
   */
  private int remainCount;
  private ClipboardManager clipboardManager;

  @Override
  public int getLayoutId() {
    return R.layout.activity_gift_detail;
  }

  @Override
  public void initView() {
    // The presenter reports back through this activity's GiftView methods, mainly onReceiveResult.
    presenter = new GiftPresenterImpl(this);
    mActionBar.setBackBtnResource(R.drawable.back);
    mActionBar.setActionBarBackgroundColor("");
    mActionBar.getBackBtn().setOnClickListener(this::onBackClicked);
    mActionBar.setMiddleTitle("", com.torvenix.forum.R.color.white);

    // Both extras must be read before initSwipePanel, which uses giftEntity and position to pick
    // the bag.
    giftEntity = (GameGiftEntity) getIntent().getSerializableExtra("APP_GIFT_CONTENT");
    position = getIntent().getIntExtra("position", -1);
    ViewGroup.LayoutParams params = ivIcon.getLayoutParams();
    // Forces the icon to 60x60 dp, converted to pixels for the device density, before the image is
    // loaded into it.
    params.width = DensityUtils.dp2px(this, 60.0F);
    params.height = DensityUtils.dp2px(this, 60.0F);
    ivIcon.setLayoutParams(params);
    ImageLoader.loadImage(this, giftEntity.getApp().getIcon(), ivIcon, com.torvenix.basecommonres.R.drawable.default_icon);
    initSwipePanel();

  }

  private void onBackClicked(View v) {
    finish();
  }

  private void initSwipePanel() {
    // Every view below is filled from this single bag, chosen by the position passed in the
    // intent.
    final GiftBagVoListEntity entity = giftEntity.getGiftBagVoList().get(position);
    AppPackageEntity packageEntityCc = giftEntity.getAndroidPackage();
    AppEntity app = giftEntity.getApp();
    tvGiftName.setText(entity.getGiftBag().getName());
    tvGiftDesc.setVisibility(View.GONE);
    remainCount = entity.getGiftBag().getRemainNum();
    // A type 1 bag gets Integer.MAX_VALUE, so the remainCount <= 0 branch below never applies to
    // it and its count text is hidden. Other types show their remaining number.
    if (entity.getGiftBag().getType() == 1) {//无限库存礼包
      remainCount = Integer.MAX_VALUE;
      tvGiftCount.setVisibility(View.INVISIBLE);
    } else {
      // Negative stock is clamped for display. For example, a remainNum of -2 shows "0", while
      // remainCount itself keeps -2.
      tvGiftCount.setText("" + (remainCount < 0 ? 0 : remainCount));
    }
    llMiddle.setVisibility(View.VISIBLE);
    tvGiftDescMore.setText(entity.getGiftBag().getIntroduction());
    if (!TextUtils.isEmpty(entity.getGiftBag().getRemark())) {
      introduce.setText(entity.getGiftBag().getRemark());
      relativeIntroduce.setVisibility(View.VISIBLE);
    } else {
      relativeIntroduce.setVisibility(View.GONE);
    }
    // Out of stock: the receive button is removed and the "no more" image is shown, whatever the
    // claim state.
    if (remainCount <= 0) {
      btnReceive.setVisibility(View.GONE);
      ivNoMore.setVisibility(View.VISIBLE);
      // Even when stock is gone, a code the user already holds is still displayed.
      if (!TextUtils.isEmpty(entity.getCdk())) {//已经领过礼包
        tvCode.setText(entity.getCdk());
        llBottom.setVisibility(View.VISIBLE);
      }
    } else if (TextUtils.isEmpty(entity.getCdk())) {//未领取礼包
      btnReceive.setBackgroundResource(R.drawable.selector_bg_gift_receive);
      btnReceive.setText(getString(R.string.receive_gift));
      // Only this branch wires the receive click. It captures the package, app and bag so that
      // receiveGift works on this bag.
      btnReceive.setOnClickListener(view -> receiveGift(packageEntityCc, app, entity, view));
    } else {//已经领过礼包

      llBottom.setVisibility(View.VISIBLE);
      tvCode.setText(entity.getCdk());
      btnReceive.setBackgroundResource(R.drawable.shape_bg_gift_received);
      // The button stays visible with the received style but no longer reacts to taps.
      btnReceive.setClickable(false);
      btnReceive.setText(getString(R.string.received_gift));
    }
    // The copy listener is attached in every state. It copies whatever tvCode currently shows.
    tvCopy.setOnClickListener(view -> copyCode(view));
  }


  /**
   * 领取
   */
  private void receiveGift(AppPackageEntity packageEntity, AppEntity app, GiftBagVoListEntity giftBagEntity, View v) {

    // The package counts as installed if either check finds it. Only when both checks fail does
    // the dialog appear, and in that case no gift request is sent.
    if (!AppUtil.isAppInstalled(GiftDetailActivity.this, packageEntity.getPackageName())
            && !MODInstalledAppUtils.isAppInstalled(packageEntity.getPackageName())) {
      BmCommonDialog.create(GiftDetailActivity.this)
              .setContent(getString(R.string.gift_message))
              .setLeftButtonText("")
              .setRightButtonText("")
              .setOnDialogClickListener(new BmCommonDialog.OnDialogClickListener() {
                @Override
                public void onRightClick(BmCommonDialog dialog, View v) {
                  // Builds the download record from the package and app fields. If its state is 2,
                  // a toast is shown, the dialog closes and this screen stays open. Any other
                  // state posts UpdateDownloadEvent and closes both the dialog and this activity.
                  if (BuildAppInfoBiz.createAppInfo(0L, packageEntity.getDownloadUrl(), app.getName(), app.getIcon(), app.getId(), packageEntity.getPackageName(), packageEntity.getVersionCode(), "", "0").getState() == 2) {
                    ToastUtils.showToast(GiftDetailActivity.this, getString(R.string.downloadhint));
                    dialog.dismiss();
                    return;
                  }
                  EventBus.getDefault().post(new UpdateDownloadEvent());
                  dialog.dismiss();
                  finish();
                }

                @Override
                public void onLeftClick(BmCommonDialog dialog, View v) {
                  dialog.dismiss();
                }
              })
              .show();
      return;
    }
    // Request parameters start from the shared public parameters, then add the app id and the bag
    // id that the claim needs.
    Map<String, Object> params = PublicParams.getPublicParams(this);
    params.put("appId", app.getId());
    params.put("giftBagId", giftBagEntity.getGiftBag().getId());

    // The result arrives asynchronously in onReceiveResult, not as a return value.
    presenter.requestGift(params);
  }

  private void copyCode(View v) {
    clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    // Copies the displayed code with surrounding whitespace trimmed, then confirms the copy with a
    // toast.
    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", tvCode.getText().toString().trim()));
    ToastUtils.showToast(this, getString(R.string.copygiftsuccess));
  }

  /**
   * Required by GiftContract.GiftView. This screen gets its data from the intent, so nothing is
   * done here.
   */
  @Override
  public void showGift(GameGiftEntity entity) {

  }

  @Override
  public void onReceiveResult(AppGiftCdk result) {
    // Success requires a non-null result with status 1. The code is then shown and the button
    // switches to the disabled received style, matching the already-claimed state of
    // initSwipePanel.
    if (result != null && result.getStatus() == 1) {//领取礼包成功
      tvCode.setText(result.getCdk());
      llBottom.setVisibility(View.VISIBLE);
      btnReceive.setBackgroundResource(R.drawable.shape_bg_gift_received);
      btnReceive.setText(getString(R.string.received_gift));
      btnReceive.setClickable(false);
      // Claiming lowers the shown stock by one. For example, 5 becomes 4 and shows "4", and 0
      // becomes -1 but still shows "0".
      remainCount--;
      tvGiftCount.setText("" + (remainCount < 0 ? 0 : remainCount));
      ReceiveGiftEvent event = new ReceiveGiftEvent(1);
      event.setReceived(true);
      // Posted as a sticky event, so subscribers that register after this point still receive the
      // last claim result.
      EventBus.getDefault().postSticky(event);

    } else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
      ToastUtils.showToast(this, result.getMsg());
    } else {//领取礼包失败
      ToastUtils.showToast(this, com.torvenix.basecommonres.R.string.network_err);

    }
  }
}
