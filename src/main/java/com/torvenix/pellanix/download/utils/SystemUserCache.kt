/*
 * Keeps the signed-in user's profile, session token, device identifiers and server switches in a
 * key-value store reached through CacheUtils, one string key per field. The companion's static
 * setters each write one key. getSystemUserCache reads every persisted field back into one shared
 * SystemUserCache instance on each call, so that instance is a fresh snapshot of the store.
 * saveCache copies a whole instance to the store, saveUserInfo copies a server reply and marks the
 * user logged in, and clearSession removes the account keys. handleLoginExpired reads the
 * token-failed flag and login status to decide whether to ask for a new login through EventBus.
 */
package com.torvenix.pellanix.download.utils

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.eventbus.usercenter.OneKeyLoginEvent
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * Setting a field on an instance changes memory only. Nothing reaches the store until saveCache or
 * a companion setter runs, and the next getSystemUserCache call overwrites the persisted fields of
 * the shared instance with what the store holds.
 */
class SystemUserCache {
    /**
     * Filled from KEY_LOGIN_STATUS on each load; saveUserInfo writes true and clearSession removes
     * the key.
     */
    var loginStatus: Boolean = false
    /**
     * toString prints it as *** whenever it is non-null. Through setToken, an empty or null token
     * also sets the token-failed flag.
     */
    @JvmField
    var token: String? = null
    @JvmField
    var auth: String? = null
    /**
     * Loaded with getLong and set to 0 when the store gives null; saveUserInfo converts the
     * server's user id to Long before storing it.
     */
    @JvmField
    var id: Long = 0
    @JvmField
    var userName: String? = null

    /**
     * Kept in memory and in the store as given; toString prints only *** for it, or null when
     * unset.
     */
    var password: String? = null
    @JvmField
    var tel: String? = null
    var email: String? = null
    /**
     * Stored under KEY_PLATFORM_ID, which toString labels platformid.
     */
    var platformId: Int = 0
    var boxChannel: String? = null
    /**
     * saveUserInfo fills it from the reply's usernameStatus.
     */
    var updUsername: Int = 0
    var nickname: String? = null
    var sex: String? = null
    var sexName: String? = null
    var birthday: String? = null
    var headPortrait: String? = null
    var money: Int = 0
    var points: Int = 0
    /**
     * saveUserInfo writes the reply's avatar here, not into headPortrait, which is written by
     * saveCache and setHeadPortrait.
     */
    var headUrl: String? = null
    /** The user's level, as the older side menu reads it (its default avatar). */
    @JvmField
    var level: String? = null

    /**
     * 设备（手机）唯一标识码
     */
    var imei: String? = null

    /**
     * 应用oaid
     */
    @JvmField
    var syvimexOaid: String? = null

    /**
     * 应用vaid
     */
    var syvimexVaid: String? = null

    /**
     * 应用aaid
     */
    var syvimexAaid: String? = null

    /**
     * User-Agent
     */
    var userAgent: String? = null

    /**
     * Loaded from KEY_EXPERIENCE_TIME, and 0 when nothing is stored.
     */
    var experienceTime: Int = 0

    /**
     * 用户任务次数上限
     */
    @JvmField
    var upLimit: Int = 0
    /**
     * Loaded alongside upLimit; both are 0 when no value is stored, and clearSession removes both
     * keys.
     */
    @JvmField
    var userTaskTimes: Int = 0
    /**
     * Persisted under KEY_SING_STATUS through setSingStatus. It is separate from the string kept
     * under KEY_SIGN_POINTS.
     */
    var sign: Boolean = false

    /** A red point of the mine tab's menu was shown to this user (saved by CommonUtils.saveUpdateCurrent). */
    @JvmField
    var redPoint: Boolean = false

    /**
     * Changes only this instance. getSystemUserCache does not reload redPoint, so the value lasts
     * as long as the shared instance, within one process.
     */
    fun setRedPoint(shown: Boolean) {
        redPoint = shown
    }

    /** The older cloud page showed its introduction tab (it opens on that tab the first time only). */
    private var visitedCloud: Boolean = false

    /**
     * Backed by the private field alone, with no store key, so it is false again whenever a new
     * process builds the instance.
     */
    fun hasVisitedCloud(): Boolean = visitedCloud

    /**
     * Not persisted; it affects only the shared instance that getSystemUserCache hands out.
     */
    fun setVisitedCloud(visited: Boolean) {
        visitedCloud = visited
    }
    /**
     * Loaded from KEY_UN_READ_REPLY_STATUS and removed by clearSession.
     */
    var unReadReplyStatus: Boolean = false
    /** Whether the older shell (MjbMainActivity) shows the unread-message count on its mine tab. */
    @JvmField
    var mjbSwitch: Boolean = false
    /**
     * A Boolean, loaded from KEY_UN_READ_REPLY_COUNT and written through setUnReadReplyCount.
     */
    var unReadReplyCount: Boolean = false

    /**
     * 是否开启云主机 自动生成一键新机 快捷方式
     */
    var cloudComputer: Boolean = false

    /**
     * 安装的应用程序列表
     */
    var installAppList: Boolean = false

    /**
     * 用户可分享次数
     */
    private var userShareTimes: Int = 0

    private var alias: String? = null

    /**
     * 用户账号 钱币消费比例
     */
    var chargeProportion: String? = null

    /**
     * 账号回收 0-关闭-不支持购号 1 - 打开-支持购号
     */
    var accountRecycle: Int = 0

    /**
     * 代充功能 0 关闭代充 1打开代充
     */
    var insteadOfUpload: Int = 0

    /**
     * 最低金额设置
     */
    var minimumSum: Int = 0

    /**
     * 实名认证 0 未认证 ，1 认证成功 2 正在认证中 3 认证失败
     */
    var realNameAuthentication: Int = 0

    /**
     * 微信 0、未激活，1、激活
     */
    var wechatStatus: Int = 0

    /** QQ 0、未激活，1、激活
     */
    var qqStatus: Int = 0

    /**
     * 微博 0、未激活，1、激活
     */
    var sinaStatus: Int = 0

    /**
     * 服务器开关
     */
    var commonRealNameStatus: Int = 0
    /**
     * Loaded from KEY_COMMON_REAL_NAME_TYPE, with 0 when absent. The companion's
     * savedCommonRealNameType reads the same key without that fallback.
     */
    var commonRealNameType:Int=0
    /**
     * 房卡浮层开关
     */
    var showDialog: Boolean = false

    /**
     * 收藏游戏浮层开关
     */
    var showRecurringDialog: Boolean = false

    /**
     * 用户年龄
     */
    var age:Int = 0

    /**
     * 优惠价格
     */
    @JvmField
    var discountPlan:Int=0

    /**
     * 用户手机号或邮箱
     */
    @JvmField
    var contactInformation:String?=null
    /** Which VIP centre the user is shown: 0 the VIP centre, otherwise the new VIP user centre. */
    var vipCenterType: Int = 0
    /**
     * 昵称审核状态（0待审核，1成功，2不通过，3未知）
     */
    var nicknameAuditState:Int?=null
    /**
     * 待审核昵称
     */
    var auditingNickname:String?=null
    /**
     * 头像审核状态（0待审核，1成功，2不通过，3未知）
     */
    var avatarAuditState:Int?=null
    /**
     * Paired with avatarAuditState; saveUserInfo writes both and clearSession removes both.
     */
    var auditingAvatar:String?=null
    /**
     * 审核限制天数
     */
    var auditLimitDays:Int=0

