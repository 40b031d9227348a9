/*
 * Hosts several user-profile editing screens in one activity. initView reads an integer flag from
 * the launching intent under the key in FragmentFlags and passes it to showFragment, which swaps
 * the matching fragment into the container. Callers pick the screen by putting one of the
 * FragmentFlags values into that extra. Hosted fragments can reach the shared action bar through
 * getSyvimexActionBar. A missing extra falls back to defaultFlag, which matches no branch.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import androidx.fragment.app.FragmentTransaction
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityUpdateUserInfoBinding
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateContactInfoFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateEmailFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateNicknameFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdatePasswordFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateSexFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateTelFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateTelTwoFragment
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateUsernameFragment

class UpdateUserInfoActivity : BmBaseActivity<ActivityUpdateUserInfoBinding>() {

    /**
     * The intent extra key and the screen codes a launcher may pass under it; codes 1 to 8 each
     * select one fragment in showFragment, while 0 selects none.
     */
    interface FragmentFlags {
        companion object {
            const val fragmentFlagKey = "fragment_flag"
            const val defaultFlag = 0
            const val telTwoFlag = 1
            const val emailFlag = 2
            const val passwordFlag = 3
            const val usernameFlag = 4
            const val nicknameFlag = 5
            const val sexFlag = 6
            const val telFlag = 7
            const val contactInfoFlag = 8
        }
    }
    /**
     * Holds the latest transaction begun by showFragment and is overwritten on every call.
     */
    private var transaction: FragmentTransaction? =null

    /**
     * The flag most recently read from the intent in initView.
     */
    private var fragmentFlag = 0

    /**
     * Begins a new transaction and, for a known flag, replaces whatever sits in the container with
     * a fresh fragment instance; for example flag 2 shows an UpdateEmailFragment. Any other value,
     * including 0, leaves the transaction empty, so the commit changes nothing on screen.
     */
    private fun showFragment(fragmentFlag: Int) {
        transaction = supportFragmentManager.beginTransaction()
        transaction?.apply {
            when (fragmentFlag) {
                FragmentFlags.telTwoFlag -> {
                    replace(
                                R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                        UpdateTelTwoFragment.newInstance()
                    )
                }
                FragmentFlags.emailFlag -> {
                    replace(
                        R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                        UpdateEmailFragment.newInstance()
                    )
                }
                FragmentFlags.passwordFlag -> {
                    replace(
                        R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                        UpdatePasswordFragment.newInstance()
                    )
                }
                FragmentFlags.usernameFlag -> {
                    replace(
                        R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                        UpdateUsernameFragment.newInstance()
                    )
                }
                FragmentFlags.nicknameFlag -> {
                    replace(
                        R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                        UpdateNicknameFragment.newInstance()
                    )
                }
                FragmentFlags.sexFlag -> {
                    replace(
                        R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                        UpdateSexFragment.newInstance()
                    )
                }
                FragmentFlags.telFlag -> {
                    replace(
                        R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                        UpdateTelFragment.newInstance()
                    )
                }
                FragmentFlags.contactInfoFlag -> {
                    replace(
                        R.id.id_fl_activity_updateUserInfo_fragmentContainer,
                        UpdateContactInfoFragment.newInstance()
                    )
                }

            }
            // Unlike commit, this does not throw if the activity state is already saved, but the
            // replacement may then be lost when that state is restored.
            commitAllowingStateLoss()
        }
    }

    /**
     * Gives hosted fragments access to the action bar; returns null while the binding does not
     * exist.
     */
    fun getSyvimexActionBar(): SyvimexActionBar? {
        return binding?.actionBar
    }

    /**
     * If binding or actionBar is null, Kotlin's nullable toString yields the text "null" rather
     * than throwing.
     */
    override fun getClassName(): String {
        return binding?.actionBar?.middleTitle.toString()
    }

    override fun getLayoutId(): Int  = R.layout.activity_update_user_info

    /**
     * Falls back to defaultFlag when the extra is absent; each call puts a new fragment instance
     * into the container.
     */
    override fun initView() {
        fragmentFlag = intent.getIntExtra(
            FragmentFlags.fragmentFlagKey,
            FragmentFlags.defaultFlag
        )
        showFragment(fragmentFlag)
    }

    override fun loadData() {
    }


}
