/*
 * Shows a pop-up image, loaded from a URL, with a close button. showAdvertisement is the only
 * entry point; it builds and shows the dialog only for a non-empty URL. The constructor starts the
 * image load right after binding views, and the bound close click dismisses the dialog.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenix.pellanix.mvp.ui.dialog.base.BaseDialog;
import com.pellanix.basecommonlib.image.ImageLoader;
import com.zhangkongapp.joke.pellanix.R;

public class CouldDialog extends BaseDialog {


    @BindView(R.id.iv_dialog_advertisement)
    ImageView mIvAdvertisement;
    @BindView(R.id.iv_dialog_close)
    ImageView mIvClose;
    private String adUrl;


    public static void showAdvertisement(Context context,String imgUrl) {
        // A null or empty URL shows nothing and creates no dialog.
        if (!TextUtils.isEmpty(imgUrl)){
            new CouldDialog(context,imgUrl).show();
        }
    }


    private CouldDialog(Context context,String imgUrl) {
        super(context);
        this.context = context;
        this.adUrl = imgUrl;
        this.resources = context.getResources();
        this.contentView = View.inflate(context, R.layout.dialog_cloud, null);
        setContentView(contentView);
        // Binding must come before loadAdvertisement, which uses mIvAdvertisement.
        ButterKnife.bind(this, contentView);
        loadAdvertisement();
    }


    /**
     * ButterKnife wires this method to the close image through the binding class.
     */
    @OnClick(R.id.iv_dialog_close)
    public void closeDialog(){
        dismiss();
    }



    public void loadAdvertisement() {
        // Checked again because loadAdvertisement is public and adUrl could be null or empty.
        if (!TextUtils.isEmpty(adUrl)) {
            // Passes could_adv_default_bg as the default resource for ImageLoader.
            loadImage(getContext(), mIvAdvertisement, adUrl, R.drawable.could_adv_default_bg);
        }
    }


    private void loadImage(Context context, ImageView img, String imgUrl, int imgResDefault) {
        ImageLoader.loadImage(context, imgUrl, img, imgResDefault);
    }
}
