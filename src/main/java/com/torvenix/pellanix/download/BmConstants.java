package com.torvenix.pellanix.download;

import android.app.Application;

import com.torvenix.pellanix.forum.BaseConstants;
import com.torvenix.resource.Provider;

/**
 * Holds two kinds of members: fixed keys and codes, and mutable static state. The URL fields are
 * null until initEnvironment runs, and the text fields start as "" rather than null.
 */
public class BmConstants {
    /**
     * Plain static field with no initializer. It stays null until another part of the app assigns
     * it.
     */
    public static Application appContext;
    /** The session's access token; the older main shell clears it when it closes. */
    public static String ACCESSTOKEN = "";
    /**
     * Same value as BmColor.primaryBlue. Changing one does not change the other.
     */
    public static final String primaryBlueColor = "#0089FF";

    public static final int pageIndexZero = 0;
    public static final int pageIndexOne = 1;
    public static final int pageIndexTwo = 2;
    public static final int pageIndexThree = 3;
    public static final int pageIndexFour = 4;

    /**
     * Defaults to 0. The tab indices are not final, so any caller can reassign them at run time.
     */
    public static int tabIndexDefault;
    public static int tabIndexOne = 1;
    public static int tabIndexTwo = 2;
    public static int tabIndexThree = 3;
    public static int tabIndexFour = 4;
    public static int tabIndexFive = 5;
    public static int tabIndexSix = 6;
    /**
     * Not final, unlike the page indices above, so this limit can be changed at run time.
     */
    public static int maxItemCount = 12;

    public static String h5BaseUrl;
    /** When set, forum requests send it as their Authorization instead of the cached token (ReqLogInterceptor). */
    public static String lastSearchKeyword;
    public static String snatchTreasureRuleUrl;
    public static String mallUrl;
    public static String dmallUrl;
    public static String dmallDetailUrl;
    public static String cardIntroUrl;
    public static String vipIntroUrl;
    public static String inviteRuleUrl;
    public static String bamendouHelpUrl;
    public static String contactUsUrl;
    /** The account-trading customer service page (AppConfig.lianxiTransactionUrl in its twin). */
    public static String CUSTOMER_SERVICE;
    public static String riskAgreementUrl;
    public static String shareAgreementUrl;
    public static String userAgreementUrl;
    public static String cloudComputerUrl;
    public static String agreementUrl;
    public static String oemApplyUrl;
    public static String oemGuideUrl;
    public static String transferenceGuideUrl;

    public static final int firstPage = 1;
    /**
     * This and baseVersionCode are plain int literals. Any comparison against them happens in the
     * callers.
     */
    public static final int minVersionCode = 21401003;
    public static final int statusSuccess = 1;
    public static final int statusFailed = -1;
    public static final int statusNormal = 0;
    public static final int statusPending = 2;

    public static final String telKey = "tel";
    public static final String h5GamePageTag = "h5_game_page";
    public static final String jumpTypeKey = "jumpType";
    public static final String nameKey = "name";
    public static final String appIdKey = "appId";

    public static String bamendouApiUrl;
    public static String mianzeApiUrl;

    public static final String homeOneDataKey = "homeOneData";
    public static final String homeBoutiqueDataKey = "homeBoutiqueData";
    public static final String homeCollectionDataKey = "homeCollectionData";

    public static String messageDetailUrl;
    public static String currentText = "";
    public static final int code40100 = 40100;
    public static final int baseVersionCode = 20902002;

    /**
     * The open states are strings, not ints, so callers compare them by string value ("1", "2",
     * "0").
     */
    public static final String openStateOn = "1";
    public static final String openStateOff = "2";
    public static final String openStateNone = "0";

    public static final String modTag = "mod";

    public static String wechatTag = "wechat";
    public static String weiboTag = "weibo";
    public static String qqTag = "qq";

    public static final int loginTypeOne = 1;
    public static final int loginTypeFour = 4;
    public static final int loginTypeTwo = 2;