    /**
     * Written through setCountryIdentityStatus, which saveUserInfo calls; saveCache does not copy
     * it.
     */
    var countryIdentityStatus:Int = 0

    /**微信开放平台唯一id */
    var wechatUnionId:String?=null
    /**微信公众号 openid */
    var wechatOpenId:String?=null
    /**第三方授权 token */
    var wechatToken:String?=null
    /** 微信 access_token */
    var wechatAccessToken:String?=null
    /** 微信 access_token 过期时间 */
    var wechatAccessTokenExpire:Long=0L
    /** 手机号联系方式 */
    var phoneContact:String?=null
    /** QQ联系方式 */
    var qqContact:String?=null
    /** 微信联系方式 */
    var wechatContact:String?=null

    /**
     * Builds a debug string from the first two dozen or so fields, ending at sign. The audit,
     * contact and WeChat fields are left out. token, auth and password go through mask, so a token
     * "abc" prints as token='***' and a null token prints as token='null'.
     */
    override fun toString(): String {
        return "SystemUserCache{" +
                "loginStatus=" + loginStatus +
                ", token='" + mask(token) + '\''.toString() +
                ", auth='" + mask(auth) + '\''.toString() +
                ", id=" + id +
                ", userName='" + userName + '\''.toString() +
                ", password='" + mask(password) + '\''.toString() +
                ", tel='" + tel + '\''.toString() +
                ", email='" + email + '\''.toString() +
                ", platformid=" + platformId +
                ", boxchannel='" + boxChannel + '\''.toString() +
                ", updUsername=" + updUsername +
                ", nikeName='" + nickname + '\''.toString() +
                ", sex=" + sex +
                ", sexName='" + sexName + '\''.toString() +
                ", birthday='" + birthday + '\''.toString() +
                ", headPortrait='" + headPortrait + '\''.toString() +
                ", money=" + money +
                ", points=" + points +
                ", experienceTime=" + experienceTime +
                ", userTaskTimes=" + userTaskTimes +
                ", upLimit=" + upLimit +
                ", sign=" + sign +
                '}'.toString()
    }

    /**
     * Hides the value but shows whether it was set: null stays null, and any other string, even an
     * empty one, becomes ***.
     */
    private fun mask(value: String?): String? {
        return if (value == null) null else "***"
    }

