/*
 * Models one row of a sectioned participation list, where each instance is either a header or a
 * record and getItemType reports which through the type field. The static transform walks records
 * in order. For each run of equal termNo it inserts a header built from the run's first record,
 * and it tags every record WAITING or CLOSE_OR_OPEN from treasureStatus. getProgress turns
 * treasureNumber and remainNum into a whole percentage, and updateInfo refreshes a record in place
 * from a TreasureDetailBean. equals and hashCode identify a record by goodsId plus termNo alone.
 */
package com.melvoto.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 参与的夺宝
 */
public class TakeTreasureBean implements MultiItemEntity {
    /**
     * Row-type codes returned by getItemType. transform assigns HEADER to the rows it inserts and
     * one of the other two to every record, so an instance that never passed through transform
     * reports 0, which matches none of them.
     */
    public final static int HEADER = 100;
    public final static int WAITING = 101;
    public final static int CLOSE_OR_OPEN = 102;

    /**
     * Row type read by getItemType; only setType changes it, and updateInfo leaves it alone.
     */
    private int type;
    /**
     * In a header, these two are copied by transform from the first record of its term; updateInfo
     * later overwrites verifyType but never endStatus.
     */
    private int endStatus;//第一条数据决定状态
    private int verifyType;//第一条数据决定状态
    private Long gameId;
    private Long id;
    private String productDesc;
    private Long productId;
    private Integer processingTerm;
    private Integer serviceChargeProportion;
    private Integer level;
    private Integer status;
    private Long userId;
    private Long platformId;
    private String goodsNo;
    private String tradeTitle;
    private Long goodsId;
    private Integer statisticsNo;
    private Integer treasureNumber;
    private Integer remainNum;
    private Long termNo;
    private String thumbnail;
    private Integer price;
    private Integer standardRecycleAmount;
    private String gameName;
    private Integer buyTreasureNum;
    private Integer treasureStatus;
    private Integer sysFlag;
    private String priceStr;
    private Integer buyStatus;
    private String treasureEndTime;
    /**
     * 中奖人
     */
    private String nickname;
    private String luckyCode;
    private String avatar;
    private String createTime;
    private String endTime;
    /**
     * Primitive, so it reads 0 when absent; transform copies it into each header unchanged.
     */
    private long countdown;

    private Integer limitNum;
    private Integer childUserId;
    private String gameInfo;

    private String totalRechargeStr;
    private String closeReason;
    @Override
    public int getItemType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    /**
     * 0未开奖 其它为已开奖或者中奖了
     */
    public Integer getTreasureStatus() {
        return treasureStatus;
    }
    public void setTreasureStatus(Integer treasureStatus) {
        this.treasureStatus = treasureStatus;
    }
    public int getEndStatus() {
        return endStatus;
    }
    public void setEndStatus(int endStatus) {
        this.endStatus = endStatus;
    }
    public int getVerifyType() {
        return verifyType;
    }
    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public Integer getProcessingTerm() {
        return processingTerm;
    }