    /**
     * Request codes 3001 to 3003 have the same values as resultCode3001 to resultCode3003. A
     * handler that checks only the number cannot tell them apart.
     */
    public static final int requestCode3001 = 3001;
    public static final int requestCode3002 = 3002;
    public static final int requestCode3003 = 3003;

    public static final int actionTypeOne = 1;
    public static final int actionTypeTwo = 2;
    public static final int actionTypeThree = 3;

    public static final String shareAppTaskKey = "task_share_app";
    public static final String watchVideoTaskKey = "task_watch_video";
    public static final String dailyLoginGameTaskKey = "task_daily_login_game";
    public static final String experienceAppTaskKey = "task_experience_app";

    public static final int taskTypeOne = 1;
    public static final int taskTypeTwo = 2;
    public static final int taskTypeThree = 3;
    public static final int taskTypeFour = 4;

    public static final int sortOrderOne = 1;
    public static final int sortOrderTwo = 2;

    public static final int platformOne = 1;
    public static final int platformTwo = 2;

    public static final String typeKey = "type";
    public static final String targetIdKey = "targetId";

    public static final String sourceOne = "1";
    public static final String sourceTwo = "2";
    public static final String categoryOne = "1";
    public static final String categoryTwo = "2";

    public static final int levelOne = 1;
    public static final int levelTwo = 2;
    public static final int levelThree = 3;

    public static final String auditStateZero = "0";
    public static final String auditStateTwo = "2";

    public static final String appCommentsDetailsAction = "app.comments.details";
    public static final String postDetailsAction = "post.details";
    public static final String postReplyDetailsAction = "post.reply.details";
    public static final String userPointsAction = "user.points";
    public static final String vipPrivilegeAction = "vip.privilege";
    public static final String giftDetailAction = "gift.detail";
    public static final String cardVoucherAction = "card.voucher";
    public static final String invitationFriendsAction = "invitation.friends";
    public static final String myShareAppDetailsAction = "myShare.app.details";
    public static final String rewardAppAction = "reward.app";
    public static final String videoPlayAction = "video.play";
    public static final String videoPlayCommentAction = "video.play.comment";
    public static final String videoMyFansAction = "video.my.fans";
    public static final String videoHomeAuditAction = "video.home.audit";
    public static final String platformKey = "platform";
    public static final String appDetailsAction = "app.details";
    public static final String rebateApplicationListAction = "rebate.application.list";
    public static final String accountOrderDetailAction = "account.order.detail";
    public static final String newGamePublishAction = "page.new.game.publish";

    public static final String base64AppListKey = "base64_app_list";
    public static final String jumpTabIndicatorKey = "jump_tab_commoninsicator";
    public static final String manageDataIdKey = "manage_dataid";
    public static final String jumpCommonListFilterAction = "jump_common_list_filter";
    public static final String jumpCommonOtherListHttpAction = "jump_common_ohter_list_http";
    public static final String jumpCommonNoRefreshAction = "jump_common_no_refresh";
    public static final String jumpCommonListKeywordAction = "jump_common_list_keyword";
    public static final String tdCodeNameKey = "tdCodeName";
    public static final String codeKey = "code";
    public static final String playOnlineTag = "playOnline";
    public static final String pageCodeKey = "pageCode";
    public static final String listArrayKey = "listarry";
    public static final String titleKey = "title";
    public static final String jumpIsModePageAction = "jump_ismode_page";
    public static final String tabNameKey = "tab_name";
    public static final String selectSellingKey = "selectSelling";
    public static final String imageUrlKey = "imageurl";
    public static final String specialIdKey = "specialId";
    public static final String sourceKey = "source";
    public static final String idParamKey = "id";
    public static final String tagCodeKey = "tagCode";
    public static final String commonTag = "common";
    public static final String shareAppTag = "shareapp";
    public static final String searchTag = "search";
    public static final String kaifuTag = "kaifu";
    public static final String rankDateIdKey = "rankDateId";
    public static final String subscriptionDataIdKey = "subscriptionDataId";
    public static final String searchH5GameTag = "search_h5_game";
    public static final String h5GameTag = "h5_game";
    public static final String messageSubListAction = "message.sub.list";
    public static final String jumpPageRequestCodeKey = "jump_page_request_code";
    public static final String tabKey = "tab";
    public static final String iosTag = "ios";

