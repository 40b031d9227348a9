package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.util.TypedValue
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppPermissionsInformationBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.data.appdetails.AppPermissionsEntity

/**
 * The permissions an app's package asks for (extra "permissions", a parcelable list, as the UP
 * introduction tab opens it): each permission's name and what it allows, one under the other.
 */
class AppPermissionsInformationActivity : BmBaseActivity<ActivityAppPermissionsInformationBinding>() {

    override fun getClassName(): String = "权限列表"

    override fun getLayoutId(): Int = R.layout.activity_app_permissions_information

    override fun initView() {
        val list = binding?.root as? android.widget.LinearLayout ?: return
        list.addView(line("应用权限", 17f))
        val permissions = intent.getParcelableArrayListExtra<AppPermissionsEntity>("permissions").orEmpty()
        permissions.forEach { permission ->
            list.addView(line(permission.name ?: "", 15f))
            if (!permission.description.isNullOrEmpty()) list.addView(line(permission.description, 13f))
        }
    }

    private fun line(text: String, size: Float) = TextView(this).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        setPadding(16.intToPx(), 8.intToPx(), 16.intToPx(), 0)
    }
}
