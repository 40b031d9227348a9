package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateNicknameBinding
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

/** The profile editor's nickname page (UpdateUserInfoActivity.FragmentFlags.nicknameFlag). */
class UpdateNicknameFragment : Fragment(R.layout.fragment_update_nickname) {

    private val viewModel by viewModels<UserInfoVM>()

    companion object {
        fun newInstance(): UpdateNicknameFragment {
            val fragment = UpdateNicknameFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEditorTitle(R.string.update_nickname_title)
        val binding = FragmentUpdateNicknameBinding.bind(view)
        binding.inputNickname.setText(SystemUserCache.getSystemUserCache()?.nickname)
        binding.btnSave.dispatchDebouncedClick {
            val nickname = binding.inputNickname.text.toString().trim()
            if (nickname.isEmpty()) {
                ToastUtils.show(context, getString(R.string.update_nickname_hint))
            } else {
                viewModel.modifyNickname(nickname)
            }
        }
        closeOnSaved(viewModel, R.string.update_nickname_success)
    }
}