    public static final int moduleTypeOne = 1;
    public static final int moduleTypeTwo = 2;
    public static final int moduleTypeThree = 3;
    public static final int moduleTypeFour = 4;
    public static final int moduleTypeFive = 5;
    public static final int moduleTypeSix = 6;
    public static final int moduleTypeEight = 8;
    public static final int moduleTypeSeven = 7;
    public static final int moduleTypeTen = 10;

    public static final String myAppTag = "myapp";
    public static final String bmMyAppTag = "bmmyapp";
    public static final String baiduTag = "baidu";
    public static final String mgdxCode = "mgdx4";
    public static final String inviterTag = "inviter";

    public static final int defaultPageNum = 1;
    public static final int defaultQuantity = 1;
    public static final int defaultLevel = 1;

    public static final String playReviewTag = "playReview";
    public static final int code125 = 125;

    public static final String incomeTag = "income";
    public static final String expenditureTag = "expenditure";
    public static final String billTypeOne = "1";

    public static final int startPageNum = 1;
    public static final int defaultPageSize = 10;

    public static final String rechargeTypeOne = "1";
    public static final String rechargeTypeTwo = "2";
    public static final String rechargeTypeThree = "3";

    /**
     * Paging starts at 1, matching firstPage and startPageNum, not at 0.
     */
    public static int currentPage = 1;
    public static int currentIndex = 1;
    public static String currentTypeCode = "1";
    public static boolean switchFlag;
    public static boolean refreshFlag;
    /** Set when the game-whitelist steps open their page in the web view. */
    public static boolean gameWhiteJump;

    public static final int rankTypeOne = 1;
    public static final int rankTypeTwo = 2;
    public static final int rankTypeThree = 3;
    public static final int rankTypeFour = 4;
    public static final int rankTypeFive = 5;

    /**
     * Defaults to 0, which matches none of the env constants, until initEnvironment stores a
     * value.
     */
    public static int environment;

    public static final int envProduct = 1;
    public static final int envTest = 2;
    public static final int envJoin = 3;
    public static final int envRelease = 4;
    /**
     * Same value as envProduct, so the default environment is production.
     */
    public static final int envDefault = 1;

    public static final String appShareStatus = "APP_SHARE";
    public static final String auditUnPassStatus = "AUDIT_UN_PASS";
    public static final String commentAccusationStatus = "COMMENT_ACCUSATION";
    public static final String appModStatus = "APP_MOD";
    public static final String birthdayKey = "birthday";
    public static final String serviceTag = "service";
    public static final String h5Tag = "h5";

    public static final int reportTypeOne = 1;
    public static final int reportTypeFour = 4;

    public static final String androidTag = "android";
    public static final String experienceTag = "experience";
    public static final String rechargeTag = "recharge";
    public static final String csustCode = "2018-CSUST";
    public static final String pointTag = "point";
    public static final String cardTag = "card";
    public static final String voucherTag = "voucher";

    public static String videoDownloadDomain;
    public static String videoPublicDomain;

    public static final String dailyRechargeTaskKey = "task_daily_recharge_enough_amount";
    public static final String customAvatarTaskKey = "task_custom_user_avatar";
    public static final String settingNicknameTaskKey = "task_user_setting_nickname";
    public static final String personalPerfectingTaskKey = "task_user_perfecting_personal";

    public static String h5DomainUrl;
    public static String pendingUrl;
    public static String pendingTitle;
    public static String pendingContent;

    public static String earnBeansTitle = "\u8d5a\u8c46";
    public static String rebateGuideTitle = "\u8fd4\u5229\u6307\u5357";
    public static String applyGuideTitle = "\u7533\u8bf7\u6307\u5357";
    public static String transferGuideTitle = "\u8f6c\u6e38\u6307\u5357";

