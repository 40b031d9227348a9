/*
 * Gates APK downloads behind real-name and age checks. Public entry points start work on a fresh
 * Dispatchers.IO coroutine and ask the server for the module user status or a game's age-rating
 * switch. The user's real-name status, adult status and age, together with the game's age
 * requirement, then go to clickSubmit. clickSubmit either posts the download callback through
 * DelayedTaskUtils or posts one of several anti-addiction dialogs and reports the interception.
 * Alongside this it caches the anti-addiction bean, the exempt game list and scanned sandbox
 * packages. The copywriting saved by runAntiAddictionSwitch is read back by every
 * AntiAddictionDialog built here.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import android.content.Intent
import app.api3.UserAuthApi
import constants.ReportConstants
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.utils.CacheUtils as DownloadCacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.os.Bundle
import android.text.TextUtils
import app.shared.AppGlobals
import java.io.Serializable

/**
 * apk 下载工具类
 */
object ApkDownLoadUtils {
    /** 个人信息页: 打开时选中的一栏 */
    private const val FRAGMENT_SELECTED = "fragment_selected"

    // Looked up on each use, so that the server's domain setting holds.
    val bmUserApiService: UserAuthApi
        get() = BmUserDomanRetrofit.getInstance().getApiService(UserAuthApi::class.java)
    /**
     * Same lookup-per-use pattern as bmUserApiService, but through ApiDomainRetrofit. Only
     * runAntiAddictionSwitch uses it, for the download switch; reports and module checks go
     * through bmUserApiService.
     */
    val apiDomainService: UserAuthApi
        get() = ApiDomainRetrofit.getInstance().getApiService(UserAuthApi::class.java)

    /**
     * 模块用户认证 协程中 相关实名认证
     *
     * @param context 上下文
     * @param appId 应用id
     * @param versionCode 版本号
     * @param authenticate 认证类型 1 sdk 2 游戏
     * @param apkDownLoad 是否App下载
     */
    fun getModuleUserAuthentication(
        context: Context,
        appId: Int,
        versionCode: Long,
        authenticate: Int,
        apkDownLoad: () -> Unit,

        ) {
        // The scope is created per call and not kept, so the caller cannot cancel the check and it
        // keeps running after the caller is gone.
        CoroutineScope(Dispatchers.IO).launch {
            // Passes no success callback, so this overload behaves like the next one with
            // onAuthenticationSuccess left null.
            runModuleUserAuthentication(context, appId, versionCode, authenticate, apkDownLoad)
        }

    }

    /**
     * 模块用户认证 协程中 相关实名认证
     *
     * @param context 上下文
     * @param appId 应用id
     * @param versionCode 版本号
     * @param authenticate 认证类型 1 sdk 2 游戏
     * @param apkDownLoad 是否App下载
     */
    fun getModuleUserAuthentication(
        context: Context,
        appId: Int,
        versionCode: Long,
        authenticate: Int,
        apkDownLoad: () -> Unit,
        onAuthenticationSuccess: (() -> Unit)? = null,
    ) {
        // When onAuthenticationSuccess is given, it runs before apkDownLoad, and only on the path
        // where the check lets the download go on.
        CoroutineScope(Dispatchers.IO).launch {
            runModuleUserAuthenticationWithCallback(
                context,
                appId,
                versionCode,
                authenticate,
                onAuthenticationSuccess,
                apkDownLoad
            )
        }
    }

    /**
     * 游戏适龄开关  协程中 相关实名认证
     *
     * @param context 上下文
     */
    fun getAgeRatingSwitch(
        context: Context,
        uniqueId: Int? = 0,
        type: Int? = 1,
        realAuth: Int,
        ageAuth: Int,
        age: Long,
        requiredAges: Int,
        isApkDownLoad: () -> Unit,
        onAuthenticationSuccess: (() -> Unit)? = null,
    ) {
        // The argument order differs from this signature (age comes second) to match
        // runAgeRatingSwitch. Null uniqueId and type are turned into game id 0 and type 1 there.
        CoroutineScope(Dispatchers.IO).launch {
            runAgeRatingSwitch(
                context,
                age,
                uniqueId,
                type,
                realAuth,
                ageAuth,
                requiredAges,
                onAuthenticationSuccess,
                isApkDownLoad
            )
        }
    }

