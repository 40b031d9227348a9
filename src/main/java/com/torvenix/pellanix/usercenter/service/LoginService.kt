/*
 * Runs sign-in as a sticky background service. On start it either adopts a login handed over in
 * the intent, or picks stored credentials or a token and asks LoginServiceVM to log in. LiveData
 * observers registered in onCreate then react to each server reply: a token reply leads to a
 * token-info request, a user-info reply stores the token and profile, and a registration reply
 * saves the new credentials and logs in with them. Failed replies are retried after two seconds on
 * handler until a counter reaches maxRetryTimes, and then a LoginOrRegisterFailEvent is posted.
 * saveUserInfo is the end point: it fills SystemUserCache, UserManager and the encrypted account
 * record, announces the login, binds push and stops the service.
 */
package com.torvenix.pellanix.usercenter.service

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pellanix.basecommonlib.utils.UserManager
import com.pellanix.greendaolib.bean.BmUserToken
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.pellanix.basecommons.utils.AboutLinks
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.AutoSyncHelper
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.EventBusHelper
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.PasswordUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.SPUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.event.LoginOrRegisterFailEvent
import com.torvenix.pellanix.usercenter.vm.LoginServiceVM
import kotlinx.coroutines.launch
import app.config.AppConfig
import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord
import com.torvenix.pellanix.forum.utils.AESUtils
import com.torvenix.pellanix.forum.utils.AccountUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permission.PermissionHelper
import event.LoginStateEvent

class LoginService : LifecycleService() {

    companion object {
        /**
         * Both delays are in milliseconds and are converted to Long when passed to postDelayed.
         */
        const val retryDelayMs = 2 * 1000 //重试时间为两秒
        const val registerRetryDelayMs = 2 * 1000 //重试时间为两秒
        /**
         * The cap is shared by login and registration, but it is checked in different places. A
         * failed login raises the counter and calls autoLogin, which gives up at 2, so a login
         * gets two attempts. A failed registration is checked before it is raised, so registration
         * gets three attempts.
         */
        const val maxRetryTimes = 2 //最多重试次数
        /** A login made on a login screen (the server's BmUserInfo as JSON, and its password): saved as this service's own. */
        const val EXTRA_LOGIN = "login"
        const val EXTRA_PASSWORD = "password"
    }

    private var loginFailureTimes = 0 //登录失败次数
    private var registerFailureTimes = 0 //注册失败次数
    private var loginServiceVM: LoginServiceVM? = null
    /**
     * Credentials of the account being signed in. handleRefreshToken falls back to them, and
     * saveUserInfo stores this password as the account password.
     */
    private var username: String? = null
    private var password: String? = null
    /**
     * Set from the latest token reply. saveUserInfo writes the encrypted account record only when
     * it is present.
     */
    private var userToken: BmUserToken? = null
    /**
     * Bound to the Looper of the thread that constructs the service. If that thread has none,
     * handler is null and every delayed retry below is skipped.
     */
    private val handler = Looper.myLooper()?.let { Handler(it) }

    /**
     * Each LiveData is observed with the service as owner, so callbacks stop when the service is
     * destroyed. This must run after loginServiceVM is created, because every call is null-safe
     * and would otherwise register nothing.
     */
    private fun observeViewModel() {
        loginServiceVM?.getTokenLiveData()?.observe(this,
            Observer { handleRefreshToken(it) }
        )

        loginServiceVM?.getUserInfoLiveData()?.observe(this,
            Observer { handleUserInfo(it) }
        )

        loginServiceVM?.getAuthenticationLiveData()?.observe(this,
            Observer {
                it?.run {
                    // Stores the authentication value as a string; a null value is stored as "0".
                    CacheUtils.getInstance(this@LoginService).putString("isAuthentication", it.toString())
                } ?: CacheUtils.getInstance(this@LoginService).putString("isAuthentication", 0.toString())
            }
        )

        loginServiceVM?.getRegisterLiveData()?.observe(this,
            Observer { handleRegisterEntity(it) }
        )

        loginServiceVM?.getNewUserInfoLiveData()?.observe(this,
            Observer {
                //同步用户信息
                it?.let { handleNewUserInfo(it) }
            }
        )

        loginServiceVM?.getSwitchLiveData()?.observe(this,
            Observer {
                // A true switch value starts one-key registration through requestUserInfo.
                if (it) {
                    requestUserInfo()
                }
            }
        )
    }