    public static String dmallBaseUrl;
    public static String videoEtiquetteUrl;
    public static String vowAnswerUrl;
    public static String transactionContactUrl;
    public static String commentSpecificationUrl;
    public static String discountGameUrl;
    /** The cloud-phone appointment page that an older game header's appointment button opens. */
    public static String CLOUD_PHONE_APPOINTMENT;
    public static String reservesUrl;
    public static String transferenceSchemeUrl;
    public static String transferenceSchemeAltUrl;
    public static String weeklySpecialUrl;
    public static String exchangeListUrl;
    public static String achievementRuleUrl;
    public static String transactionImagesUrl;
    public static String selfRebateGuideUrl;
    public static String agreementBaseUrl;
    public static String instructionsUrl;
    public static String accountTransactionTextUrl;
    public static String biuUrl;
    public static String festivalActivityUrl;
    public static String realNameHelpUrl;

    /**
     * Not final, unlike most codes here, so callers can change it at run time.
     */
    public static int positionMode = 2;
    public static String payFormStatusKey = "payformstatus";
    public static String payAppIdKey = "pay_appid";
    public static final int payStatusOn = 1;

    public static final String helpPackage = "com.torvenix.pellanix.help";
    public static final String forumPackage = "com.torvenix.pellanix.forum";
    public static final String mcSqPackage = "cn.mc.sq";
    public static final String pellanixPackage = "com.zhangkongapp.joke.pellanix";
    public static final String baiduAppSearchPackage = "com.baidu.appsearch";
    public static final String yingyonghuiPackage = "com.yingyonghui.market";
    public static final String qqDownloaderPackage = "com.tencent.android.qqdownloader";
    public static final String sogouToolPackage = "com.sogou.androidtool";
    public static final String meizuStorePackage = "com.flyme.meizu.store";
    public static final String qihooAppStorePackage = "com.qihoo.appstore";
    public static final String coolApkPackage = "com.coolapk.market";
    public static final String huaweiAppMarketPackage = "com.huawei.appmarket";
    public static final String xiaomiMarketPackage = "com.xiaomi.market";
    public static final String bbkAppStorePackage = "com.bbk.appstore";

    public static final String vipPrivilegeOpenScheme = "bm://vip.privilege.open";

    public static final String specialTopicTag = "special-topic";
    public static final String newUserWelfareTag = "newUser-Welfare";
    public static final String lostUserFeedbackCode = "2020-LostUserFeedback";
    public static final String returnTransactionTag = "account-transaction-return-bmd";
    public static final String newUsersExclusiveTag = "exclusiv_for_new_users";
    public static final String recentStartAppIdKey = "rencent_start_apppid";
    public static final String pellanixTag = "pellanix";
    public static final String moduleCodeKey = "moduleCode";
    public static final String authenticationTypeKey = "authentication_type";
    public static final String commonRealNameTypeKey = "common_real_name_type";
    public static final String rewardRealNameTypeKey = "reward_real_name_type";
    public static final String exchangeRealNameTypeKey = "exchange_real_name_type";
    public static final String communityRealNameTypeKey = "community_real_name_type";
    public static final String treasureRealNameTypeKey = "treasure_real_name_type";

    public static final int realNameTypeOne = 1;
    public static final int realNameTypeTwo = 2;

    public static final String letoTag = "leto";
    public static final int resultCode3001 = 3001;
    public static final String foreignIdKey = "b_foreign_id";
    public static final String rewardTypeKey = "reward_type";
    public static final String userStateKey = "user_state";
    public static final int resultCode3002 = 3002;
    public static final int resultCode3003 = 3003;
    public static final int resultCode3004 = 3004;
    public static final String replyCommentTag = "reply_comment";
    public static final int resultCode3005 = 3005;
    public static final String videoIdKey = "video_id";
    public static final String headFragmentUrlKey = "head_fragme_url";
    public static final String userNickKey = "user_nick";
    public static final String headUrlKey = "head_url";
    public static final String videoUserIdKey = "video_user_id";
    public static final String shangTypeKey = "shangType";
    public static final int resultCode3006 = 3006;
    public static final String positionKey = "position";
    public static final int resultCode3007 = 3007;
    public static final String headUrlParamKey = "headUrl";
    public static final String nikeNameKey = "nikeName";
    public static final String targetIdParamKey = "targetId";
    public static final String targetUserIdKey = "targetUserId";

