/*
 * Dismisses the second-play guide, remembers the dismissal for this app, and then shows the
 * progress bar and redraws the bottom bar.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.basecommons.utils.CacheUtils

class SecondPlayClickAction(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        binding.secondPlayGuide.visibility = View.GONE
        // The key is the app id joined with second_play. For example, id 42 gives 42second_play; a
        // null id gives nullsecond_play through string concatenation.
        CacheUtils.putBoolean(activity.getAppId() + "second_play", true)
        activity.showProgressBar(binding.relativeProgress)
        activity.updateBottomBar(binding)
    }
}
