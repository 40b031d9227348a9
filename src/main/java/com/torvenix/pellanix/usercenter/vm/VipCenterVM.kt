/*
 * Drives the VIP center screen. Each load method collects a MineRepo flow in viewModelScope and
 * posts the result to a LiveData, or posts null when the flow fails. The update methods turn
 * stored amounts into display text by dividing by 100 to two decimal places. updateVipValue stores
 * vipValue, which updateVipUpgrade then reads, so updateVipValue should run first or the progress
 * starts from 0. handleVipPrivilegeClick sends a clicked privilege to a callback, a toast, a
 * dialog or a page jump, then reports the click.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.shared.AppGlobals
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.PrivilegeChecker
import com.torvenix.pellanix.basecommons.utils.PreferenceStore
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas
import com.torvenix.pellanix.usercenter.bean.OpenDetails
import com.torvenix.pellanix.usercenter.bean.UpgradeTipsBean
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeBean
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import com.torvenix.pellanix.usercenter.repo.getUpgradeTips
import com.torvenix.pellanix.usercenter.repo.reportPrivilegeClick
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class VipCenterVM : BaseViewModel() {

    companion object {
        const val TYPE_1 = "1"
        const val TYPE_2 = "2"
        const val TYPE_3 = "3"
        const val TYPE_4 = "4"
    }
    private val application = BaseApplication.appHolder.application

    /**
     * The "#.##" pattern drops trailing zeros, so 12.50 shows as "12.5" and 3.00 shows as "3".
     */
    private val decimalFormat = DecimalFormat("#.##")

    private val repo = UserInfoRepo.getInstance()

    private val mineRepo = MineRepo()

    /**
     * Holds the raw amount that updateVipValue stores. updateVipUpgrade uses it as both the bar
     * progress and the current amount, and it stays 0 until updateVipValue has run.
     */
    private var vipValue = 0

    val upgradeTips = MutableLiveData<UpgradeTipsBean?>()

    //vip个性化数据
    val tvVipValue = MutableLiveData<CharSequence>().apply {
        // These placeholder texts, filled with zeros and "V0", are what the view shows before any
        // data is applied.
        value = application.resources.getString(R.string.vip_value, "0")
    }
    val tvVipValueUpgrade = MutableLiveData<CharSequence>().apply {
        value = CommonUtils.htmlToSpanned(application.resources.getString(R.string.vip_upgrade, "0", "0"))
    }
    val tvVipUpgradeExplain = MutableLiveData<CharSequence>().apply {
        value = CommonUtils.htmlToSpanned(application.resources.getString(R.string.vip_upgrade_explain, "V0", "0"))
    }
    val tvUserNick = MutableLiveData<String>()

    //巴门币数据
    val syvimexPeasLD = MutableLiveData<SyvimexPeas?>()

    val currentLevelProgress = MutableLiveData<Int>()

    val openDetails = MutableLiveData<OpenDetails?>()

    val maxLevelProgress = MutableLiveData<Int>()
    val currentVipLevel = MutableLiveData<Int>()

    // vip特权模块
    val vipPrivilegeLiveData = MutableLiveData<MutableList<VipPrivilegeBean>?>()

    fun back(view: View){
        val context = view.context
        if (context is Activity){
            context.finish()
        }
    }

    /**
     * When the user is not logged in this returns without posting, so upgradeTips keeps whatever
     * value it held before. postValue lets the flow deliver from any thread.
     */
    fun loadUpgradeTips() {
        val user = SystemUserCache.getSystemUserCache()
        if (user == null || !user.loginStatus) {
            // 用户未登录
            return
        }
        val paramsMap = PublicParams.helper.buildStatisticsParams(application)
        viewModelScope.launch {
            mineRepo.getUpgradeTips(paramsMap)
                .catch { upgradeTips.postValue(null) }
                .collect { upgradeTips.postValue(it) }
        }
    }

    /**
     * Follows the same login gate and null-on-error rule as loadUpgradeTips, but the request is
     * built without a parameter map.
     */
    fun loadUserExtendMore(){
        val user = SystemUserCache.getSystemUserCache()
        if (user == null || !user.loginStatus) {
            // 用户未登录
            return
        }
        viewModelScope.launch {
            mineRepo.getUserExtendMore()
                .catch { syvimexPeasLD.postValue(null) }
                .collect { syvimexPeasLD.postValue(it) }
        }
    }

    /**
     * Unlike the other loaders this has no login check. It adds the requested level, fixed
     * platformSource and appId values, and the app version code as a string to the base
     * parameters.
     */
    fun loadVipListData(level: Int) {
        val params = PublicParams.helper.buildBaseObjectParams(BaseApplication.appHolder.application).toMutableMap()
        params["platformSource"] = "2"
        params["appId"] = "0"
        params["level"] = level
        params["versionCode"] = AppChannelUtils.getVersionCode(BaseApplication.appHolder.application).toString()
        viewModelScope.launch {
            mineRepo.getVipPrivilegeList(params)
                .catch { vipPrivilegeLiveData.postValue(null) }
                .collect { vipPrivilegeLiveData.postValue(it) }
        }

    }

    /**
     * 打开vip官方特权宣传页面
     */
    fun openVipIntroPage(view: View) {
        TrackUtils.onEvent(view.context,"我的_vip特权", "VIP介绍")
        val bundle = Bundle().apply {
            putString("url", AppConfig.vipIntroUrl)
            putString("title", "VIP介绍")
        }
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", view.context)
    }

    /**
     * The code argument is sent as the "id" parameter, and a failure posts null so the view can
     * clear its details.
     */
    fun loadOpenDetails(code: Int) {
        viewModelScope.launch {
            val paramsMap = PublicParams.helper.buildBaseObjectParams(application).toMutableMap()
            paramsMap["id"] = code
            mineRepo.getOpenDetails(paramsMap)
                .catch { openDetails.postValue(null) }
                .collect { openDetails.postValue(it) }
        }
    }

    // 更新vip 进度
    fun updateVipValue(entity: VipPricilegeBean.UserExtendEntity) {
        // Worked example: a vipValue of 1234 becomes 12.34, and 1250 becomes 12.50, which the
        // formatter shows as "12.5". ROUND_DOWN means 1239.9 can never occur, because the input is
        // an integer and dividing by 100 at scale 2 is exact.
        vipValue = entity.vipValue
        val resources = this.application.resources
        // 分转元，保留两位小数并舍去多余位
        val value = BigDecimal.valueOf(vipValue.toLong()).divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_DOWN)
        tvVipValue.value = resources.getString(R.string.vip_value, decimalFormat.format(value))

    }

    // 更新vip升级进度条
    fun updateVipUpgrade(userVipLevels: List<VipPricilegeBean.UserVipLevelsEntity>, currentVipLevel: Int) {
        // currentVipLevel is used directly as an index into userVipLevels, so the entry at that
        // index holds the threshold for the next level.
        this.currentVipLevel.value = currentVipLevel
        val resources = application.resources
        // With 5 entries (indices 0 to 4), a level of 5 or more takes the max branch. That branch
        // resets the progress to 0 but leaves maxLevelProgress at its last value.
        if (currentVipLevel >= userVipLevels.size) {
            currentLevelProgress.value = 0
            tvVipValueUpgrade.value = CommonUtils.htmlToSpanned(resources.getString(R.string.vip_upgrade_max))
            tvVipUpgradeExplain.value = resources.getString(R.string.coming_soon)
        } else {
            // Worked example: at level 2 with neededAmount 50000 and vipValue 12345, the text
            // shows "123.45" of "500", and the explain line shows "V3" with "376.55" to go.
            val neededAmount = userVipLevels[currentVipLevel].neededAmount
            maxLevelProgress.value = neededAmount
            currentLevelProgress.value = vipValue
            val vipUpgrade = resources.getString(R.string.vip_upgrade)
            val current = BigDecimal.valueOf(vipValue.toLong()).divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_DOWN)
            val needed = BigDecimal.valueOf(neededAmount.toLong()).divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_DOWN)
            tvVipValueUpgrade.value = CommonUtils.htmlToSpanned(String.format(vipUpgrade, decimalFormat.format(current), decimalFormat.format(needed)))
            val vipUpgradeExplain = resources.getString(R.string.vip_upgrade_explain)
            // needed - current uses the Kotlin BigDecimal minus operator. If vipValue already
            // exceeds neededAmount, the remaining amount shown is negative.
            tvVipUpgradeExplain.value = CommonUtils.htmlToSpanned(String.format(vipUpgradeExplain, "V" + (currentVipLevel + 1), decimalFormat.format(needed - current)))
        }
    }

    /**
     * vip特权点击跳转
     */
    fun handleVipPrivilegeClick(context: Context, item: VipPrivilegeContentBean, onVipPrivilegeOpen: () -> Unit, onRedPointChange: () -> Unit) {
        // An empty newJumpUrl skips all navigation, but the click is still reported and the red
        // point still changes.
        if (!TextUtils.isEmpty(item.newJumpUrl)) {
            // URLs for the privilege-open page are handed to the caller's callback instead of
            // being passed to PageJumpUtil.
            if (item.newJumpUrl.contains("bm://vip.privilege.open")) {
                onVipPrivilegeOpen()
            } else if (TextUtils.equals("service", item.code)) {
                // Below the required level, a toast appears only when functionFlag equals
                // AppConfig.installMethod. Otherwise the tap does nothing visible.
                if (item.currentLevel < item.level) {
                    if (item.functionFlag ==  AppConfig.installMethod) {
                        ToastUtils.show(context,"vip等级不足")
                    }
                } else {
                    // Once the "addFriends" flag is set the service page opens directly. Until
                    // then, a three-button dialog whose actions are handled by
                    // ServiceConfirmListener is shown instead.
                    if (PreferenceStore.isFlagSet("addFriends")) {
                        PageJumpUtil.jump(context, item.newJumpUrl, null)
                    } else {
                        BmDialogs.showThreeButtonDialog(
                                context,
                                context.getString(R.string.warm_prompt),
                                context.getString(R.string.contact_customer_service_tips),
                                "联系客服",
                                context.getString(R.string.add_friend_tips),
                                "取消",
                                ServiceConfirmListener(context, item)
                        ).show()
                    }
                }
            } else {
                // The birthday and closeService items need real-name verification. The early
                // return here also skips the click report and onRedPointChange.
                if ((TextUtils.equals("birthday", item.code) || TextUtils.equals("closeService", item.code)) && !SystemUserCache.isRealNameVerified()) {
                    return
                }
                PageJumpUtil.jump(context, item.newJumpUrl, null)
            }
        }
        //上报点过的特权
        val functionKey = item.code
        val sdkPrivilegeChecker = AppGlobals.currentUser
        val user = SystemUserCache.getSystemUserCache()
        // The server report is sent only for logged-in users, and any error is swallowed by the
        // empty catch.
        if (user?.loginStatus == true) {
            viewModelScope.launch {
                mineRepo.reportPrivilegeClick(BaseApplication.appHolder.application, item.code)
                    .catch { }
                    .collect { }
            }
        }
        // This report goes through AppGlobals.currentUser whenever it is non-null, whether or not
        // the user is logged in.
        sdkPrivilegeChecker?.report(PrivilegeChecker.REPORT_TYPE, functionKey)
        // 修改点击过的特权的红点
        onRedPointChange()
    }
}
