/*
 * Central store of app-wide constants and mutable static settings: intent and preference keys, API
 * method names, numeric page, state and menu codes, display labels, package names, and the H5 and
 * API page addresses. The URL fields without an initializer are null until
 * applyEnvironment(envCode) runs. That method records the code, switches Provider to a named
 * environment for codes 1 to 5, sets the static-file domains, and then builds the H5 URLs from
 * Provider.getValue("SYVIMEX_H5_DOMAIN") and Provider.getValue("API_DOMAIN"). selectTestValue
 * reads the same AppEnvironment.currentEnvironment that applyEnvironment writes, so its answer
 * follows the most recent applyEnvironment call. None of the non-final static fields is guarded,
 * so every caller shares one copy without synchronization.
 */
package app.config;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import net.jalvovia.AppEnvironment;
import com.torvenix.resource.Provider;

/**
 * Every field, the nested interface and both methods are static, so members are reached through
 * the class name. The non-final fields are process-wide shared state that any code may overwrite
 * at any time.
 */
public class AppConfig {

    /**
     * Nothing in this class assigns this field, so it stays null until some other code stores the
     * Application in it.
     */
    public static Application appContext;
    /**
     * Defaults to false; this class never sets it.
     */
    public static boolean isInitialized;
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static boolean isModIconEnabled = true;
    /**
     * A fixed tag string; being final, it cannot be changed at runtime.
     */
    public static final String LOG_TAG = "Sample.Tag";
    /**
     * Holds the same text as ThemeColors.PRIMARY_COLOR, but the two are separate constants, so
     * editing one leaves the other unchanged.
     */
    public static final String PRIMARY_BLUE_HEX = "#0089FF";
    public static final int ERROR_CODE_20000 = 20000;
    public static final int ERROR_CODE_20001 = 20001;
    /**
     * 5000 milliseconds, that is five seconds; the L suffix makes it a long from the start.
     */
    public static final long DEFAULT_DELAY_MILLIS = 5000L;
    public static boolean isCrashReportOn = true;
    public static boolean isDefaultEnabled = true;
    public static boolean isSdkReady;
    /** Whether the category page of the ads category (5) offers the "热游直击" tag of bid games; off unless set. */
    public static boolean isNotificationEnabled;
    /**
     * Unlike the final labels further down, this and the next label are non-final, so code
     * elsewhere can replace the displayed text at runtime.
     */
    public static String HOT_SELLING_LABEL = "畅销爆火";
    public static String EVERYONE_PLAYING_LABEL = "大家都在玩";
    /**
     * A mutable default of 4; readers see whatever value was last assigned.
     */
    public static int columnCount = 4;
    public static boolean isUserLoggedIn;
    public static boolean isWebViewReady;
    /**
     * Starts at 8 and is non-final; retryCount (5), retryLimit (5), retryTimes (2) and
     * downloadRetryLimit (3) are separate fields with their own defaults.
     */
    public static int maxRetries = 8;
    public static boolean isSyncInProgress;
    public static int loginType = 3;
    /** An app's state when its listing failed review (AppShareDetailsFragment shows its owner the update demand count then); the share page's own edit check pairs the states 2 and 4. */
    public static final int APP_INFO_AUDIT_STATE_FAILED = 4;
    /**
     * Defaults to false and is never set in this class.
     */
    public static boolean isTimerRunning;
    public static int maxItems = 9;
    /** The MOD game menu's codes for pin, cancel update and clear saves (CustomModUnInstallDialog); no other field holds them. */
    public static int downloadMode = 4;
    public static int retryCount = 5;
    public static int cleanDataType = 6;
    public static boolean isAdShown;
    /**
     * Also used as a list index, beside maxTabs. With the defaults, the WeChat mini-game row sits
     * at index 3 and the bid row at index 4, directly after it; changing either value moves its
     * row.
     */
    public static int maxPages = 4;
    /** Index in the home list where the WeChat mini-game row goes (the bid row goes at maxPages). */
    public static int maxTabs = 3;
    /** Lines of a game description shown before "view all". */
    public static final int DESCRIPTION_MAX_LINES = 3;
    /** Whether the detail pages show the WeChat mini-game row and the bid-game row. */
    public static boolean SHOW_WECHAT_MINI_GAME = true;
    /**
     * Defaults to true. Because the field is non-final, code elsewhere can turn the row off at
     * runtime.
     */
    public static boolean SHOW_DSP_GAME = true;
    public static String WECHAT_MINI_GAME_TITLE = "微信小游戏";
    public static String DSP_GAME_TITLE = "热门推荐";
    /** The page that explains the age ratings (H5). */
    public static String APPLICABLE_AGE_DESCRIPTION;
    /**
     * This and isSplashShown (below) are two separate flags, both false by default; setting one
     * does not change the other.
     */
    public static boolean isSplashDisplayed;
    public static int platformCode = 2;
    public static boolean isSplashShown;
    public static int openMode = 3;
    /**
     * applyEnvironment never touches this field, so it keeps this initial value whichever
     * environment is chosen, unlike staticFileDomain and the H5 URLs.
     */
    public static String baseUrl = "https://service.example/";
    public static boolean isDebugBuild;
    /**
     * Both this field and installStep start at 0, the default value of an int field.
     */
    public static int cacheLevel;
    public static int installStep;
    /**
     * Each tab field holds its own ordinal (tabOne = 1 up to tabEight = 8). They are non-final, so
     * a reassignment anywhere changes the value for every reader.
     */
    public static int tabOne = 1;
    public static int tabTwo = 2;
    public static int tabThree = 3;
    public static int tabFour = 4;
    public static int tabFive = 5;
    public static int tabSix = 6;
    public static int tabSeven = 7;
    public static int tabEight = 8;
    public static int retryLimit = 5;
    /**
     * A mutable default of 200; nothing in this class enforces it.
     */
    public static int maxLength = 200;
    /**
     * A package-name string that can be reassigned, unlike the final package constants near
     * HELP_APP_PACKAGE.
     */
    public static String WECHAT_OFFICIAL_PACKAGE = "com.wechat.official";
    public static int installMethod;
    public static int layoutStyle = 1;
    /**
     * The UP search page: rows of search history shown folded (versionCode) and unfolded
     * (dataTrackShareCode), rows of search-discover words, and the source its keyword event
     * carries for a discover word (versionCode), a suggestion (layoutCode) and a history word
     * (dataTrackShareCode).
     */
    public static int versionCode = 2;
    public static int layoutCode = 3;
    public static int dataTrackShareCode = 4;
    /**
     * Defaults to 3 and is non-final; it is independent of versionCode, layoutCode and
     * dataTrackShareCode above.
     */
    public static int searchDiscoverMaxRows = 3;
    public static int retryTimes = 2;
    public static int downloadRetryLimit = 3;
    public static String versionName = "3.9.1";
    public static String subVersionName = "1.1.0";
    public static String channelId = "206666";
    /**
     * These flags are Strings, not ints, so compare them with equals; "0" and "1" here match
     * STRING_ZERO and STRING_ONE in value only.
     */
    public static String defaultFlag = "0";
    public static String enabledFlag = "1";

    public static final String QR_CODE_PAY_KEY = "qr_code_pay";
    /**
     * Includes the leading dot. A suffix test such as endsWith(".xapk") therefore does not match a
     * name that lacks the dot, and the test is case-sensitive.
     */
    public static final String XAPK_SUFFIX = ".xapk";

