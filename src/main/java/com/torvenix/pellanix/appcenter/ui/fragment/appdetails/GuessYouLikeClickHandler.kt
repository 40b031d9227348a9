/*
 * A click handler for a recommended app that starts a new BmAppDetailActivity for that app id and
 * carries the H5 flag over when the current page has it.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity

class GuessYouLikeClickHandler(
    private val appId: Int,
    private val fragment: AppDetailsTailFragment
) : (View) -> Unit {

    override fun invoke(it: View) {

        val bundle = Bundle().apply {
            // The int id is sent as a string, so 1234 becomes "1234".
            putString("appId", appId.toString())

            // The extra is copied only when the flag is exactly h5_game_page; with any other flag
            // it is left out.
            if ("h5_game_page" == fragment.h5GameFlag) {
                putString("h5_game_page", "h5_game_page")
            }
        }

        fragment.startActivity(
            Intent(fragment.context, BmAppDetailActivity::class.java).apply { putExtras(bundle) }
        )
    }
}
