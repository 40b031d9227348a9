/*
 * Builds an UpdateEmailFragment with an empty arguments Bundle; the class body adds nothing beyond
 * this factory.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.os.Bundle
import androidx.fragment.app.Fragment

class UpdateEmailFragment : Fragment() {

    companion object {
        fun newInstance(): UpdateEmailFragment {
            val bundle = Bundle()
            val fragment = UpdateEmailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