    public static final int eventCode4001 = 4001;
    public static final int eventCode4002 = 4002;
    public static final int eventCode4003 = 4003;
    public static final int eventCode4004 = 4004;

    public static final String topicKey = "topic";
    public static final String forumIdKey = "forumId";
    public static final String forumNameKey = "forumName";

    public static final int eventCode5001 = 5001;
    public static final int eventCode5002 = 5002;
    public static final int eventCode4006 = 4006;
    public static final int eventCode4007 = 4007;
    public static final int eventCode4008 = 4008;

    public static final String replyCommentsIdKey = "b_reply_comments_id";
    public static final String commentIdKey = "b_comment_id";
    public static final String stateKey = "state";
    public static final String byUserIdKey = "by_user_id";
    public static final String byUserNickKey = "by_user_nick";

    public static final int messageTypeZero = 0;
    public static final int messageTypeOne = 1;
    public static final int messageTypeTwo = 2;
    public static final int messageTypeThree = 3;
    public static final int messageTypeFour = 4;
    public static final int messageTypeFive = 5;
    public static final int messageTypeSix = 6;
    public static final int messageTypeSeven = 7;

    /**
     * Starts at 0 until something assigns it.
     */
    public static long lastTimestamp;

    /**
     * checkedValue and enabledValue are both "1", so a stored "1" cannot be read back as one
     * meaning or the other.
     */
    public static final String checkedValue = "1";
    public static final String uncheckedValue = "2";
    public static final String defaultValue = "0";
    public static final String enabledValue = "1";

    /**
     * Start as "" so callers can concatenate or compare them without a null check.
     */
    public static String sharedText = "";
    public static String sharedTitle = "";
    public static String sharedUrl = "";
    /** The web pages' out_id when no user is signed in. */
    public static final int DEFAULT_OUT_ID = 0;

    public static boolean idAuthenticationFlag;

    public static final String isIdAuthenticationKey = "isIdAuthentication";
    public static final String googleIgnoreVersionKey = "google_ignore_version";

    public static final String yesValue = "1";
    public static final String noValue = "0";

    public static final int gameTypeOne = 1;
    public static final int gameTypeTwo = 2;
    public static final int gameTypeThree = 3;

    public static final int payStateZero = 0;
    public static final int payStateOne = 1;
    public static final int payStateTwo = 2;

    public static final String googlePlayServicesPackage = "com.google.android.gms";
    public static final String googlePlayPackage = "com.android.vending";
    public static final String boxCloudPackage = "com.pkfun.boxcloud";

    public static final int cloudTypeOne = 1;
    public static final int cloudTypeTwo = 2;

    public static final String dateCode = "20401010";

    public static final int archiveTypeOne = 1;
    public static final int archiveTypeTwo = 2;
    public static final int shareTypeOne = 1;
    public static final int shareTypeTwo = 2;
    public static final int shareTypeThree = 3;
    public static final int archiveStateZero = 0;
    public static final int archiveStateOne = 1;

    /**
     * This prefix is also a prefix of cloudFileSaveIdPrefix. A startsWith check on this one
     * therefore matches both kinds of keys.
     */
    public static final String cloudFileSavePrefix = "flag_cloud_file_save_";
    public static final String cloudFileSaveIdPrefix = "flag_cloud_file_save_id_";

    public static final int saveTypeOne = 1;
    public static final int saveTypeTwo = 2;
    public static final int installTypeOne = 1;
    public static final int installTypeTwo = 2;
    public static final String installFlagValue = "1";
    public static final int shortcutTypeOne = 1;

    public static final String spModAppInstallTimeFlag = "flag_sp_mod_app_install_time";
    public static final String shortcutNoReminderFlag = "flag_creat_shortcut_no_more_reminders";
    public static final String sdkInMainActivityFlag = "sdk_in_main_activity";
    public static final String totalSignKey = "total_sign";
    public static final String totalRechargeKey = "total_recharge";
    public static final String dailyGameOneHourKey = "daily_game_one_hour";

