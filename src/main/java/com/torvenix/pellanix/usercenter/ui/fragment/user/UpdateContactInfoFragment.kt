package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentContactInfoBinding
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

/** The profile editor's contact page (UpdateUserInfoActivity.FragmentFlags.contactInfoFlag): a phone or QQ to reach the user. */
class UpdateContactInfoFragment : Fragment(R.layout.fragment_contact_info) {

    private val viewModel by viewModels<UserInfoVM>()

    companion object {
        fun newInstance(): UpdateContactInfoFragment {
            val fragment = UpdateContactInfoFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEditorTitle(R.string.update_contact_title)
        val binding = FragmentContactInfoBinding.bind(view)
        binding.inputContact.setText(SystemUserCache.getSystemUserCache()?.phoneContact)
        binding.btnSave.dispatchDebouncedClick {
            val contact = binding.inputContact.text.toString().trim()
            if (contact.isEmpty()) {
                ToastUtils.show(context, getString(R.string.update_contact_hint))
            } else {
                viewModel.modifyContact(contact)
            }
        }
        closeOnSaved(viewModel, R.string.update_contact_success)
    }
}
