package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.data.entity.AppInfo
import u.t.b.j.c.c_2
import u.t.c.e.a
import u.t.c.m.m_2

/**
 * 弹窗的回调
 */
class BmAppDetailDialogListener(
    private val type: String,
    private val activity: BmAppDetailActivity,
    private val button: AppDetailProgressButton,
) : BmCommonDialog.b {
    override fun onViewClick(dialogUtils: BmCommonDialog?, id: Int) {
        when (id) {
            // Only id 3 starts a download. Every other id leaves the dialog action without effect.
            3 -> {
                // Each type resets a different pair of the views i, k and d: "1" and "2" reset i
                // and k, "3" resets d and i, and any other type resets d and k.
                when (type) {
                    "1", "2" -> {
                        (activity.binding as ActivityAppDetailsBinding?)?.t?.i?.setText(AppInfo())
                        (activity.binding as ActivityAppDetailsBinding?)?.t?.k?.setText(AppInfo())
                    }
                    "3" -> {
                        (activity.binding as ActivityAppDetailsBinding?)?.t?.d?.setText(AppInfo())
                        (activity.binding as ActivityAppDetailsBinding?)?.t?.i?.setText(AppInfo())
                    }
                    else -> {
                        (activity.binding as ActivityAppDetailsBinding?)?.t?.d?.setText(AppInfo())
                        (activity.binding as ActivityAppDetailsBinding?)?.t?.k?.setText(AppInfo())
                    }
                }
                // Falls back to id 0L when appInfo is null.
                a.b(a.a(activity.appInfo?.id ?: 0L))
                val appInfo = c_2().apply {
                    this.a(activity.appDetailInfo)
                    this.a(activity.appInfo?.name)
                    this.f(activity.appInfo?.masterName)
                    this.h(activity.appInfo?.nameSuffix)
                    this.e(activity.appInfo?.icon)
                    // startMode, categoryId and the flags below fall back to 0 when appInfo is
                    // null, so the builder never receives a null number.
                    this.f(activity.appInfo?.startMode ?: 0)
                    l(type)
                    k(activity.appDetailInfo?.downloadUrl)
                    j(activity.appDetailInfo?.packageName)
                    b(activity.appInfo?.categoryId ?: 0)
                    this.a(activity.appInfo?.antiAddictionGameFlag ?: 0)
                    this.e(activity.appInfo?.supportSecondPlay ?: 0)
                    this.c(activity.appDetailEntity?.appDetail?.frameworkSign ?: 0)
                }
                // The built info is converted first and then started against the same progress
                // button that opened the dialog.
                val downInfo = m_2.c(appInfo)
                m_2.d(activity, downInfo, button)
            }
            else -> {}
        }
    }
}