    /**
     * Mutable and true by default, so ads stay enabled unless some caller clears it.
     */
    public static boolean adEnabledFlag = true;
    public static String gameAcceleratorPackage = "com.zhangkongapp.joke.gameaccelerator";

    public static final String shareArchiveIdKey = "shareArchiveId";
    public static final String forumTag = "forum";
    public static final String forumStateZero = "0";

    /**
     * Same values as mcSqPackage, pellanixPackage, forumPackage and helpPackage above. Each
     * pair must be edited together to stay equal.
     */
    public static final String mcSqPackageAlt = "cn.mc.sq";
    public static final String xdGamePackage = "com.aderbao.xdgame";
    public static final String pellanixPackageAlt = "com.zhangkongapp.joke.pellanix";
    public static final String forumPackageAlt = "com.torvenix.pellanix.forum";
    public static final String helpPackageAlt = "com.torvenix.pellanix.help";
    public static final String mgamePackage = "com.torvenix.pellanix.mgame";

    public static final String levelValueOne = "1";
    public static final String levelValueTwo = "2";
    public static final String levelValueThree = "3";

    public static final int rangeOne = 1;
    public static final int rangeTwo = 2;
    public static final int rangeThree = 3;
    public static final int rangeFour = 4;
    public static final int rangeFive = 5;
    public static final int rangeTwelve = 12;

    /**
     * Returns the first url for the test and join environments, the second one otherwise.
     */
    public static String selectByEnvironment(String testUrl, String productUrl) {
        // Reads BaseConstants.environment, not the field in this class. Only initEnvironment keeps
        // the two equal. Environment 5 (RAP) and any other value fall through to the default and
        // get the production url.
        switch (BaseConstants.environment) {
            case 2:
            case 3:
                return testUrl;
            case 1:
            case 4:
            default:
                return productUrl;
        }
    }

