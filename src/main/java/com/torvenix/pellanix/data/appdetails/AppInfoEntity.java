/*
 * Holds one app or game row for list and detail screens. It carries the app's core data, package,
 * media, tags, vouchers, gift bags, subscription and open-service state, kaifu data, and nested
 * child rows. getItemType is the only method with logic. Each other method reads or writes exactly
 * one field, and getters return the stored references rather than copies, so a caller that edits a
 * returned list edits this object. getItemType picks the adapter layout: an explicitly set
 * itemType wins, and kaifu is the fallback. Two transient fields keep in-process state that Java
 * serialization leaves out.
 */
package com.torvenix.pellanix.data.appdetails;

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.torvenix.pellanix.basecommons.bean.AppPromoteImagesEntity;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvenix.pellanix.basecommons.bean.AppBtExtendEntity;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.AppOnlineEntity;
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity;
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity;
import com.torvenix.pellanix.basecommons.bean.AppSearchWordsEntity;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity;
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity;
import com.torvenix.pellanix.basecommons.bean.AppWechatGameEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity;
import com.torvenix.pellanix.basecommons.bean.CategoryEntity;
import com.torvenix.pellanix.basecommons.bean.ColumnsEntity;
import com.torvenix.pellanix.basecommons.bean.DiscountAndAmountInfo;
import com.torvenix.pellanix.basecommons.bean.EventInfoEntity;
import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity;
import com.torvenix.pellanix.basecommons.bean.KaifusEntity;
import com.torvenix.pellanix.basecommons.bean.ModFeatureKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription;
import com.torvenix.pellanix.basecommons.bean.SearchInfoEntity;
import com.torvenix.pellanix.basecommons.bean.TagAppTop;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.basecommons.bean.TargetStatistics;
import com.torvenix.pellanix.basecommons.bean.UserInfoEntity;
import com.torvenix.pellanix.basecommons.bean.VipGiftBagEntity;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.Serializable;
import java.util.List;

/**
 * MultiItemEntity lets a multi-type adapter from the BaseRecyclerViewAdapterHelper library ask
 * each item for getItemType. Serializable lets the object be written with Java serialization,
 * which also writes every non-transient field's value. Each of those values must therefore be
 * serializable at runtime, or writing throws NotSerializableException.
 */
public class AppInfoEntity implements MultiItemEntity, Serializable {

    /**
     * appVo further down has the same AppEntity type, and nothing in this class copies one into
     * the other. Code that needs the app's data may have to check both for null.
     */
    private AppEntity app;
    private AppPackageHEntity appPackageH5;
    private AppVideoEntity appVideo;
    private CategoryEntity category;
    private AppDetailEntity appDetail;
    private AppBtExtendEntity appBtExtend;
    private List<ColumnsEntity> columns; //专题列表
    private BiuAppEntity biuApp;

    private UserInfoEntity userDetail; //用户详情

    private AppCountEntity appCount;

    /**
     * Unless a type was set with setItemType, this field drives getItemType, so setting or
     * clearing it changes which layout the adapter uses for this item.
     */
    private KaifusEntity kaifu; //开服信息

    /** The list type a list gave this item (the search list's grouped mini-game row is 1); null when none was given. */
    private Integer itemType;

    private List<AppVoucherEntity> vouchers;  //优惠券
    private List<VipGiftBagEntity> vipGiftBags;  //vip礼包

    //推广图列表
    private List<AppPromoteImagesEntity> appPromoteImages;

    //角标集合
    private List<AppCornerMarkEntity> appCornerMarks;

    private int jumpType;           //应用跳转类型
    private String jumpUrl;         //应用跳转地址
    private String oneTag;

