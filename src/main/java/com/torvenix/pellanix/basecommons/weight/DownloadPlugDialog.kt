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
    var cancelListener: View.OnClickListener? = null
        private set
    var confirmListener: View.OnClickListener? = null
        private set
    /**
     * The constructor is private, so instances come only from create.
     */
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
        // Must run before setContentView below; Android rejects window feature requests once
        // content has been set.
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
        // Outside taps are ignored, but the back key can still cancel because cancelable stays at
        // its default.
        setCanceledOnTouchOutside(false)

        window?.setWindowAnimations(R.style.IOSAnimStyle)
        updateViews()
    }

    private fun updateViews() {
        val binding = binding ?: return
        // Only 0 selects the download layout; every other type gets the update layout with the
        // version line shown.
        if (type == 0) {
            binding.o.visibility = View.VISIBLE
            binding.s.visibility = View.GONE
            binding.r.text = context.getString(R.string.warm_prompt)
            binding.p.text = context.getString(R.string.plug_download_tips)
            binding.n.text = context.getString(R.string.install_now)

            binding.q.text = context.getString(R.string.no)
        } else {
            binding.o.visibility = View.GONE
            binding.s.visibility = View.VISIBLE
            binding.r.text = context.getString(R.string.plug_update_prompt)
            binding.p.text = context.getString(R.string.plug_update_tips)
            binding.n.text = context.getString(R.string.update_security_plug)

            binding.q.text = context.getString(R.string.ignore_updates)
            binding.s.text =versionText
        }

        // Listeners are read at click time, so they may be set after construction; neither click
        // closes the dialog by itself.
        setDebouncedClickListener(binding.q){
            cancelListener?.onClick(it)
        }
        setDebouncedClickListener(binding.n){
            confirmListener?.onClick(it)
        }

    }


    /**
     * Called after construction, these text setters override what updateViews chose for the type;
     * all do nothing when binding is null.
     */
    fun setCancelText(cancel: String): DownloadPlugDialog {
        binding?.q?.text = cancel
        return this
    }


    fun setCancelListener(listener: View.OnClickListener?) {
        this.cancelListener = listener
    }

    fun setConfirmListener(listener: View.OnClickListener?) {
        this.confirmListener = listener
    }

    fun setIconRes(resId: Int): DownloadPlugDialog {
            binding?.o?.setImageResource(resId)
        return this
    }


    fun setContent(content: String): DownloadPlugDialog {

        binding?.p?.text = content

        return this
    }


    fun setTitle(title: String): DownloadPlugDialog {
        binding?.r?.text = title

        return this
    }

    fun setProgress(progress: Int, max: Int) {
        binding?.n?.setProgress(progress, max)
    }
}