    /**
     * Switches the server environment and rebuilds the H5 and API urls from the provider's domains.
     */
    public static void initEnvironment(int environment) {
        // Both copies are written so that selectByEnvironment, which reads BaseConstants, agrees
        // with code that reads BmConstants.environment.
        BmConstants.environment = environment;
        BaseConstants.environment = environment;
        // A value outside 1 to 5 matches no branch. The provider keeps its previous environment
        // and the video domains keep their previous values, which are null on a first call. The
        // URLs below are still rebuilt, and both environment fields still store the unmatched
        // value.
        if (environment == 1) {
            Provider.switchEnvironment("PRODUCT");
            // Production and release share the same video domains. Test, join and RAP all use the
            // test storage domain.
            videoDownloadDomain = "http://dl.video.game.example/";
            videoPublicDomain = "http://public.video.game.example/";
        } else if (environment == 2) {
            Provider.switchEnvironment("TEST");
            videoDownloadDomain = "https://public-test.storage.example/";
            videoPublicDomain = "https://public-test.storage.example/";
        } else if (environment == 3) {
            Provider.switchEnvironment("JOIN");
            videoDownloadDomain = "https://public-test.storage.example/";
            videoPublicDomain = "https://public-test.storage.example/";
        } else if (environment == 4) {
            Provider.switchEnvironment("RELEASE");
            videoDownloadDomain = "http://dl.video.game.example/";
            videoPublicDomain = "http://public.video.game.example/";
        } else if (environment == 5) {
            // RAP switches the provider, but selectByEnvironment has no case for 5. Callers
            // choosing between two urls therefore get the production one here.
            Provider.switchEnvironment("RAP");
            videoDownloadDomain = "https://public-test.storage.example/";
            videoPublicDomain = "https://public-test.storage.example/";
        }
        // Every URL below must be built after the switch above. Otherwise it would keep the
        // previous environment's domain.
        h5DomainUrl = Provider.getValue("SYVIMEX_H5_DOMAIN");
        h5BaseUrl = Provider.getValue("SYVIMEX_H5_DOMAIN") + "syvimex-h5/";
        snatchTreasureRuleUrl = h5BaseUrl + "snatch-treasure/rule";
        // Built from h5DomainUrl plus "syvimex-h5/", so it resolves under the same base as the
        // h5BaseUrl entries.
        mallUrl = h5DomainUrl + "syvimex-h5/bmbmall/";
        dmallUrl = h5DomainUrl + "syvimex-h5/bmdmall/";
        dmallDetailUrl = h5DomainUrl + "syvimex-h5/bmdmall/detail.html";
        cardIntroUrl = h5BaseUrl + "bmdsc/cardintr.html";
        vipIntroUrl = h5BaseUrl + "bmdsc/vipintr.html";
        inviteRuleUrl = h5BaseUrl + "bmdsc/inviterule.html";
        bamendouHelpUrl = h5BaseUrl + "help/bamendou.html";
        contactUsUrl = h5BaseUrl + "help/lianxi.html";
        CUSTOMER_SERVICE = h5BaseUrl + "help/lianxi_transaction/index.html";
        riskAgreementUrl = h5BaseUrl + "help/mianze.html";
        userAgreementUrl = h5BaseUrl + "help/yonghu.html";
        shareAgreementUrl = h5BaseUrl + "cloud-archive/share-agreement";
        agreementUrl = h5BaseUrl + "xieyi/";
        oemApplyUrl = h5DomainUrl + "syvimex-h5/oem/apply.html";
        oemGuideUrl = h5DomainUrl + "syvimex-h5/oem/guide.html";
        transferenceGuideUrl = h5DomainUrl + "syvimex-h5/transference/guide.html";
        // Lives directly under the domain, outside "syvimex-h5/".
        cloudComputerUrl = h5DomainUrl + "yundiannao/";
        // Uses API_DOMAIN, a different provider key from the H5 urls, so it can point at another
        // host. It also needs a trailing "/".
        bamendouApiUrl = Provider.getValue("API_DOMAIN") + "v3571/api/static/bamendou";
        mianzeApiUrl = Provider.getValue("API_DOMAIN") + "v3571/api/static/mianze";
        // Ends with "id=", so callers append the message id directly, e.g.
        // "...message_detail.html?id=42".
        messageDetailUrl = h5DomainUrl + "syvimex/message/message_detail.html?id=";
        // Resolves to the same path as dmallUrl above, "syvimex-h5/bmdmall/", but is built from
        // h5BaseUrl instead of h5DomainUrl.
        dmallBaseUrl = h5BaseUrl + "bmdmall/";
        videoEtiquetteUrl = h5BaseUrl + "video/etiquette/index.html";
        vowAnswerUrl = h5BaseUrl + "vow/answer/";
        transactionContactUrl = h5BaseUrl + "help/lianxi_transaction/index.html";
        commentSpecificationUrl = h5BaseUrl + "help/comment/specification.html";
        discountGameUrl = h5BaseUrl + "h5-static/discountgame";
        CLOUD_PHONE_APPOINTMENT = h5BaseUrl + "h5-static/cloudphone";
        reservesUrl = h5BaseUrl + "reserves/index.html";
        // Ends with an open "inAppId=" parameter that callers complete. The next field is built to
        // the identical string.
        transferenceSchemeUrl = h5BaseUrl + "transference/newscheme.html?inAppId=";
        transferenceSchemeAltUrl = h5BaseUrl + "transference/newscheme.html?inAppId=";
        // Lives under "h5/activity/" off the domain, not under "syvimex-h5/".
        weeklySpecialUrl = h5DomainUrl + "h5/activity/special/weekly/home";
        exchangeListUrl = h5BaseUrl + "exchange/list";
        achievementRuleUrl = h5BaseUrl + "achievement/rule";
        transactionImagesUrl = h5DomainUrl + "transaction/wenan/images/";
        selfRebateGuideUrl = h5BaseUrl + "sdk/selfrebate/guide.html";
        // Same value as agreementUrl. Both are rebuilt here on every call.
        agreementBaseUrl = h5BaseUrl + "xieyi/";
        instructionsUrl = h5BaseUrl + "help/instructions/index.html";
        accountTransactionTextUrl = h5BaseUrl + "transaction/wenan/account_transaction_text.json";
        biuUrl = h5BaseUrl + "biu/";
        festivalActivityUrl = h5DomainUrl + "h5/activity/festival_2021/0203/home";
        // The part after "#" is a fragment. It is not sent to the server, only used by the page,
        // so query parameters cannot be appended after it.
        realNameHelpUrl = h5BaseUrl + "help/kefu/kefutext.html#smrzhfcm";
        // The old recommendation server's calls too: data.RecommendConstrant builds them once, when
        // it loads, and this class loading (APPLICATION_DETAIL_SUBMIT_COMMENT) loads it before the switch.
        RecommendConstrant.HOST = Provider.getValue("RECOMMEND_DOMAIN") + "syvimex";
        RecommendConstrant.HOST_DATA = RecommendConstrant.HOST + "/bamendata?";
        RecommendConstrant.HOST_BANNER = RecommendConstrant.HOST + "/bannerwall";
        RecommendConstrant.HOST_GIFT = RecommendConstrant.HOST + "/gift";
        RecommendConstrant.HOST_SEARCH = RecommendConstrant.HOST_DATA + "op=2";
        RecommendConstrant.HOST_EXIT = RecommendConstrant.HOST + "/exit";
        RecommendConstrant.HOST_SWITCH = RecommendConstrant.HOST + "/switch";
        RecommendConstrant.HOST_ADSWITCH = RecommendConstrant.HOST + "/adswitch?op=1";
        RecommendConstrant.HOST_STATISTIC = RecommendConstrant.HOST + "/statistic";
        APPLICATION_DETAIL_SUBMIT_COMMENT = RecommendConstrant.HOST + "/comment?";
        UPLOAD_URL = Provider.getValue("RECOMMEND_DOMAIN") + "bamenjifen/usertask";
    }

