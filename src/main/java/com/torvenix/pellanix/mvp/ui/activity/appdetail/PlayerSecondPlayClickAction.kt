/*
 * Handles a tap on the second-play tip: hides the tip, stores a flag for this app, then refreshes
 * the bottom buttons and bar.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.view.View
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import ro.SecondPlayChecker

class PlayerSecondPlayClickAction(
    private val binding: ActivityAppDetailsBinding,
    private val activity: BmAppDetailActivity,
) : (View) -> Unit {

    override fun invoke(v: View) {
        binding.secondPlayTip.setVisibility(View.GONE)
        // The key is the app id followed by second_play, for example 42second_play, so each app
        // has its own flag.
        SecondPlayChecker.put(activity.appId.toString() + "second_play", true)
        activity.updateBottomButtons(binding.relativeProgress)
        activity.refreshBottomBar(binding)
    }
}