    /**
     * 保存游戏豁免白名单
     *
     * @param gameList 游戏包名
     */
    /** Packages that the sandbox added from the phone's own apps (the sandbox's list of local apps leaves them out). */
    fun getScannedApkList(): MutableList<String> =
        GsonUtils.toBeanList<String>(ConfigManager.getString(SCANNED_APK_LIST))?.toMutableList() ?: mutableListOf()

    /**
     * Overwrites the whole stored list with its JSON form. To add one package, read it with
     * getScannedApkList, add to it and save it back.
     */
    fun saveScannedApkList(packages: List<String>) {
        ConfigManager.put(SCANNED_APK_LIST, GsonUtils.toJson(packages))
    }

    /**
     * ConfigManager key shared by getScannedApkList and saveScannedApkList. Changing it leaves any
     * list already saved under the old key unread.
     */
    private const val SCANNED_APK_LIST = "sandbox_scanned_apk_list"

    /**
     * A non-empty list is stored as a Serializable under "noAntiAddictionList". Null or empty
     * stores an empty string instead, which getNoAntiAddictionList's safe cast turns into null and
     * so into an empty list.
     */
    fun saveNoAntiAddictionList(gameList: List<String>?) {
        if (!gameList.isNullOrEmpty()) {
            DownloadCacheUtils.getInstance(BaseApplication.getInstance())
                .put("noAntiAddictionList", gameList as Serializable)
        } else {
            DownloadCacheUtils.getInstance(BaseApplication.getInstance())
                .put("noAntiAddictionList", "")
        }
    }

