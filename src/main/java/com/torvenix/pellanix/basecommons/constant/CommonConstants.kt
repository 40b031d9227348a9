/*
 * Holds process-wide constants and a little shared mutable state, all reached through companion
 * objects because no class here has instance members. The outer companion mixes fixed values
 * (storage path fragments, result strings, a timeout) with mutable globals (a string cache, an
 * on/off flag, a RedPointHandle). Nested holders group route strings, exam flag keys, trade keys
 * and codes, and two colour strings. Those mutable fields have no synchronization and no required
 * call order, so readers must cope with whatever value was last assigned, including null.
 */
package com.torvenix.pellanix.basecommons.constant

import com.torvenix.pellanix.basecommons.utils.RedPointHandle
import com.torvenix.pellanix.download.BmConstants

/**
 * Never needs instantiating: every value lives in this companion or in a nested class's companion,
 * for example CommonConstants.ARouterPaths.loginPath.
 */
class CommonConstants {
    companion object {
        /**
         * Starts as an empty HashMap, but the type allows null, so every reader must null-check.
         * One map is shared by every caller in the process, and HashMap itself does no locking.
         */
        var cache: HashMap<String, String>? = HashMap()
        /**
         * Same effect as assigning cache directly; passing null drops the map, so later reads of
         * cache return null until a new map is set.
         */
        fun setCacheNullable(cache: HashMap<String, String>?) {
            this.cache = cache
        }

        @JvmStatic
        fun initialize() {
        }

        @JvmStatic
        fun release() {
        }

        /**
         * Global switch that starts false until some caller sets it.
         */
        var enabled: Boolean = false
        /**
         * Null until setRedPointHandleNullable or a direct assignment stores a handle, so callers
         * must null-check before use.
         */
        var redPointHandle: RedPointHandle? = null
        fun setRedPointHandleNullable(redPointHandle: RedPointHandle?) {
            this.redPointHandle = redPointHandle
        }

        /**
         * mode and status are plain vals, not const, so Java reads them through getters on the
         * companion.
         */
        val mode = 1
        val status = 1
        const val h5GameType = "h5Game"
        /**
         * Path fragments starting with "/" are meant to be joined to a root: sdcardPath +
         * saveAppPath gives "/mnt/sdcard/bmsq/download/saveapp", and sdcardPath + savePicPath
         * gives "/mnt/sdcard/bmsq/savePic".
         */
        const val saveAppPath = "/bmsq/download/saveapp"
        const val sdcardPath = "/mnt/sdcard"
        const val savePicPath = "/bmsq/savePic"
        const val successMessage = "success"
        const val failMessage = "fail"
        /**
         * Ends with a slash, so a file name is appended directly: okHttpDownloadPath + "a.apk"
         * gives "/okhttp/download/a.apk".
         */
        const val okHttpDownloadPath = "/okhttp/download/"
        /**
         * 1000 * 10 = 10000 milliseconds, that is, 10 seconds.
         */
        val timeoutMillis = 1000 * 10
    }