    private String subscriptionDate; //游戏的预约时间
    /**
     * Like subscriptionDate, openServiceDate, onShelfTime and showTime, this is kept as raw text.
     * No method here parses or checks its format.
     */
    private String date;
    //开服状态
    private int openServiceStatus;
    // 是否订阅的标志
    private NewAppSubscription newAppSubscription;
    /**
     * Being a primitive, it reads 0 when never set, and that looks the same as a real zero.
     */
    private int hotSubscription;
    private String openServiceDate;//  开服时间
    private String onShelfTime;//应用上架时间
    /**
     * This count is a primitive int that starts at 0, so a missing value and a genuine zero cannot
     * be told apart here.
     */
    private int upgradingDemandUsers;
    //时间戳
    private long resultVersion;
    /**
     * These top-level icon and name fields are not filled from app or appVo, so a row built only
     * from those objects can leave them null.
     */
    private String icon;
    private String name;            //微信小游戏列表项的名称
    /**
     * An unset score reads 0.0, the same as a real score of zero.
     */
    private double totalScore; //评分

    private List<KaifusEntity> kaifus;

    //游戏类型下的游戏列表
    private List<AppInfoEntity> appResultList;

    //游戏详情的游戏版本号
    private List<AppVersionRecordsEntity> appVersionRecords;
    /** The permissions the package asks for (the UP introduction's permission list). */
    private java.util.ArrayList<AppPermissionsEntity> androidPackagePermissions;
    private AppPackageEntity androidPackage;

    private SearchInfoEntity searchInfo;

    //当前应用是否被预约的标志
    private boolean flag;

    private List<TagsEntity> tags;
    private List<AppKeywordsEntity> appKeywords;
    private List<AppSearchWordsEntity> appSearchWords;
    private List<AppScreenshotsEntity> appScreenshots;
    private List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords;
    private AppOnlineEntity appOnline;
    /**
     * AppScriptEntity keeps its own appId as a long, while this class's appId is a String. The two
     * are separate values, and nothing here keeps them in step.
     */
    private AppScriptEntity appScript;

    /**
     * Because the field is transient, Java serialization skips it, and a deserialized copy starts
     * at false until the flag is set again.
     */
    private transient boolean hasGetReminder;  //标识当前游戏是否已获取free币提醒
    /**
     * This field is also transient, so it comes back null after deserialization. Callers must set
     * it again rather than expect it to travel with the object.
     */
    private transient AppInfo downloadAppInfo;

    private DiscountAndAmountInfo discountAndAmountInfo ;

    // Sent by the newer list and detail replies.
    private AppEntity appVo;
    private AppQqGameEntity appQqGame;
    private AppWechatGameEntity appWechatGame;
    /**
     * This field uses the same AppWechatGameEntity type as appWechatGame but is a separate slot.
     * Filling one leaves the other untouched, so the reader has to choose the slot that matches
     * the row.
     */
    private AppWechatGameEntity appApkAdGame;
    private TagAppTop tagAppTop;
    private TargetStatistics targetStatistics;
    private List<GameCharacteristicEntity> featureProperties;
    private List<ModFeatureKeywordsEntity> modFeatureKeywords;
    /**
     * appActivity, saveWorryPlay and toolAppCircle share the EventInfoEntity type but are set and
     * read independently of one another.
     */
    private EventInfoEntity appActivity;
    private EventInfoEntity saveWorryPlay;
    private EventInfoEntity toolAppCircle;
    private String appId;
    private String wechatAppId;
    private String originalAppId;
    private String wechatAppPath;
    private String recommendId;     //微信小游戏推荐id，曝光上报时带上
    private String extData;
    /**
     * The boxed Integer lets null mean that no value was given. newSubscriptionDownloadStatus
     * below is a primitive int, so a missing value there reads as 0 instead.
     */
    private Integer subscriptionDownloadStatus;
    private int newSubscriptionDownloadStatus;
    private int wifiAutoDownloadState;
    /**
     * This int is kept apart from kaifu and kaifus, and getItemType never reads it.
     */
    private int kaifuState;
    private String functionType;
    private String functionTypeStr;
    private String showTime;
    private String durationStr;
    private String updateText;


    public DiscountAndAmountInfo getDiscountAndAmountInfo() {
        return discountAndAmountInfo;
    }

    public void setDiscountAndAmountInfo(DiscountAndAmountInfo discountAndAmountInfo) {
        this.discountAndAmountInfo = discountAndAmountInfo;
    }

    public AppOnlineEntity getAppOnline() {
        return appOnline;
    }

    public void setAppOnline(AppOnlineEntity appOnline) {
        this.appOnline = appOnline;
    }