    /**
     * 获取游戏豁免白名单
     *
     * @return 游戏豁免列表
     */
    fun getNoAntiAddictionList(): List<String> {
        // The element type is not checked by the cast. Any exception from the cache read is logged
        // and treated as no list.
        val gameList = try {
            DownloadCacheUtils.getInstance(BaseApplication.getInstance())
                .get("noAntiAddictionList") as? MutableList<String>
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // For an empty or missing entry a new ArrayList is returned, so the result is never null.
        return if (gameList == null || gameList.isEmpty()) {
            arrayListOf()
        } else {
            gameList
        }
    }

    /**
     * 保存防沉迷内容 使用 CacheUtils 存储
     *
     * @param antiAddictionBean 防沉迷内容  bean
     */
    fun saveAntiAddictionBean(antiAddictionBean: AntiAddictionBean?) {
        // A non-null bean is stored as JSON under "authenticationMod". Null stores an empty
        // string, which getAntiAddictionBean reads back as a default bean.
        antiAddictionBean?.let {
            DownloadCacheUtils.getInstance(BaseApplication.getInstance())
                .put("authenticationMod", Gson().toJson(it))
        } ?: DownloadCacheUtils.getInstance(BaseApplication.getInstance())
            .put("authenticationMod", "")
    }

    /**
     * 获取防沉迷内容
     *
     * @return 防沉迷内容  bean
     */
    fun getAntiAddictionBean(): AntiAddictionBean? {
        // A missing or empty stored string yields a freshly built AntiAddictionBean, so callers
        // cannot tell a cleared value from a bean with default fields.
        var antiAddictionBean: AntiAddictionBean? =
            DownloadCacheUtils.getInstance(BaseApplication.getInstance())
                .getString("authenticationMod").let {
                    if (!it.isNullOrEmpty()) {
                        Gson().fromJson(it, AntiAddictionBean::class.java)
                    } else {
                        AntiAddictionBean()
                    }
                }
        return antiAddictionBean

    }

    /**
     * 用户认证&适龄拦截 上报
     *
     * @param gameId 应用id
     * @param reportType 认证类型 1 实名认证 2 适龄开关异常逻辑
     * @param reportCode 上报类型
     * @param requiredAges 适龄要求
     * @param context 上下文
     */
    fun reportAuthenticateIntercept(
        context: Context,
        gameId: Long,
        reportType: Int,
        reportCode: Int,
        requiredAges: Boolean
    ) {
        // Fire-and-forget: the caller gets no result, and runReportAuthenticateIntercept only logs
        // failures.
        CoroutineScope(Dispatchers.IO).launch {
            // The argument order here (requiredAges before reportCode) differs from this method's
            // signature but matches runReportAuthenticateIntercept, so each value lands on its own
            // request key.
            runReportAuthenticateIntercept(context, gameId, reportType, requiredAges, reportCode)
        }
    }


    /**
     * 校验实名认证与适龄限制
     */
    fun clickSubmit(
        context: Context,
        realAuth: Int? = 0,
        ageAuth: Int? = 1,
        age: Int,
        requiredAges: Int,
        gameId: Long,
        authenticate: Int,
        isCheckAgeAuth: Boolean,
        isApkDownLoad: () -> Unit,
        onAuthenticationFailure: (() -> Unit)? = null,
    ) {
        // realAuth 1 and 2 share the same age logic and differ only in the dialog shown when the
        // age check does not apply: 1 shows the under-age dialog, 2 the real-name-auth dialog. Any
        // other value, including null and the default 0, shows the real-name prompt. Example:
        // realAuth 1, ageAuth 0, requiredAges 16, switch open, age 15 gives the age-appropriate
        // dialog; at age 18 the download is posted.
        when (realAuth) {
            1 -> {
                // ageAuth 1 passes whatever the age is. Null, the default 1 aside, and every other
                // value fall to the else branch.
                when (ageAuth) {
                    1 -> {
                        //通过校验，可以下载
                        DelayedTaskUtils.post {
                            // The download callback, like every dialog here, goes through
                            // DelayedTaskUtils.post. Callers reach clickSubmit from Dispatchers.IO
                            // coroutines in runAgeRatingSwitch and loadAgeRating.
                            isApkDownLoad.invoke()
                        }
                    }

                    else -> {
                        // The age is compared only when the game sets a positive requirement and
                        // the server switch is open. Otherwise a user whose adult status is not 1
                        // is blocked, not let through.
                        if (requiredAges > 0 && isCheckAgeAuth) {
                            if (age >= requiredAges) {
                                DelayedTaskUtils.post { isApkDownLoad.invoke() }
                            } else {
                                // showAgeAppropriateDialog posts itself, so it is not wrapped
                                // here. The report below starts its own IO coroutine and does not
                                // wait for the dialog.
                                showAgeAppropriateDialog(
                                    context,
                                    requiredAges,
                                    onAuthenticationFailure
                                )
                                reportAuthenticateIntercept(
                                    context,
                                    gameId,
                                    authenticate,
                                    ReportConstants.REPORT_AGE_INTERCEPT,
                                    false
                                )
                            }
                        } else {
                            // For realAuth 1 without an applicable age check, the under-age dialog
                            // is shown. Its only button closes it and runs
                            // onAuthenticationFailure.
                            DelayedTaskUtils.post {
                                showUnderAgeDialog(
                                    context,
                                    onAuthenticationFailure
                                )
                            }
                            // The caller's authenticate value becomes the report's reportType, and
                            // the age-intercept code becomes reportCode. requiredAges is always
                            // sent as false from clickSubmit.
                            reportAuthenticateIntercept(
                                context,
                                gameId,
                                authenticate,
                                ReportConstants.REPORT_AGE_INTERCEPT,
                                false
                            )
                        }
                    }
                }
            }

            // Same age handling as realAuth 1; only the dialog in the non-applicable case differs.
            2 -> {
                when (ageAuth) {
                    1 -> {
                        //通过校验，可以下载
                        DelayedTaskUtils.post {
                            isApkDownLoad.invoke()
                        }
                    }

                    else -> {
                        // Example: requiredAges 12, switch open, age 12 posts the download, since
                        // the comparison is >=; age 11 shows the age dialog.
                        if (requiredAges > 0 && isCheckAgeAuth) {
                            if (age >= requiredAges) {
                                DelayedTaskUtils
                                    .post { isApkDownLoad.invoke() }
                            } else {
                                showAgeAppropriateDialog(
                                    context,
                                    requiredAges,
                                    onAuthenticationFailure
                                )
                                reportAuthenticateIntercept(
                                    context,
                                    gameId,
                                    authenticate,
                                    ReportConstants.REPORT_AGE_INTERCEPT,
                                    false
                                )
                            }
                        } else {
                            // For realAuth 2 without an applicable age check, the real-name-auth
                            // dialog is shown. It offers the real-name page or the user-info
                            // protection tab.
                            DelayedTaskUtils.post {
                                showRealNameAuthDialog(
                                    context,
                                    onAuthenticationFailure
                                )
                            }
                            reportAuthenticateIntercept(
                                context,
                                gameId,
                                authenticate,
                                ReportConstants.REPORT_AGE_INTERCEPT,
                                false
                            )
                        }
                    }
                }
            }

            else -> {
                // Covers a missing or unknown real-name status; the age fields are not consulted
                // at all.
                DelayedTaskUtils.post {
                    showRealNamePromptDialog(
                        context,
                        onAuthenticationFailure
                    )
                }
                // This path reports the real-name intercept code, not the age one, so the server
                // can tell the two blocks apart.
                reportAuthenticateIntercept(
                    context,
                    gameId,
                    authenticate,
                    ReportConstants.REPORT_REAL_NAME_INTERCEPT,
                    false
                )
            }
        }
    }

    /**
     * Formats requiredAges into the age_appropriate_introduction string, and the title is a fixed
     * literal. Every view click of the dialog runs onAuthenticationFailure through
     * DialogClickCallback. It is reached only through showAgeAppropriateDialog's post.
     */
    private fun showAgeAppropriateDialogStatic(
        context: Context,
        requiredAges: Int,
        onAuthenticationFailure: (() -> Unit)? = null,
    ) {
        val msg = context.getString(R.string.age_appropriate_introduction, requiredAges)
        val confirm = context.getString(R.string.fine)
        BmDialogs.showConfirmDialogWithContent(
            context, "适龄提示", msg, confirm,
            DialogClickCallback(onAuthenticationFailure)
        ).show()
    }

    /**
     * When SystemUserCache reports anti-addiction disabled, this returns without ever calling
     * isAntiAddictionOn, so callers must not wait for the callback.
     */
    fun antiAddictionSwitch(
        context: Context, isAntiAddictionOn: (Boolean) -> Unit
    ) {
        val disableAntiAddiction = SystemUserCache.isAntiAddictionDisabled()
        if (disableAntiAddiction) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            runAntiAddictionSwitch(context, isAntiAddictionOn)
        }
    }

