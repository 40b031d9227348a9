/*
 * Shows a bottom-anchored feedback dialog for a game, using a Bundle passed to newInstance, and
 * submits a reason plus optional text. onCreateView inflates the layout and calls initView.
 * initView fetches the reason list in the host activity's lifecycleScope and, whether the fetch
 * fails, returns null or succeeds, runs commonView and bindReasonList on the main thread.
 * commonView shows the content and wires the close, toggle, submit and local-install buttons.
 * bindReasonList fills a two-column grid whose click handler writes strChecked, which the submit
 * handler later reads, while the toggle button flips noHind, which the close button reads.
 */
package com.torvenix.pellanix.basecommons.weight

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.databinding.DialogModFeedbackBinding
import com.torvenix.pellanix.basecommons.eventbus.app.GameInstallEvent
import com.torvenix.pellanix.basecommons.repo.ModFeedAndLogRepo
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.ModFeedBackUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.adapter.ModFeedBackDialogAdapter
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.sandbox.widget.GridSpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import org.greenrobot.eventbus.EventBus
import util.DisplayUtils

class CustomModFeedBackDialog : DialogFragment() {
    /**
     * Content of the selected reason; empty means nothing is selected. Set only by the grid's item
     * click handler and checked by the submit handler.
     */
    var strChecked = ""
    /**
     * Flipped by the modFeedbackNo button; when true, the close button reports an exit for the
     * bundle's packageName before dismissing.
     */
    var noHind = false
    companion object{
        /**
         * Nests the caller's bundle under "key"; initView reads it back and reads packageName,
         * icon, name and appId from it, and each may be missing.
         */
        fun newInstance(bundle: Bundle): CustomModFeedBackDialog {
            val fragment = CustomModFeedBackDialog()
            val args = Bundle()
            args.putBundle("key", bundle)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BMDialog_F)
    }