    private fun handleNewUserInfo(it: BmNewUserInfo) {
        if (!ObjectUtils.isEmpty(it)) {
            saveUserInfo(it)
        } else {
            // This retry leaves loginFailureTimes unchanged, so it does not count toward
            // autoLogin's cap.
            handler?.postDelayed({ autoLogin() }, retryDelayMs.toLong()) //出错后，每两秒登陆一次
        }
    }

    private fun handleUserInfo(it: BmUserInfo?) {
        if (it != null) {
            // A reply may carry the token, the profile or both, and each part is handled on its
            // own.
            if (ObjectUtils.isNotEmpty(it.userToken)) {
                Log.w("dev", "登录成功")
                loginFailureTimes = 0
                userToken = it.userToken
                AppConfig.pendingTitle = userToken?.token
                SystemUserCache.setToken(it.userToken.token)
            }
            if (ObjectUtils.isNotEmpty(it.userDetail)) {
                saveUserInfo(it.userDetail)
            }
        } else {
            // The counter is raised inside the delayed block. For example, a first null reply
            // makes it 1 and autoLogin tries again; a second makes it 2 and autoLogin posts the
            // failure.
            handler?.postDelayed({
                loginFailureTimes++
                autoLogin()
            }, retryDelayMs.toLong()) //出错后，每两秒登陆一次
        }
    }