    /**
     * Builds dialog type 2. The secondary action opens the real-name activity. The confirm action,
     * labelled recertification, opens the user info page on the real-name and protection-mode tab.
     * Both then run onAuthenticationFailure.
     */
    private fun showRealNameAuthDialog(
        context: Context,
        onAuthenticationFailure: (() -> Unit)?,
    ) {
        AntiAddictionDialog.create(context, 2)
            .apply {
                setTitle(context.getString(R.string.apk_anti_addiction_tips))
                setContent(context.getString(R.string.apk_in_real_name_authentication))
                setCopywriting(CacheUtils.getString("anti_addiction_copywriting"))
                setConfirmText(context.getString(R.string.recertification))
                setSecondaryListener(createReCertificationListener(onAuthenticationFailure))
                setConfirmListener(createReCertificationCancelListener(context, onAuthenticationFailure))
                show()
            }
    }

    /**
     * Navigates with the dialog's own context, then dismisses it, then notifies the caller. The
     * caller's callback therefore runs after the dialog is gone.
     */
    private fun createReCertificationListener(onAuthenticationFailure: (() -> Unit)?): AntiAddictionDialog.SecondaryClickListener? {
        return AntiAddictionDialog.SecondaryClickListener { dialog: AntiAddictionDialog, _: Any? ->
            ARouterUtils.navigate(AppGlobals.ActivityRoutes.REAL_NAME_ACTIVITY, dialog.context)
            dialog.dismiss()
            onAuthenticationFailure?.invoke()
        }
    }