    /** The comment calls of the old detail page (op, appid, ... are appended), on the recommendation server. */
    public static String APPLICATION_DETAIL_SUBMIT_COMMENT = com.torvenix.pellanix.data.RecommendConstrant.HOST + "/comment?";

    /** The old recommendation server's calls: the HOST values of data.RecommendConstrant (setting RECOMMEND_DOMAIN). */
    public static class RecommendConstrant extends com.torvenix.pellanix.data.RecommendConstrant {
    }

    /**
     * The task screenshots' upload (components UploadImageActivity): IntegralMallConstant.JIFEN_USER_APP_TASK, the
     * user's task, with the same appid, uid, imei and mac that TaskBusiness.postUserAppTask sends there, and the files
     * under "imgs"; set with the hosts, as reading that interface here would fix its host before a setting is read.
     */
    public static String UPLOAD_URL;

    /** The points-mall (jifen) calls of the old task screens, on the points server beside the recommendation server (HostUtil's); the GET ones carry a query. */
    public interface IntegralMallConstant {
        String JIFEN_HOST = com.torvenix.resource.Provider.getValue("RECOMMEND_DOMAIN") + "bamenjifen";
        String JIFEN_TASKLIST = JIFEN_HOST + "/task?op=list";
        String JIFEN_TASKDETAIL = JIFEN_HOST + "/task?op=detail";
        String JIFEN_RECEIVE = JIFEN_HOST + "/task?op=receive";
        String JIFEN_EXPFINISHED = JIFEN_HOST + "/task?op=finished";
        String JIFEN_UPLOADDEMO = JIFEN_HOST + "/task?op=demo";
        String JIFEN_USER_APP_TASK = JIFEN_HOST + "/usertask";
        String JIFEN_EXCHANGE_HTML = JIFEN_HOST + "/exchange.html";
    }

    /**
     * Interface fields are implicitly public, static and final, so these colors are compile-time
     * constants.
     */
    public interface BmColor {
        String primaryBlue = "#0089FF";
        String white = "#ffffff";
        String black = "#000000";
        String gray = "#909090";
    }

    /** The modifier's files: the folder it writes in, and the local socket its memory engine listens on. */
    public static class Hacker {
        public static final String DIR_FILE = com.torvenix.pellanix.basecommons.base.BaseApplication.context().getFilesDir().getPath();
        public static final String FILE_LINK = DIR_FILE + "/link";
    }
}
