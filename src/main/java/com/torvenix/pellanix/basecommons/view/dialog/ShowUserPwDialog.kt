/*
 * Shows a full-width, untitled dialog with a title, a content line, a user name, a password and
 * two buttons, and can save a picture of its own window into the device's image collection.
 * Instances come from the companion factories. The constructor inflates the layout, finds the
 * views and wires both buttons, so the chained with and set calls can fill views even before
 * show(). A tap on either button reports to the optional listener and then dismisses the dialog.
 * Saving runs saveScreenshot, then saveViewAsImage, trySaveBitmap and saveBitmapToGallery, and
 * ends with a toast for the outcome.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.ToastUtils

/**
 * The constructor is private, so instances come only from create, which passes false for
 * cancel-on-outside-touch, or from createWithCancelable.
 */
class ShowUserPwDialog private constructor(context: Context, canceledOnTouchOutside: Boolean) :
    Dialog(context) {
    var titleView: TextView? = null
    var contentView: TextView? = null
    var leftButton: TextView? = null
    var rightButton: TextView? = null

    var userNameView: TextView? = null
    var passwordView: TextView? = null
    var buttonLayout: LinearLayout? = null
    var splitView: View? = null
    private var canceledOnTouchOutside = false
    var listener: OnButtonClickListener? = null
    private val rootView: View


    init {
        window?.setBackgroundDrawable(ColorDrawable(0))
        // The platform throws if a window feature is requested after content is added, so this
        // call must stay before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val attributes = window?.attributes
        if (attributes != null) {
            // With MATCH_PARENT the dialog spans the screen width, and the transparent background
            // set above lets the layout's own shape form the visible edge.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.attributes = attributes
        rootView = View.inflate(context, R.layout.dialog_user_password, null)
        setContentView(rootView)
        // This value is stored before findViews runs, because findViews passes it to
        // setCanceledOnTouchOutside.
        this.canceledOnTouchOutside = canceledOnTouchOutside
        // The order matters: views exist only after setContentView, and bindClickListeners uses
        // the leftButton and rightButton that findViews assigns. If the two calls were swapped,
        // the safe calls would skip the still-null buttons and leave them without handlers.
        findViews()
        bindClickListeners()
    }

    fun onLeftButtonClick(view: View?) {
        // The listener is notified before dismiss, so it still sees the dialog with its views
        // filled in. With no listener, the tap only closes the dialog.
        if (listener != null) {
            listener!!.onButtonClick(this, LEFT_BUTTON)
        }
        dismiss()
    }

    fun onRightButtonClick(view: View?) {
        if (listener != null) {
            listener!!.onButtonClick(this, RIGHT_BUTTON)
        }
        dismiss()
    }

    interface OnButtonClickListener {
        fun onButtonClick(dialog: ShowUserPwDialog?, whichButton: Int)
    }

    fun findViews() {
        titleView = this.findViewById<View>(R.id.tv_title) as TextView?
        contentView = findViewById<View>(R.id.tv_content) as TextView?
        leftButton = findViewById<View>(R.id.tv_left) as TextView?
        rightButton = findViewById<View>(R.id.tv_right) as TextView?
        buttonLayout = findViewById<View>(R.id.ll_two_btn) as LinearLayout?
        splitView = findViewById<View>(R.id.view_split)

        userNameView = findViewById<View>(R.id.tv_user_name) as TextView?
        passwordView = findViewById<View>(R.id.tv_password) as TextView?
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun trySaveBitmap(context: Context, bitmap: Bitmap?): Boolean {
        return if (bitmap != null) {
            saveBitmapToGallery(context, bitmap)
        } else false
    }

    fun saveViewAsImage(context: Context, view: View) {
        // createBitmap throws when the view has zero width or height, for example before layout,
        // and saveScreenshot catches that and shows the failure toast. A 1080 by 600 view needs
        // 1080 * 600 * 4 = 2,592,000 bytes at ARGB_8888.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        if (trySaveBitmap(context, bitmap)) {
            ToastUtils.show("保存成功")
        } else {
            ToastUtils.show("保存失败")
        }
    }

    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean {
        // The name is the current millisecond count plus .png, so two saves within one millisecond
        // get the same display name.
        val displayName = System.currentTimeMillis().toString() + ".png"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        val resolver = context.contentResolver
        // insert creates the image row under Pictures and returns its Uri. A null Uri ends the
        // save with false before any bytes are written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return false
        try {
            val stream = resolver.openOutputStream(uri) ?: return false
            // use closes the stream whether compress returns or throws. compress returns false
            // when encoding fails.
            val success = stream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (!success) return false
            // The earlier keys are cleared so the update writes only the pending flag and the
            // expiry.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES)
            resolver.update(uri, values, null, null)
            return true
        } catch (ex: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(uri, null)
            }
            return false
        }
    }

    fun saveScreenshot() {
        try {
            // The decor view covers the whole dialog window, not only the inner layout. Without a
            // window, the method returns with no toast.
            val decorView = window?.decorView ?: return
            saveViewAsImage(context, decorView)
        } catch (e: Exception) {
            ToastUtils.show("保存失败")
        }
    }

    /**
     * Each text setter leaves the current text unchanged when given null and returns this for
     * chaining.
     */
    fun setLeftText(text: SpannableStringBuilder?): ShowUserPwDialog {
        if (text == null) {
            return this
        }
        leftButton?.text = text
        return this
    }

    fun setLeftText(text: String?): ShowUserPwDialog {
        if (text == null) {
            return this
        }
        leftButton?.text = text
        return this
    }

    fun setRightText(text: SpannableStringBuilder?): ShowUserPwDialog {
        if (text == null) {
            return this
        }
        rightButton?.text = text
        return this
    }

    fun setRightText(text: String?): ShowUserPwDialog {
        if (text == null) {
            return this
        }
        rightButton?.text = text
        return this
    }


    /**
     * Kotlin picks this overload only when the argument's static type is SpannableStringBuilder.
     * The movement method makes clickable spans respond to taps, and the transparent highlight
     * hides the tap background. A builder typed as CharSequence goes to the overload below, where
     * links do not react.
     */
    fun setContentText(text: SpannableStringBuilder?): ShowUserPwDialog {
        if (text == null) {
            return this
        }
        contentView?.text = text
        contentView?.highlightColor = Color.TRANSPARENT
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setContentText(text: CharSequence?): ShowUserPwDialog {
        if (text == null) {
            return this
        }
        contentView?.text = text
        return this
    }

    fun bindClickListeners() {
        // 设置点击监听器
        leftButton?.setOnClickListener { v: View ->
            onLeftButtonClick(
                v
            )
        }
        rightButton?.setOnClickListener { v: View ->
            onRightButtonClick(
                v
            )
        }
    }


    companion object {
        /**
         * One of these values is passed as whichButton, so a listener can tell the two buttons
         * apart.
         */
        const val LEFT_BUTTON = 1
        const val RIGHT_BUTTON = 3
        private val sdcardRoot: String =
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
                Environment.getExternalStorageDirectory().absolutePath
            } else {
                "/mnt/sdcard"
            }

        private val savePicDir = "$sdcardRoot/bmsq/savePic"

        fun create(context: Context): ShowUserPwDialog {
            return ShowUserPwDialog(context, false)
        }

        fun createWithCancelable(context: Context, cancelable: Boolean): ShowUserPwDialog {
            return ShowUserPwDialog(context, cancelable)
        }
    }

    fun withListener(listener: OnButtonClickListener?): ShowUserPwDialog {
        this.listener = listener
        return this
    }
    fun withPassword(password: String): ShowUserPwDialog {
        // The text is a fixed label followed by the value, and each call replaces the previous
        // text rather than appending to it.
        passwordView?.text = "密码："+password
        return this
    }
    fun withTitle(text: String?): ShowUserPwDialog {
        if (text == null) {
            return this
        }
        titleView?.text = text
        return this
    }

    fun withUserName(userName: String): ShowUserPwDialog {
        userNameView?.text = "用户名："+userName
        return this
    }
}