    // ====================== H5 域名配置 ======================
    /** 主 H5 版本地址（H5 域名 + "syvimex-h5/"） */
    public static String h5BaseUrl;
    /**
     * This field and the URL fields after it, through smrzHelpUrl, have no initializer. They read
     * as null until applyEnvironment assigns them, and each call to it replaces them.
     */
    public static String snatchRuleUrl;
    public static String bmallUrl;
    public static String bmdMallBaseUrl;
    public static String kefuUrl;
    public static String bmdMallDetailUrl;
    public static String cardIntroUrl;
    public static String vipIntroUrl;
    public static String inviteRuleUrl;
    public static String syvimexDouUrl;
    public static String lianxiHelpUrl;
    public static String cloudArchiveAgreementUrl;
    public static String yonghuHelpUrl;
    public static String yundiannaoUrl;
    public static String xieyiBaseUrl;
    public static String wxBindHelpUrl;
    public static String oemApplyUrl;
    public static String kefuTextUrl;
    public static String oemGuideUrl;
    public static String transferGuideUrl;
    public static String smrzHelpUrl;
    public static final int FLAG_ON = 1;
    /** The "no value" marker of an int extra or field. */
    public static final int InvalidValue = -1;
    public static final int ERROR_CODE_21401003 = 21401003;
    /**
     * STATE_ZERO, STATE_ONE and STATE_TWO hold 0, 1 and 2 but are declared out of order; the order
     * of declaration has no effect on their values.
     */
    public static final int STATE_ONE = 1;
    public static final int STATUS_UNSET = -1;
    public static final int STATE_ZERO = 0;
    public static final int STATE_TWO = 2;
    /**
     * Plain numeric aliases 1 to 4 with no attached meaning; several other groups (TWO, STEP_TWO,
     * PAGE_TAB_TWO and so on) reuse the same numbers.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final String H5_GAME_PAGE = "h5_game_page";
    /**
     * Key names for bundle or map entries. The exact string, including its case, is what both the
     * writer and the reader of the entry must use.
     */
    public static final String JUMP_TYPE_KEY = "jumpType";
    public static final String NAME_KEY = "name";
    public static final String APP_ID_KEY = "appId";
    /**
     * Built from the "API_DOMAIN" provider value, not the H5 domain, so it follows a different
     * host setting than the H5 pages.
     */
    public static String bamendouApiUrl;
    public static String mianzeApiUrl;
    /**
     * Keys for cached home and library data; all seven are distinct strings, so entries stored
     * under them cannot overwrite each other.
     */
    public static final String HOME_ONE_DATA_KEY = "homeOneData";
    public static final String HOME_BOUTIQUE_KEY = "homeBoutiqueData";
    public static final String HOME_COLLECTION_KEY = "homeCollectionData";
    public static final String GAME_LIBRARY_DATA_KEY = "gameLibraryData";
    public static final String NEW_ONLINE_GAME_KEY = "newOnlineGameData";
    public static final String SINGLE_NEW_PRODUCT_KEY = "singleNewProductData";
    public static final String MOD_MAIN_ICON_SHOW_KEY = "modMainIconShow";
    /**
     * Null until applyEnvironment runs; it then ends with "?id=", so callers append the id
     * directly.
     */
    public static String messageDetailUrl;
    /**
     * Starts as an empty string, not null, so string methods can be called on it before anything
     * is assigned; the other pending* fields below follow the same pattern.
     */
    public static String pendingAction = "";
    public static final int ERROR_CODE_40100 = 40100;
    public static final int ERROR_CODE_20902002 = 20902002;
    /**
     * String forms of small numbers; the set skips "3", so only 0, 1, 2, 4, 5 and 6 exist here.
     */
    public static final String STRING_ZERO = "0";
    public static final String STRING_ONE = "1";
    public static final String STRING_TWO = "2";
    public static final String STRING_FOUR = "4";
    public static final String STRING_FIVE = "5";
    public static final String STRING_SIX = "6";

    public static final String MOD_TYPE = "mod";
    public static final int MOD_LEVEL_ONE = 1;
    public static final String MOD_SECOND_KEY = "mod_second";
    /**
     * False by default; nothing in this class sets it.
     */
    public static boolean isAccessAllowed;
    public static final String USER_PREFIX = "u_";
    /**
     * The share channel names are non-final; "wechat" here equals PAY_WECHAT in text, but the two
     * are separate fields.
     */
    public static String shareChannelWechat = "wechat";
    public static String shareChannelWeibo = "weibo";
    public static String shareChannelQq = "qq";
    /**
     * sortField starts at 0 and sortMode at 1; both are mutable.
     */
    public static int sortField;
    public static int sortMode = 1;
    /** How much one like adds to (or its cancel takes from) a shown like count. */
    public static int praiseStep = 1;
    /**
     * Share types are declared in the order 1, 4, 2; the values alone identify them, and no 3 is
     * defined.
     */
    public static final int SHARE_TYPE_ONE = 1;
    public static final int SHARE_TYPE_FOUR = 4;
    public static final int SHARE_TYPE_TWO = 2;
    /**
     * CODE_3001 to CODE_3003 carry the same numbers as STATUS_3001 to STATUS_3003 below, so a
     * switch on one set also matches values written with the other.
     */
    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;
    /**
     * Task type codes 1 to 3; the task key strings that follow are separate identifiers, not
     * derived from these numbers.
     */
    public static final int TASK_TYPE_ONE = 1;
    public static final int TASK_TYPE_TWO = 2;
    public static final int TASK_TYPE_THREE = 3;
    public static final String TASK_SHARE_APP_KEY = "task_share_app";
    public static final String TASK_WATCH_VIDEO_KEY = "task_watch_video";
    public static final String TASK_DAILY_LOGIN_GAME_KEY = "task_daily_login_game";
    public static final String TASK_EXPERIENCE_APP_KEY = "task_experience_app";
    public static final String RELEASE_POST_KEY = "release_post";
    /**
     * Post type, mode and state codes all start at 1, so a bare value of 1 or 2 is ambiguous
     * unless you know which group it came from.
     */
    public static final int POST_TYPE_ONE = 1;
    public static final int POST_TYPE_TWO = 2;
    public static final int POST_TYPE_THREE = 3;
    public static final int POST_TYPE_FOUR = 4;
    public static final int POST_MODE_ONE = 1;
    public static final int POST_MODE_TWO = 2;
    public static final int POST_STATE_ONE = 1;
    public static final int POST_STATE_TWO = 2;
    public static final String TYPE_KEY = "type";
    public static final String TARGET_ID_KEY = "targetId";
    /**
     * TARGET_TYPE_* and TARGET_KIND_* hold the same strings "1" and "2"; they can be told apart
     * only by the field that is read, not by value.
     */
    public static final String TARGET_TYPE_ONE = "1";
    public static final String TARGET_TYPE_TWO = "2";
    public static final String TARGET_KIND_ONE = "1";
    public static final String TARGET_KIND_TWO = "2";
    /**
     * The list type and mode codes overlap in their values 1 to 3 and differ only in that the mode
     * group adds 4.
     */
    public static final int LIST_TYPE_ONE = 1;
    public static final int LIST_TYPE_TWO = 2;
    public static final int LIST_TYPE_THREE = 3;
    public static final int LIST_MODE_ONE = 1;
    public static final int LIST_MODE_TWO = 2;
    public static final int LIST_MODE_THREE = 3;
    public static final int LIST_MODE_FOUR = 4;
    /**
     * 评论详情
     */
    public static final String API_COMMENTS_DETAILS = "app.comments.details";
    /**
     * API method names in dotted form; they are final, so the exact text is fixed at compile time.
     */
    public static final String API_POST_DETAILS = "post.details";
    public static final String API_POST_REPLY_DETAILS = "post.reply.details";
    public static final String API_USER_POINTS = "user.points";
    public static final String API_VIP_PRIVILEGE = "vip.privilege";
    public static final String API_GIFT_DETAIL = "gift.detail";
    public static final String API_CARD_VOUCHER = "card.voucher";

