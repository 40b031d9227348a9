/*
 * Builds a dialog for a shared app, showing its title, name, icon, introduction, share time and a
 * progress start button, filled through chained setters that each return the same dialog.
 * Construction inflates the layout, finds every child view and attaches the click listeners, so
 * the setters can be called right after create and before show. Views are nullable fields, so a
 * setter whose view is missing from the layout does nothing. Tapping start runs the stored
 * callback with this dialog and then dismisses it, while tapping close only dismisses.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import com.torvenix.pellanix.basecommons.utils.ImageLoader
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.data.entity.AppInfo
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so instances come from the create methods; cancelable sets both
 * back-key cancel and cancel on touching outside the window.
 */
class CloudFileShareDialog private constructor(context: Context, private val cancelable: Boolean) :
    Dialog(context) {

    private val contentView: View

    private var titleView: AppCompatTextView? = null
    private var appNameView: AppCompatTextView? = null
    private var appIconView: AppCompatImageView? = null
    private var closeButton: AppCompatImageView? = null
    private var introView: AppCompatTextView? = null
    private var shareTimeView: AppCompatTextView? = null
    private var startButton: AppDetailProgressButton? = null

    private var callback: ((CloudFileShareDialog) -> Unit)? = null

    init {

        // This must run before setContentView, because Dialog rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (window != null) {
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog background.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        contentView = View.inflate(context, R.layout.dialog_cloud_file_share, null)
        setContentView(contentView)

        // bindViews has to follow setContentView because findViewById searches the content just
        // set, and setListeners needs the views that bindViews found.
        bindViews()
        setListeners()
    }

    override fun show() {
        // Asks the content to lay out again before the window appears, since the setters may have
        // changed its texts after construction.
        contentView.requestLayout()
        super.show()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        appNameView = findViewById(R.id.item_app_name)
        appIconView = findViewById(R.id.item_app_icon)
        closeButton = findViewById(R.id.iv_close)
        introView = findViewById(R.id.tv_introduction)
        shareTimeView = findViewById(R.id.tv_share_time)
        startButton = findViewById(R.id.btn_start)
        setCanceledOnTouchOutside(cancelable)
        setCancelable(cancelable)
    }

    fun setTitle(title: String?) : CloudFileShareDialog {
        titleView?.text = title
        return this
    }

    fun setIconUrl(iconUrl : String?) : CloudFileShareDialog {
        appIconView?.let {
            ImageLoader.loadImage(context, iconUrl, it)
        }
        return this
    }

    fun setAppName(appName : String?) : CloudFileShareDialog {
        appNameView?.text = appName
        return this
    }

    fun setAppInfo(info: AppInfo) : CloudFileShareDialog {
        // Only the start button is updated and the AppInfo is not kept, so later progress shows
        // only if this method is called again.
        startButton?.setBtnStatus(info)
        startButton?.setProgress(info.progress)
        return this
    }

    fun setIntroduction(intro: String?) : CloudFileShareDialog {
        introView?.text = intro
        return this
    }

    fun setShareTime(shareTime : String?) : CloudFileShareDialog {
        shareTimeView?.text = shareTime
        return this
    }

    private fun setListeners() {
        closeButton?.setDebouncedClickListener(onClick = {
            dismiss()
        })

        // The callback runs before dismiss, so it still sees the dialog showing; with no callback
        // set, the tap only dismisses.
        startButton?.setDebouncedClickListener(onClick = {
            callback?.invoke(this)
            dismiss()
        })
    }

    fun setCallback(callback: ((dialog: CloudFileShareDialog) -> Unit)?) : CloudFileShareDialog {
        this.callback = callback
        return this
    }

    companion object {
        /**
         * Defaults to a dialog that can be cancelled.
         */
        @JvmStatic
        fun create(context: Context): CloudFileShareDialog {
            return CloudFileShareDialog(context, true)
        }

        @JvmStatic
        fun create(context: Context, cancelable: Boolean): CloudFileShareDialog {
            return CloudFileShareDialog(context, cancelable)
        }
    }
}
