/*
 * Shows a dialog with an app's icon, name, title and download-complete text, plus a progress
 * button to start the app, built by chained setters after a factory call. The constructor inflates
 * the layout, finds the views and wires the close and start clicks, so each setter writes into
 * views that already exist. bindAppInfo stores the AppInfo that later updateAppInfo calls are
 * matched against by appid before the button's status and progress are refreshed.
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
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.data.entity.AppInfo

/**
 * The constructor is private, so instances come from create or createWithCancelable in the
 * companion.
 */
class GameLoadedDialog private constructor(context: Context, val canceledOnTouchOutside: Boolean) : Dialog(context) {
    private val contentView: View
    var onStartListener: ((dialog: GameLoadedDialog) -> Unit)? = null
    var onCloseListener: ((dialog: GameLoadedDialog) -> Unit)? = null
    private var titleView: AppCompatTextView? = null
    private var appNameView: AppCompatTextView? = null
    private var iconView: AppCompatImageView? = null
    private var closeView: AppCompatImageView? = null
    private var startButton: AppDetailProgressButton? = null
    private var downloadCompleteView: AppCompatTextView? = null
    /**
     * Set only by bindAppInfo; while it is null, a start click dismisses, because a null sign is
     * not equal to "0".
     */
    private var appInfo: AppInfo? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The inflated view is kept so show can request a fresh layout on it.
        contentView = View.inflate(context, R.layout.dialog_game_loaded, null).also {
            setContentView(it)
        }
        // bindViews must run before bindListeners, because the listeners attach to the views it
        // finds; reversed, the clicks would never be wired.
        bindViews()
        bindListeners()
    }

    fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        appNameView = findViewById(R.id.item_app_name)
        iconView = findViewById(R.id.item_app_icon)
        closeView = findViewById(R.id.iv_close)
        downloadCompleteView = findViewById(R.id.item_download_complete)
        startButton = findViewById(R.id.tv_start)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun bindListeners() {
        closeView?.setOnClickListener {
            // The callback runs before dismiss, so it sees the dialog still showing.
            onCloseListener?.invoke(this)
            dismiss()
        }
        startButton?.setOnClickListener {
            // The start callback always runs first; only afterwards does the stored sign decide
            // whether to dismiss.
            onStartListener?.invoke(this)
            // The dialog stays open when the app's sign is "0"
            if (appInfo?.sign != "0") {
                dismiss()
            }
        }
    }

    fun withOnCloseListener(listener: ((dialog: GameLoadedDialog) -> Unit)?): GameLoadedDialog {
        onCloseListener = listener
        return this
    }

    fun withOnStartListener(listener: ((dialog: GameLoadedDialog) -> Unit)?): GameLoadedDialog {
        onStartListener = listener
        return this
    }

    fun bindAppInfo(appInfo: AppInfo): GameLoadedDialog {
        this.appInfo = appInfo
        // Status is applied before progress, both taken from the same AppInfo.
        startButton?.updateStatus(appInfo)
        startButton?.updateProgress(appInfo.progress)
        return this
    }

    fun loadIcon(url: String?): GameLoadedDialog {
        iconView?.let {
            ImageLoader.loadImage(context, url, it)
        }
        return this
    }

    fun setAppName(name: String?): GameLoadedDialog {
        appNameView?.text = name
        return this
    }

    fun setDownloadCompleteText(text: String?): GameLoadedDialog {
        downloadCompleteView?.text = text
        return this
    }

    fun setTitleText(text: String?): GameLoadedDialog {
        titleView?.text = text
        return this
    }

    fun updateAppInfo(appInfo: AppInfo) {
        // Updates for other apps are ignored. A match refreshes only the button and does not
        // replace the stored appInfo, so the start click keeps using the sign given to
        // bindAppInfo.
        if (appInfo.appid == this.appInfo?.appid) {
            startButton?.updateStatus(appInfo)
            startButton?.updateProgress(appInfo.progress)
        }
    }

    override fun show() {
        // Requests a new layout so text and images set by the chained setters are measured before
        // the dialog appears.
        contentView.requestLayout()
        super.show()
    }

    companion object {
        @JvmStatic
        fun create(context: Context): GameLoadedDialog = GameLoadedDialog(context, true)

        @JvmStatic
        fun createWithCancelable(context: Context, cancelable: Boolean): GameLoadedDialog {
            return GameLoadedDialog(context, cancelable)
        }
    }
}
