/*
 * Shows the username and password from a one-key registration and lets the user either close the
 * dialog or save a screenshot of it. The constructor inflates the layout, binds the annotated view
 * fields, installs the content and then calls setupViews, which fills the two labels from the
 * Bundle and wires the bottom bar's buttons. The left button runs savePicture. saveBitmap draws
 * the window's decor view into a PNG under SAVE_PIC_DIR, asks the media scanner to index it and
 * shows a toast. After that, an animation on the container plays and dismisses the dialog when it
 * ends.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.FrameworkDialog;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OnekeyRegisterDialog extends FrameworkDialog {
    /**
     * These are the Bundle keys under which the caller passes the credentials that setupViews
     * reads.
     */
    public static final String KEY_USERNAME = "key_username";
    public static final String KEY_PASSWORD = "key_password";
    private View contentView;
    private Bundle args;
    private Context context;
    @BindView(R.id.id_tv_dialog_onekeyRegister_showUsername)
    TextView showUsernameTv;
    @BindView(R.id.id_tv_dialog_onekeyRegister_showPassword)
    TextView showPasswordTv;
    @BindView(R.id.id_ll_dialog_onekeyRegister_container)
    LinearLayout containerLl;
    @BindView(R.id.id_dbv_dialog_onekeyRegister_bottomView)
    DialogBottomView bottomView;
    /**
     * This is resolved once, at class load: it is the external storage root when storage is
     * mounted, otherwise a fixed fallback path. A later change of mount state does not update it.
     */
    private static final String EXTERNAL_DIR = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)?
            Environment.getExternalStorageDirectory().getAbsolutePath():"/mnt/sdcard";
    /**
     * This is the directory for saved screenshots; saveBitmap creates it on demand.
     */
    private static final String SAVE_PIC_DIR = EXTERNAL_DIR+"/bmsq/savePic";

    /**
     * @param args 用户名和密码
     */
    public OnekeyRegisterDialog(Context context, Bundle args) {
        super(context);
        this.args = args;
        contentView = View.inflate(context, R.layout.dialog_onekey_register, null);
        this.context = context;
        // Binding needs contentView from the inflate above and must run before setupViews, which
        // dereferences the bound fields.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setupViews();
    }

    protected void setupViews() {
        // With null args the two credential labels keep their layout text, but the buttons are
        // still wired below.
        if (args != null) {
            String username = args.getString(KEY_USERNAME);
            String password = args.getString(KEY_PASSWORD);
            Log.d("gl", "username ="+username);
            showUsernameTv.setText(String.format(mContext.getString(R.string.register_success_username),username));
            showPasswordTv.setText(String.format(mContext.getString(R.string.register_success_password), password));
        }
        bottomView.setLeftBtnText(R.string.register_success_save_pic);
        bottomView.setRightBtnText(R.string.is_know);
        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyRegisterDialog.this.dismiss();
            }
        });
        // The left button only starts the save; dismissal comes from the animation listener in
        // savePicture, not from this click.
        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });
        
    }

    private void savePicture() {
        // The decor view spans the whole dialog window, so the image shows the credentials as
        // currently laid out.
        View view = getWindow().getDecorView();
        // The name is the current time in milliseconds, e.g. 1700000000000.png. If a file of that
        // name already exists, saveBitmap writes nothing.
        String name = System.currentTimeMillis() + ".png";

        // This runs synchronously before the animation starts, so the capture is taken before the
        // container begins to move.
        saveBitmap(context,view,name);

        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.save_pic_anim);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog closes only when the save animation finishes.
                OnekeyRegisterDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        containerLl.startAnimation(loadAnimation);
    }

    private void saveBitmap(Context context,View view,String imgName) {
        // The bitmap is sized from the view's laid-out width and height. ARGB_8888 takes 4 bytes
        // per pixel, so a 720×1280 window needs about 3.7 MB. A view with zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        String savePath = SAVE_PIC_DIR;
        File filePic = new File(savePath);
        // If the directory cannot be made, the failure surfaces as an IOException from
        // createNewFile below, which shows the failure toast.
        if (!filePic.exists()) {
            filePic.mkdirs();
        }
        File fileSave = new File(savePath, imgName);
        // An existing file of the same name is left untouched, and no toast is shown in that case.
        if (!fileSave.exists()) {
            try {
                fileSave.createNewFile();
                FileOutputStream fos = new FileOutputStream(fileSave);
                try {
                    // PNG is lossless, so the encoder ignores the quality argument of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
                    fos.flush();
                } finally {
                    // The finally block closes the stream even when compress or flush throws, and
                    // that IOException then reaches the outer catch.
                    fos.close();
                }
                //save file @path: savePath
                Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                localIntent.setData(Uri.fromFile(fileSave));
                context.sendBroadcast(localIntent);

                ToastUtils.showToast(context,R.string.save_success);
            } catch (IOException e) {
                e.printStackTrace();
                // Any I/O failure from creating, writing or closing the file ends here with the
                // failure toast, and no scan is requested.
                ToastUtils.showToast(context,R.string.save_failed);
            }
            
        }
    }
}
