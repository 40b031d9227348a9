package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatetwoTelBinding
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Changing the bound phone, the new number (UpdateUserInfoActivity.FragmentFlags.telTwoFlag, or
 * after UpdateTelFragment): a code is sent to it, then number and code are bound and kept.
 */
class UpdateTelTwoFragment : Fragment(R.layout.fragment_updatetwo_tel) {

    private val codeVM by viewModels<IdentifyingCodeVM>()
    private val repo = LoginRepo()
    private var countDown: CountDownTimer? = null

    companion object {
        fun newInstance(): UpdateTelTwoFragment {
            val fragment = UpdateTelTwoFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEditorTitle(R.string.update_tel_title)
        val binding = FragmentUpdatetwoTelBinding.bind(view)
        binding.tvSendCode.dispatchDebouncedClick {
            val phone = binding.inputPhone.text.toString().trim()
            if (phone.isEmpty()) return@dispatchDebouncedClick ToastUtils.show(context, getString(R.string.code_login_empty_phone))
            val params = PublicParams.getPublicParams(context)
            params["mobile"] = phone
            codeVM.send2Mobile(params)
        }
        binding.btnBind.dispatchDebouncedClick { bind(binding) }
        codeVM.getSuccessLiveData().observe(viewLifecycleOwner) { if (it == 1) startCountDown(binding.tvSendCode) }
    }

    override fun onDestroyView() {
        countDown?.cancel()
        super.onDestroyView()
    }

    private fun bind(binding: FragmentUpdatetwoTelBinding) {
        val phone = binding.inputPhone.text.toString().trim()
        val code = binding.inputCode.text.toString().trim()
        when {
            phone.isEmpty() -> return ToastUtils.show(context, getString(R.string.code_login_empty_phone))
            code.isEmpty() -> return ToastUtils.show(context, getString(R.string.code_login_empty_code))
        }
        val params = PublicParams.getPublicParams(context)
        params["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
        params["phone"] = phone
        params["smsCaptcha"] = code
        viewLifecycleOwner.lifecycleScope.launch {
            repo.bindPhone(params)
                .catch { e -> ToastUtils.show(context, if (e is ApiException) e.errorMsg else getString(R.string.network_err)) }
                .collect {
                    SystemUserCache.setTel(phone)
                    SystemUserCache.getSystemUserCache()?.tel = phone
                    ToastUtils.show(context, getString(R.string.bind_tel_success))
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
        }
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
