/*
 * Holds the extra blocks shown around an app's detail page in one bean. These are announcements,
 * two KaifusEntity lists, top comments, reward records, tasks, short videos, several counts and a
 * favorite flag, plus the share-tab and community fields further down. Every field has a plain
 * getter and setter with no checks or copies. List fields therefore stay null until set, and the
 * int and boolean fields default to 0 and false. Unlike BmAppSubInfoEntity, this class does not
 * implement Serializable.
 */
package com.torvenix.pellanix.data.appdetails;

import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.basecommons.bean.InterestAppListEntity;
import com.torvenix.pellanix.basecommons.bean.KaifusEntity;
import com.torvenix.pellanix.basecommons.bean.UserArchiveShareVoEntity;
import com.torvenix.pellanix.basecommons.bean.community.AppCommunityPostListEntity;
import com.torvenix.pellanix.basecommons.bean.community.CommunityVoEntity;
import java.util.List;

public class PeripheralInformationEntity {

    private List<AnnouncementsEntity> announcementVos;
    /**
     * dynamicKaifus and kaifus share one element type but are kept apart; nothing here merges them
     * or removes duplicates.
     */
    private List<KaifusEntity> dynamicKaifus;
    /**
     * appId is an int, so a value of 0 can't be told apart from one that was never set.
     */
    private int appId;
    private List<AppThreeCommentVosEntity> appThreeCommentVos;
    private int giftBagNum;//	礼包数量
    private int commentReplyCount;
    private List<KaifusEntity> kaifus;
    /**
     * The element type is spelled RewardRecirdsEntity, and code that uses this list must use that
     * name as it stands.
     */
    private List<RewardRecirdsEntity> rewardRecordVos;
    private List<TaskInfosEntity> taskInfoVos;
    /**
     * transactionNum is a plain count kept in the bean; nothing here ties it to any list.
     */
    private int transactionNum;
    private List<ShortVideosEntity> shortVideoVos;
    /**
     * videoTotal is stored separately from shortVideoVos, so it need not equal that list's size;
     * for example a total of 12 can come with a list of 3.
     */
    private int videoTotal;
    /**
     * Defaults to false when never set, which is indistinguishable from an explicit false.
     */
    private boolean favorite;

    public List<AnnouncementsEntity> getAnnouncementVos() {
        return announcementVos;
    }

    public void setAnnouncementVos(List<AnnouncementsEntity> announcementVos) {
        this.announcementVos = announcementVos;
    }

    public List<KaifusEntity> getDynamicKaifus() {
        return dynamicKaifus;
    }

    public void setDynamicKaifus(List<KaifusEntity> dynamicKaifus) {
        this.dynamicKaifus = dynamicKaifus;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public List<AppThreeCommentVosEntity> getAppThreeCommentVos() {
        return appThreeCommentVos;
    }

    public void setAppThreeCommentVos(List<AppThreeCommentVosEntity> appThreeCommentVos) {
        this.appThreeCommentVos = appThreeCommentVos;
    }

    public int getGiftBagNum() {
        return giftBagNum;
    }

    public void setGiftBagNum(int giftBagNum) {
        this.giftBagNum = giftBagNum;
    }

    public int getCommentReplyCount() {
        return commentReplyCount;
    }

    public void setCommentReplyCount(int commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    public List<KaifusEntity> getKaifus() {
        return kaifus;
    }

    public void setKaifus(List<KaifusEntity> kaifus) {
        this.kaifus = kaifus;
    }

    public List<RewardRecirdsEntity> getRewardRecordVos() {
        return rewardRecordVos;
    }

    public void setRewardRecordVos(List<RewardRecirdsEntity> rewardRecordVos) {
        this.rewardRecordVos = rewardRecordVos;
    }

    public List<TaskInfosEntity> getTaskInfoVos() {
        return taskInfoVos;
    }

    public void setTaskInfoVos(List<TaskInfosEntity> taskInfoVos) {
        this.taskInfoVos = taskInfoVos;
    }

    public int getTransactionNum() {
        return transactionNum;
    }

    public void setTransactionNum(int transactionNum) {
        this.transactionNum = transactionNum;
    }

    public List<ShortVideosEntity> getShortVideoVos() {
        return shortVideoVos;
    }

    public void setShortVideoVos(List<ShortVideosEntity> shortVideoVos) {
        this.shortVideoVos = shortVideoVos;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
    /** The share detail tab's blocks (AppShareDetailsFragment): the players' cloud saves, the custom tags and the games of interest. */
    private UserArchiveShareVoEntity userArchiveShareVo;
    /**
     * The element type is the nested TagListBean class of GameTagsInfo.
     */
    private List<GameTagsInfo.TagListBean> tagVos;
    private List<InterestAppListEntity> interestAppList;

    public UserArchiveShareVoEntity getUserArchiveShareVo() {
        return userArchiveShareVo;
    }

    public void setUserArchiveShareVo(UserArchiveShareVoEntity userArchiveShareVo) {
        this.userArchiveShareVo = userArchiveShareVo;
    }

    public List<GameTagsInfo.TagListBean> getTagVos() {
        return tagVos;
    }

    public void setTagVos(List<GameTagsInfo.TagListBean> tagVos) {
        this.tagVos = tagVos;
    }

    public List<InterestAppListEntity> getInterestAppList() {
        return interestAppList;
    }

    public void setInterestAppList(List<InterestAppListEntity> interestAppList) {
        this.interestAppList = interestAppList;
    }

    /** The detail tab's community block (AppDetailsTailFragment): the game's plate and its posts. */
    private CommunityVoEntity communityVo;
    /**
     * Stays null until set, like the other list fields, so callers have to check for null before
     * iterating.
     */
    private List<AppCommunityPostListEntity> appCommunityPostList;

    public CommunityVoEntity getCommunityVo() {
        return communityVo;
    }

    public void setCommunityVo(CommunityVoEntity communityVo) {
        this.communityVo = communityVo;
    }

    public List<AppCommunityPostListEntity> getAppCommunityPostList() {
        return appCommunityPostList;
    }

    public void setAppCommunityPostList(List<AppCommunityPostListEntity> appCommunityPostList) {
        this.appCommunityPostList = appCommunityPostList;
    }
}
