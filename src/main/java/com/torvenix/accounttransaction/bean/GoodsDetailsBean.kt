/*
 * Holds the details of one game account trade listing as a mutable bean whose fields start at
 * zero, null or an empty string, so readers must handle unset values. A companion helper turns the
 * listing's screenshot list into a new list typed as the aliased banner entity, so the images can
 * be handed to code that takes banner items.
 */
package com.torvenix.accounttransaction.bean

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.forum.interfaces.PatternEntity as BannerItem

class GoodsDetailsBean {
    var id = 0                           // ID
    var gameId = 0                       // 游戏ID
    var gameName //游戏名
            : String? = null

    var gameInfo: String? = null
    var gameServiceInfo: String? = null
    var icon //游戏图标
            : String? = null
    var tradeTitle //标题
            : String? = null
    var productDesc //内容
            : String? = null
    var version //游戏版本
            : String? = null
    var versionCode //游戏版本
            : String? = null
    var sizeName //游戏大小
            : String? = null
    var masterName //大区
            : String? = null
    var nameSuffix //服区
            : String? = null
    /**
     * Stored as a Long like amount and totalRecharge, unlike the Int counters, so large values do
     * not overflow Int.
     */
    var price: Long = 0          //人民币价格
    /**
     * Non-null and defaulting to an empty string, unlike most text fields here, so callers can use
     * it without a null check.
     */
    var priceDifference: String = ""   //差价
    var goodsPriceStr: String = ""         //显示价格
    var childName //小号昵称
            : String? = null
    var childUserCreateDays = 0          //角色注册天数
    var downloadCount = 0                //下载次数
    var playTime //游玩次数
            : String? = null
    var amount: Long = 0         //游戏币数量
    var watchStatus = 0                  // 围观状态  1 可以围观   2不可以围观
    var bargainStatus = 0                // 200表示 等待卖家同意，300表示 等待买家支付,400买家支付成功后返回
    var packageName //下载需要的包名路径
            : String? = null
    var downloadUrl //下载地址
            : String? = null
    var appId = 0                        // app id
    var markDown = 0                     // 标记 1正在活动中
    var totalRecharge: Long = 0  //总共充值
    var shelvesTime //  审核时间
            : String? = null
    /**
     * Defaults to 1, not 0 like the other Int fields.
     */
    var auditType = 1
    var terminal: String? = null
    var orderNo: String? = null
    var auditStatusName: String? = null
    var clinchTime: String? = null
    var discountAfterFlag =
        0 // (减免后购买)  0不支援减免后购买 1支持减免后购买
    var appPackageH5: AppPackageHEntity? = null  //游戏信息表
    var goodsStarVo: GoodsScoreBean? = null //产品评分
    var goodsScreenshotsList //产品截图
            : MutableList<ImageBean>? = null
    var appCornerMarks //游戏角标
            : List<AppCornerMarkEntity>? = null

    companion object {
        /**
         * Copies the references into a new ArrayList in the same order; the ImageBean objects are
         * shared, not cloned, and an empty input gives an empty list. Changing the returned list
         * does not change goodsIms. The add call compiles only because ImageBean is a subtype of
         * PatternEntity, which is imported as BannerItem.
         */
        fun getPatterns(goodsIms: MutableList<ImageBean>): ArrayList<BannerItem> {
            val size = goodsIms.size
            val bannerEntityList = ArrayList<BannerItem>()
            for (i in 0 until size) {
                val imageBean = goodsIms[i]
                bannerEntityList.add(imageBean)
            }
            return bannerEntityList
        }
    }
}