    class ARouterPaths{
        companion object{
            const val bmRechargePath = "/userCenter/BmRechargeActivity"
            const val earnBeansCenterPath = "/userCenter/EarnBeansCenterActivity"
            const val invitingFriendsPath = "/userCenter/InvitingFriendsActivity"
            const val myEightGateCoinPath = "/userCenter/MyEightGateCoinActivity"
            const val messageCenterPath = "/userCenter/MessageCenterActivity"
            const val msgSubListPath = "/userCenter/MsgSubListActivity"
            const val loginPath = "/userCenter/LoginActivity"
            const val verificationCodeLoginPath = "/userCenter/VerificationCodeLoginActivity"
            const val setAccountPwPath = "/userCenter/SetAccountPwActivity"
            const val atEnableVerifyPath = "/userCenter/AtEnableVerifyActivity"
            const val authenticationMsgPath = "/userCenter/AuthenticationMsgActivity"
            const val realNamePath = "/userCenter/RealNameActivity"
            const val realNameAntiAddictionPath = "/userCenter/RealNameAntiAddictionActivity"
            const val bindTelPath = "/userCenter/BindTelActivity"
            const val vipCenterPath = "/userCenter/VipCenterActivity"
            const val newVipUserCenterPath = "/userCenter/NewVipUserCenterActivity"
            const val leadingTheWayPath = "/userCenter/LeadingTheWayActivity"
            const val userInfoPath = "/userCenter/UserInfoActivity"
            const val rebatePath = "/userCenter/RebateActivity"
            const val myAssetsPath = "/userCenter/MyAssetsActivity"
            const val accountAndSafePath = "/userCenter/AccountAndSafeActivity"
            const val rebateGiftCodePath = "/userCenter/RebateGiftCodeActivity"
            const val couponPackagePath = "/userCenter/CouponPackageActivity"
            const val settingPath = "/userCenter/SettingActivity"
            const val registerByUserNamePath = "/userCenter/RegisterByUserNameActivity"
            const val registerByTelPath = "/userCenter/RegisterByTelActivity"
            const val inputUserInfoForFindPasswordPath = "/userCenter/InputUserInfoForFindPasswordActivity"
            //商城
            const val takeTreasureDetailPath = "/transaction/TakeTreasureDetailActivity"
            const val transactionDetailsPath = "/transaction/TransactionDetailsActivity"
            const val commodityDetailsPath = "/transaction/CommodityDetailsActivity"
            //微社区
            const val forumCommunityDetailPath = "/forum/CommunityDetailFragment"
            const val forumUserPath = "/forum/ForumUserActivity"
            const val forumBmVowPath = "/forum/BmVowActivity"
            const val forumTopicPath = "/ui/TopicActivity"
            const val forumToBePublishedPath = "/forum/ToBePublishedActivity"
            const val forumAddDiscussPath = "/forum/AddDiscussActivity"
            const val forumBoradDetailPath = "/forum/BoradDetailActivity"
            const val forumCommentDetailPath = "/forum/CommentDetailActivity"
            const val forumComplaintPath = "/forum/ComplaintActivity"
            const val forumDressUpPath = "/forum/DressUpActivity"
            const val forumReplyAddPostPath = "/forum/ReplyAddPostActivity"
            const val forumReplyAddUserPath = "/forum/ReplyAddUserActivity"
            const val forumRewardRecordPath = "/forum/RewardRecordActivity"
            //视频中心
            const val gvWebViewPath = "/gameVideo/GVWebViewActivity"
            const val myFansPath = "/gameVideo/MyFansActivity"
            const val videoFromCommentPath = "/gameVideo/VideoFromCommentActivity"
            const val videoReleasePath = "/gameVideo/VideoReleaseActivity"
            const val videoReportingPath = "/gameVideo/VideoReportingActivity"
            //应用中心
            const val gameRankPath = "/appCenter/GameRankActivity"
            const val myGamePath = "/appCenter/MyGameActivity"
            const val updateShareAppPath ="/appCenter/UpdateShareAppActivity"
            const val draftsPath = "/appCenter/DraftsActivity"
            const val bmSearchPath = "/appCenter/BmSearchActivity"
            const val bmAppDetailPath = "/appCenter/BmAppDetailActivity"
            const val bmAppShareDetailPath = "/app/BmAppShareDetailActivity"
            const val gameClassifyPath = "/appCenter/GameClassifyActivity"
            const val allTopicsPath = "/appCenter/AllTopicsActivity"
            const val appCommonIndicatorPath ="/appCenter/AppCommonIndicatorActivity"
            const val h5GameHomePagePath = "/appCenter/H5GameHomePageActivity"
            const val timeLimitTaskPath = "/appCenter/TimeLimitTaskActivity"
            const val thematicDetailsPath = "/appCenter/ThematicDetailsActivity"
            const val newGamePath = "/appCenter/NewGameActivity"
            const val openServicePath = "/appCenter/OpenServiceActivity"
            const val sharingApplicationPath = "/appCenter/SharingApplicationActivity"
            /**
             * Has no "Activity" suffix, unlike its neighbours; whatever is registered on the
             * target must match this exact string.
             */
            const val activityCenterPath = "/appCenter/ActivityCenter"
            const val goodGamePushPath = "/appCenter/GoodGamePushActivity"
            const val commentDetailsPath = "/appCenter/CommentDetailsActivity"
            const val threeLevelClassificationPath = "/appCenter/ThreeLevelClassificationActivity"
            const val bmMorePath = "/appCenter/BmMoreActivity"
            const val officialStandAlonePath = "/appCenter/OfficialStandAloneActivity"
            const val securePaymentPath ="/appCenter/SecurePaymentActivity"
            const val myGiftPath = "/appCenter/MyGiftActivity"
            const val giftDetailsPath = "/appCenter/GiftDetailsActivity"
            /**
             * These entries sit in the app centre block, but their group segment is modManager or
             * downloadFramework, so they are registered under those groups.
             */
            const val myCloudFileSharePath = "/modManager/MyCloudFileShareActivity"
            const val downloadManagerPath = "/downloadFramework/DownloadManagerActivity"
            const val playerArchivePath = "/modManager/PlayerArchiveActivity"
            const val cloudFileListPath = "/modManager/CloudFileListActivity"
            const val installModAppPath = "/modManager/InstallModAppActivity"
            const val archiveDetailsPath = "/modManager/ArchiveDetailsActivity"
            const val sandboxAppStartPath = "/modManager/SandboxAppStartActivity"
            const val loadingPath ="/app/LoadingActivity"
            const val mainPath ="/app/MainActivity"
            const val gameFreePath ="/app/GameFreeActivity"
            const val bmAppGmDetailPath ="/app/BmAppGmDetailActivity"
            const val webViewPath = "/webModule/WebViewActivity"
            const val myBillPath = "/appCenter/MyBillActivity"
            const val billDetailsPath = "/appCenter/BillDetailsActivity"
        }
    }
    /**
     * Keys and the value for exam flags. examFlagValue is the String "1", so comparisons must use
     * a String; Kotlin rejects == between a String and an Int at compile time.
     */
    class GVConstants{
        companion object {
            const val isExamKey = "is_exam"//是否考试
            const val vowIsExamKey = "vow_is_exam"
            const val examFlagValue = "1"
        }
    }
    /**
     * Keys, actions, type names and numeric codes used by the trade screens, plus one mutable
     * field.
     */
    class AtConstants {
        companion object {
            const val idKey = "id"
            /**
             * An Int, so it is compared against numeric codes and not against their text form.
             */
            const val errorCode = 40100
            const val titleKey = "title"
            const val isClinchKey = "is_clinch"
            const val gameIdKey = "game_id"
            const val addGameAction = "addGame"
            const val selectTrumpetAction = "selectTrumpet"
            const val paySuccessAction = "paySuccess"
            const val applySuccessAction = "applySuccess"
            const val cancelAction = "cancel"
            const val saleType= "sale"
            const val clinchType = "clinch"
            /**
             * Not const: its value is read from BmConstants.CUSTOMER_SERVICE when this companion
             * is first initialized.
             */
            val customerService: String = BmConstants.CUSTOMER_SERVICE
            const val serviceId = ""
            const val accountTransactionType = "account-transaction"
            /**
             * The kind, role, code, level, type and state values are Ints, while optionOne to
             * optionSix are Strings; pick the constant whose type matches the value being
             * compared.
             */
            const val kindOne = 1
            const val kindFour = 4
            const val kindZero = 0
            const val roleOne = 1
            const val roleTwo = 2
            const val editPriceAction = "editPrice"
            const val codeOne = 1
            const val zeroCode = 0
            const val twoCode = 2
            const val threeCode = 3
            const val fourCode = 4
            const val fiveCode = 5
            const val tenCode = 10
            const val emptyValue = ""
            const val levelOne = 1
            const val optionOne = "1"
            const val optionTwo = "2"
            const val optionThree = "3"
            const val optionFour = "4"
            const val optionFive = "5"
            const val optionSix = "6"
            const val typeThree = 3
            const val typeFour = 4
            const val typeFive = 5
            const val stateOne = 1
            const val stateTwo = 2
            const val sourceSystem = "system"
            const val platformAndroid = "android"
            /**
             * A regex with three alternatives: two match a high surrogate followed by a low
             * surrogate within a range, and the third matches one character in a single-unit
             * range. Compile it with Regex(emojiPattern), for example to find matches with
             * containsMatchIn or strip them with replace(text, "").
             */
            const val emojiPattern = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"
            const val actionCopyWrite = "copyWrite"
            /**
             * Shared mutable value that starts null and keeps whatever was last assigned for the
             * life of the process.
             */
            var cachedValue: String? = null


        }
        /**
         * Colours are "#RRGGBB" strings, which android.graphics.Color.parseColor turns into opaque
         * ints; "#000000" gives opaque black.
         */
        interface AtColor {
            companion object {
                const val blackColor = "#000000"
                const val whiteColor = "#FFFFFF"
            }
        }
    }
}
