/*
 * Holds process-wide shared state and constants. A companion object keeps mutable fields
 * (currentUser, feature switches, transient click and detail text, cached bytes, an
 * exposure-to-bid map). Nested holder classes keep compile-time constants for storage paths,
 * status codes, map keys, action names and activity route strings. The only logic is in
 * ArchiveEncodeSwitch, whose two query methods both read one flag. State sits in companion
 * objects, so each field has one copy per class loader; a nullable field must be set before code
 * relies on it.
 */
package app.shared

import app.config.AppConfig
import com.torvenix.pellanix.basecommons.bean.AppAdvGameExposureBean
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.utils.PrivilegeChecker

/**
 * 全局变量和常用值。
 */
class AppGlobals {
    companion object {
        // 基础配置
        val VERSION_CODE = 20904003
        /**
         * SDCARD_PATH is absolute, while the bmsq paths start with a slash and carry no root.
         * Concatenation therefore builds the full path, e.g. SDCARD_PATH + SAVE_PIC_PATH =
         * "/mnt/sdcard/bmsq/savePic".
         */
        const val SDCARD_PATH = "/mnt/sdcard"
        const val SAVE_PIC_PATH = "/bmsq/savePic"
        const val SAVE_APP_PATH = "/bmsq/download/saveapp"
        const val MOD_APP_PATH = "/bmsq/modapp"
        /**
         * Only this path ends in a slash, so a file name can be appended directly
         * ("/okhttp/download/" + "a.apk"). The other paths need a separator first.
         */
        const val OKHTTP_DOWNLOAD_PATH = "/okhttp/download/"
        /**
         * SUCCESS and FAIL are compared as exact, case-sensitive strings, so "Success" matches
         * neither.
         */
        const val SUCCESS = "success"

        const val FAIL = "fail"

        @JvmStatic
        var currentUser: PrivilegeChecker? = null

        /**
         * The cloud-save encryption switches (save names get the "encode_" prefix, the engine is
         * told to encrypt); off unless the encryption module turns them on.
         */
        @JvmStatic
        val accessor = ArchiveEncodeSwitch()

        // 业务状态与开关
        var isDownloadEnabled: Boolean = false
        @JvmStatic
        var isAdBlocked: Boolean = false
        var bidEnabled: Boolean = false

        // 状态常量
        val STATE_ACTIVE = 1
        /**
         * STATE_ACTIVE and STATE_DEFAULT share the value 1, so an equality check against either
         * name accepts the same inputs. These and DEFAULT_LIMIT are plain vals rather than const,
         * so they are not inlined into callers, and Java reaches them through Companion getters.
         */
        val STATE_DEFAULT = 1
        val DEFAULT_LIMIT = 10000

        // 临时运行时缓存
        @JvmStatic
        var cachedBytes: ByteArray? = null
        /**
         * cachedBytes above is null until filled. These two text fields start as an empty string
         * yet are typed String?, so readers must handle both null and empty: isNullOrEmpty()
         * covers both, while a plain null check lets "" through.
         */
        @JvmStatic
        var lastClickedText: String? = ""
        @JvmStatic
        var pendingDetail: String? = ""
        /**
         * These routes carry no scheme or host, so they form a full address only when joined to a
         * base. Being var, they can be swapped at runtime, and later readers get the new value.
         */
        var noSuitableGameUrl = "syvimex-h5/sdk-node/scope/noSuitableGame"
        var suitableGameUrl = "syvimex-h5/sdk-node/scope/SuitableGame"

        /**
         * Declared as a read-only Map, so code using this property can only replace the whole map,
         * not put entries; it starts empty. Lookups rely on AppAdvGameExposureBean's equals and
         * hashCode. An equal but distinct bean instance finds the same bid only if those methods
         * are overridden.
         */
        var exposureBidMap: Map<AppAdvGameExposureBean, GameBidEntity> = mutableMapOf()
    }

