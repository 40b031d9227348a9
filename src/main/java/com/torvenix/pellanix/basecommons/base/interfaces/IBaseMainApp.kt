/*
 * Host-app hooks: a permission check, optional header and footer views, and readiness and
 * tab-visibility flags.
 */
package com.torvenix.pellanix.basecommons.base.interfaces

import android.content.Context
import android.view.View

interface IBaseMainApp {

    fun checkPermission(activity: Context): Boolean

    fun getHeaderView(): View?
    fun getFooterView(): View?
    fun isAppReady(): Boolean
    fun isTabVisible(): Boolean
}
