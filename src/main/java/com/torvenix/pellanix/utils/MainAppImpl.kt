/*
 * Adapts MainActivity to IBaseMainApp so shared code can query the main screen's header and footer
 * views without depending on the activity class. setActivity must be called first: until then
 * every query returns null or false, because each one reaches the views through the nullable
 * activity field.
 */
package com.torvenix.pellanix.utils

import android.view.View
import com.torvenix.pellanix.basecommons.base.interfaces.IBaseMainApp
import com.torvenix.pellanix.databinding.ActivityMainBinding
import com.torvenix.pellanix.mvp.ui.activity.MainActivity

class MainAppImpl : IBaseMainApp {
    private var activity: MainActivity? = null
    fun setActivity(activity: com.torvenix.pellanix.mvp.ui.activity.MainActivity) {
        this.activity = activity
    }

    override fun isAppReady(): kotlin.Boolean {
        // Any null link in the chain makes the comparison false, so the app counts as ready only
        // while the header is actually VISIBLE.
        return activity?.getHomeTabFragment()?.getHeaderLayout()?.visibility == View.VISIBLE
    }

    override fun getFooterView(): android.view.View? {
        val binding: ActivityMainBinding? = activity?.binding
        return binding?.ivFooter
    }

    override fun isTabVisible(): kotlin.Boolean {
        val binding: ActivityMainBinding? = activity?.binding
        return binding?.ivFooter?.visibility == View.VISIBLE
    }

    override fun getHeaderView(): android.view.View? {
        return activity?.getHomeTabFragment()?.getHeaderLayout()
    }

    override fun checkPermission(context: android.content.Context): kotlin.Boolean {
        return context is MainActivity
    }

}
