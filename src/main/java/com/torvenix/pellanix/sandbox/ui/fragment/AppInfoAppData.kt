/*
 * Adapts an AppInfo to AppData, showing its package name as the display name. Every other member
 * returns a fixed value: no icon, not open, not loading, not deletable, and not accelerable, with
 * a size of 0.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Context
import android.graphics.drawable.Drawable

import com.syvimex.bean.AppData
import com.torvenix.downframework.data.entity.AppInfo

/**
 * 以应用包名作为名称的应用数据
 * @property appInfo AppInfo
 */
class AppInfoAppData(private val appInfo: AppInfo) : AppData{
    override fun getName(context: Context): String? {
        return appInfo.apppackagename
    }

    override fun getIcon(): Drawable? {
        return null
    }

    override fun isOpenState(): Boolean {
        return false
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun canDelete(): Boolean {
        return false
    }

    override fun canAccelerate(): Boolean {
        return false
    }

    override fun getAccelerateSize(): Int {
        return 0
    }

}