    /**
     * Reads 0 when the status was never set.
     */
    public int getOpenServiceStatus() {
        return openServiceStatus;
    }

    public void setOpenServiceStatus(int openServiceStatus) {
        this.openServiceStatus = openServiceStatus;
    }

    public UserInfoEntity getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserInfoEntity userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * Each child is a full AppInfoEntity and answers getItemType on its own, from its own itemType
     * and kaifu. The list comes back as stored, so adding or removing entries changes this object.
     */
    public List<AppInfoEntity> getAppResultList() {
        return appResultList;
    }

    public void setAppResultList(List<AppInfoEntity> appResultList) {
        this.appResultList = appResultList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public void setSubscriptionDate(String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public AppPackageHEntity getAppPackageH5() {
        return appPackageH5;
    }

    public void setAppPackageH5(AppPackageHEntity appPackageH5) {
        this.appPackageH5 = appPackageH5;
    }

    public AppVideoEntity getAppVideo() {
        return appVideo;
    }

    public void setAppVideo(AppVideoEntity appVideo) {
        this.appVideo = appVideo;
    }

    public CategoryEntity getCategory() {
        return category;
    }

    public void setCategory(CategoryEntity category) {
        this.category = category;
    }

    public AppDetailEntity getAppDetail() {
        return appDetail;
    }

    public void setAppDetail(AppDetailEntity appDetail) {
        this.appDetail = appDetail;
    }

    public AppBtExtendEntity getAppBtExtend() {
        return appBtExtend;
    }

    public void setAppBtExtend(AppBtExtendEntity appBtExtend) {
        this.appBtExtend = appBtExtend;
    }


    public List<ColumnsEntity> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsEntity> columns) {
        this.columns = columns;
    }


    /**
     * getItemType never looks at this list; only the single kaifu field can turn the type into 2.
     */
    public List<KaifusEntity> getKaifus() {
        return kaifus;
    }

    public void setKaifus(List<KaifusEntity> kaifus) {
        this.kaifus = kaifus;
    }


    public AppCountEntity getAppCount() {
        return appCount;
    }

    public void setAppCount(AppCountEntity appCount) {
        this.appCount = appCount;
    }

    public KaifusEntity getKaifu() {
        return kaifu;
    }

    public void setKaifu(KaifusEntity kaifu) {
        this.kaifu = kaifu;
    }


    public BiuAppEntity getBiuApp() {
        return biuApp;
    }

    public void setBiuApp(BiuAppEntity biuApp) {
        this.biuApp = biuApp;
    }

    public String getOpenServiceDate() {
        return openServiceDate;
    }

    public void setOpenServiceDate(String openServiceDate) {
        this.openServiceDate = openServiceDate;
    }

    public String getOnShelfTime() {
        return onShelfTime;
    }

    public void setOnShelfTime(String onShelfTime) {
        this.onShelfTime = onShelfTime;
    }

    public int getUpgradingDemandUsers() {
        return upgradingDemandUsers;
    }

    public void setUpgradingDemandUsers(int upgradingDemandUsers) {
        this.upgradingDemandUsers = upgradingDemandUsers;
    }

    public long getResultVersion() {
        return resultVersion;
    }

    public void setResultVersion(long resultVersion) {
        this.resultVersion = resultVersion;
    }


    /** A banner's picture (the sandbox tab's banners). */
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns 0 when jumpType was never set, because the field is a primitive int.
     */
    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }

    public List<AppVersionRecordsEntity> getAppVersionRecords() {
        return appVersionRecords;
    }

    public void setAppVersionRecords(List<AppVersionRecordsEntity> appVersionRecords) {
        this.appVersionRecords = appVersionRecords;
    }

    public java.util.ArrayList<AppPermissionsEntity> getAndroidPackagePermissions() {
        return androidPackagePermissions;
    }

    /**
     * The parameter is typed as ArrayList rather than List, so callers must pass that class or a
     * subclass of it. The list is stored as given.
     */
    public void setAndroidPackagePermissions(java.util.ArrayList<AppPermissionsEntity> androidPackagePermissions) {
        this.androidPackagePermissions = androidPackagePermissions;
    }

    public SearchInfoEntity getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(SearchInfoEntity searchInfo) {
        this.searchInfo = searchInfo;
    }