    public static final String API_INVITATION_FRIENDS = "invitation.friends";
    public static final String API_MYSHARE_DETAILS = "myShare.app.details";
    public static final String API_REWARD_APP = "reward.app";
    public static final String API_VIDEO_PLAY = "video.play";
    public static final String API_VIDEO_PLAY_COMMENT = "video.play.comment";
    public static final String API_VIDEO_MY_FANS = "video.my.fans";
    public static final String API_VIDEO_HOME_AUDIT = "video.home.audit";
    /**
     * The key "platform"; its values appear further down as PLATFORM_IOS and PLATFORM_ANDROID.
     */
    public static final String PLATFORM_KEY = "platform";
    public static final String API_APP_DETAILS = "app.details";
    public static final String API_REBATE_APPLICATION_LIST = "rebate.application.list";
    public static final String API_ACCOUNT_ORDER_DETAIL = "account.order.detail";
    public static final String API_PAGE_NEW_GAME_PUBLISH = "page.new.game.publish";
    /**
     * The stored literal is what the sender and the reader of the extra must match exactly, so
     * edit the value only together with every place that writes it.
     */
    public static final String JUMP_TAB_INDICATOR_KEY = "jump_tab_commoninsicator";
    public static final String MANAGE_DATA_ID_KEY = "manage_dataid";
    public static final String JUMP_COMMON_LIST_FILTER_KEY = "jump_common_list_filter";
    /**
     * As with the other jump keys, the literal text is the identifier; the field name and its
     * value are spelled differently.
     */
    public static final String JUMP_COMMON_OTHER_LIST_HTTP_KEY = "jump_common_ohter_list_http";
    public static final String JUMP_COMMON_NO_REFRESH_KEY = "jump_common_no_refresh";
    public static final String JUMP_COMMON_LIST_KEYWORD_KEY = "jump_common_list_keyword";
    public static final String TD_CODE_NAME_KEY = "tdCodeName";
    public static final String CODE_KEY = "code";
    public static final String PLAY_ONLINE_KEY = "playOnline";
    public static final String PAGE_CODE_KEY = "pageCode";
    /**
     * The key text is "listarry" as written; lookups must use this exact spelling.
     */
    public static final String LIST_ARRAY_KEY = "listarry";
    public static final String TITLE_KEY = "title";
    public static final String NOTICE_ID_KEY = "noticeId";
    public static final String JUMP_ISMODE_PAGE_KEY = "jump_ismode_page";
    public static final String TAB_NAME_KEY = "tab_name";
    public static final String SELECT_SELLING_KEY = "selectSelling";
    public static final String IMAGE_URL_KEY = "imageurl";
    public static final String SPECIAL_ID_KEY = "specialId";
    public static final String SOURCE_KEY = "source";
    public static final String INSTALL_TO_SANDBOX_KEY = "installToSandbox";
    public static final String FILTER_RULE_KEY = "filterRule";
    public static final String CURRENT_INDEX_KEY = "currentIndex";
    public static final String CUSTOM_CATEGORY_ID_KEY = "customCategoryId";
    public static final String TAG_ID_KEY = "tagId";
    public static final String NO_ROUTE_GAMELIB_KEY = "no_route_gamelib";
    public static final String FEATURE_PROPERTY_ID_KEY = "featurePropertyId";
    public static final String JUMP_RECOMMEND_GROUP_KEY = "jump_recommend_group_list";
    public static final String ORDER_STYLE_KEY = "orderStyle";
    public static final String INSTALLATION_METHOD_CLOSE_KEY = "installation_method_close";
    /**
     * The key "id"; TARGET_ID_KEY and TARGET_ID_PARAM are separate keys that both hold "targetId".
     */
    public static final String ID_KEY = "id";
    public static final String TAG_CODE_KEY = "tagCode";
    public static final String COMMON_TAG = "common";
    public static final String SHARE_APP_KEY = "shareapp";
    public static final String SEARCH_KEY = "search";
    public static final String KAIFU_KEY = "kaifu";
    public static final String RANK_DATE_ID_KEY = "rankDateId";
    public static final String SUBSCRIPTION_DATA_ID_KEY = "subscriptionDataId";
    public static final String SEARCH_H5_GAME_KEY = "search_h5_game";
    public static final String H5_GAME_TAG = "h5_game";
    public static final String API_MESSAGE_SUB_LIST = "message.sub.list";

    /**
     * Page tab codes are declared with EIGHT before SEVEN and include TEN, but not nine; only the
     * values matter.
     */
    public static final String JUMP_PAGE_REQUEST_CODE_KEY = "jump_page_request_code";
    public static final String TAB_KEY = "tab";
    public static final String PLATFORM_IOS = "ios";
    public static final int PAGE_TAB_ONE = 1;
    public static final int PAGE_TAB_TWO = 2;
    public static final int PAGE_TAB_THREE = 3;
    public static final int PAGE_TAB_FOUR = 4;
    public static final int PAGE_TAB_FIVE = 5;
    public static final int PAGE_TAB_SIX = 6;
    public static final int PAGE_TAB_EIGHT = 8;
    public static final int PAGE_TAB_SEVEN = 7;
    public static final int PAGE_TAB_TEN = 10;
    public static final String MY_APP_TAG = "myapp";
    public static final String MY_APP_NEW1_TAG = "myappnew1";
    public static final String MY_APP_NEW2_TAG = "myappnew2";
    public static final String BM_MY_APP_TAG = "bmmyapp";
    /**
     * Channel and tag names for package and install sources; they are compared as exact strings.
     */
    public static final String BAIDU_CHANNEL = "baidu";
    public static final String BAIDU2_CHANNEL = "baidu2";
    public static final String DX73_TAG = "dx73";
    public static final String DAOLIAN_CHANNEL = "daolian";
    public static final String GH_MY_APP_TAG = "ghmyapp";
    public static final String GH_MY_APP1_TAG = "ghmyapp1";
    public static final int CHANNEL_TYPE_ONE = 1;
    public static final String PLAY_REVIEW_KEY = "playReview";
    /**
     * An int request code of 125; it should not clash with other request codes used on the same
     * screen.
     */
    public static final int REQUEST_CODE_125 = 125;
    public static final String INCOME_TAG = "income";
    public static final String EXPENDITURE_TAG = "expenditure";
    public static final String RECORD_TYPE_ONE = "1";
    public static final int RECORD_MODE_ONE = 1;
    /**
     * GRID_PAGE_SIZE and PAGE_SIZE_TWELVE both hold 12, but changing one does not change the
     * other.
     */
    public static final int PAGE_SIZE_TEN = 10;
    public static final int PAGE_SIZE_TWELVE = 12;
    public static final int PAGE_SIZE_TWENTY = 20;
    public static final int GRID_PAGE_SIZE = 12;
    /**
     * Voucher statuses are Strings "1" to "3", while VOUCHER_TYPE_* below are ints with the same
     * numbers, so mixing the two in a comparison fails.
     */
    public static final String VOUCHER_STATUS_ONE = "1";
    public static final String VOUCHER_STATUS_TWO = "2";
    public static final String VOUCHER_STATUS_THREE = "3";
    public static final String VOUCHER_RECEIVE_STATUS_KEY = "voucher_receive_status";
    public static final int VOUCHER_TYPE_ONE = 1;
    public static final int VOUCHER_TYPE_TWO = 2;
    public static final int VOUCHER_TYPE_THREE = 3;
    /**
     * Both start at 1 and are shared mutable state; any screen that writes them changes what
     * others read.
     */
    public static int currentPage = 1;
    public static int currentTab = 1;
    /**
     * Both pending flags default to false and are never set in this class.
     */
    public static boolean isPendingRefresh;
    public static boolean isPendingReload;
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_FOUR = 4;
    public static final int STEP_FIVE = 5;
    /**
     * applyEnvironment writes this field before its switch, so any code, even an unknown one such
     * as 6, is stored here.
     */
    public static int environmentType;
    /**
     * Stage codes 1 to 4 are split across a blank line but form one group.
     */
    public static final int STAGE_ONE = 1;
    public static final int STAGE_TWO = 2;

