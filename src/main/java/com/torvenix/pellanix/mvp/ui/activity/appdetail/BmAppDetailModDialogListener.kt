package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.text.TextUtils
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
class BmAppDetailModDialogListener(
    private val type: String,
    private val activity: BmAppDetailActivity,
    private val button: AppDetailProgressButton,
) : BmCommonDialog.b {
    override fun onViewClick(dialogUtils: BmCommonDialog?, id: Int) {
        when (id) {
            3 -> {
                // Type "4" resets view g. Every other type resets view h.
                if (type == "4") {
                    (activity.binding as ActivityAppDetailsBinding?)?.t?.g?.setText(AppInfo())
                } else {
                    (activity.binding as ActivityAppDetailsBinding?)?.t?.h?.setText(AppInfo())
                }
                a.b(a.a(activity.appInfo?.id ?: 0L))
                val info = c_2().apply {
                    // size and id default to 0L and the Int fields default to 0 when their source
                    // is null. The String fields are passed through as they are, possibly null.
                    this.b(activity.appDetailInfo?.size ?: 0L)
                    this.b(activity.appDetailInfo?.downloadUrl)
                    this.a(activity.appInfo?.name)
                    this.f(activity.appInfo?.masterName)
                    this.h(activity.appInfo?.nameSuffix)
                    this.e(activity.appInfo?.icon)
                    this.a(activity.appInfo?.id ?: 0L)
                    this.i(activity.appDetailInfo?.packageName)
                    this.m(activity.appDetailInfo?.versionCode)
                    this.g(activity.appDetailInfo?.signature)
                    this.l(type);
                    this.n(activity.appDetailInfo?.version)
                    this.c(activity.appDetailInfo?.speedUrlMd5)
                    this.b(activity.appInfo?.categoryId ?: 0)
                    this.a(activity.appInfo?.antiAddictionGameFlag ?: 0)
                    this.e(activity.appInfo?.supportSecondPlay ?: 0)
                    this.c(activity.appDetailEntity?.appDetail?.frameworkSign ?: 0)
                }
                val appInfo = m_2.a(info)
                // modName is "mod" only when type is "4" and startMode is 1. It is empty
                // otherwise, including when appInfo is null, because null never equals 1.
                appInfo.modName = if (TextUtils.equals("4", type)) if (activity.appInfo?.startMode == 1) "mod" else "" else ""
                m_2.d(activity, appInfo, button)
            }
            else -> {}
        }
    }
}
