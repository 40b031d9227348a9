/*
 * Click handler for the permission-refusal dialog: for the button reported as 3 it opens the
 * system details settings page of the hosting app, and it ignores every other click.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class AppSettingsDialogListener(private val fragment: HomeRecommendFragment) :
    BmCommonDialog.ViewClickListener {

    override fun onViewClick(baseDialog: BmCommonDialog?, view: Int) {
        if (view == 3) {
            //启动app详细配置界面
            val localIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            localIntent.data =
                Uri.parse("package:" + fragment.context?.packageName)
            fragment.startActivity(localIntent)
        }
    }

}