    private fun createReCertificationCancelListener(
        context: Context,
        onAuthenticationFailure: (() -> Unit)?,
    ): AntiAddictionDialog.ConfirmClickListener? {
        // The extras bundle tells the user info page which tab to select, through the
        // FRAGMENT_SELECTED key.
        return AntiAddictionDialog.ConfirmClickListener { dialog: AntiAddictionDialog, _: Any? ->
            val extras = Bundle()
            extras.putString(
                FRAGMENT_SELECTED,
                "RealNameAuthenticationAndProtectionMode"
            )
            // Uses the context passed to the dialog builder, not dialog.context as the secondary
            // listener does.
            ARouterUtils.navigate(extras, AppGlobals.ActivityRoutes.USER_INFO_ACTIVITY, context)
            dialog.dismiss()
            onAuthenticationFailure?.invoke()
        }
    }

    /**
     * Dialog type 3 with only a confirm button, so the user's one choice closes it and notifies
     * the caller.
     */
    private fun showUnderAgeDialog(
        context: Context,
        onAuthenticationFailure: (() -> Unit)?,
    ) {
        AntiAddictionDialog.create(context, 3)
            .apply {
                setTitle(context.getString(R.string.apk_anti_addiction_tips))
                setContent(context.getString(R.string.apk_under_age_rule))
                setCopywriting(CacheUtils.getString("anti_addiction_copywriting"))
                setConfirmText(context.getString(R.string.button_ok))
                setConfirmListener(createUnderAgeConfirmListener(onAuthenticationFailure))
                show()
            }
    }

    /**
     * Dismisses first, then runs the given callback; both steps are safe when the callback is
     * null.
     */
    private fun createUnderAgeConfirmListener(
        filing: (() -> Unit)?,
    ): AntiAddictionDialog.ConfirmClickListener {
        return AntiAddictionDialog.ConfirmClickListener { dialog: AntiAddictionDialog, _: Any? ->
            dialog.dismiss()
            filing?.invoke()
        }
    }

    /**
     * Dialog type 1, the prompt used when no real-name status applies. The secondary action opens
     * the real-name activity, and the confirm action opens the user info page on the
     * "strengthenAuth" tab.
     */
    private fun showRealNamePromptDialog(
        context: Context,
        onAuthenticationFailure: (() -> Unit)?,
    ) {
        AntiAddictionDialog.create(context, 1)
            .apply {
                setTitle(context.getString(R.string.apk_real_name_prompt))
                setContent(context.getString(R.string.apk_small_purchase_real_content))
                setCopywriting(CacheUtils.getString("anti_addiction_copywriting"))
                setConfirmText(context.getString(R.string.apk_go_real_name_authentication))
                setSecondaryListener(createRealNamePromptSecondaryListener(onAuthenticationFailure))
                setConfirmListener(createRealNamePromptCancelListener(context, onAuthenticationFailure))
                show()
            }
    }

    private fun createRealNamePromptSecondaryListener(
        onAuthenticationFailure: (() -> Unit)?,
    ): AntiAddictionDialog.SecondaryClickListener {
        // Unlike the re-certification listener, this one runs the caller's callback before
        // dismissing the dialog.
        return AntiAddictionDialog.SecondaryClickListener { dialog: AntiAddictionDialog, _: Any? ->
            ARouterUtils.navigate(AppGlobals.ActivityRoutes.REAL_NAME_ACTIVITY, dialog.context)
            onAuthenticationFailure?.invoke()
            dialog.dismiss()
        }
    }

