package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateTelBinding
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM

/**
 * Changing the bound phone, first step (UpdateUserInfoActivity.FragmentFlags.telFlag): a code sent
 * to the bound number is checked, then the new number's page (UpdateTelTwoFragment) takes its place.
 */
class UpdateTelFragment : Fragment(R.layout.fragment_update_tel) {

    private val codeVM by viewModels<IdentifyingCodeVM>(
        factoryProducer = UpdateTelFragmentViewModelFactoryProducer({ this }, this)
    )
    private var countDown: CountDownTimer? = null

    companion object {
        fun newInstance(): UpdateTelFragment {
            val fragment = UpdateTelFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEditorTitle(R.string.update_tel_title)
        val binding = FragmentUpdateTelBinding.bind(view)
        val tel = SystemUserCache.getSystemUserCache()?.tel ?: ""
        binding.tvTel.text = tel
        binding.tvSendCode.dispatchDebouncedClick {
            val params = PublicParams.getPublicParams(context)
            params["mobile"] = tel
            codeVM.send2Mobile(params)
        }
        binding.btnNext.dispatchDebouncedClick {
            val code = binding.inputCode.text.toString().trim()
            if (code.isEmpty()) {
                ToastUtils.show(context, getString(R.string.code_login_empty_code))
            } else {
                codeVM.checkIdentifyingCode(tel, code)
            }
        }
        // 1: the code was sent; 2: the code is right.
        codeVM.getSuccessLiveData().observe(viewLifecycleOwner) {
            when (it) {
                1 -> startCountDown(binding.tvSendCode)
                2 -> parentFragmentManager.beginTransaction()
                    .replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateTelTwoFragment.newInstance())
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        countDown?.cancel()
        super.onDestroyView()
    }

    private fun startCountDown(send: TextView) {
        send.isEnabled = false
        countDown = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                send.text = getString(R.string.code_login_resend_in, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                send.isEnabled = true
                send.setText(R.string.code_login_send)
            }
        }.start()
    }
}
