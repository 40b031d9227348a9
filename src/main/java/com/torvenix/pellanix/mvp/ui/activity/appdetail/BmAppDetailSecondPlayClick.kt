/*
 * A click callback that ignores the clicked view. It hides x and passes true to n0.b under the key
 * e(activity) + "second_play". It then calls a with the edition binding and then the full binding.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import u.t.b.h.n.n0

class BmAppDetailSecondPlayClick(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.x.visibility = View.GONE
        n0.b(BmAppDetailActivity.e(activity) + "second_play", true)
        BmAppDetailActivity.a(activity, binding.appDetailEdition)
        BmAppDetailActivity.a(activity, binding)
    }
}
