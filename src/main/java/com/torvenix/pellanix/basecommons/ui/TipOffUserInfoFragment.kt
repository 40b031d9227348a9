/*
 * Shows a report form for another user's profile, in which the user flags the nickname, the avatar
 * or both as violations and may add an explanation. The target id, nickname and avatar URL travel
 * through the arguments bundle built by newInstance and are read back in onViewCreated, before
 * initView fills the views. Tapping the action bar's right title checks the input, shows a
 * progress dialog and passes a parameter map to TipOffVm. A value on submitResult closes the
 * dialog, shows a toast and finishes the host activity.
 */
package com.torvenix.pellanix.basecommons.ui

import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.databinding.FragmentTipOffUserInfoBinding
import com.torvenix.pellanix.basecommons.utils.CommonParams
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.viewmodel.TipOffVm
import java.util.regex.Pattern

class TipOffUserInfoFragment : BaseVmFragment<FragmentTipOffUserInfoBinding>() {

    /**
     * Null until initViewModel assigns it; every later use goes through a safe call, so nothing is
     * submitted or observed while it is null.
     */
    var viewModel: TipOffVm? = null
    /**
     * These three stay null until onViewCreated copies them from the arguments, and a missing key
     * also leaves them null.
     */
    var targetId: String? = null
    var nickName: String? = null
    var userAvatar: String? = null

    /**
     * Matches one code point in U+1F000–U+1F7FF (surrogate pairs led by D83C or D83D) or in the
     * symbol block U+2600–U+27FF.
     */
    private val emojiPattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    companion object {
        // The bundle keys must match the ones read in onViewCreated, or the fields stay null.
        fun newInstance(targetId: String?, nickName: String?, userAvatar: String?): TipOffUserInfoFragment {
            val fragment = TipOffUserInfoFragment()
            val bundle = Bundle()
            bundle.putString("extraTipOffTargetId", targetId)
            bundle.putString("extraTipOffNickName", nickName)
            bundle.putString("extraTipOffUserAvatar", userAvatar)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tip_off_user_info
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(TipOffVm::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        targetId = arguments?.getString("extraTipOffTargetId")
        nickName = arguments?.getString("extraTipOffNickName")
        userAvatar = arguments?.getString("extraTipOffUserAvatar")

        initView()
    }

    private fun initView() {
        initActionBar()
        baseBinding?.tvTipOffNickname?.setText(nickName)
        ImageLoader.loadImage(getContext(), userAvatar, baseBinding?.ivTipOffAvatar)

        // 提交按钮：选中后即可提交
        initSubmitButton()

        // The emitted value is never read: any emission counts as success and finishes the whole
        // activity, not just this fragment.
        viewModel?.submitResult?.observe(viewLifecycleOwner) {
            dismissProgressDialog()
            ToastUtils.show(context, "举报成功")
            // 举报成功，需要关闭整个举报页面
            activity?.finish()
        }
    }

    /**
     * Both helpers do nothing when the host activity is not a BmBaseActivity.
     */
    private fun showProgressDialog(msg: String?) = (activity as? BmBaseActivity<*>)?.showProgressDialog(msg)

    private fun dismissProgressDialog() = (activity as? BmBaseActivity<*>)?.dismissProgressDialog()

    private fun initActionBar(): Unit {
        baseBinding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        baseBinding?.actionBar?.setMiddleTitle("举报")
        // Back finishes the activity instead of popping this fragment.
        baseBinding?.actionBar?.backBtn?.setOnClickListener { activity?.finish() }
        baseBinding?.actionBar?.setRightTitle(getString(R.string.submit))
    }

    private fun initSubmitButton() {
        // Debounced with an interval of 1000 so a quick double tap does not send two reports.
        baseBinding?.actionBar?.rightTitle?.setDebouncedClickListener(1000) {
            // At least one of the two types must be checked.
            if (baseBinding?.cbNickname?.isChecked() != true && baseBinding?.cbAvatar?.isChecked() != true) {
                ToastUtils.show(context, "请选择用户资料违规类型")
                return@setDebouncedClickListener
            }

            // The shared parameter map gets three report fields added below before it is
            // submitted.
            val map = CommonParams.getParams(context)
            val inputStr = baseBinding?.etTipOffExplain?.text.toString().trim()

            // find() rejects the text if a matching character appears anywhere in it, for example
            // "ok ☀" because ☀ is U+2600.
            if (emojiPattern.matcher(inputStr).find()) {
                ToastUtils.show(context, "用户资料违规说明暂不支持表情发送")
                return@setDebouncedClickListener
            }

            // Shown only after both checks pass, so an early return never leaves a dialog open;
            // only the submitResult observer dismisses it.
            showProgressDialog("举报中...")

            // Joins the checked codes with a comma only when both types are checked, so there is
            // never a stray comma. For example, both checked gives "2,1" and only e checked gives
            // "1".
            val sb = StringBuffer()
            if (baseBinding?.cbNickname?.isChecked() == true) {
                sb.append("2")
            }

            if (baseBinding?.cbNickname?.isChecked() == true && baseBinding?.cbAvatar?.isChecked() == true) {
                sb.append(",")
            }

            if (baseBinding?.cbAvatar?.isChecked() == true) {
                sb.append("1")
            }

            // A null target id is sent as an empty string.
            map["targetId"] = targetId ?: ""
            map["targetTypes"] = sb.toString()
            map["postscript"] = inputStr
            viewModel?.submit(map)
        }
    }

}