    public String getOneTag() {
        return oneTag;
    }

    public void setOneTag(String oneTag) {
        this.oneTag = oneTag;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    /**
     * Returns false when the flag was never set, since a boolean field starts at false.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    public List<AppKeywordsEntity> getAppKeywords() {
        return appKeywords;
    }

    public void setAppKeywords(List<AppKeywordsEntity> appKeywords) {
        this.appKeywords = appKeywords;
    }

    public List<AppSearchWordsEntity> getAppSearchWords() {
        return appSearchWords;
    }

    public void setAppSearchWords(List<AppSearchWordsEntity> appSearchWords) {
        this.appSearchWords = appSearchWords;
    }

    public List<VipGiftBagEntity> getVipGiftBags() {
        return vipGiftBags;
    }

    public void setVipGiftBags(List<VipGiftBagEntity> vipGiftBags) {
        this.vipGiftBags = vipGiftBags;
    }

    public List<AppVoucherEntity> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<AppVoucherEntity> vouchers) {
        this.vouchers = vouchers;
    }

    public int getHotSubscription() {
        return hotSubscription;
    }

    public void setHotSubscription(int hotSubscription) {
        this.hotSubscription = hotSubscription;
    }

    public List<AppScreenshotsEntity> getAppScreenshots() {
        return appScreenshots;
    }

    public void setAppScreenshots(List<AppScreenshotsEntity> appScreenshots) {
        this.appScreenshots = appScreenshots;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public NewAppSubscription getNewAppSubscription() {
        return newAppSubscription;
    }

    public void setNewAppSubscription(NewAppSubscription newAppSubscription) {
        this.newAppSubscription = newAppSubscription;
    }

    public List<BiuAppUpgradeRecordEntity> getBiuAppUpgradeRecords() {
        return biuAppUpgradeRecords;
    }

    public void setBiuAppUpgradeRecords(List<BiuAppUpgradeRecordEntity> biuAppUpgradeRecords) {
        this.biuAppUpgradeRecords = biuAppUpgradeRecords;
    }

    public AppScriptEntity getAppScript() {
        return appScript;
    }

    public void setAppScript(AppScriptEntity appScript) {
        this.appScript = appScript;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }

    public List<AppPromoteImagesEntity> getAppPromoteImages() {
        return appPromoteImages;
    }

    public void setAppPromoteImages(List<AppPromoteImagesEntity> appPromoteImages) {
        this.appPromoteImages = appPromoteImages;
    }

    /**
     * The method is named hasGetReminder rather than isHasGetReminder. Bean introspection that
     * looks only for is- or get- prefixes therefore will not see it as a property getter.
     */
    public boolean hasGetReminder() {
        return hasGetReminder;
    }

    public void setHasGetReminder(boolean hasGetReminder) {
        this.hasGetReminder = hasGetReminder;
    }

    public AppInfo getDownloadAppInfo() {
        return downloadAppInfo;
    }

    public void setDownloadAppInfo(AppInfo downloadAppInfo) {
        this.downloadAppInfo = downloadAppInfo;
    }

    /**
     * Returns appVo only, with no fallback to app when it is null; getApp likewise never falls
     * back to appVo.
     */
    public AppEntity getAppVo() {
        return appVo;
    }

    public void setAppVo(AppEntity appVo) {
        this.appVo = appVo;
    }

    public AppQqGameEntity getAppQqGame() {
        return appQqGame;
    }

    public void setAppQqGame(AppQqGameEntity appQqGame) {
        this.appQqGame = appQqGame;
    }

    public AppWechatGameEntity getAppWechatGame() {
        return appWechatGame;
    }

    public void setAppWechatGame(AppWechatGameEntity appWechatGame) {
        this.appWechatGame = appWechatGame;
    }

    public AppWechatGameEntity getAppApkAdGame() {
        return appApkAdGame;
    }

    public void setAppApkAdGame(AppWechatGameEntity appApkAdGame) {
        this.appApkAdGame = appApkAdGame;
    }

    public TagAppTop getTagAppTop() {
        return tagAppTop;
    }

    public void setTagAppTop(TagAppTop tagAppTop) {
        this.tagAppTop = tagAppTop;
    }

    public TargetStatistics getTargetStatistics() {
        return targetStatistics;
    }

    public void setTargetStatistics(TargetStatistics targetStatistics) {
        this.targetStatistics = targetStatistics;
    }

    public List<GameCharacteristicEntity> getFeatureProperties() {
        return featureProperties;
    }

    public void setFeatureProperties(List<GameCharacteristicEntity> featureProperties) {
        this.featureProperties = featureProperties;
    }

    public List<ModFeatureKeywordsEntity> getModFeatureKeywords() {
        return modFeatureKeywords;
    }

    public void setModFeatureKeywords(List<ModFeatureKeywordsEntity> modFeatureKeywords) {
        this.modFeatureKeywords = modFeatureKeywords;
    }

    public EventInfoEntity getAppActivity() {
        return appActivity;
    }

    public void setAppActivity(EventInfoEntity appActivity) {
        this.appActivity = appActivity;
    }

    public EventInfoEntity getSaveWorryPlay() {
        return saveWorryPlay;
    }

    public void setSaveWorryPlay(EventInfoEntity saveWorryPlay) {
        this.saveWorryPlay = saveWorryPlay;
    }

    public EventInfoEntity getToolAppCircle() {
        return toolAppCircle;
    }

    public void setToolAppCircle(EventInfoEntity toolAppCircle) {
        this.toolAppCircle = toolAppCircle;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public String getOriginalAppId() {
        return originalAppId;
    }

    public void setOriginalAppId(String originalAppId) {
        this.originalAppId = originalAppId;
    }

    public String getWechatAppPath() {
        return wechatAppPath;
    }

    public void setWechatAppPath(String wechatAppPath) {
        this.wechatAppPath = wechatAppPath;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    /**
     * Unboxing this result to int without a null check throws NullPointerException when the value
     * was never set.
     */
    public Integer getSubscriptionDownloadStatus() {
        return subscriptionDownloadStatus;
    }

    public void setSubscriptionDownloadStatus(Integer subscriptionDownloadStatus) {
        this.subscriptionDownloadStatus = subscriptionDownloadStatus;
    }

    public int getNewSubscriptionDownloadStatus() {
        return newSubscriptionDownloadStatus;
    }

    public void setNewSubscriptionDownloadStatus(int newSubscriptionDownloadStatus) {
        this.newSubscriptionDownloadStatus = newSubscriptionDownloadStatus;
    }

    public int getWifiAutoDownloadState() {
        return wifiAutoDownloadState;
    }

    public void setWifiAutoDownloadState(int wifiAutoDownloadState) {
        this.wifiAutoDownloadState = wifiAutoDownloadState;
    }

    public int getKaifuState() {
        return kaifuState;
    }

    public void setKaifuState(int kaifuState) {
        this.kaifuState = kaifuState;
    }

    public String getFunctionType() {
        return functionType;
    }

    /**
     * functionType and functionTypeStr are set separately, and changing one does not update the
     * other.
     */
    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getFunctionTypeStr() {
        return functionTypeStr;
    }

    public void setFunctionTypeStr(String functionTypeStr) {
        this.functionTypeStr = functionTypeStr;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getUpdateText() {
        return updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    /**
     * The parameter is a primitive, so once this is called the field is non-null and kaifu stops
     * affecting getItemType. No method here sets itemType back to null. For example, after
     * setItemType(1), an item whose kaifu is non-empty still reports 1.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the type set with setItemType; else 2 when ObjectUtils.isNotEmpty(kaifu) holds,
     * otherwise 0. The adapter must register a layout for each value, and a new type needs a
     * matching layout there.
     */
    @Override
    public int getItemType() {
        // The explicit type is checked before kaifu. With itemType 1 and a non-empty kaifu the
        // result is 1, not 2, and the Integer is unboxed on return.
        if (itemType != null) {
            return itemType;
        }
        if (ObjectUtils.isNotEmpty(kaifu)) {
            return 2;
        }
        // Rows that have neither a set type nor a non-empty kaifu end here. An explicit
        // setItemType(0) also returns 0, so the value alone does not show which case applied.
        return 0;
    }

}