    public static final int STAGE_THREE = 3;
    public static final int STAGE_FOUR = 4;
    public static final int LEVEL_ONE = 1;
    /**
     * Upper-case type and status names, matched as exact strings.
     */
    public static final String APP_SHARE_TYPE = "APP_SHARE";
    public static final String AUDIT_UNPASS_STATUS = "AUDIT_UN_PASS";
    public static final String COMMENT_ACCUSATION_TYPE = "COMMENT_ACCUSATION";
    public static final String COMMUNITY_ACCUSATION_TYPE = "COMMUNITY_ACCUSATION";
    public static final String MESSAGE_ACCUSATION_TYPE = "MESSAGE_ACCUSATION";
    public static final String APP_MOD_TYPE = "APP_MOD";
    public static final String HANHUA_CANTER_TAG = "hanhua_canter";
    /**
     * Preference-style keys for game-time statistics; the two strings differ, so they store
     * separate values.
     */
    public static final String GAME_TIME_TIPS_KEY = "game_time_statistics_tips";
    public static final String GAME_LAST_REPORT_TIME_KEY = "game_last_report_time_statistics";
    public static final String VIP_AD_FREE_BEAN_KEY = "vip_ad_free_bean";
    public static final String BIRTHDAY_KEY = "birthday";
    public static final String CLOSE_SERVICE_KEY = "closeService";
    public static final String SERVICE_KEY = "service";
    public static final String H5_TAG = "h5";
    public static final int SERVICE_TYPE_ONE = 1;
    public static final int SERVICE_TYPE_FOUR = 4;
    /**
     * PLATFORM_ANDROID pairs with PLATFORM_IOS declared above.
     */
    public static final String PLATFORM_ANDROID = "android";
    public static final String EXPERIENCE_TAG = "experience";
    public static final String RECHARGE_TAG = "recharge";
    public static final String CSUST_TAG = "2018-CSUST";
    public static final String POINT_KEY = "point";
    public static final String CARD_TAG = "card";
    public static final String VOUCHER_TAG = "voucher";
    /**
     * Set by applyEnvironment for codes 1 to 5 only; for any other code it keeps its previous
     * value, which is null on the first call.
     */
    public static String staticFileDomain;
    /**
     * Only codes 1 and 2 assign it. For example, applyEnvironment(2) followed by
     * applyEnvironment(4) leaves the test backup domain here, because case 4 does not touch
     * betaDomain.
     */
    public static String betaDomain = "";
    public static final String TASK_DAILY_RECHARGE_KEY = "task_daily_recharge_enough_amount";
    public static final String PLAY_GAME_HALF_HOUR_KEY = "play_game_half_hour";
    public static final String TASK_CUSTOM_USER_AVATAR_KEY = "task_custom_user_avatar";
    public static final String TASK_USER_SETTING_NICKNAME_KEY = "task_user_setting_nickname";
    public static final String TASK_USER_PERFECTING_PERSONAL_KEY = "task_user_perfecting_personal";
    /**
     * Holds the raw "SYVIMEX_H5_DOMAIN" provider value. Many URLs below append "syvimex-h5/",
     * "h5/" or "syvimex/" to it directly.
     */
    public static String h5Domain;
    /**
     * textSplit, dotSplit and strSplit have no initializer and are never assigned here, so they
     * stay null until set elsewhere.
     */
    public static String textSplit;
    public static String dotSplit;
    public static String strSplit;
    /**
     * Non-final display labels; code elsewhere can change them at runtime.
     */
    public static String EARN_BEANS_LABEL = "赚豆";
    public static String REBATE_GUIDE_LABEL = "返利指南";
    public static String APPLY_GUIDE_LABEL = "申请指南";
    public static String TRANSFER_GUIDE_LABEL = "转游指南";
    public static String RECORD_LABEL = "记录";
    public static String REPORT_LABEL = "举报";
    /**
     * Built as h5BaseUrl + "bmdmall/", which gives the same string as bmdMallBaseUrl when both
     * provider lookups return the same domain.
     */
    public static String bmdMallUrl;
    public static String etiquetteUrl;
    public static String answerUrl;
    public static String lianxiTransactionUrl;
    public static String remarkHelpUrl;
    public static String specificationUrl;
    public static String discountGameUrl;
    public static String reservesUrl;
    public static String inAppTransferUrl;

    /**
     * Assigned exactly the same string as inAppTransferUrl; both end in "?inAppId=" and expect the
     * id to be appended.
     */
    public static String transferSchemeUrl;
    public static String weeklyHomeUrl;
    public static String exchangeListUrl;
    public static String achievementRuleUrl;
    public static String wenanImagesUrl;
    public static String selfRebateGuideUrl;
    public static String upSettlementUrl;
    public static String upNetdiskUrl;
    public static String xieyiUrl;
    public static String instructionsUrl;
    public static String accountTransactionJsonUrl;
    public static String biuUrl;
    public static String festivalHomeUrl;
    public static String realNameHelpUrl;
    /**
     * Null until applyEnvironment runs; it then lies under the "syvimex-h5/help/" tree.
     */
    public static String sandboxHelpUrl;
    /** The older sandbox tab's header menu codes beside sortMode (edit the games) and layoutStyle (the 32-bit sandbox). */
    public static int MOD_MENU_GMS = 2;
    /**
     * Header menu codes 3, 4 and 5 continue after MOD_MENU_GMS (2); they are mutable ints, not
     * constants.
     */
    public static int MOD_MENU_HELP = 3;
    public static int MOD_MENU_UPDATE = 4;
    public static int MOD_MENU_RECOVER = 5;
    public static String ageRequireUrl;
    public static String applyUpNetdiskUrl;
    public static String communityExamineUrl;
    /**
     * These two pay keys are non-final, unlike PAY_TYPE_ONE and the other keys around them.
     */
    public static String PAY_FORM_STATUS_KEY = "payformstatus";
    public static String PAY_APP_ID_KEY = "pay_appid";
    public static final int PAY_TYPE_ONE = 1;
    /**
     * Fixed package names matched as exact strings, for example when checking whether a given app
     * is present.
     */
    public static final String HELP_APP_PACKAGE = "com.torvenix.pellanix.help";
    public static final String FORUM_APP_PACKAGE = "com.torvenix.pellanix.forum";
    public static final String XDGAME_PACKAGE = "com.aderbao.xdgame";
    public static final String CN_MC_SQ_PACKAGE = "cn.mc.sq";
    public static final String SOLROTRO_APP_PACKAGE = "com.zhangkongapp.joke.pellanix";
    public static final String LIANMENG_PACKAGE = "com.lianmeng.gh";
    public static final String MGAME_PACKAGE = "com.torvenix.pellanix.mgame";
    /**
     * A URI with the custom "bm" scheme; it is a plain String, so parsing it is left to the
     * caller.
     */
    public static final String VIP_PRIVILEGE_URI = "bm://vip.privilege.open";
    public static final String SPECIAL_TOPIC_TAG = "special-topic";
    /**
     * 新人福利
     */
    public static final String NEW_USER_WELFARE_TAG = "newUser-Welfare";
    /**
     * 流失用户反馈
     */
    public static final String LOST_USER_FEEDBACK_TAG = "2020-LostUserFeedback";
    /**
     * 账号交易返还
     */
    public static final String ACCOUNT_TRANSACTION_RETURN_TAG = "account-transaction-return-bmd";
    /**
     * The tag text is "exclusiv_for_new_users" as written; matches must use this exact spelling.
     */
    public static final String EXCLUSIVE_NEW_USERS_TAG = "exclusiv_for_new_users";
    public static final String SYVIMEX_TAG = "pellanix";
    /**
     * 领取新人到期福利
     */
    public static final String FLAG_RECEIVE_NEW_EXPIRE_WELFARE_KEY = "flag_receive_new_expire_welfare";
    /**
     * Real-name keys name the flow that asked for verification; REAL_NAME_TYPE_ONE and TWO are the
     * int codes that go with them.
     */
    public static final String MODULE_CODE_KEY = "moduleCode";
    public static final String AUTHENTICATION_TYPE_KEY = "authentication_type";
    public static final String COMMON_REAL_NAME_TYPE_KEY = "common_real_name_type";
    public static final String REWARD_REAL_NAME_TYPE_KEY = "reward_real_name_type";
    public static final String EXCHANGE_REAL_NAME_TYPE_KEY = "exchange_real_name_type";
    public static final String COMMUNITY_REAL_NAME_TYPE_KEY = "community_real_name_type";
    public static final String TREASURE_REAL_NAME_TYPE_KEY = "treasure_real_name_type";
    public static final int REAL_NAME_TYPE_ONE = 1;
    public static final int REAL_NAME_TYPE_TWO = 2;
    public static final String LETO_TAG = "leto";
    public static final String STAND_ALONE_GAME_REAL_NAME_KEY = "stand_alone_game_real_name";
    /**
     * STATUS_3001 to 3004, 3007, 5001 and 5002 are int codes; 3001 to 3003 repeat the values of
     * CODE_3001 to CODE_3003.
     */
    public static final int STATUS_3001 = 3001;
    public static final String B_FOREIGN_ID_KEY = "b_foreign_id";
    public static final String REWARD_TYPE_KEY = "reward_type";
    public static final String USER_STATE_KEY = "user_state";
    public static final int STATUS_3002 = 3002;

