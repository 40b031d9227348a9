package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateSexBinding
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

/** The profile editor's sex page (UpdateUserInfoActivity.FragmentFlags.sexFlag): "1" male, "2" female. */
class UpdateSexFragment : Fragment(R.layout.fragment_update_sex) {

    private val viewModel by viewModels<UserInfoVM>()

    companion object {
        fun newInstance(): UpdateSexFragment {
            val fragment = UpdateSexFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEditorTitle(R.string.update_sex_title)
        val binding = FragmentUpdateSexBinding.bind(view)
        when (SystemUserCache.getSystemUserCache()?.sex) {
            "1" -> binding.rbMale.isChecked = true
            "2" -> binding.rbFemale.isChecked = true
        }
        binding.btnSave.dispatchDebouncedClick {
            when {
                binding.rbMale.isChecked -> viewModel.modifySex("1")
                binding.rbFemale.isChecked -> viewModel.modifySex("2")
            }
        }
        closeOnSaved(viewModel, R.string.update_sex_success)
    }
}
