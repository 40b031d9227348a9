package com.torvenix.pellanix.basecommons.utils

import android.view.View
import java.lang.ref.WeakReference

/**
 * The main screen's MOD and BT tab views, which the home menu's guide highlights. The main screen
 * hands them over with [setTabViews]; until then (or once the views are gone) no tab is shown.
 */
object MainAppUtils {

    private var modTab: WeakReference<View>? = null
    private var btTab: WeakReference<View>? = null

    @JvmStatic
    fun setTabViews(modTabView: View?, btTabView: View?) {
        modTab = modTabView?.let { WeakReference(it) }
        btTab = btTabView?.let { WeakReference(it) }
    }

    @JvmStatic
    fun getModTabView(): View? = modTab?.get()

    @JvmStatic
    fun getBtTabView(): View? = btTab?.get()

    @JvmStatic
    fun isShowModTab(): Boolean = getModTabView()?.visibility == View.VISIBLE

    @JvmStatic
    fun isShowBtTab(): Boolean = getBtTabView()?.visibility == View.VISIBLE
}