    public void setProcessingTerm(Integer processingTerm) {
        this.processingTerm = processingTerm;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(Integer buyStatus) {
        this.buyStatus = buyStatus;
    }

    public Integer getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(Integer childUserId) {
        this.childUserId = childUserId;
    }

    public String getLuckyCode() {
        return luckyCode;
    }

    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getBuyTreasureNum() {
        return buyTreasureNum;
    }

    public void setBuyTreasureNum(Integer buyTreasureNum) {
        this.buyTreasureNum = buyTreasureNum;
    }

    public String getTreasureEndTime() {
        return treasureEndTime;
    }

    public void setTreasureEndTime(String treasureEndTime) {
        this.treasureEndTime = treasureEndTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public Integer getSysFlag() {
        return sysFlag;
    }

    public void setSysFlag(Integer sysFlag) {
        this.sysFlag = sysFlag;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getStandardRecycleAmount() {
        return standardRecycleAmount;
    }

    public void setStandardRecycleAmount(Integer standardRecycleAmount) {
        this.standardRecycleAmount = standardRecycleAmount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGameId() {
        return gameId;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getTradeTitle() {
        return tradeTitle;
    }

    public void setTradeTitle(String tradeTitle) {
        this.tradeTitle = tradeTitle;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getStatisticsNo() {
        return statisticsNo;
    }

    public void setStatisticsNo(Integer statisticsNo) {
        this.statisticsNo = statisticsNo;
    }

    public Integer getTreasureNumber() {
        return treasureNumber;
    }

    public void setTreasureNumber(Integer treasureNumber) {
        this.treasureNumber = treasureNumber;
    }

    public Integer getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(Integer remainNum) {
        this.remainNum = remainNum;
    }

    public Long getTermNo() {
        return termNo;
    }

    public void setTermNo(Long termNo) {
        this.termNo = termNo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public String getTotalRechargeStr() {
        return totalRechargeStr;
    }

    public void setTotalRechargeStr(String totalRechargeStr) {
        this.totalRechargeStr = totalRechargeStr;
    }



    public String getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }

    public Integer getServiceChargeProportion() {
        return serviceChargeProportion;
    }

    public void setServiceChargeProportion(Integer serviceChargeProportion) {
        this.serviceChargeProportion = serviceChargeProportion;
    }

    /**
     * Returns the sold share as a whole percent, (treasureNumber - remainNum) / treasureNumber *
     * 100, first formatted to at most two decimals, then parsed back and rounded. Example:
     * treasureNumber 3 and remainNum 2 give 33.333..., formatted as "33.33", rounded to 33. Only a
     * null in either field short-circuits to 0.
     */
    public int getProgress() {
        if (treasureNumber == null || remainNum == null) {
            return 0;
        }
        // A new formatter is built on each call; Locale.CHINA writes '.' as the decimal point,
        // which is the form Float.parseFloat reads back.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
        numberFormat.setMaximumFractionDigits(2);
        //进度=已购数量/总人次*100%
        return Math.round(Float.parseFloat(numberFormat.format(((float) (treasureNumber - remainNum) / (float) treasureNumber) * 100f)));
    }

    /**
     * Builds a new list with a HEADER row before each run of records that share one termNo. When
     * detailEntity is not null, it supplies the termNo treated as already headed, so a leading run
     * with that termNo gets no new header. Example: with detailEntity null, termNos 5, 5, 6 yield
     * header 5, record, record, header 6, record; with detailEntity termNo 5 the first header is
     * left out. Records are added by reference and changed through setType, and termNo is unboxed,
     * so every record and detailEntity need a non-null one.
     */
    public static List<TakeTreasureBean> transform(List<TakeTreasureBean> list, TakeTreasureBean detailEntity) {
        List<TakeTreasureBean> newList = new ArrayList<>();
        // Because the start value is 0, a first record whose termNo is 0 gets no header when
        // detailEntity is null.
        long lastId = 0;
        if (detailEntity != null) {
            lastId = detailEntity.getTermNo();
        }
        for (TakeTreasureBean t : list) {
            // Compares only against the previous record, so a termNo that comes back after a
            // different one starts another header.
            if (lastId != t.getTermNo()) {
                // The header copies term-level fields from the first record of the run; identity
                // fields such as goodsId and id are left unset.
                TakeTreasureBean headEntity = new TakeTreasureBean();
                headEntity.setType(HEADER);
                headEntity.setEndStatus(t.getEndStatus());
                headEntity.setVerifyType(t.getVerifyType());
                headEntity.setTermNo(t.getTermNo());
                headEntity.setLevel(t.getLevel());
                headEntity.setCountdown(t.getCountdown());
                headEntity.setEndTime(t.getEndTime());
                headEntity.setBuyTreasureNum(t.getBuyTreasureNum());
                headEntity.setLimitNum(t.getLimitNum());
                headEntity.setTreasureStatus(t.getTreasureStatus());
                headEntity.setProcessingTerm(t.getProcessingTerm());
                newList.add(headEntity);
                lastId = t.getTermNo();
            }

            // Any nonzero treasureStatus maps to CLOSE_OR_OPEN and 0 maps to WAITING; the Integer
            // is unboxed, so records need a non-null value.
            if (t.getTreasureStatus() != 0) {
                t.setType(CLOSE_OR_OPEN);
            } else {
                t.setType(WAITING);
            }
            newList.add(t);
        }
        return newList;
    }


    @Override
    public int hashCode() {
        // Mixes goodsId and termNo, the exact pair that equals compares, so records that are equal
        // always hash alike, as hash-based collections require.
        return goodsId.hashCode() * 31 + termNo.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        // The classes must match exactly, so an instance of a subclass never equals a
        // TakeTreasureBean.
        if(obj == null || obj.getClass() != TakeTreasureBean.class){
            return false;
        }
        TakeTreasureBean other = (TakeTreasureBean)obj;
        // Only goodsId and termNo count, so two rows with the same pair but different status,
        // counts or type are equal.
        if( 	this.goodsId.equals(other.goodsId) && this.termNo.equals(other.termNo)){
            return true;
        }
        return false;
    }

    /**
     * Copies the latest round state from a detail bean into this row in place. termNo, goodsId,
     * type, countdown and endStatus are untouched, so equality and the row type set by transform
     * stay as they were even when treasureStatus changes.
     */
    public void updateInfo(TreasureDetailBean data) {
        verifyType = data.getVerifyType();
        // buyStatus is derived rather than copied: a buyTreasureNum of 3 gives 1, and 0 or a
        // negative count gives 0.
        buyStatus = data.getBuyTreasureNum() > 0 ? 1 : 0;
        treasureStatus = data.getTreasureStatus();
        closeReason = data.getCloseReason();
        luckyCode = data.getLuckyCode();
        avatar = data.getAvatar();
        // The detail bean's awardWinner fills nickname.
        nickname = data.getAwardWinner();
        treasureNumber = data.getTreasureNumber();
        buyTreasureNum = data.getBuyTreasureNum();
        remainNum = data.getRemainNum();
        closeReason = data.getCloseReason();

    }
}