    /**
     * 门面化的共享常量类
     */
    class SharedConstants {
        /**
         * Every const here is a compile-time constant that Kotlin and Java inline into the calling
         * code. A changed value takes effect in a caller only after that caller is recompiled.
         */
        companion object {
            /**
             * CODE_FIVE is an Int, while the CODE_*_STR values are Strings. 5 and "5" are never
             * equal, so use the constant whose type matches the value being compared.
             */
            const val CODE_FIVE = 5
            const val CODE_ONE_STR = "1"
            const val CODE_TWO_STR = "2"
            const val CODE_THREE_STR = "3"
            const val CODE_FOUR_STR = "4"
            const val CODE_FIVE_STR = "5"
            const val CODE_SIX_STR = "6"
            const val CODE_SEVEN_STR = "7"
            const val CODE_EIGHT_STR = "8"

            /**
             * PLATFORM_ANDROID is lowercase "android"; exact string comparison would not match
             * "Android".
             */
            const val PLATFORM_ANDROID = "android"
            /**
             * ACTION_* values are camelCase names matched as exact strings, so "editPrice" does
             * not match "editprice".
             */
            const val ACTION_CANCEL = "cancel"
            const val ACTION_EDIT_PRICE = "editPrice"
            /**
             * Regex of three alternatives. Java's regex engine reads each surrogate pair inside
             * the brackets as one code point, so the first two are ranges of code points above the
             * Basic Multilingual Plane and the third is a range inside it. Each match is one whole
             * code point, so replacing matches never leaves half of a surrogate pair behind.
             */
            const val EMOJI_PATTERN = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"
            const val ACTION_COPY_WRITE = "copyWrite"
            const val EMPTY_STRING = ""
            const val TYPE_ONE = 1
            const val TYPE_TWO = 2
            const val SOURCE_SYSTEM = "system"
            const val KEY_ID = "id"
            /**
             * The MODE values skip 2, 4 and 5; TypeCodes holds the full run 1..8 under other
             * names.
             */
            const val MODE_ZERO = 0
            const val MODE_ONE = 1
            const val MODE_THREE = 3
            const val MODE_SIX = 6
            const val MODE_SEVEN = 7
            /**
             * LEVEL_ONE/LEVEL_TWO, like TYPE_ONE/TYPE_TWO above, are simply 1 and 2.
             */
            const val LEVEL_ONE = 1
            const val LEVEL_TWO = 2
            /**
             * KIND_ZERO through KIND_FIVE form the contiguous run 0..5.
             */
            const val KIND_ZERO = 0
            const val KIND_ONE = 1
            const val KIND_TWO = 2
            const val KIND_THREE = 3
            const val KIND_FOUR = 4
            const val KIND_FIVE = 5
            /**
             * CODE_ONE shares the value 1 with MODE_ONE, TYPE_ONE, LEVEL_ONE, KIND_ONE and
             * FLAG_ONE, so the value alone cannot show which family it came from.
             */
            const val CODE_TEN = 10
            const val CODE_ONE = 1
            const val CODE_40100 = 40100
            /**
             * Keys and event names are matched as exact, case-sensitive strings, e.g. KEY_GAME_ID
             * is "game_id", not "gameId".
             */
            const val KEY_TITLE = "title"
            const val KEY_IS_CLINCH = "is_clinch"
            const val ACTION_ADD_GAME = "addGame"
            const val ACTION_SELECT_TRUMPET = "selectTrumpet"
            const val KEY_GAME_ID = "game_id"
            const val EVENT_PAY_SUCCESS = "paySuccess"
            const val EVENT_APPLY_SUCCESS = "applySuccess"
            /**
             * STATE_SALE and STATE_CLINCH are String states, unlike the Int STATE_ACTIVE in
             * AppGlobals, so the two families cannot be compared directly.
             */
            const val STATE_SALE = "sale"
            const val STATE_CLINCH = "clinch"
            /**
             * FLAG_ONE and FLAG_ONE_B are both 1, and FLAG_FOUR and FLAG_FOUR_B are both 4, so
             * code cannot tell which name set a value. Together the FLAG constants cover 0..4.
             */
            const val FLAG_ONE = 1
            const val FLAG_FOUR = 4
            const val FLAG_ZERO = 0
            const val FLAG_ONE_B = 1
            const val FLAG_TWO = 2
            const val FLAG_THREE = 3
            const val FLAG_FOUR_B = 4

            /**
             * Unlike its neighbours, this is a plain val whose initializer reads
             * AppConfig.lianxiTransactionUrl once, when SharedConstants' companion is first
             * initialized. The field keeps that result afterwards.
             */
            val CUSTOMER_SERVICE: String = AppConfig.lianxiTransactionUrl

            /**
             * The companion of this interface serves as a holder, so the colours are read as
             * SharedConstants.ColorConstants.WHITE_COLOR. Both are six-digit #RRGGBB strings with
             * no alpha byte, so a parser of that format treats them as fully opaque.
             */
            interface ColorConstants {
                companion object {
                    const val WHITE_COLOR = "#FFFFFF"
                    const val BLACK_COLOR = "#000000"
                }
            }
        }
    }

