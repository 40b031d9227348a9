/*
 * Dialog that shows a newly registered username and password and lets the user either close it or
 * save a picture of it to external storage. Construction sets the bound layout as content, fills
 * the two texts from the Bundle and wires the two buttons. Saving draws the window's decor view
 * into a PNG under picSaveDir and asks the media scanner to index it. It then fades the container
 * and dismisses the dialog when that animation ends. The storage paths live in the companion and
 * are fixed once, when the class is loaded.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.databinding.DialogOnekeyRegisterBinding
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

open class OnekeyRegisterDialog constructor(context: Context,
                                            var bundle: Bundle?) : BindingDialog<DialogOnekeyRegisterBinding>(context) {
    init {
        binding?.root?.let { setContentView(it) }
        setupViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_onekey_register
    }

    private fun setupViews() {
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false)
        // With a null bundle both text views keep their layout text; each format string receives
        // the stored value as is, which may be null.
        bundle?.let {
            val userName = it.getString(KEY_USERNAME)
            val password = it.getString(KEY_PASSWORD)

            binding?.tvDialogShowUsername?.text = String.format((resources.getString(R.string.register_success_username)), userName)
            binding?.tvDialogShowPassword?.text = String.format(resources?.getString(R.string.register_success_password)!!, password)
        }

        binding?.tvIKnow?.setOnClickListener {
            onCancelClick(it)
        }

        binding?.tvSaveToAlbum?.setOnClickListener {
            onSaveClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSaveClick(view: View) {
        saveWithAnimation()
    }

    fun saveViewAsPng(context: Context, dialogView: View, picCustomName: String) {
        // The bitmap takes the view's current pixel size, so the picture matches what is on screen
        // at the moment of saving.
        val toBitmap =
                Bitmap.createBitmap(dialogView.width, dialogView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(toBitmap)
        dialogView.draw(canvas)

        val dir = File(picSaveDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // The name is a millisecond timestamp from saveWithAnimation; if a file with that name
        // already exists, nothing is written and no toast is shown.
        val picFile = File(picSaveDir, picCustomName)
        if (!picFile.exists()) {
            try {
                picFile.createNewFile()
                FileOutputStream(picFile).use { fos ->
                    toBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }
                //保存图片后发送广播通知更新数据库
                val uri = Uri.fromFile(picFile)
                // The scan broadcast lets gallery apps see the new file.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = uri
                context.sendBroadcast(intent)
                ToastUtils.show(context, R.string.save_success)
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtils.show(context, R.string.save_failed)
            }

        }
    }

    fun saveWithAnimation() {
        // The snapshot is taken before the animation starts, so the PNG shows the dialog at full
        // opacity.
        window?.decorView?.let { saveViewAsPng(context, it, "${System.currentTimeMillis()}.png") }

        val alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.save_pic_anim)
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Dismissal waits for the animation, so the fade is seen in full.
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        binding?.llDialogContainer?.startAnimation(alphaAnimation)
    }

    companion object {
        const val KEY_USERNAME = "key_username"
        const val KEY_PASSWORD = "key_password"
        /**
         * Falls back to a fixed path when external storage is not mounted.
         */
        val storageRoot = if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true))
            Environment.getExternalStorageDirectory().absolutePath
        else
            "/mnt/sdcard"
        val picSaveDir = "$storageRoot/bmsq/savePic"
    }
}