    public static final int STATUS_3003 = 3003;
    public static final int STATUS_3004 = 3004;
    /**
     * Extra keys for video replies and user headers. The literal "head_fragme_url" is spelled as
     * it stands here, so both ends must use it.
     */
    public static final String REPLY_COMMENT_KEY = "reply_comment";
    public static final String VIDEO_ID_KEY = "video_id";
    public static final String HEAD_FRAGMENT_URL_KEY = "head_fragme_url";
    public static final String USER_NICK_KEY = "user_nick";
    public static final String HEAD_URL_KEY = "head_url";
    public static final String VIDEO_USER_ID_KEY = "video_user_id";
    public static final String SHANG_TYPE_KEY = "shangType";
    public static final String POSITION_KEY = "position";
    public static final int STATUS_3007 = 3007;
    public static final String HEAD_URL_CAMEL_KEY = "headUrl";
    /**
     * The key text is "nikeName" as written, not "nickName".
     */
    public static final String NICKNAME_KEY = "nikeName";
    public static final String TARGET_ID_PARAM = "targetId";
    public static final String TARGET_USER_ID_KEY = "targetUserId";
    public static final int STATUS_5001 = 5001;
    public static final int STATUS_5002 = 5002;
    /**
     * Indices 0 to 7, declared in order; INDEX_ZERO is the only group member with the value 0.
     */
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;
    public static final int INDEX_FIVE = 5;
    public static final int INDEX_SIX = 6;
    public static final int INDEX_SEVEN = 7;
    /**
     * A long defaulting to 0, so 0 means no time has been recorded yet; it is never set in this
     * class.
     */
    public static long lastSyncTime;
    public static String pendingPayload = "";
    /**
     * Keys for ignoring Google service prompts; GOOGLE_FLAG_ON and OFF are their "1" and "0"
     * string values.
     */
    public static final String IS_ID_AUTH_KEY = "isIdAuthentication";
    public static final String GOOGLE_IGNORE_VERSION_KEY = "google_ignore_version";
    public static final String GOOGLE_STARTAPP_IGNORE_KEY = "google_startApp_ignore";
    public static final String GOOGLE_FLAG_ON = "1";
    public static final String GOOGLE_FLAG_OFF = "0";
    public static final int GOOGLE_STATE_ONE = 1;
    public static final int GOOGLE_STATE_TWO = 2;
    public static final int GOOGLE_STATE_THREE = 3;
    public static final int GOOGLE_CHECK_ZERO = 0;
    public static final int GOOGLE_CHECK_ONE = 1;
    public static final int GOOGLE_CHECK_TWO = 2;
    public static final int GOOGLE_MODE_ONE = 1;
    public static final int GOOGLE_MODE_TWO = 2;
    /**
     * The standard package names of Google Play services, the Play Store and the Google Services
     * Framework.
     */
    public static final String GMS_PACKAGE = "com.google.android.gms";
    public static final String VENDING_PACKAGE = "com.android.vending";
    public static final String GSF_PACKAGE = "com.google.android.gsf";
    public static final int GOOGLE_SERVICE_ONE = 1;
    public static final int GOOGLE_SERVICE_TWO = 2;
    /**
     * A numeric code kept as a String, so compare it with equals rather than ==, or parse it
     * first.
     */
    public static final String LETO_CODE = "22401010";
    public static final int LETO_TYPE_ONE = 1;
    public static final int LETO_TYPE_TWO = 2;
    public static final int LETO_MODE_ONE = 1;
    public static final int LETO_MODE_TWO = 2;
    public static final int LETO_MODE_THREE = 3;
    public static final int LETO_MODE_ZERO = 0;

    public static final int CLOUD_SAVE_ONE = 1;
    /**
     * A key built with the id prefix, for example "flag_cloud_file_save_id_7", also starts with
     * this shorter prefix. A startsWith test on this prefix alone therefore matches both kinds of
     * key.
     */
    public static final String FLAG_CLOUD_FILE_SAVE_PREFIX = "flag_cloud_file_save_";
    public static final String FLAG_CLOUD_FILE_SAVE_ID_PREFIX = "flag_cloud_file_save_id_";
    public static final int CLOUD_SAVE_TYPE_ONE = 1;
    public static final int CLOUD_SAVE_TYPE_TWO = 2;
    public static final int CLOUD_SAVE_MODE_ONE = 1;
    public static final int CLOUD_SAVE_MODE_TWO = 2;
    public static final String CLOUD_SAVE_FLAG = "1";
    public static final int SDK_MAIN_ONE = 1;
    /**
     * The SDK and reward-progress keys are exact strings; the sign and recharge states 0 to 2
     * below are separate int codes.
     */
    public static final String SDK_IN_MAIN_ACTIVITY_KEY = "sdk_in_main_activity";
    public static final String TOTAL_SIGN_KEY = "total_sign";
    public static final String TOTAL_RECHARGE_KEY = "total_recharge";
    public static final String DAILY_GAME_ONE_HOUR_KEY = "daily_game_one_hour";
    public static final int SIGN_STATE_ZERO = 0;
    public static final int SIGN_STATE_ONE = 1;
    public static final int SIGN_STATE_TWO = 2;
    public static final int RECHARGE_STATE_ZERO = 0;
    public static final int RECHARGE_STATE_ONE = 1;
    public static final int RECHARGE_STATE_TWO = 2;
    /**
     * Package name of the virtual environment app, matched as an exact string.
     */
    public static final String VIRTUAL_APP_PACKAGE = "com.pellanix.virtual";
    public static final String SHARE_ARCHIVE_ID_KEY = "shareArchiveId";
    public static final String NEW_GAME_TAG = "new_game";
    /**
     * The text is "First" with a capital F, so a case-sensitive match against "first" fails.
     */
    public static final String FIRST_TAG = "First";
    /** Positions 0..4 (the sign-in week's slots and the card receive states compared with them). */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIFTH = 4;
    /**
     * The new-game and first-game option codes reuse the numbers 2 and 4; they are separate fields
     * with no shared enum.
     */
    public static final int NEW_GAME_OPTION_FOUR = 4;
    public static final int NEW_GAME_OPTION_TWO = 2;
    public static final int FIRST_GAME_OPTION_TWO = 2;
    /**
     * Seven, the length of the sign-in week covered by the FIRST to FIFTH positions and beyond.
     */
    public static final int DAYS_SEVEN = 7;
    public static final int ACTIVITY_TYPE_ONE = 1;
    public static final int ACTIVITY_MODE_ONE = 1;
    public static final int ACTIVITY_STATE_ONE = 1;
    public static final int ACTIVITY_LEVEL_ONE = 1;
    public static final int ACTIVITY_LEVEL_TWO = 2;
    public static final int ACTIVITY_LEVEL_THREE = 3;
    public static final int ACTIVITY_LEVEL_FOUR = 4;
    public static final int ACTIVITY_LEVEL_FIVE = 5;
    /**
     * Order, pay, result, share and report codes are each small ints starting at 0 or 1; values
     * repeat across the groups.
     */
    public static final int ORDER_TYPE_ONE = 1;
    public static final int ORDER_TYPE_TWO = 2;
    public static final int ORDER_TYPE_THREE = 3;
    public static final int ORDER_MODE_ONE = 1;
    public static final int ORDER_STATE_ONE = 1;
    public static final int PAY_STATE_ONE = 1;
    public static final int PAY_STATE_TWO = 2;
    public static final int RESULT_ONE = 1;
    public static final int RESULT_ZERO = 0;
    public static final int SHARE_MODE_ONE = 1;
    public static final int SHARE_MODE_TWO = 2;
    public static final int REPORT_TYPE_ONE = 1;
    public static final int REPORT_TYPE_TWO = 2;
    public static final int REPORT_TYPE_THREE = 3;
    public static final int REPORT_MODE_ONE = 1;
    public static final int REPORT_STATE_ONE = 1;
    public static final int REPORT_STATE_TWO = 2;