    private fun createRealNamePromptCancelListener(
        context: Context,
        onAuthenticationFailure: (() -> Unit)?,
    ): AntiAddictionDialog.ConfirmClickListener {
        // Also selects a tab through FRAGMENT_SELECTED, here "strengthenAuth", and runs the
        // callback before dismissing.
        return AntiAddictionDialog.ConfirmClickListener { dialog: AntiAddictionDialog, _: Any? ->
            val extras = Bundle()
            extras.putString(FRAGMENT_SELECTED, "strengthenAuth")
            ARouterUtils.navigate(extras, AppGlobals.ActivityRoutes.USER_INFO_ACTIVITY, context)
            onAuthenticationFailure?.invoke()
            dialog.dismiss()
        }
    }

    /**
     * Wraps the dialog in DelayedTaskUtils.post, so clickSubmit's age branches can call it
     * directly from an IO coroutine.
     */
    private fun showAgeAppropriateDialog(
        context: Context,
        requiredAges: Int,
        onAuthenticationFailure: (() -> Unit)? = null,
    ) {
        DelayedTaskUtils.post {
            showAgeAppropriateDialogStatic(
                context,
                requiredAges,
                onAuthenticationFailure
            )
        }
    }

    /**
     * The dialog and viewId are ignored, so any click the dialog reports runs filing. Dismissing
     * is left to BmCommonDialog.
     */
    class DialogClickCallback(
        private val filing: (() -> Unit)?
    ) : BmCommonDialog.ViewClickListener {
        override fun onViewClick(bmDialog: BmCommonDialog?, viewId: Int) {
            filing?.invoke()
        }
    }


    /**
     * Queries the age-rating switch for appId and passes the result to checkAuthentication as
     * isSwitchOpen. Only an emitted true turns the age comparison on: false, null and a failed
     * request all run the check with the switch treated as closed.
     */
    private suspend fun loadAgeRating(
        context: Context,
        status: Int?,
        adultStatus: Int?,
        age: Int,
        gameAgeAppropriate: Int,
        appId: Long,
        interceptLocation: Int,
        closeDialog: () -> Unit,
        isApkDownLoad: () -> Unit
    ) {
        // The public request parameters are extended with "id" set to the game id before the
        // request is made.
        val map: MutableMap<String, Any> = PublicParams.helper.getPublicParams(context)
        map["id"] = appId
        requestAgeRating(map)
            .catch {
                it.printStackTrace()
                //异常处理继续检测
                checkAuthentication(
                    context,
                    status,
                    adultStatus,
                    age,
                    gameAgeAppropriate,
                    appId,
                    source = interceptLocation,
                    isSwitchOpen = false,
                    apkDownLoad = { isApkDownLoad.invoke() },
                    closeInstallDialog = closeDialog,
                )
            }.collect{
                // The flow emits Boolean?, so the comparison with true also treats a null body as
                // a closed switch.
                if (it == true) {
                    checkAuthentication(
                        context,
                        status,
                        adultStatus,
                        age,
                        gameAgeAppropriate,
                        appId,
                        source = interceptLocation,
                        isSwitchOpen = true,
                        apkDownLoad = { isApkDownLoad.invoke() },
                        closeInstallDialog = closeDialog,
                    )
                } else {
                    checkAuthentication(
                        context,
                        status,
                        adultStatus,
                        age,
                        gameAgeAppropriate,
                        appId,
                        source = interceptLocation,
                        isSwitchOpen = false,
                        apkDownLoad = { isApkDownLoad.invoke() },
                        closeInstallDialog = closeDialog,
                    )
                }
            }
    }


    /**
     * Emits the data of the module user check, or null when the call returns no response. The
     * request runs on each collect of the returned cold flow.
     */
    private fun moduleUserAuthenFlow(
        map: MutableMap<String, Any>
    ): Flow<ModuleUserAuthenBean?> = flow {
        val moduleUserAuthenBean = bmUserApiService.checkModuleUser(map)?.data()
        emit(moduleUserAuthenBean)
    }

