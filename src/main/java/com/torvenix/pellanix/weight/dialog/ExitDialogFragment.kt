/*
 * Shows an exit confirmation dialog that can carry a promotional image and contact entries, and
 * ends the whole process when the user confirms. A caller builds it through newInstance, which
 * stores a BmHomePeacockData object in the arguments. onCreateView inflates the binding and wires
 * the click listener, and onViewCreated then reads the data back into info and fills in the texts
 * and the image. onClick routes each tap by view id. The confirm path records a timestamp in
 * CacheUtils, finishes MainActivity and kills the process half a second later. ImageLoadListener
 * reaches back into the fragment's binding to hide or resize the image once Fresco reports a
 * result.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil as AppNavigator
import com.torvenix.pellanix.basecommons.utils.BMFormatUtil
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.TecentUtil
import com.torvenix.pellanix.basecommons.utils.DensityUtils as ScreenUtils
import com.torvenix.pellanix.databinding.FragmentDialogExitBinding
import com.torvenix.pellanix.download.utils.DownloadUtils
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.umeng.analytics.MobclickAgent

/**
 * 退出对话框
 */
class ExitDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Set in onAttach and used for tracking, the contact actions and the MainActivity check in
     * onClick.
     */
    private var mContext: Context? = null

    /**
     * Filled only in onViewCreated from the "exitDialog" argument. It is null when newInstance
     * received null, and then the texts and image keep the layout's defaults.
     */
    private var info: BmHomePeacockData? = null

    /**
     * Null until onCreateView runs, so every access goes through safe calls.
     */
    private var binding: FragmentDialogExitBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.iv_exitAD -> {
                // The tracking event fires even when info is null, with an empty string as its
                // value, but the navigation below only happens when info is present.
                mContext?.let { TrackUtils.onEvent(it, getString(R.string.td_home_exit_ad), info?.imgUrl ?: "") }
                if (info != null) {
                    val bundle = Bundle()
                    info?.let { bundle.putInt("jumpType", it.jumpType) }
                    // The same name is passed under both the "name" and "title" keys, together
                    // with jumpType, to the page opened for jumpUrl.
                    bundle.putString("name", info?.name)
                    bundle.putString("title", info?.name)
                    AppNavigator.navigate(context, info?.jumpUrl, bundle)
                }
            }
            R.id.tv_offcial_user -> {
                // Uses info's groupKey, or an empty string when there is none, and then closes the
                // dialog.
                mContext?.let { TecentUtil.openQqQrCode(it, info?.groupKey.orEmpty()) }
                dismiss()
            }
            R.id.tv_offcial_weixin -> {
            }
            R.id.tv_exit -> {
                // 距上次记录的退出时间超过一天时，额外执行一次任务
                val lastTime: Long = CacheUtils.getLong("ACacheTime") ?: 0
                val time = System.currentTimeMillis()
                // A stored time of 0 means nothing was recorded yet, so the first exit only stores
                // the time. For example, a stored 1,000,000 ms and a current 90,000,000 ms give a
                // gap of 89,000,000, which is more than 86,400,000, so DownloadUtils runs. Both
                // branches store the current time, so the next check measures from this exit.
                if (lastTime > 0 && (time - lastTime) > 24 * 60 * 60 * 1000) {
                    CacheUtils.putLong("ACacheTime", time)
                    context?.let { context ->
                        DownloadUtils.getInstance(context).execute()
                    }
                } else {
                    CacheUtils.putLong("ACacheTime", time)
                }
                // Only a MainActivity host is finished and the process killed. With any other
                // host, only the timestamp is updated and the dialog stays open.
                if (mContext is MainActivity) {
                    (mContext as MainActivity).finish()
                    // Posting through the tv view delays exitApp by 500 ms after finish() is
                    // requested.
                    binding?.tv?.postDelayed({ exitApp() }, 500)
                }

            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the dialog's content is set, so it
        // happens here before the view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        window?.setWindowAnimations(R.style.IOSAnimStyle)

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_exit, container, false)

        initView()
        return binding?.root

    }

    private fun initView() {
        binding?.tvOffcialUser?.setOnClickListener(this)
        binding?.tvOffcialWeixin?.setOnClickListener(this)
        binding?.ivExitAD?.setOnClickListener(this)
        binding?.tvExit?.setOnClickListener(this)
        binding?.tvCancel?.setOnClickListener(this)
        // The text is the confirm string, followed by the size formatted by BMFormatUtil and a
        // full-width question mark.
        binding?.tv?.text = getString(R.string.confirm_exit) + BMFormatUtil.formatPkgSize(getContext()) + "？"
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        if (dialog != null) {
            val wl = dialog.window
            // A transparent drawable (color 0) replaces the window's default background, so only
            // the layout's own drawing shows.
            wl?.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nullable cast yields null when the argument is absent, which skips the whole block
        // below.
        info = arguments?.getSerializable("exitDialog") as BmHomePeacockData?
        info?.let {
            // The QQ entry is hidden only when both enterpriseQQUrl and serviceQq are empty.
            if (TextUtils.isEmpty(it.enterpriseQQUrl) && TextUtils.isEmpty(it.serviceQq)) {
                binding?.tvOffcialQq?.visibility = View.GONE
            }
            // enterpriseQQUrl takes precedence. When it is present, the label shows enterpriseQQ
            // and a tap opens that URL. Otherwise both the label and the tap use serviceQq,
            // falling back to a fixed number when it is null.
            if (!TextUtils.isEmpty(it.enterpriseQQUrl)) {
                binding?.tvOffcialQq?.text = String.format(getString(R.string.kefu_qq), it.enterpriseQQ)
                binding?.tvOffcialQq?.setOnClickListener {
                    TecentUtil.openUrlInBundle(mContext, info?.enterpriseQQUrl)
                }
            } else {
                binding?.tvOffcialQq?.text =
                    String.format(getString(R.string.kefu_qq), it.serviceQq ?: "10000001")
                binding?.tvOffcialQq?.setOnClickListener {
                    mContext?.let { ctx ->
                        TecentUtil.openQqChat(ctx, info?.serviceQq ?: "10000001")
                    }
                }
            }

            binding?.tvOffcialUser?.text =
                String.format(getString(R.string.user_group), it.officialQq ?: "10000002")
            binding?.tvOffcialWeixin?.text =
                String.format(getString(R.string.weixin_num), it.webchat ?: "example_account")

            // 加载广告图片
            val imgUrl = it.imgUrl
            if (imgUrl != null) {
                // Without a hosting activity, no controller is built and the image view keeps its
                // layout visibility.
                activity?.let { activity ->
                    val draweeController = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                        .setControllerListener(ImageLoadListener(activity, this))
                        .setUri(imgUrl)
                        .build()
                    binding?.ivExitAD?.controller = draweeController
                    binding?.ivExitAD?.visibility = View.VISIBLE
                }
            } else {
                binding?.ivExitAD?.visibility = View.GONE
            }
        }
    }

    /**
     * Receives Fresco's load callbacks for the promotional image. Only the failure and final-image
     * callbacks act: they hide or resize ivExitAD through the fragment's binding.
     */
    private class ImageLoadListener(val activity: FragmentActivity, var fragment: ExitDialogFragment) :
        ControllerListener<ImageInfo> {
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {}
        override fun onFailure(id: String?, throwable: Throwable?) {
            // A failed load hides the image, so the dialog shows no empty slot.
            fragment.binding?.ivExitAD?.visibility = View.GONE
        }

        override fun onRelease(id: String?) {}

        // 按图片高度调整广告位高度，限制在 130dp 到 165dp 之间
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            // When imageInfo is missing, the image is treated as 130dp tall, which lands on the
            // minimum.
            var height: Int
            if (imageInfo != null) {
                height = imageInfo.height
            } else {
                height = ScreenUtils.dp2px(activity, 130f)
            }
            val params = fragment.binding?.ivExitAD?.layoutParams as? LinearLayout.LayoutParams

            // The image's pixel height is compared with the dp bounds converted to pixels. Where
            // 130dp is 390px and 165dp is 495px, a 300px image is raised to 390, a 600px image is
            // cut to 495, and a 450px image is kept.
            if (height <= ScreenUtils.dp2px(activity, 130f)) {
                params?.height = ScreenUtils.dp2px(activity, 130f)
            } else if (height > ScreenUtils.dp2px(activity, 165f)) {
                params?.height = ScreenUtils.dp2px(activity, 165f)
            } else {
                params?.height = height
            }
            // Reassigning the params makes the view lay out again with the new height.
            fragment.binding?.ivExitAD?.layoutParams = params
        }

        override fun onSubmit(id: String?, callerContext: Any?) {}
        override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {}

    }

    /**
     * 结束进程
     */
    private fun exitApp() {
        // Umeng is notified before the process is killed so it can save its analytics data.
        MobclickAgent.onKillProcess(BaseApplication.getApplication())
        Process.killProcess(Process.myPid())
    }

    companion object {

        /**
         * Stores data, which may be null, as a Serializable under "exitDialog". onViewCreated
         * reads it back from there.
         */
        fun newInstance(
            data: BmHomePeacockData?,
        ): ExitDialogFragment {

            val exitDialogFragment = ExitDialogFragment()
            val bundle = Bundle()

            bundle.putSerializable("exitDialog", data) //对象要进行序列化 Serializable
            exitDialogFragment.arguments = bundle

            return exitDialogFragment
        }
    }

}