    /**
     * 具体的码值常量分类
     */
    class TypeCodes {
        /**
         * Int codes 1..8 with no gaps. MODE_ONE_D equals SharedConstants.MODE_ONE and MODE_THREE_D
         * equals MODE_THREE, but the names are separate, so changing one class leaves the other as
         * it is.
         */
        companion object {
            const val MODE_ONE_D = 1
            const val MODE_TWO_D = 2
            const val MODE_THREE_D = 3
            const val MODE_FOUR_D = 4
            const val MODE_FIVE_D = 5
            const val MODE_SIX_D = 6
            const val MODE_SEVEN_D = 7
            const val MODE_EIGHT_D = 8
        }
    }

    /**
     * 考试相关常量
     */
    class ExamConstants {
        /**
         * VALUE_TRUE is the String "1". It matches a stored "1" but neither an Int 1 nor the
         * string "true".
         */
        companion object {
            const val KEY_IS_EXAM = "is_exam"
            const val VALUE_TRUE = "1"
            const val KEY_VOW_IS_EXAM = "vow_is_exam"
        }
    }

    /**
     * 活动与页面路由常量。
     */
    class ActivityRoutes {
        /**
         * Most values are fully qualified class names, but FORUM_TOPIC_ACTIVITY,
         * FORUM_BORAD_DETAIL_ACTIVITY, FORUM_ADD_DISCUSS_ACTIVITY, FORUM_COMMENT_DETAIL_ACTIVITY
         * and FORUM_DRESS_UP_ACTIVITY are slash-led paths. Class.forName cannot resolve a
         * slash-led path, so code that opens a route must tell the two forms apart, e.g. by the
         * leading '/'.
         */
        companion object {
            /**
             * These names are plain strings the compiler does not check. Moving or renaming an
             * activity class leaves its constant pointing at a class that no longer exists.
             */
            const val MAIN_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.MainActivity"
            const val MSG_SUB_LIST_ACTIVITY = "com.torvenix.pellanix.msgcenter.ui.activity.MsgSubListActivity"
            const val APP_COMMON_INDICATOR_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity"
            const val REBATE_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity"
            const val GAME_BROWSE_RECORDS_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.GameBrowseRecordsActivity"
            const val DOWNLOAD_MANAGER_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity"
            const val NEW_GAME_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.NewGameActivity"
            const val USER_LOGIN_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity"
            const val USER_INFO_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity"
            const val UPDATE_USER_INFO_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity"
            const val DRAFTS_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.DraftsActivity"
            const val UPDATE_SHARE_APP_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.UpdateShareAppActivity"
            const val OPEN_SERVICE_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.openService.OpenServiceActivity"
            const val MESSAGE_CENTER_ACTIVITY = "com.torvenix.pellanix.msgcenter.ui.activity.MessageCenterActivity"
            const val REBATE_GIFT_CODE_ACTIVITY = "com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity"
            const val COLUMN_TEMPLATE_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.homepage.ColumnTemplateActivity"
            const val LOADING_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.LoadingActivity"
            const val THEMATIC_DETAILS_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.appdetails.ThematicDetailsActivity"
            const val INVITING_FRIENDS_ACTIVITY = "com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity"
            const val MY_BILL_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.MyBillActivity"
            const val GOOD_GAME_PUSH_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.GoodGamePushActivity"
            const val GAME_CLASSIFY_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.GameClassifyActivity"
            const val ALL_ACHIEVEMENT_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.AllAchievementActivity"
            const val MY_GAME_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity"
            const val FORUM_TOPIC_ACTIVITY = "/ui/TopicActivity"
            const val SET_TIKTOK_ACTIVITY = "com.torvenix.pellanix.welfarecenter.ui.activity.SetTiktokActivity"
            const val COUPON_PACKAGE_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity"
            const val REAL_NAME_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity"
            const val THREE_LEVEL_CLASSIFICATION_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.homepage.ThreeLevelClassificationActivity"
            const val FORUM_BORAD_DETAIL_ACTIVITY = "/forum/BoradDetailActivity"
            const val REAL_NAME_ANTI_ADDICTION_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.RealNameAntiAddictionActivity"
            const val UP_CLOUD_STORAGE_ACTIVITY = "com.torvenix.upcloud.ui.activity.UpCloudStorageActivity"
            const val BM_APP_DETAIL_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity"
            const val UP_RESOURCE_DETAILS_ACTIVITY = "com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity"
            const val GIFT_DETAILS_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity"
            const val TIME_LIMIT_TASK_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.task.TimeLimitTaskActivity"
            const val FORUM_ADD_DISCUSS_ACTIVITY = "/forum/AddDiscussActivity"
            const val SHARING_APPLICATION_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.SharingApplicationActivity"
            const val MY_WEB_DISK_ACTIVITY = "com.torvenix.upcloud.ui.activity.MyWebDiskActivity"
            const val HOME_AMWAY_WALL_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.homepage.HomeAmwayWallActivity"
            const val GAME_FREE_ACTIVITY = "com.torvenix.pellanix.ui.activity.GameFreeActivity"
            const val BM_MORE_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity"
            const val ACCOUNT_AND_SAFE_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.setting.AccountAndSafeActivity"
            const val SET_ACCOUNT_PW_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.SetAccountPwActivity"
            const val VOUCHER_ACQUISITION_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity"
            const val POST_COMMENT_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity"
            const val SECURE_PAYMENT_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.SecurePaymentActivity"
            const val COMMENT_DETAILS_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity"
            const val BIND_TEL_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity"
            const val HOME_HOT_CLASSIFY_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.homepage.HomeHotClassifyActivity"
            const val H5_GAME_HOME_PAGE_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.H5GameHomePageActivity"
            const val NATIVE_WEBVIEW_ACTIVITY = "com.torvenix.pellanix.ui.activity.NativeWebViewActivity"
            const val NEW_VIP_USER_CENTER_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity"
            const val OFFICIAL_STANDALONE_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.homepage.OfficialStandAloneActivity"
            const val COMMON_GAME_CATEGORY_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.homepage.CommonGameCategoryActivity"
            const val NEW_GAME_APPOINTMENT_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.NewGameAppointmentActivity"
            const val MAIN_PICKER_ACTIVITY = "com.zfork.uploaddemo.ui.MainPickerActivity"
            const val FORUM_COMMENT_DETAIL_ACTIVITY = "/forum/CommentDetailActivity"
            const val SANDBOX_APP_START_ACTIVITY = "com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity"
            const val INPUT_USER_INFO_FOR_FIND_PASSWORD_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.InputUserInfoForFindPasswordActivity"
            const val GAME_MOD_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.GameModActivity"
            const val GAME_SHORT_VIDEO_LIBRARY_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.gameLibrary.GameShortVideoLibraryActivity"
            const val FIND_GAME_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.gameLibrary.FindGameActivity"
            const val SAME_RESOURCES_ACTIVITY = "com.torvenix.upcloud.ui.activity.SameResourcesActivity"
            const val MY_CLOUD_FILE_SHARE_ACTIVITY = "com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileShareActivity"
            const val HANHUA_CENTER_ACTIVITY = "com.torvenix.pellanix.sandbox.ui.activity.HanHuaCenterActivity"
            const val POST_REPLY_DETAILS_ACTIVITY = "com.torvenix.community.ui.activity.PostReplyDetailsActivity"
            const val AUTHENTICATION_MSG_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.AuthenticationMsgActivity"
            const val MY_COLLECT_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.user.MyCollectActivity"
            const val SECTION_DETAILS_ACTIVITY = "com.torvenix.community.ui.activity.SectionDetailsActivity"
            const val SETTING_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.setting.SettingActivity"
            const val CLOUD_FILE_LIST_ACTIVITY = "com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity"
            const val PLAYER_ARCHIVE_ACTIVITY = "com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity"
            const val ARCHIVE_DETAILS_ACTIVITY = "com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity"
            const val GAME_VIDEO_MORE_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.GameVideoMoreActivity"
            const val TRANSACTION_DETAILS_ACTIVITY = "com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity"
            const val COMMODITY_DETAILS_ACTIVITY = "com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity"
            const val INSTALL_MOD_APP_PROGRESS_ACTIVITY = "com.torvenix.pellanix.sandbox.ui.activity.InstallModAppProgressActivity"
            const val TRUMPET_RECOVERY_ACTIVITY = "com.melvoto.mvp.view.activity.TrumpetRecoveryActivity"
            const val TAKE_TREASURE_DETAIL_ACTIVITY = "com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity"
            const val SUPER_VALUE_ACTIVITY = "com.torvenix.accounttransaction.ui.activity.SuperValueActivity"
            const val REGISTER_BY_USER_NAME_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.RegisterByUserNameActivity"
            const val REGISTER_BY_TEL_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.RegisterByTelActivity"
            const val COMMUNITY_SEND_POST_ACTIVITY = "com.torvenix.community.ui.activity.CommunitySendPostActivity"
            const val NEW_GAME_STARTING_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.newGame.NewGameStartingActivity"
            const val MOD_CHOOSE_GAME_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.ModChooseGameActivity"
            const val SECTION_ASSOCIATION_GAME_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.SectionAssociationGameActivity"
            const val OFFICIAL_SELECTION_ACTIVITY = "com.torvenix.accounttransaction.ui.activity.OfficialSelectionActivity"
            const val VERIFICATION_CODE_LOGIN_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.VerificationCodeLoginActivity"
            const val LEADING_THE_WAY_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.LeadingTheWayActivity"
            const val BM_HOT_IP_COLLECTION_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.BmHotIpCollectionActivity"
            const val ALL_TOPICS_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.AllTopicsActivity"
            const val SECTION_INFORMATION_ACTIVITY = "com.torvenix.community.ui.activity.SectionInformationActivity"
            const val MY_EIGHT_GATE_COIN_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.MyEightGateCoinActivity"
            const val AT_ENABLE_VERIFY_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.AtEnableVerifyActivity"
            const val GAME_VIDEO_LIST_MORE_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.GameVideoListMoreActivity"
            const val REPLY_REPLY_DETAILS_ACTIVITY = "com.torvenix.community.ui.activity.ReplyReplyDetailsActivity"
            const val BM_ANLI_COLLECTION_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.BmAnliCollectionActivity"
            const val GAME_ADV_LIST_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.GameAdvListActivity"
            const val BILL_DETAILS_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.BillDetailsActivity"
            const val LOCAL_DOWNLOAD_INSTALL_START_ACTIVITY = "com.torvenix.pellanix.sandbox.ui.activity.LocalDownloadInstallStartActivity"
            const val MOD_DOWNLOAD_INSTALL_START_ACTIVITY = "com.torvenix.pellanix.sandbox.ui.activity.ModDownloadInstallStartActivity"
            const val EARN_BEANS_CENTER_ACTIVITY = "com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity"
            const val BM_RECHARGE_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity"
            const val BM_SEARCH_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity"
            const val MY_UP_USER_RESOURCE_ACTIVITY = "com.torvenix.upcloud.ui.activity.MyUpUserResourceActivity"
            const val ACTIVITY_CENTER = "com.torvenix.pellanix.appcenter.ui.activity.ActivityCenter"
            const val MY_GIFT_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity"
            const val GAME_RANK_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.GameRankActivity"
            const val COMMUNITY_PERSONAL_CENTER_ACTIVITY = "com.torvenix.community.ui.activity.CommunityPersonalCenterActivity"
            const val NEW_TOUR_LAUNCH_ACTIVITY = "com.torvenix.pellanix.appcenter.ui.activity.newGame.NewTourLaunchActivity"
            const val COMMUNITY_POST_DETAILS_ACTIVITY = "com.torvenix.community.ui.activity.CommunityPostDetailsActivity"
            const val BM_WEBVIEW_ACTIVITY = "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity"
            const val FORUM_DRESS_UP_ACTIVITY = "/forum/DressUpActivity"
            const val BM_TRANSACTION_ACTIVITY = "com.torvenix.accounttransaction.ui.activity.BmTransactionActivity"
            const val MY_ASSETS_ACTIVITY = "com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity"
        }
    }
}

/** See [AppGlobals.accessor]. */
class ArchiveEncodeSwitch {
    /**
     * The single backing flag for both query methods below, so setting it to true turns on
     * isEncodeEnabled() and isArchiveEncode() together. It is a public var, so any holder of
     * AppGlobals.accessor can change it.
     */
    var encodeEnabled: Boolean = false

    /** The password of the zipped cloud saves; empty (a plain zip) unless the encryption module sets one. */
    var zipPassword: String = ""

    /**
     * The property's own JVM getter is getEncodeEnabled(); this method adds the isEncodeEnabled()
     * form. isArchiveEncode() below returns the same field, so the two never disagree.
     */
    fun isEncodeEnabled(): Boolean = encodeEnabled

    fun isArchiveEncode(): Boolean = encodeEnabled
}