    /**
     * Window attributes are applied here, after the dialog's window exists: a transparent
     * background, resizing for the soft keyboard, and full width with wrap-content height pinned
     * to the bottom edge.
     */
    public override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val wl = window?.attributes
        wl?.gravity = Gravity.BOTTOM
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        wl?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = wl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mBinding = DialogModFeedbackBinding.inflate(inflater)
        initView(mBinding)
        //dialog 底部弹出动画
        val dialog = dialog
        // The dialog can be null when the fragment is not shown as a dialog, so the animation is
        // set only when one exists.
        if (dialog != null) {
            val window = dialog.window
            window?.setWindowAnimations(R.style.BottomAnimStyle)
        }
        return mBinding.root
    }

    fun initView(binding: DialogModFeedbackBinding){
        val bundle: Bundle? = arguments?.getBundle("key")
        // Only an AppCompatActivity host starts the request; otherwise commonView never runs, so
        // no buttons get listeners and no reasons are shown. The coroutine follows the activity's
        // lifecycle, not this fragment's.
        if(context is AppCompatActivity){
            (context as AppCompatActivity).lifecycleScope.launch {
                val params = PublicParams.helper.getParams(context)
                params["module"] = "MOE_ERROR"
                ModFeedAndLogRepo.instance.reasonList(params)
                    .catch {
                        // On any error from the reason request, the dialog still opens, with six
                        // built-in reasons instead of server ones.
                        withContext(Dispatchers.Main){
                            commonView(bundle, binding)
                            val reasonList = arrayListOf<ReportReasonEntity>().apply {
                                this.add(ReportReasonEntity().apply {
                                    this.content = "游戏卡顿"
                                })
                                this.add(ReportReasonEntity().apply {
                                    this.content = "游戏闪退"
                                })
                                this.add(ReportReasonEntity().apply {
                                    this.content = "游戏不好玩"
                                })
                                this.add(ReportReasonEntity().apply {
                                    this.content = "广告太多了"
                                })
                                this.add(ReportReasonEntity().apply {
                                    this.content = "游戏需要更新"
                                })
                                this.add(ReportReasonEntity().apply {
                                    this.content = "需登录/实名认证"
                                })
                            }
                            bindReasonList(reasonList, binding)
                        }
                    }
                    .collect{reasonList->
                        withContext(Dispatchers.Main){
                            // commonView runs before the list is bound in every branch, so the
                            // buttons are wired whatever the list source. A null result falls back
                            // to the same six built-in reasons as the error path.
                            commonView(bundle, binding)
                            if(reasonList==null){
                                val reasonListDef = arrayListOf<ReportReasonEntity>().apply {
                                    this.add(ReportReasonEntity().apply {
                                        this.content = "游戏卡顿"
                                    })
                                    this.add(ReportReasonEntity().apply {
                                        this.content = "游戏闪退"
                                    })
                                    this.add(ReportReasonEntity().apply {
                                        this.content = "游戏不好玩"
                                    })
                                    this.add(ReportReasonEntity().apply {
                                        this.content = "广告太多了"
                                    })
                                    this.add(ReportReasonEntity().apply {
                                        this.content = "游戏需要更新"
                                    })
                                    this.add(ReportReasonEntity().apply {
                                        this.content = "需登录/实名认证"
                                    })
                                }
                                bindReasonList(reasonListDef, binding)
                            }else{
                                bindReasonList(reasonList, binding)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Swaps the loading animation for the content and attaches every button handler; it runs once
     * per initView result.
     */
    private fun commonView(bundle: Bundle?, binding: DialogModFeedbackBinding){
        binding.contentRoot.visibility = View.VISIBLE
        binding.lottieView.cancelAnimation()
        binding.lottieView.visibility = View.GONE

        binding.dialogCloseImg.setDebouncedClickListener {
            val mContext = context
            // The report runs on the IO dispatcher in the activity's scope, while dismiss() runs
            // at once without waiting for it.
            if(noHind && mContext is AppCompatActivity){
                mContext.lifecycleScope.launch(Dispatchers.IO) {
                    bundle?.getString("packageName")?.let {
                        ModFeedBackUtils.getInstance().reportExit(it)
                    }
                }
            }
            dismiss()
        }
        //icon
        ImageLoader.loadImage(context, bundle?.getString("icon"), binding.gameIcon, 12)
        //name
        binding.gameName.text = bundle?.getString("name")
        //xapk游戏 不展示本地安装
        if(ConfigManager.getBoolean("xapk_${bundle?.getString("packageName")}")){
            binding.installLocality.visibility = View.GONE
            binding.tvInstallLocalTip.visibility = View.GONE
        }
        binding.modFeedbackNo.setDebouncedClickListener{
            // Each tap flips the flag and swaps the icon to match, so two taps leave noHind false
            // again.
            noHind = !noHind
            if(noHind){
                binding.modFeedbackNo.setImageResource(R.drawable.icon_pay_select)
            }else{
                binding.modFeedbackNo.setImageResource(R.drawable.icon_pay_unselect)
            }
        }
        binding.submit.setDebouncedClickListener{
            val supplement = binding.etSupplementaryExplanation.text.toString()
            // Checks run in this order: with both empty the first toast shows, and with text typed
            // but no reason chosen the second shows. For example "lags" with no selection gives
            // the second toast, so a reason is always required and text is optional.
            if(TextUtils.isEmpty(supplement) && TextUtils.isEmpty(strChecked)){
                ToastUtils.showToast("提交内容不能为空！")
                return@setDebouncedClickListener
            }
            if(TextUtils.isEmpty(strChecked)){
                ToastUtils.showToast("未选择遇到的问题！")
                return@setDebouncedClickListener
            }
            TrackUtils.onEvent(
                context,
                "MOD退出游戏_ 反馈提交",
                bundle?.getString("name")
            )
            val params = PublicParams.helper.getParams(context)
            params["systemModule"] = "MOE_ERROR"
            // Falls back to the fixed id when the bundle is null or has no appId.
            params["targetId"] = bundle?.getString("appId") ?: "1999999"
            // The non-null assertion throws if the user cache returns null, ending the click
            // before any request is sent.
            params["targetUserId"] = SystemUserCache.getSystemUserCache()!!.id.toString()
            params["reason"] = strChecked
            // contact is always sent empty, while supplementalReason is added only when text was
            // typed.
            params["contact"] = ""
            if(!TextUtils.isEmpty(supplement)){
                params["supplementalReason"] = supplement
            }
            params["equipmentModel"] = SystemUtil.getModel()
            params["equipmentVersion"] = SystemUtil.getOsVersion()
            if(context is AppCompatActivity){
                (context as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO){
                    // Failure only shows a toast and leaves the dialog open for another try.
                    ModFeedAndLogRepo.instance.listRewardRecord(params)
                        .catch {
                            withContext(Dispatchers.Main){
                                ToastUtils.showToast(context, "反馈失败，请重新提交试试")
                            }
                        }
                        .collect{
                            // On success the package's feedback is reported first on IO, and only
                            // then does the main thread show the toast and dismiss.
                            withContext(Dispatchers.IO){
                                bundle?.getString("packageName")?.let {
                                    ModFeedBackUtils.getInstance().reportFeedback(it)
                                }
                            }
                            withContext(Dispatchers.Main){
                                ToastUtils.showToast(context, "反馈成功")
                                dismiss()
                            }
                        }
                }
            }
        }
        //本地安装游戏
        binding.installLocality.setDebouncedClickListener {
            // Without a packageName nothing happens and the dialog stays open; otherwise it
            // dismisses before posting the install event.
            bundle?.getString("packageName")?.let {
                this@CustomModFeedBackDialog.dismiss()
                EventBus.getDefault().post(GameInstallEvent(it))
            }
        }
    }

    /**
     * Clears every isFlag first so the grid opens with nothing highlighted, matching the empty
     * strChecked.
     */
    private fun bindReasonList(tabList: List<ReportReasonEntity>, binding: DialogModFeedbackBinding){
        tabList.forEach {
            it.isFlag = false
        }
        binding.rbRoot.setHasFixedSize(false)
        binding.rbRoot.isNestedScrollingEnabled = false
        binding.rbRoot.layoutManager = GridLayoutManager(context, 2)
        var space = 0
        if (context != null && context?.resources != null) {
            // Spacing is 16dp converted to pixels, or 0 when no context or resources are
            // available.
            space = DisplayUtils.dpToPx(context, 16f)
        }
        binding.rbRoot.addItemDecoration(GridSpacingItemDecoration(2, space, false))
        // The adapter receives a new list holding the same entity objects, so flag changes made
        // through it also affect the entities passed in.
        val adapter = ModFeedBackDialogAdapter(tabList.toMutableList())
        binding.rbRoot.adapter = adapter
        // Single selection: after tapping item 0 and then item 3, item 0's flag is cleared and
        // item 3's set, strChecked becomes item 3's content ("" if null), and the whole grid is
        // redrawn to show the change.
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            adapter.data.forEach {
                it.isFlag = false
            }

            adapter.getItem(position).isFlag = true
            strChecked = adapter.getItem(position).content ?: ""
            adapter.notifyDataSetChanged()
        }
    }
}