    /**
     * Fallback when the module check fails: it reuses the cached SystemUserCache real-name status,
     * adult status and age, and still runs the age-rating switch check. A missing cached age
     * becomes 0. With an open switch and a positive requirement, that user is blocked unless the
     * adult status is 1.
     */
    private fun onModuleAuthenticationError(
        throwable: Throwable,
        context: Context,
        gameAgeAppropriate: Int,
        appId: Long,
        interceptLocation: Int,
        apkDownLoad: () -> Unit
    ) {
        throwable.printStackTrace()
        // 接口失败时按缓存的用户信息继续检测年龄分级
        val commonRealNameStatus = com.torvenix.pellanix.download.utils.SystemUserCache.commonRealNameStatus
        val commonAdultStatus = com.torvenix.pellanix.download.utils.SystemUserCache.commonAdultStatus
        val age = com.torvenix.pellanix.download.utils.SystemUserCache.age ?: 0
        // The named arguments select the overload exposed to Java as getAgeRatingSwitchAt.
        // closeDialog keeps its empty default, so a blocking dialog gives the caller no failure
        // callback.
        getAgeRatingSwitch(
            context = context,
            userStatus = commonRealNameStatus,
            adultStatus = commonAdultStatus,
            age = age,
            gameAgeAppropriate = gameAgeAppropriate,
            appId = appId,
            interceptLocation = interceptLocation,
            isApkDownLoad = { apkDownLoad.invoke() }
        )
    }


    /**
     * 模块用户认证 (见 getModuleUserAuthentication): 调用方传入的依次是游戏适龄要求、游戏 id、拦截位置
     */
    private suspend fun runModuleUserAuthentication(
        context: Context,
        appId: Int,
        versionCode: Long,
        authenticate: Int,
        apkDownLoad: () -> Unit,
    ) {
        // Same as the callback variant with no success callback, so only apkDownLoad runs when the
        // check passes.
        runModuleUserAuthenticationWithCallback(context, appId, versionCode, authenticate, null, apkDownLoad)
    }

    /**
     * 模块实名认证 (moduleUserAuthentication); 通过校验时先回调 onAuthenticationSuccess 再下载
     */
    private suspend fun runModuleUserAuthenticationWithCallback(
        context: Context,
        appId: Int,
        versionCode: Long,
        authenticate: Int,
        onAuthenticationSuccess: (() -> Unit)?,
        apkDownLoad: () -> Unit,
    ) {
        // The lambda given to moduleUserAuthentication is the pass action: the success callback,
        // if any, runs first and then the download.
        moduleUserAuthentication(context, appId, versionCode, authenticate) {
            onAuthenticationSuccess?.invoke()
            apkDownLoad.invoke()
        }
    }

    /**
     * 游戏适龄开关 (按拦截位置): 查询开关后校验实名与适龄
     */
    @JvmName("getAgeRatingSwitchAt")
    fun getAgeRatingSwitch(
        context: Context,
        userStatus: Int?,
        adultStatus: Int?,
        age: Int,
        gameAgeAppropriate: Int,
        appId: Long,
        interceptLocation: Int,
        isApkDownLoad: () -> Unit,
        closeDialog: () -> Unit = {},
    ) {
        // Like the other entry points, it starts its own untracked IO scope and returns at once.
        CoroutineScope(Dispatchers.IO).launch {
            loadAgeRating(
                context,
                userStatus,
                adultStatus,
                age,
                gameAgeAppropriate,
                appId,
                interceptLocation,
                closeDialog,
                isApkDownLoad
            )
        }
    }

    /**
     * A cold flow: each collect calls emitAgeRatingSwitch again, so the switch is requested once
     * per collection.
     */
    private fun requestAgeRating(map: MutableMap<String, Any>): Flow<Boolean?> = flow {
        emitAgeRatingSwitch(map)
    }

    /**
     * Only renames arguments for clickSubmit: status becomes realAuth, source becomes
     * authenticate, and closeInstallDialog becomes the failure callback.
     */
    private fun checkAuthentication(
        context: Context,
        status: Int?,
        adultStatus: Int?,
        age: Int,
        gameAgeAppropriate: Int,
        appId: Long,
        source: Int,
        isSwitchOpen: Boolean,
        apkDownLoad: () -> Unit,
        closeInstallDialog: () -> Unit,
    ) {
        clickSubmit(
            context,
            realAuth = status,
            ageAuth = adultStatus,
            age = age,
            requiredAges = gameAgeAppropriate,
            gameId = appId,
            authenticate = source,
            isCheckAgeAuth = isSwitchOpen,
            isApkDownLoad = apkDownLoad,
            onAuthenticationFailure = closeInstallDialog
        )
    }