    /**
     * String forms "1" and "2", kept apart from the int TYPE codes.
     */
    public static final String TYPE_STRING_ONE = "1";
    public static final String TYPE_STRING_TWO = "2";
    /**
     * 1024 * 1024 * 1024 is computed in int arithmetic as 1073741824, which fits below
     * Integer.MAX_VALUE and is then widened to long; a product two times larger would overflow
     * before widening.
     */
    public static final long ONE_GIGABYTE = 1024 * 1024 * 1024;
    /**
     * The L on 400 makes the whole product long: 400 * 1024 * 1024 = 419430400 bytes.
     */
    public static final long FILE_SIZE_LIMIT_400MB = 400L * 1024 * 1024;
    /**
     * Download states 0 to 3; install states skip 0, 1, 6 and 7, so only the listed values are
     * defined.
     */
    public static final int DOWNLOAD_STATE_ZERO = 0;
    public static final int DOWNLOAD_STATE_ONE = 1;
    public static final int DOWNLOAD_STATE_TWO = 2;
    public static final int DOWNLOAD_STATE_THREE = 3;
    public static final int INSTALL_STATE_TWO = 2;
    public static final int INSTALL_STATE_THREE = 3;
    public static final int INSTALL_STATE_FOUR = 4;
    public static final int INSTALL_STATE_FIVE = 5;
    public static final int INSTALL_STATE_EIGHT = 8;
    /**
     * Size, sort and filter codes; the filter group jumps from 4 to 8.
     */
    public static final int SIZE_TYPE_ONE = 1;
    public static final int SIZE_TYPE_THREE = 3;
    public static final int SORT_TYPE_ONE = 1;
    public static final int SORT_TYPE_TWO = 2;
    public static final int SORT_TYPE_THREE = 3;
    public static final int FILTER_TYPE_ONE = 1;
    public static final int FILTER_TYPE_TWO = 2;
    public static final int FILTER_TYPE_THREE = 3;
    public static final int FILTER_TYPE_FOUR = 4;
    public static final int FILTER_TYPE_EIGHT = 8;
    public static final int FILTER_MODE_ONE = 1;
    /**
     * Counters and flags for installs and downloads, starting at 0 or false; they are shared and
     * unsynchronized.
     */
    public static int pendingInstallCount;
    public static boolean isRequestRunning;
    public static long totalDownloadBytes;
    /**
     * Message and notice codes start at 0 or 1 depending on the group.
     */
    public static final int MESSAGE_TYPE_ZERO = 0;
    public static final int MESSAGE_TYPE_ONE = 1;
    public static final int MESSAGE_MODE_ONE = 1;
    public static final int MESSAGE_MODE_TWO = 2;
    public static final int MESSAGE_MODE_THREE = 3;
    public static final int NOTICE_TYPE_ONE = 1;
    public static final int NOTICE_TYPE_TWO = 2;
    public static final int NOTICE_MODE_ONE = 1;
    public static final int NOTICE_MODE_TWO = 2;
    /**
     * Fixed Chinese status labels; unlike the earlier label fields, these are final.
     */
    public static final String TO_INSTALL_LABEL = "待安装";
    public static final String IN_PROGRESS_LABEL = "进行中";
    public static final String INSTALLED_LABEL = "已安装";
    /**
     * isFirstShow starts true while isDialogShown starts false, so a first-time check reads true
     * until something clears it.
     */
    public static boolean isDialogShown;
    public static boolean isFirstShow = true;
    public static long lastReportTime;
    public static final String GAME_LIST_PAGE_KEY = "gameListPage";
    /**
     * 游戏详情
     */
    public static final String GAME_DETAILS_PAGE_KEY = "gameDetailsPage";
    /**
     * Share and tip-off extra keys; SOURCE_NOTICE_KEY and SOURCE_OTHER_KEY are values for the
     * tip-off source extra.
     */
    public static final String UP_GAME_SHARE_KEY = "upGameShare";
    public static final String GAME_ADV_SHARE_KEY = "gameAdvShare";
    public static final String EXTRA_TIPOFF_TARGET_ID_KEY = "extraTipOffTargetId";
    public static final String EXTRA_TIPOFF_NICKNAME_KEY = "extraTipOffNickName";
    public static final String EXTRA_TIPOFF_USER_AVATAR_KEY = "extraTipOffUserAvatar";
    public static final String EXTRA_TIPOFF_SOURCE_KEY = "extraTipOffSource";
    public static final String SOURCE_NOTICE_KEY = "source_notice";
    public static final String SOURCE_OTHER_KEY = "source_other";