    private fun handleRefreshToken(it: BmUserToken?) {
        if (it != null) {
            //登录成功请求另一个借口获取详细信息
            AppConfig.pendingTitle = it.token
            SystemUserCache.setToken(it.token)
            userToken = it
            // The profile is requested separately with the new token, and its reply arrives
            // through getNewUserInfoLiveData.
            fetchTokenInfo(it.token)
        } else {
            // With no token, password login is retried only if both credentials are held;
            // otherwise nothing further happens.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                loginWithPassword(username, password)
            }
        }
    }

    private fun handleRegisterEntity(it: OnekeyRegisterEntity?) {
        if (it != null) {
            // 上传用户名密码成功，调用登录接口实现登陆
            CacheUtils.getInstance(application).putString("register_user", "register") //标记登录或注册用户
            password = it.password
            username = it.username
            // The channel fills two fields. The last three fields, which saveUserInfo uses for
            // token, landing time and expiry, are encrypted empty strings because none exist yet.
            AccountUtils.saveAccount(
                AESUtils.encrypt(username), AESUtils.encrypt(password), AESUtils.encrypt(AppChannelUtils.getChannel(this)),
                AESUtils.encrypt(AppChannelUtils.getChannel(this)), AESUtils.encrypt(""), AESUtils.encrypt(""), AESUtils.encrypt("")
            )
            registerFailureTimes = 0
            //统计注册
            TrackUtils.onEvent(
                this,
                "一键注册",
                username ?: ("应用名_" + AboutLinks.getAppName(this))
            )
            // Logs in right after saving, then passes the credentials to other subscribers, tagged
            // with "service".
            loginWithAccount(username, password)
            EventBus.getDefault().post(
                OnekeyRegisterEntity(
                    username ?: "",
                    password ?: "",
                        "service"
                )
            )
        } else {
            // Trace: the first and second null replies raise the counter to 1 and 2 and register
            // again; the third finds 2 and gives up.
            if (registerFailureTimes >= maxRetryTimes) {
                registerFailureTimes = 0
                // Pending retries are dropped before reporting. False marks a registration
                // failure, while autoLogin posts true.
                handler?.removeCallbacksAndMessages(null)
                EventBus.getDefault()
                    .post(LoginOrRegisterFailEvent(false))
            } else {
                handler?.postDelayed({
                    registerFailureTimes++
                    requestUserInfo()
                }, registerRetryDelayMs.toLong()) //出错后，每两秒注册一次
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        loginServiceVM = LoginServiceVM()
        AccountUtils.setContext(applicationContext)
        AccountUtils.createTable() // the saved account record's table, which nothing else creates
        observeViewModel()
        // Needed for onEventPushService; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels pending retries, including any left when saveUserInfo calls stopSelf.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A login from a login screen is adopted directly. Its password comes from the extra, and
        // the automatic login below is skipped.
        intent?.getStringExtra(EXTRA_LOGIN)?.let {
            password = intent.getStringExtra(EXTRA_PASSWORD)
            handleUserInfo(GsonUtils.gson.fromJson(it, BmUserInfo::class.java))
            // START_STICKY asks the system to recreate the service if it is killed. A restart with
            // a null intent goes straight to the channel check and autoLogin.
            return START_STICKY
        }
        // Only these two channels load the mod_switch flag; a true value then triggers one-key
        // registration in observeViewModel.
        if (TextUtils.equals("baidu", AppChannelUtils.getChannel(this)) || TextUtils.equals(
                "baidu2",
                    AppChannelUtils.getChannel(this)
            )
        ) {
            loginServiceVM?.loadSwitch("mod_switch")
        }
        autoLogin()
        return START_STICKY
    }

    private fun requestUserInfo() {
        loginServiceVM?.oneKeyRegister(PublicParams.getPublicParams(applicationContext))
    }

    private fun autoLogin() {
        // Checked before each attempt, so reaching the cap resets the counter and ends the retry
        // loop here.
        if (loginFailureTimes >= maxRetryTimes) {
            loginFailureTimes = 0
            handler?.removeCallbacksAndMessages(null)
            EventBus.getDefault().post(LoginOrRegisterFailEvent(true))
        } else {

            // Auto sync is started at most once, and only when storage permission is granted. The
            // stored flag stops later calls from starting it again.
            if (PermissionHelper.hasStoragePermission(this)) {
                if (!ConfigManager.getBoolean(
                        AppConfig.AUTO_SYNC_KEY
                    )) {
                    ConfigManager.put(AppConfig.AUTO_SYNC_KEY, true)
                    lifecycleScope.launch { AutoSyncHelper.startSync() }
                }
            }


            // Sources are tried in order: the local record's username and password, then its token
            // for a username with no password, then the SystemUserCache name and password, then
            // that cache's token. With none of these, no request is made.
            val userProvide = plainLocalRecord()
            var token = ""
            if (!TextUtils.isEmpty(userProvide.username) && !TextUtils.isEmpty(
                    userProvide.password
                )) {
                username = userProvide.username
                password = userProvide.password
                loginWithAccount(username, password)
            } else if (!TextUtils.isEmpty(userProvide.token) && !TextUtils.isEmpty(
                    userProvide.username
                ) && TextUtils.isEmpty(
                    userProvide.password
                )) {
                token = userProvide.token
                loginWithToken(token)
            } else {
                val cache = SystemUserCache.getSystemUserCache()
                token = cache?.token ?: ""
                val cachedName = cache?.userName
                val cachedPassword = cache?.password

                if (!TextUtils.isEmpty(cachedName) && !TextUtils.isEmpty(
                        cachedPassword
                    )) {
                    loginWithAccount(cachedName, cachedPassword)
                } else {
                    if (!TextUtils.isEmpty(token)) {
                        loginWithToken(token)
                    }
                }
            }
        }
    }

    /** The saved account record in plain text: AccountUtils takes and gives its values encrypted. */
    private fun plainLocalRecord(): SimpleUserLocalRecord {
        return AccountUtils.getLocalRecord().let {
        SimpleUserLocalRecord(AESUtils.decrypt(it.username), AESUtils.decrypt(it.password), null,
            null, AESUtils.decrypt(it.token), AESUtils.decrypt(it.landingTime), AESUtils.decrypt(it.expires))
        }
    }

    /**
     * Decides between reusing the saved token and a fresh password login.
     */
    private fun loginWithAccount(username: String?, password: String?) {
        val userProvide = plainLocalRecord()
        //            检测本地许可证
        if (!TextUtils.isEmpty(userProvide.token) && !TextUtils.isEmpty(userProvide.landingTime)) {
            //有许可证  检测token的时效性
            val nowTime = System.currentTimeMillis() / 1000
            //距离上次调用过期时间
            val time =
                nowTime - CommonUtils.parseLongOrDefault(userProvide.landingTime, 0L)
            // Times are epoch seconds, as saveUserInfo stores them. For example, with landingTime
            // 1000 and expires 7200, now 7000 gives 6000, which is at most 6600, so the token is
            // reused; now 8000 gives 7000 and forces a password login. An unparsable expires
            // becomes 0, so the threshold is -600 and a password login follows.
            if (time > CommonUtils.parseLongOrDefault(userProvide.expires, 0L) - 600) { //10分钟缓冲
                //            重新登陆以及用户信息回调
                loginWithPassword(username, password)
            } else {
                //            token还在有限期内  检测是否是同一个账号 用户名密码沿用上次的
                val cachedName = SystemUserCache.getSystemUserCache()?.userName ?: ""
                //                如果是同一个账号
                if (!TextUtils.isEmpty(cachedName) && TextUtils.equals(
                        cachedName, username
                    )) {
                    // The token is still fresh and the account is the cached one, so the saved
                    // token is reused.
                    loginWithToken(userProvide.token)
                } else {
                    loginWithPassword(username, password)
                }
            }
        } else {
            //            无登陆许可证 以用户名密码登录并存储用户信息
            loginWithPassword(username, password)
        }
    }

    /**
     * 用户名密码登录
     */
    private fun loginWithPassword(username: String?, password: String?) {
        // Common parameters plus accountNumber and the password encoded by PasswordUtils. A null
        // username or encoded password is sent as an empty string.
        val params = PublicParams.getPublicParams(applicationContext).apply {
            put("accountNumber", username ?: "")
            val encodePassword = PasswordUtils.encode(password)
            put("password", encodePassword ?: "")
        }
        loginServiceVM?.loginByPassword(params)
    }

    /**
     * token登录
     */
    private fun loginWithToken(token: String) {
        val params = PublicParams.getPublicParams(applicationContext).apply {
            put("token", token)
        }
        loginServiceVM?.loginByToken(params)
    }

    /**
     * 获取用户信息
     */
    private fun fetchTokenInfo(token: String) {
        val params = PublicParams.getPublicParams(this).apply {
            put("token", token)
        }
        loginServiceVM?.requestTokenInfo(params)
    }

    /**
     * 保存id和用户名
     */
    private fun saveUserInfo(info: BmNewUserInfo) {
        // userId is converted to Long. The password comes from this service, not from info.
        SystemUserCache.setId(info.userId.toLong())
        SystemUserCache.setUsername(info.username)
        SystemUserCache.setUpdUsername(info.usernameStatus)
        SystemUserCache.setPassword(password)
        SystemUserCache.setBirthday(info.birthday)
        SystemUserCache.setNickname(info.nickname)
        SystemUserCache.setSex(info.sex.toString())
        SystemUserCache.setTel(info.phone)
        SystemUserCache.setWechatStatus(info.wechatStatus)
        SystemUserCache.setQqStatus(info.qqStatus)
        SystemUserCache.setSinaStatus(info.weiboStatus)
        SystemUserCache.setRealNameAuthentication(info.realNameAuthentication)
        SystemUserCache.setDiscountPlan(info.discountPlan)
        SystemUserCache.setContactInformation(info.contact)
        SystemUserCache.setHeadUrl(info.avatar)
        SystemUserCache.setLoginStatus(true)
        SystemUserCache.setNicknameAuditState(info.nicknameAuditState)
        SystemUserCache.setAuditingNickname(info.auditingNickname)
        SystemUserCache.setAvatarAuditState(info.avatarAuditState)
        SystemUserCache.setAuditingAvatar(info.auditingAvatar)
        SystemUserCache.setAuditLimitDays(info.limitDays)
        SystemUserCache.setCountryIdentityStatus(info.countryIdentityStatus)
        SystemUserCache.setWechatContact(info.wechatContact)
        SystemUserCache.setQqContact(info.qqContact)
        SystemUserCache.setPhoneContact(info.phoneContact)
        // the older screens (the forum's topic page) read the signed-in user from UserManager
        UserManager.setUserId(info.userId.toLong())
        // The token is read back from SystemUserCache, where a token reply stored it.
        UserManager.setToken(SystemUserCache.getSystemUserCache()?.token)
        UserManager.setUsername(info.username)
        UserManager.setPassword(password)
        UserManager.setNickname(info.nickname)
        UserManager.setTel(info.phone)
        UserManager.setHeadUrl(info.avatar)
        UserManager.setLoggedIn(true)
        // Written only when a token reply arrived. Landing time is the current epoch seconds and
        // expiry is expiresIn as text, the two values loginWithAccount later compares.
        if (ObjectUtils.isNotEmpty(userToken)) {
            val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
            val nowTime = (System.currentTimeMillis() / 1000).toString() + ""
            val time = if (TextUtils.isEmpty(userToken?.token)) {
                ""
            } else {
                (userToken?.expiresIn).toString() + ""
            }
            //用户信息保存
            AccountUtils.saveAccount(
                AESUtils.encrypt(info.username), AESUtils.encrypt(password),
                AESUtils.encrypt(AppChannelUtils.getChannel(this)), AESUtils.encrypt(AppChannelUtils.getChannel(this)),
                AESUtils.encrypt(token), AESUtils.encrypt(nowTime), AESUtils.encrypt(time)
            )
        }

        TrackUtils.onEvent(
            this,
            "用户登录",
            SystemUserCache.getSystemUserCache()?.userName ?: ("应用名_" + AboutLinks.getAppName(this))
        )

        // Both events announce a successful login to subscribers.
        EventBus.getDefault().post(LoginComplete(true))
        EventBus.getDefault().post(LoginStateEvent(true))
        // Binds push only if a client id was stored earlier; ids that arrive later are bound by
        // onEventPushService.
        if (!TextUtils.isEmpty(
                SPUtils.getString(
                    "pushClientId",
                    ""
                )
            )) {
            val params = PublicParams.getCommonParams(this).apply {
                if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.token)) {
                    put("token", SystemUserCache.getSystemUserCache()?.token ?: "")
                }
                if (!TextUtils.isEmpty((SystemUserCache.getSystemUserCache()?.id).toString())) {
                    put("userId", (SystemUserCache.getSystemUserCache()?.id).toString())
                }
                if (!TextUtils.isEmpty(SPUtils.getValue("pushClientId"))) {
                    put("getuiClientId", SPUtils.getValue("pushClientId"))
                }
                val pkMsg: String = AppInfoUtil.getPackageName(this@LoginService)
                if (!TextUtils.isEmpty(pkMsg)) {
                    put("packageName", pkMsg)
                }
            }
            loginServiceVM?.bindPushClient(params)
        }

        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.token)) {
            val pushParams = PublicParams.getCommonParams(this).apply {
                put("token", SystemUserCache.getSystemUserCache()?.token ?: "")
            }
            // Sends the token alone with the common parameters, whenever a token is cached.
            loginServiceVM?.uploadToken(pushParams)
        }


        // SimpleUser carries the plain username and the held password.
        EventBusHelper.postSimpleUser(SimpleUser(info.username, password))

        // Sign-in is finished, so the service stops itself; onDestroy then cancels retries and
        // unregisters from EventBus.
        stopSelf()
    }

    @Subscribe
    fun onEventPushService(pushInfo: PushInfo) {
        // A missing id counts as 0 and passes; only an id of -1 skips binding.
        if ((SystemUserCache.getSystemUserCache()?.id ?: 0L) != -1L) {
            val params = PublicParams.getCommonParams(this).apply {
                if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.token)) {
                    put("token", SystemUserCache.getSystemUserCache()?.token ?: "")
                }
                if (!TextUtils.isEmpty((SystemUserCache.getSystemUserCache()?.id).toString())) {
                    put("userId", (SystemUserCache.getSystemUserCache()?.id).toString())
                }
                if (!TextUtils.isEmpty(pushInfo.pushClientId)) {
                    put("getuiClientId", pushInfo.pushClientId ?: "")
                }
                val pkMsg: String = AppInfoUtil.getPackageName(this@LoginService)
                if (!TextUtils.isEmpty(pkMsg)) {
                    put("packageName", pkMsg)
                }
            }
            loginServiceVM?.bindPushClient(params)
        }
    }
}
