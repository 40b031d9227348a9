/*
 * Shows a dialog with one advertisement image loaded from a URL and a close image that dismisses
 * it. Callers go through the static show, which skips empty URLs. The private constructor inflates
 * the layout, binds the two image views, and then loads the image into the advertisement view with
 * a default drawable as the placeholder.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellanix.basecommonlib.image.ImageLoader;
import com.torvenix.pellanix.mvp.ui.activity.base.LegacyViewBinders;
import com.torvenix.pellanix.component.dialog.base.BaseDialog;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 广告图片对话框
 *
 */
public class CouldDialog extends BaseDialog{

	@BindView(value = R.id.iv_dialog_close)
	ImageView mIvClose;
	@BindView(value = R.id.iv_dialog_advertisement)
	ImageView mIvAdvertisement;
	
	private String imageUrl;
	
	/**
	 * 提供静态调用方法，图片地址为空时不显示
	 */
	public static void show(Context context, String imageUrl) {
		// An empty or null URL means no dialog is built at all.
		if (!TextUtils.isEmpty(imageUrl)) {
			new CouldDialog(context, imageUrl).show();
		}
	}
	
	private CouldDialog(Context context, String imageUrl) {
		super(context);
		this.context = context;
		this.imageUrl = imageUrl;
		resources = context.getResources();
		contentView = View.inflate(context, R.layout.dialog_cloud, null);
		setContentView(contentView);
		// Binding must follow setContentView, and loading must follow binding, since it writes
		// into mIvAdvertisement.
		// its binder is the older CouldDialog$$ViewBinder, which ButterKnife.bind alone doesn't find
		LegacyViewBinders.bindIfMissing(ButterKnife.bind(this, contentView), this, contentView, butterknife.internal.Finder.VIEW);
		
		loadAdvertisement();
	}

	/**
	 * Checks the URL again, so a direct call with an empty URL leaves the advertisement view as
	 * the layout drew it.
	 */
	public void loadAdvertisement() {
		if (!TextUtils.isEmpty(imageUrl)) {
			loadImage(getContext(), mIvAdvertisement, imageUrl, R.drawable.could_adv_default_bg);
		}
	}
	
	private void loadImage(Context context, ImageView imageView, String url, int defaultImgId) {
		ImageLoader.loadImage(context, url, imageView, defaultImgId);
	}
		
	/**
	 * Only dismisses; the close image's click listener, set during binding, calls this.
	 */
	@OnClick(value = R.id.iv_dialog_close)
	public void closeDialog() {
		dismiss();
	}
}
