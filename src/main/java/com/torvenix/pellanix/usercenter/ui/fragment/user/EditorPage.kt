package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.app.Activity
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

/** The profile editor's page title on UpdateUserInfoActivity's action bar, whose back closes the editor. */
internal fun Fragment.showEditorTitle(@StringRes title: Int) {
    (activity as? UpdateUserInfoActivity)?.getSyvimexActionBar()?.apply {
        setMiddleTitle(title, "#000000")
        setBackBtnResource(R.drawable.back_black)
        backBtn?.setOnClickListener { activity?.finish() }
    }
}

/** A change the server took closes the editor with RESULT_OK and [done]; a refused one shows the server's message. */
internal fun Fragment.closeOnSaved(vm: UserInfoVM, @StringRes done: Int) {
    vm.getErrorMessage().observe(viewLifecycleOwner) { msg -> msg?.let { ToastUtils.show(context, it) } }
    vm.modifyResult.observe(viewLifecycleOwner) { saved ->
        if (saved != true) return@observe
        ToastUtils.show(context, getString(done))
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