    /**
     * 查询游戏适龄开关后按给定的实名/成年状态校验; 开关查询失败时不校验年龄
     */
    private suspend fun runAgeRatingSwitch(
        context: Context,
        age: Long,
        uniqueId: Int?,
        type: Int?,
        realAuth: Int,
        ageAuth: Int,
        requiredAges: Int,
        onAuthenticationSuccess: (() -> Unit)?,
        isApkDownLoad: () -> Unit,
    ) {
        // A null uniqueId becomes game id 0 and a null type becomes authenticate 1. Both values go
        // into the request and into any report.
        val gameId = (uniqueId ?: 0).toLong()
        val authenticate = type ?: 1
        // Bundles the optional success callback ahead of the download, so clickSubmit only sees
        // one pass action.
        val download: () -> Unit = {
            onAuthenticationSuccess?.invoke()
            isApkDownLoad.invoke()
        }
        val map = PublicParams.helper.getPublicParams(context)
        map["id"] = gameId
        requestAgeRating(map)
            .catch {
                it.printStackTrace()
                // On a failed switch request the age comparison is skipped (isCheckAgeAuth false).
                // No failure callback is passed, so a blocking dialog closes without telling the
                // caller.
                clickSubmit(context, realAuth, ageAuth, age.toInt(), requiredAges, gameId, authenticate, false, download)
            }.collect {
                // age is narrowed from Long with toInt, and only an emitted true enables the age
                // comparison.
                clickSubmit(context, realAuth, ageAuth, age.toInt(), requiredAges, gameId, authenticate, it == true, download)
            }
    }

    /**
     * 上报认证拦截; 上报失败只记日志
     */
    private suspend fun runReportAuthenticateIntercept(
        context: Context,
        gameId: Long,
        reportType: Int,
        requiredAges: Boolean,
        reportCode: Int,
    ) {
        // Builds the report body on top of the public parameters under the keys gameId,
        // reportType, reportCode and requiredAges.
        val map = PublicParams.helper.getPublicParams(context)
        map["gameId"] = gameId
        map["reportType"] = reportType
        map["reportCode"] = reportCode
        map["requiredAges"] = requiredAges
        // Any exception from the report request is only printed, so a failed report never reaches
        // the caller or blocks the download flow.
        try {
            bmUserApiService.reportAuthenticateIntercept(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 查询游戏下载防沉迷开关: 保存防沉迷内容与文案，在主线程回调开关是否为 "on"; 请求失败回调 false
     */
    private suspend fun runAntiAddictionSwitch(
        context: Context,
        isAntiAddictionOn: (Boolean) -> Unit,
    ) {
        // The request sends the public parameters and the app's version code, and the data of the
        // response is emitted, possibly null.
        flow {
            emit(
                apiDomainService.getGameDownloadSwitch(
                    PublicParams.helper.create(context),
                    AppInfoUtil.getVersionCode(context)
                ).data()
            )
        }.catch {
            // On failure, collect never runs, so the cached bean and copywriting keep whatever was
            // stored before.
            handleAntiAddictionError(it, isAntiAddictionOn)
        }.collect { bean ->
            saveAntiAddictionBean(bean)
            // A null bean or content stores an empty string, so later anti-addiction dialogs show
            // empty copywriting.
            CacheUtils.putString("anti_addiction_copywriting", bean?.content ?: "")
            // The comparison is exact and case-sensitive: "on" turns the switch on, while "On",
            // null or a missing bean give false.
            val isOn = TextUtils.equals("on", bean?.downloadLocationSwitch)
            DelayedTaskUtils.post { isAntiAddictionOn.invoke(isOn) }
        }
    }
}