    /**
     * Extra keys for UP pages; each is a distinct camel-case string.
     */
    public static final String EXTRA_UP_ID_KEY = "extraUpId";
    public static final String EXTRA_UP_WORD_COMMAND_KEY = "extraUpWordCommand";
    public static final String EXTRA_UPDATE_KEY = "extraUpdate";
    public static final String EXTRA_OBJECT_KEY = "extraObject";
    public static final String EXTRA_PKG_KEY = "extraPkg";
    public static final String EXTRA_UP_APP_ID_KEY = "extraUpAppId";
    /**
     * Both start as empty strings rather than null.
     */
    public static String pendingDeepLink = "";
    public static String pendingTitle = "";
    /**
     * Boxed Longs that start as null; unboxing one into a long before it is assigned throws
     * NullPointerException.
     */
    public static Long cachedUserId;
    public static Long cachedSessionId;
    /** Null at start, like cachedUserId; the search list's welfare-ball countdown runs from it. */
    public static Long currentTimestamp;
    /** How many activity entries (weekly activity, voucher, easy play) a search result row shows under its game. */
    public static int activityLimit = 2;
    /**
     * The key "app_black_white_switch", compared as an exact string.
     */
    public static final String APP_BLACK_WHITE_SWITCH_KEY = "app_black_white_switch";
    /**
     * Share text fields start empty and are overwritten by whoever shares next.
     */
    public static String pendingShareContent = "";
    public static String pendingShareDesc = "";
    public static String GAME_TAG_ID_KEY = "gameTagId";
    /**
     * Holds the same text as CUSTOM_CATEGORY_ID_KEY, and FEATURE_PROPERTY_FILTER_KEY matches
     * FEATURE_PROPERTY_ID_KEY, so a value stored under one pair can be read under the other.
     */
    public static String CUSTOM_CATEGORY_FILTER_KEY = "customCategoryId";
    public static String FEATURE_PROPERTY_FILTER_KEY = "featurePropertyId";
    public static String RULE_KEY = "rule";
    public static String PACKAGE_SIZE_START_KEY = "packageSizeStart";
    public static String PACKAGE_SIZE_END_KEY = "packageSizeEnd";
    /**
     * Filter keys; PACKAGE_SIZE_START_KEY and PACKAGE_SIZE_END_KEY name the two ends of a size
     * range.
     */
    public static String GAME_SIZE_INDEX_KEY = "gameSizeIndex";
    public static String MENU_TITLE_KEY = "menu_title";
    /**
     * Only the reference is final; the HashMap itself can be changed by any code, and it is not
     * synchronized.
     */
    public static final Map<String, String> EXTRA_PARAMS = new HashMap<>();
    /**
     * A boxed Boolean starting at TRUE; assigning null to it would make an unboxed read throw.
     */
    public static Boolean isAutoSyncEnabled = Boolean.TRUE;
    // 设置页保存key
    public static String AUTO_SYNC_KEY = "automaticSynchronized";
    /**
     * The companion key to AUTO_SYNC_KEY for the setting that hides the sync tip.
     */
    public static String AUTO_SYNC_NOT_TIP_KEY = "automaticSynchronizedNotTip";
    /**
     * A boxed Boolean starting at FALSE; unboxing it is safe only while it is non-null.
     */
    public static Boolean isNotifyOnSync = Boolean.FALSE;
    public static final String PAY_ALIPAY = "alipay";
    /**
     * Holds the same "wechat" text as shareChannelWechat, in a separate field.
     */
    public static final String PAY_WECHAT = "wechat";
    public static final String WITHDRAWAL_UNREAD_NUM_KEY = "withdrawal_unread_num";
    /**
     * Keys under which the two ad SDK app ids are looked up; they hold keys, not ids.
     */
    public static final String CSJ_AD_APP_ID_KEY = "csj_ad_appid";
    public static final String GDT_AD_APP_ID_KEY = "gdt_ad_appid";
    public static String pendingNotice = "";
    /**
     * Pop-up and behavior keys are non-final strings.
     */
    public static String APP_POP_UP_KEY = "app_pop_up";
    public static String APP_DETAIL_POP_UP_KEY = "app_detail_pop_up";
    public static String APP_DETAIL_BEHAVIOR_KEY = "app_detail_behavior";
    public static String IS_GAME_SHORT_VIDEO_KEY = "is_game_short_video";
    /**
     * An int mode starting at 1; it is mutable and no other code in this class reads it.
     */
    public static int behaviorReportMode = 1;
    public static final String GAME_SHORT_VIDEO_RECENT_VISITS_KEY = "game_short_video_recent_visits";
    /**
     * Both flags start false and are shared across the process.
     */
    public static boolean isRecordingBehavior = false;
    public static boolean isFloatingWindowShown = false;
    /**
     * The key used for the WeChat ext-info entry; it begins with an underscore as written.
     */
    public static String WX_EXT_INFO_KEY = "_wxappextendobject_extInfo";
    /**
     * A mutable map in a non-final field; code can replace the whole map or change its entries.
     */
    public static Map<String, String> wxExtraParams = new HashMap<>();
    public static String pendingShareThumb = "";
    public static String pendingShareLink = "";
    public static String pendingDialogText = "";
    /**
     * The switch states are the Strings "off" by default, not booleans, so compare them with
     * equals.
     */
    public static String pushSwitchState = "off";
    public static String voiceSwitchState = "off";
    public static String wxExtraInfo = "";
    /**
     * False by default; it is a simple flag with no guard against two threads setting it at once.
     */
    public static boolean isUpdateDialogShown = false;
    /**
     * Source tags for video and game pages, matched as exact strings.
     */
    public static final String SANDBOX_HEAD_VIDEO_TAG = "sandBoxHeadVideo";
    public static final String GAME_DETAILS_TAG = "gameDetails";
    public static final String GAME_VIDEO_LIBRARY_TAG = "gameVideoLibrary";

    public static final String SHORT_VIDEO_LIBRARY_TAG = "shortVideoLibrary";
    public static final String VIDEO_CATEGORY_LIST_TAG = "videoCategoryList";
    public static final String VIDEO_CATEGORY_TAG = "videoCategory";
    public static final String NEW_GAME_APPOINTMENT_TAG = "newGameAppointment";
    public static final String WECHAT_MINI_GAME_TAG = "Wechat_mini_game";
    public static final String ANLI_WALL_TAG = "anliWall";
    public static final String HOT_TAG = "hot";
    /**
     * Splitting on "&&&&" gives four relative paths in order: shared_prefs, databases and files
     * under shahe/data/user/0/xxx/, then Android/data/xxx/files.
     */
    public static final String SANDBOX_SCAN_PATHS = "shahe/data/user/0/xxx/shared_prefs&&&&shahe/data/user/0/xxx/databases&&&&shahe/data/user/0/xxx/files&&&&Android/data/xxx/files";

    /**
     * Fields declared in an interface are implicitly public static final, so these are constants
     * just like the final fields above.
     */
    public interface ThemeColors {
        /**
         * #RRGGBB colour strings; PRIMARY_COLOR repeats PRIMARY_BLUE_HEX.
         */
        String PRIMARY_COLOR = "#0089FF";
        String WHITE_COLOR = "#ffffff";
        String BLACK_COLOR = "#000000";
        String GREY_COLOR = "#909090";
        String DARK_GREY_COLOR = "#505050";
    }

    /**
     * 根据环境选择不同的值：
     * 环境码为 2 或 3 时返回 testValue，否则返回 releaseValue。
     */
    public static String selectTestValue(String testValue, String releaseValue) {
        // Reads AppEnvironment.currentEnvironment at call time, so the result follows the latest
        // applyEnvironment call. After applyEnvironment(3) it returns testValue, but after
        // applyEnvironment(5) it returns releaseValue, even though case 5 uses the test static
        // domain. Either argument is returned as it is, including null.
        return (AppEnvironment.currentEnvironment == 2
                || AppEnvironment.currentEnvironment == 3)
                ? testValue : releaseValue;
    }

