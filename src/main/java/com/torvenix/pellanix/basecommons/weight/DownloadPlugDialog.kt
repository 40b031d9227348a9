/*
 * Builds a full-width dialog that prompts the user to download or update a security plugin, and is
 * obtained through create because the constructor is private. The init block styles the window,
 * inflates the layout and calls updateViews, which picks the texts by type: 0 gives the download
 * variant, and any other value gives the update variant showing versionText. Chained setters then
 * override those defaults. The cancel and confirm listeners are read at click time, so they can be
 * set after construction, and neither button dismisses the dialog by itself.
 */
package com.torvenix.pellanix.basecommons.weight

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.databinding.DialogDownloadPlugFragmentBinding
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener

/**
 * 下载插件提示弹窗
 *
 *@param type 类型，0（下载安全插件-弹窗）1（更新安全插件-提示）
 */
class DownloadPlugDialog private constructor(
    context: Context,
    val type: Int,
    val versionText: String?
) : Dialog(context) {

    private var binding: DialogDownloadPlugFragmentBinding? = null
    /**
     * Readable from outside but only assignable through setCancelListener; while it is null,
     * tapping the cancel button does nothing.
     */
    var cancelListener: View.OnClickListener? = null
        private set
    var confirmListener: View.OnClickListener? = null
        private set
    companion object {
        /**
         * @param context 上下文
         * @param type 类型，0（下载安全插件-弹窗）1（更新安全插件-提示）
         * @param versionText 用于安全插件更新 versionCode, versionName
         */
        fun create(
            context: Context,
            type: Int,
            versionText: String?
        ) = DownloadPlugDialog(context, type, versionText)
    }

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must run before setContentView below, since window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_download_plug_fragment,
            null,
            false
        )
        binding?.let {
            setContentView(it.root)
        }
        // Outside taps are ignored, but setCancelable is left untouched, so the back key can still
        // cancel the dialog.
        setCanceledOnTouchOutside(false)

        window?.setWindowAnimations(R.style.IOSAnimStyle)
        updateViews()
    }

    private fun updateViews() {
        val binding = binding ?: return
        // Only 0 selects the download layout; for example, type 1 and type 2 both fall through to
        // the update branch.
        if (type == 0) {
            binding.icPlugType.visibility = View.VISIBLE
            binding.tvUpdateInfo.visibility = View.GONE
            binding.tvTitle.text = context.getString(R.string.warm_prompt)
            binding.tvBriefIntroduction.text = context.getString(R.string.plug_download_tips)
            binding.progressButton.text = context.getString(R.string.install_now)

            binding.tvCancel.text = context.getString(R.string.no)
        } else {
            binding.icPlugType.visibility = View.GONE
            binding.tvUpdateInfo.visibility = View.VISIBLE
            binding.tvTitle.text = context.getString(R.string.plug_update_prompt)
            binding.tvBriefIntroduction.text = context.getString(R.string.plug_update_tips)
            binding.progressButton.text = context.getString(R.string.update_security_plug)

            binding.tvCancel.text = context.getString(R.string.ignore_updates)
            // A null versionText leaves tvUpdateInfo empty.
            binding.tvUpdateInfo.text =versionText
        }

        binding.tvCancel.setDebouncedClickListener {
            cancelListener?.onClick(it)
        }
        binding.progressButton.setDebouncedClickListener {
            confirmListener?.onClick(it)
        }

    }


    fun setCancelText(cancel: String): DownloadPlugDialog {
        binding?.tvCancel?.text = cancel
        return this
    }


    /**
     * Returns Unit, unlike the text setters, so it can only end a create(...).setTitle(...) chain,
     * not continue it.
     */
    fun setCancelListener(listener: View.OnClickListener?) {
        this.cancelListener = listener
    }

    fun setConfirmListener(listener: View.OnClickListener?) {
        this.confirmListener = listener
    }

    fun setIconRes(resId: Int): DownloadPlugDialog {
            binding?.icPlugType?.setImageResource(resId)
        return this
    }


    fun setContent(content: String): DownloadPlugDialog {

        binding?.tvBriefIntroduction?.text = content

        return this
    }


    /**
     * Writes the layout's tvTitle, not the window title that FEATURE_NO_TITLE hides; as a String
     * overload it does not replace Dialog.setTitle(CharSequence).
     */
    fun setTitle(title: String): DownloadPlugDialog {
        binding?.tvTitle?.text = title

        return this
    }

    /**
     * Passes progress and max straight to progressButton without any range check, leaving clamping
     * to that view.
     */
    fun setProgress(progress: Int, max: Int) {
        binding?.progressButton?.setProgress(progress, max)
    }
}
