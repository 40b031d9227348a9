package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateUsernameBinding
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

/** The profile editor's login-name page (UpdateUserInfoActivity.FragmentFlags.usernameFlag). */
class UpdateUsernameFragment : Fragment(R.layout.fragment_update_username) {

    private val viewModel by viewModels<UserInfoVM>()

    companion object {
        fun newInstance(): UpdateUsernameFragment {
            val fragment = UpdateUsernameFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEditorTitle(R.string.update_username_title)
        val binding = FragmentUpdateUsernameBinding.bind(view)
        binding.inputUsername.setText(SystemUserCache.getSystemUserCache()?.userName)
        binding.btnSave.dispatchDebouncedClick {
            val username = binding.inputUsername.text.toString().trim()
            if (username.isEmpty()) {
                ToastUtils.show(context, getString(R.string.update_username_hint))
            } else {
                viewModel.modifyUsername(username)
            }
        }
        closeOnSaved(viewModel, R.string.update_username_success)
    }
}