    /**
     * 根据传入的环境码配置全局域名常量。
     */
    public static void applyEnvironment(int envCode) {
        // Stored before the switch, so even a code that matches no case is recorded here.
        environmentType = envCode;
        // Written before the URLs are built, so selectTestValue already sees the new code while
        // the rest of this method runs.
        AppEnvironment.currentEnvironment = envCode;

        // 1: PRODUCT, 2: TEST, 3: JOIN, 4: RELEASE, 5: RAP
        switch (envCode) {
            // PRODUCT gives both static fields the same host.
            case 1:
                Provider.switchEnvironment("PRODUCT");
                staticFileDomain = "https://static.example/";
                betaDomain = "https://static.example/";
                break;
            // The only case that points betaDomain at a host different from staticFileDomain.
            case 2:
                Provider.switchEnvironment("TEST");
                staticFileDomain = "https://test-static.example/";
                betaDomain = "https://test-static-backup.example/";
                break;
            // JOIN sets only staticFileDomain; betaDomain keeps whatever an earlier call left in
            // it.
            case 3:
                Provider.switchEnvironment("JOIN");
                staticFileDomain = "https://test-static.example/";
                break;
            // RAP uses the test static domain, yet selectTestValue treats code 5 as release.
            case 5:
                Provider.switchEnvironment("RAP");
                staticFileDomain = "https://test-static.example/";
                break;
            // Case 4 is listed after case 5; the order of the labels does not affect which branch
            // runs.
            case 4:
                Provider.switchEnvironment("RELEASE");
                staticFileDomain = "https://static.example/";
                break;
            // For an unlisted code the Provider is not switched and the static domains are
            // unchanged. The URL building below still runs against whatever environment Provider
            // already holds.
            default:
                break;
        }

        // 配置各 H5 页面 URL
        h5Domain = Provider.getValue("SYVIMEX_H5_DOMAIN");

        // Calls getValue again instead of reusing h5Domain. If the lookup returned null, Java
        // string concatenation would give "nullsyvimex-h5/".
        h5BaseUrl = Provider.getValue("SYVIMEX_H5_DOMAIN") + "syvimex-h5/";


        // h5BaseUrl must be assigned before this line and every later line that reads it;
        // otherwise they would be built on its previous value or on null.
        snatchRuleUrl = h5BaseUrl + "snatch-treasure/rule";

        cloudArchiveAgreementUrl = h5BaseUrl + "cloud-archive/share-agreement";
        // This form, h5Domain + "syvimex-h5/...", gives the same prefix as h5BaseUrl + "..." as long
        // as both getValue calls return the same string. Both forms are used below.
        bmallUrl = h5Domain + "syvimex-h5/bmbmall/";
        // bmallUrl and bmdMallBaseUrl differ only in "bmbmall/" versus "bmdmall/".
        bmdMallBaseUrl = h5Domain + "syvimex-h5/bmdmall/";
        wxBindHelpUrl = h5Domain + "syvimex-h5/help/wxBind/index.html";
        // kefuTextUrl and smrzHelpUrl below sit in the same help/kefu folder.
        kefuUrl = h5BaseUrl + "help/kefu/kefu.html";
        bmdMallDetailUrl = h5Domain + "syvimex-h5/bmdmall/detail.html";
        cardIntroUrl = h5BaseUrl + "bmdsc/cardintr.html";
        vipIntroUrl = h5BaseUrl + "help/vipintr.html";

        // The "bmdsc/" pages (this one and cardIntroUrl) hang off h5BaseUrl.
        inviteRuleUrl = h5BaseUrl + "bmdsc/inviterule.html";

        // Each API URL does its own "API_DOMAIN" lookup and adds the fixed "v3571/api/static/"
        // path.
        bamendouApiUrl = Provider.getValue("API_DOMAIN") + "v3571/api/static/bamendou";
        mianzeApiUrl = Provider.getValue("API_DOMAIN") + "v3571/api/static/mianze";

        // Ends in "?id=", so the caller appends the id. Note the path is "syvimex/", not
        // "syvimex-h5/". For example, id 15 gives h5Domain +
        // "syvimex/message/message_detail.html?id=15".
        messageDetailUrl =
                h5Domain+ "syvimex/message/message_detail.html?id=";
        // These help pages share the "help/" folder under h5BaseUrl.
        syvimexDouUrl = h5BaseUrl + "help/bamendou.html";
        lianxiHelpUrl = h5BaseUrl + "help/lianxi.html";
        yonghuHelpUrl = h5BaseUrl + "help/yonghu.html";
        // xieyiBaseUrl and xieyiUrl below are assigned the identical string.
        xieyiBaseUrl = h5BaseUrl + "xieyi/";
        bmdMallUrl = h5BaseUrl + "bmdmall/";

        // oemApplyUrl and oemGuideUrl share the "syvimex-h5/oem/" folder.
        oemApplyUrl = h5Domain + "syvimex-h5/oem/apply.html";
        kefuTextUrl = h5Domain + "syvimex-h5/help/kefu/kefutext.html";
        oemGuideUrl = h5Domain + "syvimex-h5/oem/guide.html";
        transferGuideUrl = h5Domain + "syvimex-h5/transference/guide.html";
        // Sits directly under h5Domain, outside both the "syvimex-h5/" and "h5/" trees.
        yundiannaoUrl = h5Domain + "yundiannao/";
        // Equals kefuTextUrl plus the "#smrz" fragment when both lookups agree; realNameHelpUrl
        // uses "#smrzhfcm" on the same page.
        smrzHelpUrl = h5Domain + "syvimex-h5/help/kefu/kefutext.html#smrz";
        APPLICABLE_AGE_DESCRIPTION = h5BaseUrl + "help/age/index.html";

        // These pages all hang off h5BaseUrl, so a change to the H5 domain moves all of them.
        etiquetteUrl = h5BaseUrl + "video/etiquette/index.html";
        answerUrl = h5BaseUrl + "vow/answer/";
        lianxiTransactionUrl = h5BaseUrl + "help/lianxi_transaction/index.html";
        specificationUrl = h5BaseUrl + "help/comment/specification.html";
        remarkHelpUrl = h5BaseUrl + "help/comment/remark.html";
        // discountGameUrl and ageRequireUrl use "h5-static/" paths with no file extension.
        discountGameUrl = h5BaseUrl + "h5-static/discountgame";
        reservesUrl = h5BaseUrl + "reserves/index.html";
        // Ends in "?inAppId=", so the caller appends the id; transferSchemeUrl on the next line
        // gets the same string.
        inAppTransferUrl = h5BaseUrl + "transference/newscheme.html?inAppId=";
        transferSchemeUrl = h5BaseUrl + "transference/newscheme.html?inAppId=";
        // Built on h5Domain + "h5/", outside the "syvimex-h5/" tree, like festivalHomeUrl, the
        // upNetdisk pages and communityExamineUrl.
        weeklyHomeUrl = h5Domain + "h5/activity/special/weekly/home";
        // Paths without a file extension, like exchange/list and achievement/rule.
        exchangeListUrl = h5BaseUrl + "exchange/list";
        achievementRuleUrl = h5BaseUrl + "achievement/rule";
        wenanImagesUrl = h5BaseUrl + "transaction/wenan/images/";  //文案图片库
        // Under the "sdk/" folder of h5BaseUrl.
        selfRebateGuideUrl = h5BaseUrl + "sdk/selfrebate/guide.html";
        upSettlementUrl = h5BaseUrl + "help/up-settlement-statement.html";
        // Holds two %s slots that are filled in order, for example by String.format. An id of 12
        // and an isSelf of true give ".../userDevelop?id=12&isSelf=true".
        upNetdiskUrl = h5Domain + "h5/activity/special/upNetdisk/userDevelop?id=%s&isSelf=%s";
        xieyiUrl = h5BaseUrl + "xieyi/";
        instructionsUrl = h5BaseUrl + "help/instructions/index.html";
        // Points to a .json file rather than a page, under the same "transaction/wenan/" folder as
        // wenanImagesUrl.
        accountTransactionJsonUrl = h5BaseUrl + "transaction/wenan/account_transaction_text.json";
        biuUrl = h5BaseUrl + "biu/";
        // Another page under h5Domain + "h5/activity/".
        festivalHomeUrl = h5Domain + "h5/activity/festival_2021/0203/home";
        // Uses the same help/kefu/kefutext.html page as smrzHelpUrl, with a different fragment.
        realNameHelpUrl = h5BaseUrl + "help/kefu/kefutext.html#smrzhfcm";
        sandboxHelpUrl = h5BaseUrl + "help/sandbox-usinghelp.html";

        // The last assignments; running this method again rebuilds each URL from the current
        // provider values.
        ageRequireUrl = h5BaseUrl + "h5-static/ageRequire";
        applyUpNetdiskUrl = h5Domain + "h5/activity/special/upNetdisk/applyForUp";
        // Ends in "?id=", so the caller appends the id, as with messageDetailUrl.
        communityExamineUrl = h5Domain + "h5/activity/special/community/examine?id=";



    } // applyEnvironment
}
