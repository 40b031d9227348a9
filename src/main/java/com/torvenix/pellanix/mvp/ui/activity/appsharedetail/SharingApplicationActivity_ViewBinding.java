package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.widget.CircleProgressBar.CircleProgressBar;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The share form's view binding, written from its @BindView fields and its @OnClick method (the
 * generated one stands in no file): without it ButterKnife binds nothing.
 */
public class SharingApplicationActivity_ViewBinding implements Unbinder {
  private static final int[] CLICK_IDS = {R.id.id_ib_view_actionBar_back, R.id.id_share_button, R.id.ll_add_apk, com.torvenix.forum.R.id.share_agreement, R.id.view_closeUpload, R.id.sharing_release};

  private SharingApplicationActivity target;
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public SharingApplicationActivity_ViewBinding(SharingApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharingApplicationActivity_ViewBinding(final SharingApplicationActivity target, View source) {
    this.target = target;
    target.linearLodding = Utils.findRequiredViewAsType(source, R.id.linear_loading, "field 'linearLodding'", LinearLayout.class);
    target.shareAppIcon = Utils.findRequiredViewAsType(source, R.id.share_app_icon, "field 'shareAppIcon'", ImageView.class);
    target.shareAppSize = Utils.findRequiredViewAsType(source, R.id.share_app_size, "field 'shareAppSize'", TextView.class);
    target.shareAppName = Utils.findRequiredViewAsType(source, R.id.share_app_name, "field 'shareAppName'", TextView.class);
    target.shareAppCharacteristic = Utils.findRequiredViewAsType(source, R.id.share_app_characteristic, "field 'shareAppCharacteristic'", EditText.class);
    target.shareProgressBar = Utils.findRequiredViewAsType(source, R.id.id_share_progressBar, "field 'shareProgressBar'", ProgressBar.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.id_share_button, "field 'shareButton'", TextView.class);
    target.shareAppIntroduction = Utils.findRequiredViewAsType(source, R.id.share_app_introduction, "field 'shareAppIntroduction'", EditText.class);
    target.linearAppInfo = Utils.findRequiredViewAsType(source, R.id.linear_app_info, "field 'linearAppInfo'", LinearLayout.class);
    target.llAddApk = Utils.findRequiredViewAsType(source, R.id.ll_add_apk, "field 'llAddApk'", LinearLayout.class);
    target.photoPickerView = Utils.findRequiredViewAsType(source, R.id.id_share_photoPicker, "field 'photoPickerView'", MultiPickResultView.class);
    target.closeUpload = Utils.findRequiredViewAsType(source, R.id.view_closeUpload, "field 'closeUpload'", View.class);
    target.sharingRelease = Utils.findRequiredViewAsType(source, R.id.sharing_release, "field 'sharingRelease'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.shareLoading = Utils.findRequiredViewAsType(source, R.id.share_loading, "field 'shareLoading'", CircleProgressBar.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'closeActivity'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeActivity(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.linearLodding = null;
    target.shareAppIcon = null;
    target.shareAppSize = null;
    target.shareAppName = null;
    target.shareAppCharacteristic = null;
    target.shareProgressBar = null;
    target.shareButton = null;
    target.shareAppIntroduction = null;
    target.linearAppInfo = null;
    target.llAddApk = null;
    target.photoPickerView = null;
    target.closeUpload = null;
    target.sharingRelease = null;
    target.cbAgreement = null;
    target.shareLoading = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