    /**
     * Each key constant below is the full string that CacheUtils stores under. A field survives a
     * process restart only if its key is written through one of these setters.
     */
    companion object {

        /**
         * Both dialog flags survive logout, because clearSession does not remove these two keys.
         */
        const val KEY_IS_SHOW_DIALOG = "com.zhangkongapp.joke.pellanix.isShowDialog"
        const val KEY_IS_SHOW_RECURRING_DIALOG = "com.zhangkongapp.joke.pellanix.isShowRecurringDialog"
        /**
         * Kept across logout, like the oaid, vaid and aaid keys and the user agent below.
         */
        const val KEY_IMEI = "com.huanxing.sbtools.Imei"
        const val KEY_SYVIMEX_OAID = "com.zhangkongapp.joke.pellanix.syvimexOaid"
        const val KEY_SYVIMEX_VAID = "com.zhangkongapp.joke.pellanix.syvimexVaid"
        const val KEY_SYVIMEX_AAID = "com.zhangkongapp.joke.pellanix.syvimexAaid"

        const val KEY_USER_AGENT = "com.zhangkongapp.joke.pellanix.userAgent"

        /**
         * Read by handleLoginExpired, through a fresh load, together with KEY_TOKEN_IS_FAIL.
         */
        const val KEY_LOGIN_STATUS = "com.zhangkongapp.joke.pellanix.loginStatus"
        const val KEY_TOKEN = "com.zhangkongapp.joke.pellanix.token"
        //判断token是否是失效的标志
        const val KEY_TOKEN_IS_FAIL = "com.zhangkongapp.joke.pellanix.tokenisfail"
        const val KEY_AUTH = "com.zhangkongapp.joke.pellanix.auth"
        const val KEY_ID = "com.zhangkongapp.joke.pellanix.id"
        const val KEY_USERNAME = "com.zhangkongapp.joke.pellanix.username"
        const val KEY_PASSWORD = "com.zhangkongapp.joke.pellanix.password"
        const val KEY_TEL = "com.zhangkongapp.joke.pellanix.tel"
        const val KEY_EMAIL = "com.zhangkongapp.joke.pellanix.email"
        const val KEY_PLATFORM_ID = "com.zhangkongapp.joke.pellanix.platformid"
        const val KEY_BOX_CHANNEL = "com.zhangkongapp.joke.pellanix.boxchannel"
        const val KEY_UPD_USERNAME = "com.zhangkongapp.joke.pellanix.updUsername"
        const val KEY_NICKNAME = "com.zhangkongapp.joke.pellanix.nickname"
        const val KEY_SEX = "com.zhangkongapp.joke.pellanix.sex"
        const val KEY_SEX_NAME = "com.zhangkongapp.joke.pellanix.sexName"
        const val KEY_BIRTHDAY = "com.zhangkongapp.joke.pellanix.birthday"
        const val KEY_HEAD_PORTRAIT = "com.zhangkongapp.joke.pellanix.headPortrait"
        const val KEY_MONEY = "com.zhangkongapp.joke.pellanix.money"
        const val KEY_POINTS = "com.zhangkongapp.joke.pellanix.points"
        const val KEY_EXPERIENCE_TIME = "com.zhangkongapp.joke.pellanix.experiencetime"
        const val KEY_USER_TASK_TIMES = "com.zhangkongapp.joke.pellanix.usertasktimes"
        const val KEY_UP_LIMIT = "com.zhangkongapp.joke.pellanix.uplimit"
        /**
         * Holds a string through setSignPoints and getSignPoints. The loaded instance does not
         * carry it, and clearSession leaves it in place.
         */
        const val KEY_SIGN_POINTS = "com.zhangkongapp.joke.pellanix.signpoints"
        const val KEY_SING_STATUS = "com.zhangkongapp.joke.pellanix.singStatus"
        const val KEY_UN_READ_REPLY_STATUS = "com.zhangkongapp.joke.pellanix.unReadReplyStatus"
        const val KEY_UN_READ_REPLY_COUNT = "com.zhangkongapp.joke.pellanix.unReadReplyCount"
        const val KEY_BADGE_SHOWN = "com.zhangkongapp.joke.pellanix.badgeShown"
        const val KEY_RED_POINT = "com.zhangkongapp.joke.pellanix.redPoint"
        const val KEY_HEAD_URL = "com.zhangkongapp.joke.pellanix.headUrl"
        const val KEY_NOT_RECEIVED_RECORD_NUM = "com.zhangkongapp.joke.pellanix.notReceivedRecordNum"
        const val KEY_DOWNLOAD_SW = "com.zhangkongapp.joke.pellanix.downloadSW"
        /**
         * Holds a JSON array of strings; see getNewFunctionReadPoints.
         */
        const val KEY_NEW_FUNCTION_READ_POINT = "com.zhangkongapp.joke.pellanix.new_function_read_point"
        const val KEY_INSTALL_APP_LIST = "com.zhangkongapp.joke.pellanix.installapplist"
        const val KEY_CLOUD_COMPUTER = "com.zhangkongapp.joke.pellanix.cloudComputer"
        /**
         * Backs the private userShareTimes field; clearSession removes it.
         */
        const val KEY_USER_SHARE_TIMES = "com.zhangkongapp.joke.pellanix.userShareTimes"
        const val KEY_CHARGE_PROPORTION = "com.zhangkongapp.joke.pellanix.chargeProportion"
        const val KEY_ACCOUNT_RECYCLE = "com.zhangkongapp.joke.pellanix.accountRecycle"
        const val KEY_INSTEAD_OF_UPLOAD = "com.zhangkongapp.joke.pellanix.insteadOfUpload"
        const val KEY_MINIMUM_SUM = "com.zhangkongapp.joke.pellanix.minimum_sum"
        const val KEY_REAL_NAME_AUTHENTICATION = "com.zhangkongapp.joke.pellanix.realNameAuthentication"
        const val KEY_WECHAT_STATUS = "com.zhangkongapp.joke.pellanix.wechatStatus"
        const val KEY_QQ_STATUS = "com.zhangkongapp.joke.pellanix.qqStatus"
        const val KEY_SINA_STATUS = "com.zhangkongapp.joke.pellanix.sinaStatus"

        /**
         * 服务器开关（是否需要实名，是否需要成年）
         * 0 不需要实名认证
         * 1 需要实名认证,只需注册
         * 2 需要实名认证,需要绑定过手机号的实名
         */
        const val KEY_COMMON_REAL_NAME_STATUS = "com.zhangkongapp.joke.pellanix.commonRealNameStatus"
        /**
         * Reached through commonAdultStatus and setCommonAdultStatus. Unlike
         * KEY_COMMON_REAL_NAME_STATUS, it is not loaded into the instance and not removed by
         * clearSession.
         */
        const val KEY_COMMON_ADULT_STATUS = "com.zhangkongapp.joke.pellanix.commonAdultStatus"
        /** The authentication type (savedCommonRealNameType) under the names its callers use. */
        @JvmStatic
        fun getAuthenticationType(): Int? = savedCommonRealNameType

        /**
         * Returns the same value as getAuthenticationType: null when no type is stored, otherwise
         * the stored int.
         */
        @JvmStatic
        fun getCommonRealNameType(): Int? = savedCommonRealNameType

        /** For Java callers that need a plain int: 0 (registration only) when none is stored. */
        @JvmStatic
        fun getCommonRealNameType2(): Int = savedCommonRealNameType ?: 0

        /** Whether the user's real name is verified (realNameAuthentication 1; 2 is still under review). */
        @JvmStatic
        fun isRealNameVerified(): Boolean = getSystemUserCache()?.realNameAuthentication == 1

        /**
         * 用户年龄
         */
        const val KEY_AGE = "com.zhangkongapp.joke.pellanix.age"
        /**
         * Read by isAntiAddictionDisabled.
         */
        const val KEY_ANTI_ADDICTION_DISABLED = "com.zhangkongapp.joke.pellanix.antiAddictionDisabled"
        /**
         * 认证方式（是否需要认证，是否需要成年） 0 仅需注册 1手机认证 2证件认证
         */
        const val KEY_COMMON_REAL_NAME_TYPE = "com.zhangkongapp.joke.pellanix.commonRealNameType"

        /**
         * Written through setDiscountPlan, which saveUserInfo calls. It is loaded into
         * discountPlan with 0 as fallback and removed by clearSession.
         */
        const val KEY_DISCOUNT_PLAN = "com.zhangkongapp.joke.pellanix.discountPlan"


        const val ZERO_STRING = "0"
        const val ONE_STRING = "1"
        /**
         * 缓存版本
         */
        const val CACHE_VERSION = 2

        /**
         * 用户信息
         */
        private var INSTANCE: SystemUserCache? = null

        /**
         * 获取用户信息
         */
        @JvmStatic
        fun getSystemUserCache(): SystemUserCache? {
                // Creates the shared instance once and reuses it for the rest of the process. A
                // caller holding the returned object sees it change on the next load by anyone.
                if (INSTANCE == null) INSTANCE = SystemUserCache()
                // Refreshes each persisted field from the store, so in-memory edits to these
                // fields are overwritten here. Fields with no load line, such as level, redPoint,
                // mjbSwitch and vipCenterType, keep their in-memory values.
                INSTANCE?.imei = CacheUtils.getString(KEY_IMEI)
                INSTANCE?.syvimexOaid = CacheUtils.getString(KEY_SYVIMEX_OAID)
                INSTANCE?.syvimexVaid = CacheUtils.getString(KEY_SYVIMEX_VAID)
                INSTANCE?.syvimexAaid = CacheUtils.getString(KEY_SYVIMEX_AAID)
                INSTANCE?.userAgent = CacheUtils.getString(KEY_USER_AGENT)
                INSTANCE?.token = CacheUtils.getString(KEY_TOKEN)
                INSTANCE?.auth = CacheUtils.getString(KEY_AUTH)
                // Nullable numeric reads fall back to 0; for example, an empty store yields id 0,
                // money 0 and points 0.
                INSTANCE?.id = CacheUtils.getLong(KEY_ID) ?: 0L
                INSTANCE?.userName = CacheUtils.getString(KEY_USERNAME)
                INSTANCE?.password = CacheUtils.getString(KEY_PASSWORD)
                INSTANCE?.tel = CacheUtils.getString(KEY_TEL)
                INSTANCE?.email = CacheUtils.getString(KEY_EMAIL)
                INSTANCE?.platformId = CacheUtils.getInt(KEY_PLATFORM_ID) ?: 0
                INSTANCE?.boxChannel = CacheUtils.getString(KEY_BOX_CHANNEL)
                INSTANCE?.updUsername = CacheUtils.getInt(KEY_UPD_USERNAME) ?: 0
                INSTANCE?.nickname = CacheUtils.getString(KEY_NICKNAME)
                INSTANCE?.sex = CacheUtils.getString(KEY_SEX)
                INSTANCE?.sexName = CacheUtils.getString(KEY_SEX_NAME)
                INSTANCE?.birthday = CacheUtils.getString(KEY_BIRTHDAY)
                INSTANCE?.headPortrait = CacheUtils.getString(KEY_HEAD_PORTRAIT)
                INSTANCE?.money = CacheUtils.getInt(KEY_MONEY) ?: 0
                INSTANCE?.points = CacheUtils.getInt(KEY_POINTS) ?: 0
                // Boolean reads take CacheUtils.getBoolean's result directly, with no fallback
                // written here.
                INSTANCE?.loginStatus = CacheUtils.getBoolean(KEY_LOGIN_STATUS)
                INSTANCE?.upLimit = CacheUtils.getInt(KEY_UP_LIMIT) ?: 0
                INSTANCE?.userTaskTimes = CacheUtils.getInt(KEY_USER_TASK_TIMES) ?: 0
                INSTANCE?.experienceTime = CacheUtils.getInt(KEY_EXPERIENCE_TIME) ?: 0
                INSTANCE?.sign = CacheUtils.getBoolean(KEY_SING_STATUS)
                INSTANCE?.unReadReplyStatus = CacheUtils.getBoolean(KEY_UN_READ_REPLY_STATUS)
                INSTANCE?.unReadReplyCount = CacheUtils.getBoolean(KEY_UN_READ_REPLY_COUNT)
                INSTANCE?.headUrl = CacheUtils.getString(KEY_HEAD_URL)
                // The only place the private userShareTimes is filled; setUserShareTimes or
                // saveCache writes it back.
                INSTANCE?.userShareTimes = CacheUtils.getInt(KEY_USER_SHARE_TIMES) ?: 0
                INSTANCE?.chargeProportion = CacheUtils.getString(KEY_CHARGE_PROPORTION)
                INSTANCE?.insteadOfUpload = CacheUtils.getInt(KEY_INSTEAD_OF_UPLOAD) ?: 0
                INSTANCE?.accountRecycle = CacheUtils.getInt(KEY_ACCOUNT_RECYCLE) ?: 0
                INSTANCE?.minimumSum = CacheUtils.getInt(KEY_MINIMUM_SUM) ?: 0
                INSTANCE?.realNameAuthentication = CacheUtils.getInt(KEY_REAL_NAME_AUTHENTICATION) ?: 0
                INSTANCE?.wechatStatus = CacheUtils.getInt(KEY_WECHAT_STATUS) ?: 0
                INSTANCE?.qqStatus = CacheUtils.getInt(KEY_QQ_STATUS) ?: 0
                INSTANCE?.sinaStatus = CacheUtils.getInt(KEY_SINA_STATUS) ?: 0
                INSTANCE?.showDialog = CacheUtils.getBoolean(KEY_IS_SHOW_DIALOG)
                INSTANCE?.showRecurringDialog = CacheUtils.getBoolean(KEY_IS_SHOW_RECURRING_DIALOG)
                INSTANCE?.commonRealNameStatus = CacheUtils.getInt(KEY_COMMON_REAL_NAME_STATUS) ?: 0
                INSTANCE?.commonRealNameType= CacheUtils.getInt(KEY_COMMON_REAL_NAME_TYPE) ?: 0
                INSTANCE?.age = CacheUtils.getInt(KEY_AGE) ?: 0
                INSTANCE?.discountPlan= CacheUtils.getInt(KEY_DISCOUNT_PLAN) ?: 0
                // KEY_CONTACT_INFORMATION and the audit keys are declared further down the
                // companion; a const val can be used before its declaration.
                INSTANCE?.contactInformation= CacheUtils.getString(KEY_CONTACT_INFORMATION)
                // Falls back to -1 rather than 0, because 0 already marks pending review in the
                // 0-3 audit scale. -1 is also what setNicknameAuditState stores for null.
                INSTANCE?.nicknameAuditState= CacheUtils.getInt(KEY_NICKNAME_AUDIT_STATE) ?: -1
                INSTANCE?.auditingNickname= CacheUtils.getString(KEY_AUDITING_NICKNAME)
                // Uses the same -1 fallback as the nickname state, so after a load neither audit
                // state is null.
                INSTANCE?.avatarAuditState= CacheUtils.getInt(KEY_AVATAR_AUDIT_STATE) ?: -1
                INSTANCE?.auditingAvatar= CacheUtils.getString(KEY_AUDITING_AVATAR)
                INSTANCE?.auditLimitDays= CacheUtils.getInt(KEY_AUDIT_LIMIT_DAYS) ?: 0
                INSTANCE?.countryIdentityStatus= CacheUtils.getInt(KEY_COUNTRY_IDENTITY_STATUS) ?: 0
                //微信三方资料（用于绑定账号/合并账号等）
                INSTANCE?.wechatUnionId = CacheUtils.getString(KEY_WECHAT_UNION_ID)
                // The WeChat fields are reloaded on every call, but saveCache does not write them;
                // the dedicated WeChat setters do.
                INSTANCE?.wechatOpenId = CacheUtils.getString(KEY_WECHAT_OPEN_ID)
                INSTANCE?.wechatToken = CacheUtils.getString(KEY_WECHAT_TOKEN)
                INSTANCE?.wechatAccessToken = CacheUtils.getString(KEY_WECHAT_ACCESS_TOKEN)
                // 0 when no expiry is stored.
                INSTANCE?.wechatAccessTokenExpire = CacheUtils.getLong(KEY_WECHAT_ACCESS_TOKEN_EXPIRE) ?: 0L
                // 联系方式
                INSTANCE?.wechatContact = CacheUtils.getString(KEY_WECHAT_CONTACT)
                INSTANCE?.phoneContact = CacheUtils.getString(KEY_PHONE_CONTACT)
                INSTANCE?.qqContact = CacheUtils.getString(KEY_QQ_CONTACT)
                // Never null in practice: INSTANCE is private and is only ever assigned a new
                // instance before this return.
                return INSTANCE
            }
        /**
         * 保存用户信息
         * @param cache
         */
        fun saveCache(cache: SystemUserCache) {
            // Copies an instance to the store through the companion setters, so each setter's own
            // rules apply. For example, empty device ids become empty strings, and setToken
            // updates the token-failed flag.
            saveImei(cache.imei)
            setSyvimexOaid(cache.syvimexOaid)
            setSyvimexVaid(cache.syvimexVaid)
            setSyvimexAaid(cache.syvimexAaid)
            setUserAgent(cache.userAgent)
            setLoginStatus(cache.loginStatus)
            // Also rewrites KEY_TOKEN_IS_FAIL, so saving an instance with a null or empty token
            // marks the token as failed.
            setToken(cache.token)
            setAuth(cache.auth)
            setUsername(cache.userName)
            setPassword(cache.password)
            setId(cache.id)
            setTel(cache.tel)
            setEmail(cache.email)
            setPlatformId(cache.platformId)
            setBirthday(cache.birthday)
            setMoney(cache.money)
            setPoints(cache.points)
            setHeadPortrait(cache.headPortrait)
            setSex(cache.sex)
            setSexName(cache.sexName)
            setNickname(cache.nickname)
            setUpdUsername(cache.updUsername)
            setBoxChannel(cache.boxChannel)
            setExperienceTime(cache.experienceTime)
            setUserTaskTimes(cache.userTaskTimes)
            setUpLimit(cache.upLimit)
            setSingStatus(cache.sign)
            setUnReadReplyStatus(cache.unReadReplyStatus)
            setUnReadReplyCount(cache.unReadReplyCount)
            setHeadUrl(cache.headUrl)
            // Persists the private userShareTimes, which only this class can read.
            setUserShareTimes(cache.userShareTimes)
            setChargeProportion(cache.chargeProportion)
            setAccountRecycle(cache.accountRecycle)
            setInsteadOfUpload(cache.insteadOfUpload)
            setMinimumSum(cache.minimumSum)
            setRealNameAuthentication(cache.realNameAuthentication)
            setWechatStatus(cache.wechatStatus)
            setQqStatus(cache.qqStatus)
            setSinaStatus(cache.sinaStatus)
            setShowDialog(cache.showDialog)
            setShowRecurringDialog(cache.showRecurringDialog)
            setCommonRealNameStatus(cache.commonRealNameStatus)
            setAge(cache.age)
            setCommonRealNameType(cache.commonRealNameType)
            // Fields not passed on here, such as discountPlan, countryIdentityStatus and the
            // WeChat and contact fields, keep whatever the store already held.
            setContactInformation(cache.contactInformation)
            //保存昵称和头像的审核结果状态
            setNicknameAuditState(cache.nicknameAuditState)
            setAuditingNickname(cache.auditingNickname)
            setAvatarAuditState(cache.avatarAuditState)
            setAuditingAvatar(cache.auditingAvatar)
            setAuditLimitDays(cache.auditLimitDays)
        }
        /**
         * 是否开启云主机 自动生成一键新机 快捷方式
         * @return
         */
        /**
         * 是否开启云主机 自动生成一键新机 快捷方式
         * @param cloudComputer
         */
        var isCloudComputer: Boolean
            get() = CacheUtils.getBoolean(KEY_CLOUD_COMPUTER)
            set(cloudComputer) = CacheUtils.putBoolean(KEY_CLOUD_COMPUTER, cloudComputer)
        /**
         * 是否安装过应用程序列表
         * @return
         */
        /**
         * 是否安装过应用程序列表
         * @param b
         */
        var isInstallAppList: Boolean
            get() = CacheUtils.getBoolean(KEY_INSTALL_APP_LIST)
            set(b) = CacheUtils.putBoolean(KEY_INSTALL_APP_LIST, b)

        /**
         * 设置是否打开弹框标识
         * @param b
         */
        fun setShowDialog(b: Boolean) {
            // Stored directly; getSystemUserCache copies it into showDialog on the next load.
            CacheUtils.putBoolean(KEY_IS_SHOW_DIALOG, b)
        }

        /**
         * 设置是否打开弹框标识
         * @param b
         */
        fun setShowRecurringDialog(b: Boolean) {
            // Works the same way for showRecurringDialog.
            CacheUtils.putBoolean(KEY_IS_SHOW_RECURRING_DIALOG, b)
        }


        fun setUnReadReplyCount(unReadReplyCount: Boolean) {
            // Persists the Boolean unReadReplyCount flag, which clearSession removes.
            CacheUtils.putBoolean(KEY_UN_READ_REPLY_COUNT, unReadReplyCount)
        }

        /** Whether the game library's message badge is showing (a count above 0). */
        @JvmStatic
        fun setBadgeShown(shown: Boolean) {
            // Written to KEY_BADGE_SHOWN; the instance has no field for it.
            CacheUtils.putBoolean(KEY_BADGE_SHOWN, shown)
        }

        /** The download rewards not yet claimed (the sign and welfare pages set it from the task replies). */
        fun setNotReceivedRecordNum(notReceivedRecordNum: String?) {
            // Stored as a raw string, which getNotReceivedRecordNum parses: "3" reads back as 3,
            // and "abc" or a null value reads back as 0.
            CacheUtils.putString(KEY_NOT_RECEIVED_RECORD_NUM, notReceivedRecordNum)
        }

        /** The download button switch that the data-collection server's reply gives (the older course tab keeps it). */
        @JvmStatic
        fun putDownloadSW(downloadSW: String?) {
            // Stored as given under KEY_DOWNLOAD_SW, with no field on the instance and no removal
            // on logout.
            CacheUtils.putString(KEY_DOWNLOAD_SW, downloadSW)
        }

        /** The count of those rewards, 0 while none is set. */
        @JvmStatic
        fun getNotReceivedRecordNum(): Int = CacheUtils.getString(KEY_NOT_RECEIVED_RECORD_NUM)?.toIntOrNull() ?: 0

        /** A sign-in changed the task list since the welfare page read it. */
        @JvmStatic
        var taskUpdated: Boolean = false

        /**
         * The instance field is private, so this setter and saveCache are the ways to set it from
         * outside.
         */
        fun setUserShareTimes(userShareTimes: Int) {
            CacheUtils.putInt(KEY_USER_SHARE_TIMES, userShareTimes)
        }

        /**
         * The ratio is kept as a string, and clearSession does not remove it.
         */
        fun setChargeProportion(chargeProportion: String?) {
            CacheUtils.putString(KEY_CHARGE_PROPORTION, chargeProportion)
        }


        /**
         * 服务器开关 是否需要实名认证
         */
        val commonRealNameStatus: Int?
            get() = CacheUtils.getInt(KEY_COMMON_REAL_NAME_STATUS)
        /**
         * Removed by clearSession together with the real-name type; the property above returns the
         * stored int or null.
         */
        fun setCommonRealNameStatus(commonRealNameStatus: Int) {
            CacheUtils.putInt(KEY_COMMON_REAL_NAME_STATUS, commonRealNameStatus)
        }

        /**
         * 服务器开关 是否需要成年认证
         */
        @JvmStatic
        val commonAdultStatus: Int?
            get() = CacheUtils.getInt(KEY_COMMON_ADULT_STATUS)
        /**
         * Kept across logout, since clearSession does not remove this key.
         */
        fun setCommonAdultStatus(commonAdultStatus: Int) {
            CacheUtils.putInt(KEY_COMMON_ADULT_STATUS, commonAdultStatus)
        }
        /**
         * 认证方式（是否需要认证，是否需要成年） 0 仅需注册 1手机认证 2证件认证
         */
        @JvmStatic
        val savedCommonRealNameType: Int?
            get() = CacheUtils.getInt(KEY_COMMON_REAL_NAME_TYPE)
        /**
         * Read back by savedCommonRealNameType and by its wrappers getAuthenticationType,
         * getCommonRealNameType and getCommonRealNameType2.
         */
        fun setCommonRealNameType(commonRealNameType: Int) {
            CacheUtils.putInt(KEY_COMMON_REAL_NAME_TYPE, commonRealNameType)
        }

        /**
         * 下载前的防沉迷检查是否关闭 (未设置时为 false)
         */
        @JvmStatic
        fun isAntiAddictionDisabled(): Boolean = CacheUtils.getBoolean(KEY_ANTI_ADDICTION_DISABLED)

        /**
         * 用户年龄
         */

        val age: Int?
            get() = CacheUtils.getInt(KEY_AGE)
        /**
         * Age survives clearSession; the companion age property reads the key on every access
         * rather than from the instance.
         */
        fun setAge(age: Int) {
            CacheUtils.putInt(KEY_AGE, age)
        }

        /**
         * 返利优惠 ，二次返利类型：0.无 1:固定数值(使用dataValue)
         *
         */
        fun setDiscountPlan(discountPlan: Int) {
            // saveUserInfo calls it; saveCache does not.
            CacheUtils.putInt(KEY_DISCOUNT_PLAN, discountPlan)
        }

        /**
         * Stored as a Long; saveUserInfo converts the server's id with toLong before calling it.
         */
        fun setId(id: Long) {
            CacheUtils.putLong(KEY_ID, id)
        }

        fun setUsername(username: String?) {
            CacheUtils.putString(KEY_USERNAME, username)
        }

        /**
         * Stored as given; clearSession removes it.
         */
        fun setPassword(password: String?) {
            CacheUtils.putString(KEY_PASSWORD, password)
        }

        fun setNickname(nickname: String?) {
            CacheUtils.putString(KEY_NICKNAME, nickname)
        }

        fun setTel(tel: String?) {
            CacheUtils.putString(KEY_TEL, tel)
        }

        fun setEmail(email: String?) {
            CacheUtils.putString(KEY_EMAIL, email)
        }

        fun setSex(sex: String?) {
            CacheUtils.putString(KEY_SEX, sex)
        }

        fun setSexName(sexName: String?) {
            CacheUtils.putString(KEY_SEX_NAME, sexName)
        }

        fun setBirthday(birthday: String?) {
            CacheUtils.putString(KEY_BIRTHDAY, birthday)
        }

        fun setHeadPortrait(headPortrait: String?) {
            CacheUtils.putString(KEY_HEAD_PORTRAIT, headPortrait)
        }

        fun setMoney(money: Int) {
            CacheUtils.putInt(KEY_MONEY, money)
        }

        fun setPoints(points: Int) {
            CacheUtils.putInt(KEY_POINTS, points)
        }

        /**
         * saveUserInfo calls this with true as its last step; handleLoginExpired reads the key
         * back through getSystemUserCache.
         */
        fun setLoginStatus(loginStatus: Boolean) {
            CacheUtils.putBoolean(KEY_LOGIN_STATUS, loginStatus)
        }

        /**
         * A value of 1 is what isRealNameVerified treats as verified; 2 does not count.
         */
        fun setRealNameAuthentication(real_name_authentication: Int) {
            CacheUtils.putInt(KEY_REAL_NAME_AUTHENTICATION, real_name_authentication)
        }

        fun setWechatStatus(wechat_status: Int) {
            CacheUtils.putInt(KEY_WECHAT_STATUS, wechat_status)
        }

        fun setQqStatus(qq_status: Int) {
            CacheUtils.putInt(KEY_QQ_STATUS, qq_status)
        }

        fun setSinaStatus(sina_status: Int) {
            CacheUtils.putInt(KEY_SINA_STATUS, sina_status)
        }
        /**
         * 保存token，并记录token是否失效（为空即失效）
         * @param token
         */
        fun setToken(token: String?) {
            // Writes the failed flag before the token. A null or empty token, as in setToken("")
            // or setToken(null), gives true, and any non-empty token gives false, which clears a
            // flag set earlier by setTokenIsFail.
            CacheUtils.putBoolean(KEY_TOKEN_IS_FAIL, TextUtils.isEmpty(token))
            CacheUtils.putString(KEY_TOKEN, token)
        }

        fun setAuth(auth: String?) {
            CacheUtils.putString(KEY_AUTH, auth)
        }

        fun setPlatformId(platformid: Int) {
            CacheUtils.putInt(KEY_PLATFORM_ID, platformid)
        }

        fun setBoxChannel(boxchannel: String?) {
            CacheUtils.putString(KEY_BOX_CHANNEL, boxchannel)
        }

        fun setUpdUsername(updUsername: Int) {
            CacheUtils.putInt(KEY_UPD_USERNAME, updUsername)
        }

        /**
         * Reads the store directly, without going through the shared instance.
         */
        fun getImei(): String? {
            return CacheUtils.getString(KEY_IMEI)
        }

        @JvmStatic
        fun saveImei(imei: String?) {
            // Stores the value as given, whereas the oaid, vaid and aaid setters turn null into an
            // empty string.
            CacheUtils.putString(KEY_IMEI, imei)
        }

        /**
         * Oaid
         * @return
         */
        @JvmStatic
        fun getSyvimexOaid(): String {
            // Returns an empty string, never null, when nothing is stored.
            return CacheUtils.getString(KEY_SYVIMEX_OAID) ?: ""
        }

        fun setSyvimexOaid(syvimexOaid: String?) {
            // Null and empty both become "", so this path never stores null.
            val value = if (TextUtils.isEmpty(syvimexOaid)) "" else syvimexOaid
            CacheUtils.putString(KEY_SYVIMEX_OAID, value)
        }

        /**
         * User-Agent
         * @return
         */
        fun getUserAgent(): String? {
            // Unlike getSyvimexOaid, this may return null when nothing is stored.
            return CacheUtils.getString(KEY_USER_AGENT)
        }

        fun setUserAgent(userAgent: String?) {
            // Uses the same empty-string normalisation as the device id setters.
            val value = if (TextUtils.isEmpty(userAgent)) "" else userAgent
            CacheUtils.putString(KEY_USER_AGENT, value)
        }

        /**
         * vaid
         * @return
         */
        fun getSyvimexVaid(): String? {
            // May return null, because there is no empty-string fallback on read.
            return CacheUtils.getString(KEY_SYVIMEX_VAID)
        }

        fun setSyvimexVaid(syvimexVaid: String?) {
            // Null and empty are stored as "".
            val value = if (TextUtils.isEmpty(syvimexVaid)) "" else syvimexVaid
            CacheUtils.putString(KEY_SYVIMEX_VAID, value)
        }

        /**
         * aaid
         * @return
         */
        fun getSyvimexAaid(): String? {
            // May return null, like getSyvimexVaid.
            return CacheUtils.getString(KEY_SYVIMEX_AAID)
        }

        fun setSyvimexAaid(syvimexAaid: String?) {
            // Null and empty are stored as "".
            val value = if (TextUtils.isEmpty(syvimexAaid)) "" else syvimexAaid
            CacheUtils.putString(KEY_SYVIMEX_AAID, value)
        }

        /**
         * Separate from the sign Boolean: a string under KEY_SIGN_POINTS that the loaded instance
         * does not carry.
         */
        fun getSignPoints(): String? {
            return CacheUtils.getString(KEY_SIGN_POINTS)
        }

        fun setSignPoints(signPoints: String?) {
            CacheUtils.putString(KEY_SIGN_POINTS, signPoints)
        }

        /**
         * Backs the instance's sign field, which is loaded from the same key.
         */
        fun setSingStatus(singStatus: Boolean) {
            CacheUtils.putBoolean(KEY_SING_STATUS, singStatus)
        }

        fun setExperienceTime(experiencetime: Int) {
            CacheUtils.putInt(KEY_EXPERIENCE_TIME, experiencetime)
        }

        @JvmStatic
        fun setTokenIsFail(tokenIsFail: Boolean) {
            // Writes the flag alone and leaves the token in place. handleLoginExpired then returns
            // true even while loginStatus is true.
            CacheUtils.putBoolean(KEY_TOKEN_IS_FAIL, tokenIsFail)
        }

        /** setTokenIsFail under the name the forum request log interceptor uses. */
        @JvmStatic
        fun setTokenInvalid(tokenInvalid: Boolean) = setTokenIsFail(tokenInvalid)

        /** The token-failed flag (set when the server answers 40100). */
        @JvmStatic
        fun isTokenFail(): Boolean = CacheUtils.getBoolean(KEY_TOKEN_IS_FAIL)

        /**
         * Another name for isTokenFail.
         */
        @JvmStatic
        fun tokenIsFail(): Boolean = isTokenFail()

        /**
         * Backs upLimit; clearSession removes it together with userTaskTimes.
         */
        fun setUpLimit(uplimit: Int) {
            CacheUtils.putInt(KEY_UP_LIMIT, uplimit)
        }

        fun setUserTaskTimes(usertasktimes: Int) {
            CacheUtils.putInt(KEY_USER_TASK_TIMES, usertasktimes)
        }

        fun setUnReadReplyStatus(unReadReplyStatus: Boolean) {
            CacheUtils.putBoolean(KEY_UN_READ_REPLY_STATUS, unReadReplyStatus)
        }

        /**
         * Backs headUrl, which saveUserInfo fills from the reply's avatar.
         */
        fun setHeadUrl(headurl: String?) {
            CacheUtils.putString(KEY_HEAD_URL, headurl)
        }


        /**
         * This switch, minimumSum and accountRecycle all survive clearSession.
         */
        fun setInsteadOfUpload(insteadOfUpload: Int) {
            CacheUtils.putInt(KEY_INSTEAD_OF_UPLOAD, insteadOfUpload)
        }


        fun setMinimumSum(minimumSum: Int) {
            CacheUtils.putInt(KEY_MINIMUM_SUM, minimumSum)
        }


        fun setAccountRecycle(accountRecycle: Int) {
            CacheUtils.putInt(KEY_ACCOUNT_RECYCLE, accountRecycle)
        }


        /**
         * 获取新功能已读标记列表
         */
        fun getNewFunctionReadPoints(): List<String> {
            // A missing key becomes an empty string before parsing.
            val jsonStr = CacheUtils.getString(KEY_NEW_FUNCTION_READ_POINT) ?: ""
            var list: List<String>? = null
            try {
                // The anonymous TypeToken subclass passes List<String> to Gson, since a plain
                // class literal would lose the element type.
                val type = object : TypeToken<List<String>>() {
                }.type
                // Gson returns null for empty input and throws on malformed JSON; both cases end
                // as an empty list below.
                list = GsonUtils.gson.fromJson<List<String>>(jsonStr, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // For example, a stored ["a"] gives a one-item list, and a stored "not json" gives a
            // new empty mutable list.
            return if (list == null) mutableListOf() else list
        }

        /**
         * 标记新功能读点
         */
        fun setNewFunctionReadPoints(data: List<String>?) {
            // Serialises the list through GsonUtils.toJson2 and overwrites the previous value.
            CacheUtils.putString(KEY_NEW_FUNCTION_READ_POINT, GsonUtils.toJson2(data))
        }

        /**
         * 清空用户数据
         */
        fun clearSession() {
            // Removes the account, profile, verification, audit, WeChat and contact keys. Device
            // ids, the user agent, dialog flags, age, adult status, the charge and recycle
            // switches, sign points, read points and KEY_TOKEN_IS_FAIL all stay.
            CacheUtils.remove(KEY_TOKEN)
            CacheUtils.remove(KEY_AUTH)
            CacheUtils.remove(KEY_ID)
            CacheUtils.remove(KEY_USERNAME)
            CacheUtils.remove(KEY_PASSWORD)
            CacheUtils.remove(KEY_TEL)
            CacheUtils.remove(KEY_EMAIL)
            CacheUtils.remove(KEY_PLATFORM_ID)
            CacheUtils.remove(KEY_BOX_CHANNEL)
            CacheUtils.remove(KEY_UPD_USERNAME)
            CacheUtils.remove(KEY_NICKNAME)
            CacheUtils.remove(KEY_SEX)
            CacheUtils.remove(KEY_BIRTHDAY)
            CacheUtils.remove(KEY_HEAD_PORTRAIT)
            CacheUtils.remove(KEY_MONEY)
            CacheUtils.remove(KEY_POINTS)
            // After this removal, the next load takes loginStatus from CacheUtils.getBoolean's
            // default for a missing key.
            CacheUtils.remove(KEY_LOGIN_STATUS)
            CacheUtils.remove(KEY_UP_LIMIT)
            CacheUtils.remove(KEY_USER_TASK_TIMES)
            CacheUtils.remove(KEY_EXPERIENCE_TIME)
            CacheUtils.remove(KEY_SEX_NAME)
            CacheUtils.remove(KEY_SING_STATUS)
            CacheUtils.remove(KEY_UN_READ_REPLY_STATUS)
            CacheUtils.remove(KEY_UN_READ_REPLY_COUNT)
            CacheUtils.remove(KEY_HEAD_URL)
            CacheUtils.remove(KEY_USER_SHARE_TIMES)

            CacheUtils.remove(KEY_REAL_NAME_AUTHENTICATION)
            CacheUtils.remove(KEY_WECHAT_STATUS)
            CacheUtils.remove(KEY_QQ_STATUS)
            CacheUtils.remove(KEY_SINA_STATUS)
            CacheUtils.remove(KEY_COMMON_REAL_NAME_STATUS)
            // Both real-name switches are removed, while KEY_COMMON_ADULT_STATUS stays.
            CacheUtils.remove(KEY_COMMON_REAL_NAME_TYPE)
            CacheUtils.remove(KEY_DISCOUNT_PLAN)

            CacheUtils.remove(KEY_CONTACT_INFORMATION)
            CacheUtils.remove(KEY_NICKNAME_AUDIT_STATE)
            CacheUtils.remove(KEY_AUDITING_NICKNAME)
            CacheUtils.remove(KEY_AVATAR_AUDIT_STATE)
            CacheUtils.remove(KEY_AUDITING_AVATAR)
            CacheUtils.remove(KEY_AUDIT_LIMIT_DAYS)

            CacheUtils.remove(KEY_COUNTRY_IDENTITY_STATUS)

            //三方资料缓存
            CacheUtils.remove(KEY_WECHAT_UNION_ID)
            CacheUtils.remove(KEY_WECHAT_OPEN_ID)
            CacheUtils.remove(KEY_WECHAT_TOKEN)
            CacheUtils.remove(KEY_WECHAT_ACCESS_TOKEN)
            CacheUtils.remove(KEY_WECHAT_ACCESS_TOKEN_EXPIRE)

            // 联系方式
            CacheUtils.remove(KEY_WECHAT_CONTACT)
            CacheUtils.remove(KEY_PHONE_CONTACT)
            CacheUtils.remove(KEY_QQ_CONTACT)
        }


        /**
         * 处理登录过期的逻辑
         * token失效或未登录时，有用户名则提示“您的登录已失效，请重新登录”，
         * 没用户名则提示“您还未登录，请先登录”，并跳转登录
         * @return 是否需要登录
         */
        fun handleLoginExpired(): Boolean {
            // Returns false, with no toast or event, only when the token-failed flag is false and
            // the freshly loaded login status is true. In every other case it shows a toast, posts
            // OneKeyLoginEvent and returns true. Example: after setToken(null) the flag is true,
            // so it returns true even for a user that saveUserInfo has just marked logged in.
            val value: Boolean = CacheUtils.getBoolean(KEY_TOKEN_IS_FAIL)
            if (!value) {
                val cache = getSystemUserCache()
                // getSystemUserCache does not return null, so this check only satisfies the
                // declared nullable type.
                if (cache != null && cache.loginStatus) {
                    return false
                }
            }
            //登录失败 弹出toast 跳转登录界面
            if (!TextUtils.isEmpty(getSystemUserCache()?.userName)) {
                // Chosen when the reloaded instance has a non-empty user name; an empty or missing
                // name gives the not-logged-in message below.
                ToastUtils.show(BaseApplication.getContext(),"您的登录已失效，请重新登录")
            } else {
                ToastUtils.show(BaseApplication.getContext(),"您还未登录,请先登录")
            }
            // Posted on the default EventBus after either message, just before returning true.
            EventBus.getDefault().post(OneKeyLoginEvent())

            return true
        }

        //联系方式
        const val KEY_CONTACT_INFORMATION = "com.zhangkongapp.joke.pellanix.contactInformation"
        const val KEY_COUNTRY_IDENTITY_STATUS = "com.zhangkongapp.joke.pellanix.countryIdentityStatus"

        /**
         * Stores the int as given under KEY_COUNTRY_IDENTITY_STATUS.
         */
        fun setCountryIdentityStatus(isOverseas: Int) {
            CacheUtils.putInt(KEY_COUNTRY_IDENTITY_STATUS, isOverseas)
        }

        fun setContactInformation(contactInformation: String?) {
            CacheUtils.putString(KEY_CONTACT_INFORMATION, contactInformation)
        }
        const val KEY_NICKNAME_AUDIT_STATE = "com.zhangkongapp.joke.pellanix.nicknameAuditState"
        const val KEY_AUDITING_NICKNAME = "com.zhangkongapp.joke.pellanix.auditingNickname"
        const val KEY_AVATAR_AUDIT_STATE = "com.zhangkongapp.joke.pellanix.avatarAuditState"
        const val KEY_AUDITING_AVATAR = "com.zhangkongapp.joke.pellanix.auditingAvatar"
        const val KEY_AUDIT_LIMIT_DAYS = "com.zhangkongapp.joke.pellanix.auditLimitDays"
        //=================================昵称更换和头像更换审核的相关字段记录
        fun setNicknameAuditState(nicknameAuditState: Int?) {
            // Null becomes -1, matching the fallback in getSystemUserCache, so a missing state and
            // a cleared state read back the same.
            CacheUtils.putInt(KEY_NICKNAME_AUDIT_STATE, nicknameAuditState ?: -1)
        }

        fun setAuditingNickname(auditingNickname: String?) {
            CacheUtils.putString(KEY_AUDITING_NICKNAME, auditingNickname)
        }

        fun setAvatarAuditState(avatarAuditState: Int?) {
            // Null becomes -1, as with the nickname state.
            CacheUtils.putInt(KEY_AVATAR_AUDIT_STATE, avatarAuditState ?: -1
            )
        }

        fun setAuditingAvatar(auditingAvatar: String?) {
            CacheUtils.putString(KEY_AUDITING_AVATAR, auditingAvatar)
        }

        fun setAuditLimitDays(auditLimitDays: Int) {
            CacheUtils.putInt(KEY_AUDIT_LIMIT_DAYS, auditLimitDays)
        }

        // KEY for WeChat fields
        const val KEY_WECHAT_UNION_ID = "com.zhangkongapp.joke.pellanix.wechatUnionId"
        const val KEY_WECHAT_OPEN_ID = "com.zhangkongapp.joke.pellanix.wechatOpenId"
        const val KEY_WECHAT_TOKEN = "com.zhangkongapp.joke.pellanix.wechatToken"
        const val KEY_WECHAT_ACCESS_TOKEN = "com.zhangkongapp.joke.pellanix.wechatAccessToken"
        const val KEY_WECHAT_ACCESS_TOKEN_EXPIRE = "com.zhangkongapp.joke.pellanix.wechatAccessTokenExpire"

        // KEY for contact
        const val KEY_PHONE_CONTACT = "com.zhangkongapp.joke.pellanix.phoneContact"
        const val KEY_QQ_CONTACT = "com.zhangkongapp.joke.pellanix.qqContact"
        const val KEY_WECHAT_CONTACT = "com.zhangkongapp.joke.pellanix.wechatContact"

        /**
         * Each WeChat and contact setter stores its value as given. saveUserInfo calls only the
         * three contact setters.
         */
        fun setWechatUnionId(wechatUnionId: String?) {
            CacheUtils.putString(KEY_WECHAT_UNION_ID, wechatUnionId)
        }

        fun setWechatOpenId(wechatOpenId: String?) {
            CacheUtils.putString(KEY_WECHAT_OPEN_ID, wechatOpenId)
        }

        fun setWechatToken(wechatToken: String?) {
            CacheUtils.putString(KEY_WECHAT_TOKEN, wechatToken)
        }

        fun setWechatAccessToken(wechatAccessToken: String?) {
            CacheUtils.putString(KEY_WECHAT_ACCESS_TOKEN, wechatAccessToken)
        }

        /**
         * Stored as a Long; the loader uses 0 when none is stored.
         */
        fun setWechatAccessTokenExpire(expireMillis: Long) {
            CacheUtils.putLong(KEY_WECHAT_ACCESS_TOKEN_EXPIRE, expireMillis)
        }

        fun setPhoneContact(phoneContact: String?) {
            CacheUtils.putString(KEY_PHONE_CONTACT, phoneContact)
        }

        fun setQqContact(qqContact: String?) {
            CacheUtils.putString(KEY_QQ_CONTACT, qqContact)
        }

        fun setWechatContact(wechatContact: String?) {
            CacheUtils.putString(KEY_WECHAT_CONTACT, wechatContact)
        }

        /**
         * 根据后端回传的用户信息，保存缓存
         */
        fun saveUserInfo(userInfo: BmNewUserInfo?) {
            // A null reply writes nothing, leaving the login status and profile as they were.
            if (userInfo == null) return
            // The reply's user id is converted with toLong to match the Long id key.
            setId(userInfo.userId.toLong())
            setUsername(userInfo.username)
            setUpdUsername(userInfo.usernameStatus)
            setBirthday(userInfo.birthday)
            setNickname(userInfo.nickname)
            // sex is stored in its toString form, because the sex key holds a string.
            setSex(userInfo.sex.toString())
            setTel(userInfo.phone)
            setWechatStatus(userInfo.wechatStatus)
            setQqStatus(userInfo.qqStatus)
            setSinaStatus(userInfo.weiboStatus)
            setRealNameAuthentication(userInfo.realNameAuthentication)
            setDiscountPlan(userInfo.discountPlan)
            setContactInformation(userInfo.contact)
            // The avatar goes to KEY_HEAD_URL; headPortrait is left untouched.
            setHeadUrl(userInfo.avatar)
            // Audit states may be null here; the setters store -1 for null.
            setNicknameAuditState(userInfo.nicknameAuditState)
            setAuditingNickname(userInfo.auditingNickname)
            setAvatarAuditState(userInfo.avatarAuditState)
            setAuditingAvatar(userInfo.auditingAvatar)
            // The reply's limitDays is stored under KEY_AUDIT_LIMIT_DAYS.
            setAuditLimitDays(userInfo.limitDays)
            // 国家/海外状态
            setCountryIdentityStatus(userInfo.countryIdentityStatus)
            // 联系方式
            setPhoneContact(userInfo.phoneContact)
            // The QQ and WeChat contacts are stored as given, even when null.
            setQqContact(userInfo.qqContact)
            setWechatContact(userInfo.wechatContact)

            // Login is marked last, after every profile key is written. The token and its failed
            // flag are not touched, so handleLoginExpired can still return true if the flag was
            // set.
            setLoginStatus(true)
        }
    }

}
