/*
 * Holds the display state for the header of a goods detail page. bindGoodsDetails turns one
 * GoodsDetailsBean into strings, HTML-derived Spanned text and View visibility ints, then calls
 * notifyChange so every binding rereads them. The click handlers all read the stored detailsBean.
 * They finish the activity, navigate by class name through ARouterUtils, post EventBus events or
 * start a download, and do nothing while detailsBean is null. The expect-price and cancel-price
 * clicks only push Unit into LiveData, which leaves the reaction to whoever observes it.
 */
package com.torvenix.accounttransaction.ui.databinding

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.torvenix.accounttransaction.bean.CopyWriteBean
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.DataFormatUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil as JumpUtils
import org.greenrobot.eventbus.EventBus
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.view.BmProgressButton
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import download.DownloadButtonView
import game.model.GameTitle
import event.AppInfoEvent
import com.torvenix.pellanix.forum.interfaces.PatternEntity as PatternItem
import appevent.AppIdEvent

class CommodityDetailsHeadObservable : BaseObservable() {
    var patternImageList: ArrayList<PatternItem>? = null
    val recommendNumText = ObservableField<Spanned>()
    var onlineStr: Spanned? = null
    var gameTerminalInfoText: Spanned? = null
    /**
     * 0 is the value of View.VISIBLE, so the terminal row starts shown until a bind finds no
     * terminal.
     */
    var gameTerminalInfoShow = 0
    var gameServiceInfoShow = 0
    var gameServiceInfoText: Spanned? = null
    var title: String? = null
    var desc: String? = null
    var descVISIBLE = View.VISIBLE
    var tvCreateTime: String? = null
    var tvCumulativeRecharge: String? = null
    var tvPlayTime: String? = null
    var playDayText: Spanned? = null

    //卖价
    var sellPriceStr: String? = null
    var reducePriceStr: String? = null
    //原价
    var beforePriceStr: String? = null
    var detailsBean: GoodsDetailsBean? = null
    var minNumber: Spanned? = null
    var shopContentText: String? = null
    var shopContentShow: Int = View.VISIBLE
    var shopRelationText: String = ""
    var shopTwopwd = View.GONE
    var shopStatus: Boolean = false //false 上架状态(默认)   true交易成功状态
    var shopMoreLayout: Int = View.VISIBLE
    /**
     * Despite its name, only updateDownloadCount writes this, with the download count and size
     * line.
     */
    var detailExceptionMsg = ObservableField<Spanned>()
    /**
     * Carries no data; each click sets Unit so an observer can react, such as by opening a dialog.
     */
    val clickExpectPriceCountLiveData = MutableLiveData<Unit>()
    val clickCancelPriceLiveData = MutableLiveData<Unit>()
    var tvExpectNoRemindShow = ObservableBoolean(true)
    var tvExpectPriceCountShow = ObservableBoolean(false)
    var totalRecharge: String? = null
    /** 购买可返的八门豆（元） */
    val returnBB = ObservableField<String>()
    /**
     * The application context is used for every getString here, so formatting does not depend on
     * an activity being alive.
     */
    val context: Application = BaseApplication.instance

    /**
     * 绑定商品详情数据
     */
    fun bindGoodsDetails(detailsBean: GoodsDetailsBean?) {
        this.detailsBean = detailsBean
        title = detailsBean?.tradeTitle

        //商品描述
        if (!TextUtils.isEmpty(detailsBean?.productDesc)) {
            desc = "${detailsBean?.productDesc}"
        } else {
            descVISIBLE = View.GONE
        }
        // A non-empty clinchTime marks the goods as sold, which switches the time label and price
        // source below.
        shopStatus = !TextUtils.isEmpty(detailsBean?.clinchTime)

        // A null bean still produces a count line, with "0" and no size.
        val downloadCount = detailsBean?.downloadCount ?: 0
        val sizeName = detailsBean?.sizeName ?: ""
        updateDownloadCount(downloadCount, sizeName)

        totalRecharge = DataFormatUtils.formatFenAsWholeYuan(detailsBean?.totalRecharge)

        //成交/上架时间 & 价格
        if (shopStatus) {
            // Sold goods show the deal time and take their price from amount rather than price.
            onlineStr = CommonUtils.htmlToSpanned(context.getString(R.string.common_detail,
                    context.getString(R.string.chengjiao) + "  :  ",
                    "${detailsBean?.clinchTime}"))
            val sellPrice = DataFormatUtils.formatFenAsWholeYuan(detailsBean?.amount)
            sellPriceStr = context.getString(R.string.price_big, sellPrice)
            // This value is overwritten by updateShopVisibility at the end of the bind.
            tvExpectPriceCountShow.set(shopStatus)
        } else {
            onlineStr = CommonUtils.htmlToSpanned(context.getString(R.string.common_detail,
                    context.getString(R.string.shangjia) + "  :  ",
                    "${detailsBean?.shelvesTime}"))
            val priceTag = detailsBean?.goodsPriceStr
            val sellPriceStr = if (detailsBean != null) {
                if (priceTag != null && priceTag.isNotEmpty()) {
                    // With a price tag present, the tag becomes the original-price text and the
                    // sell price is the bare formatted number, without the price_big wrapper used
                    // in the other branches.
                    beforePriceStr = detailsBean.goodsPriceStr
                    DataFormatUtils.formatFenAsWholeYuan(detailsBean.price)
                } else {
                    context.getString(R.string.price_big, DataFormatUtils.formatFenAsWholeYuan(detailsBean.price))
                }
            } else {
                // Only reached when detailsBean is null.
                context.getString(R.string.price_big, DataFormatUtils.formatFenAsWholeYuan(detailsBean?.price))
            }
            val discountTag = detailsBean?.priceDifference
            // The local val shadows the field, so the field is assigned through this.
            this.sellPriceStr = sellPriceStr
            // The drop-price text exists only when priceDifference is non-empty; otherwise it is
            // null.
            reducePriceStr = if (detailsBean != null) {
                if (discountTag != null && discountTag.isNotEmpty()) {
                    context.getString(R.string.str_goods_drop_price, detailsBean.priceDifference)
                } else null
            } else null

            tvExpectPriceCountShow.set(detailsBean?.bargainStatus == 0)
        }


        //小号信息
        val xiaoHaoStr = context.getString(R.string.xiaohao) + "  :  "
        // Falls back to "小号*" when the bean has no childName.
        val smallAccountInfo = detailsBean?.childName ?: "小号*"
        minNumber = CommonUtils.htmlToSpanned(context.getString(R.string.common_detail, xiaoHaoStr, smallAccountInfo))

        //游戏区服
        if (TextUtils.isEmpty(detailsBean?.gameServiceInfo)) {
            gameServiceInfoShow = View.GONE
        } else {
            val quFu = context.getString(R.string.qufu) + "  :  "
            gameServiceInfoText = CommonUtils.htmlToSpanned(context.getString(R.string.common_detail, quFu, "${detailsBean?.gameServiceInfo}"))
        }
        //游戏终端详细信息
        if (TextUtils.isEmpty(detailsBean?.terminal)) {
            gameTerminalInfoShow = View.GONE
        } else {
            gameTerminalInfoText = CommonUtils.htmlToSpanned(context.getString(R.string.game_terminal, "${detailsBean?.terminal}"))
        }

        //number1 创建天数加充值金额
        playDayText = CommonUtils.htmlToSpanned(
                context.getString(R.string.details_color_main_color, "${detailsBean?.childUserCreateDays}",
                        DataFormatUtils.formatFenAsWholeYuan(detailsBean?.totalRecharge)))

        // A null childUserCreateDays is formatted by the string template as "null", giving
        // "已创建null天".
        tvCreateTime = "已创建${detailsBean?.childUserCreateDays}天"
        // When discountAfterFlag is 1, the smart cast makes detailsBean non-null here, and the
        // text gains the "(折后金额)" suffix.
        tvCumulativeRecharge = if (detailsBean?.discountAfterFlag == 1) {
            "累计充值${DataFormatUtils.formatFenAsWholeYuan(detailsBean.totalRecharge)}元(折后金额)"
        } else {
            "累计充值${DataFormatUtils.formatFenAsWholeYuan(detailsBean?.totalRecharge)}元"
        }
        // An empty or null playTime leaves this as an empty string, not null.
        tvPlayTime = if (!TextUtils.isEmpty(detailsBean?.playTime)) {
            "游戏时长${detailsBean?.playTime}小时"
        } else ""
        //商品内容
        if (TextUtils.isEmpty(detailsBean?.productDesc)) {
            shopContentShow = View.GONE
        } else {
            shopContentText = "${detailsBean?.productDesc}"
        }
        //商品关联推荐
        val tuiJian = "${detailsBean?.gameName}"
        shopRelationText = "$tuiJian 的相关商品"
        shopTwopwd = if (!TextUtils.isEmpty(detailsBean?.gameInfo)) {
            View.VISIBLE
        } else View.GONE

        // A null screenshot list is replaced by an empty one, so getPatterns always receives a
        // list.
        val images = detailsBean?.goodsScreenshotsList ?: ArrayList<ImageBean>()
        //商品截图
        patternImageList = GoodsDetailsBean.getPatterns(images)

        // This runs after both price branches, so markDown alone decides the final flags. For
        // example, markDown 1 shows the expect-price count and hides the no-remind text, even for
        // sold goods.
        updateShopVisibility(detailsBean?.markDown == 1)

        // The fields above are plain vars, not observables, so this single notifyChange is what
        // refreshes the bound views.
        notifyChange()
    }

    /**
     * Keeps the two flags opposite: exactly one of the no-remind text and the expect-price count
     * is shown.
     */
    fun updateShopVisibility(isShow: Boolean) {
        tvExpectNoRemindShow.set(!isShow)
        tvExpectPriceCountShow.set(isShow)
    }

    /**
     * @param isAppDetails true 关闭当前页面, false 进入游戏详情
     */
    fun onAppDetailsClick(view: View, isAppDetails: Boolean) {
        // Clicks before the first bind are ignored.
        if (detailsBean != null) {
            if (isAppDetails) {
                if (view.context is Activity) {
                    val activity = view.context as? Activity
                    activity?.finish()
                }
            } else {
                TrackUtils.onEvent(view.context, "商品详情", "进游戏详情")
                val bundle = Bundle()
                bundle.putString("appId", detailsBean?.appId.toString())
                // The destination activity is addressed by its class name string, with appId
                // passed as a string extra.
                ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", view.context)
            }
        }
    }

    /**
     * With a bound bean, the current activity is always finished. The GameTitle event is posted
     * first, and only when isAppDetails is false.
     */
    fun onMoreGoodsClick(view: View, isAppDetails: Boolean) {
        detailsBean?.let {
            if (!isAppDetails) {
                TrackUtils.onEvent(view.context, "商品详情", "更多商品")
                val gameTitle = GameTitle(it.gameId, it.gameName ?: "")
                EventBus.getDefault().post(gameTitle)
            }
            if (view.context is Activity) {
                val activity = view.context as? Activity
                activity?.finish()
            }
        }
    }

    /**
     * 下载点击
     */
    fun onDownloadClick(view: View) {
        // Views other than BmProgressButton are ignored.
        if (view !is BmProgressButton) return
        detailsBean?.apply {
            TrackUtils.onEvent(view.context, "商品详情", "下载")
            // A non-null AppInfo takes the native download path; otherwise the run block tries the
            // H5 package.
            getAppInfo()?.apply {
                // Status 2 with the package no longer installed resets the status to 0 and
                // broadcasts the updated AppInfo instead of downloading.
                if (appstatus == 2 && !AppInstallUtils.isInstalled(view.getContext(), apppackagename)) {
                    ToastUtils.show(view.getContext(), "发现您已经卸载该应用，请重新安装")
                    appstatus = 0
                    EventBus.getDefault().post(AppInfoEvent(this))
                } else {
                    AppDownloadUtils.startDownloadTask(view.getContext(), this, view as DownloadButtonView, null)
                }
            } ?: run {
                if (!ObjectUtils.isEmpty(detailsBean)) {
                    if (!ObjectUtils.isEmpty(detailsBean?.appPackageH5)) {
                        val downloadUrl = detailsBean?.appPackageH5?.downloadUrl
                        val playUrl = detailsBean?.appPackageH5?.playSwitchDownloadUrl
                        // Does nothing when the H5 package has neither URL.
                        if (downloadUrl.isNullOrEmpty() && playUrl.isNullOrEmpty()) return
                        val bundle = Bundle()
                        // downloadUrl is preferred. For example, an empty downloadUrl with a
                        // non-empty playSwitchDownloadUrl opens the latter.
                        val url = if (TextUtils.isEmpty(detailsBean?.appPackageH5?.downloadUrl)) {
                            detailsBean?.appPackageH5?.playSwitchDownloadUrl ?: ""
                        } else {
                            detailsBean?.appPackageH5?.downloadUrl ?: ""

                        }

                        // The chosen URL is passed through JumpUtils.buildWebUrl before being
                        // handed to the web activity.
                        bundle.putString("url", JumpUtils.buildWebUrl(context, url))
                        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", view.context)
                        // A missing appId is sent as 0.
                        EventBus.getDefault().post(AppIdEvent((detailsBean?.appId ?: 0).toLong()))
                    }
                }
            }
        }
    }

    //显示buyNote
    fun showBuyNoteDialog(view: View) {
        // Reads the cached "copyWrite" string. An empty buyNote falls back to the
        // accumulated-recharge introduction text.
        val copyWrite = CopyWriteBean.setDefaultData(CacheUtils.getInstance(view.context).getString("copyWrite"))
        val buyNote = copyWrite.buyNote ?: ""
        val dialog = BmDialogs.showConfirmDialog(view.context, view.context.getString(R.string.str_tips),
                if (TextUtils.isEmpty(buyNote)) view.context.getString(R.string.accumulated_recharge_introduction) else buyNote,
                view.context.getString(R.string.str_i_know), null)
        dialog.show()
    }

    //点击期望价格
    fun onExpectPriceCountClick(view: View) {
        // LiveData.setValue must be called on the main thread, which holds for view click
        // callbacks.
        clickExpectPriceCountLiveData.value = Unit
    }

    //点击出 取消改价dialog
    fun onCancelPriceClick(view: View) {
        clickCancelPriceLiveData.value = Unit
    }

    /**
     * Returns null unless both packageName and downloadUrl are non-empty. onDownloadClick then
     * falls back to the H5 path.
     */
    fun getAppInfo(): AppInfo? {
        return detailsBean?.run {
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(downloadUrl)) {
                val downloadInfo = DownloadInfo()
                downloadInfo.downloadUrl = downloadUrl
                downloadInfo.appName = gameName
                // Corner-mark URLs are joined with commas. A null list leaves the field null.
                downloadInfo.gameCornerMarkers = appCornerMarks?.joinToString(",") {
                    it.cornerMarkUrl
                }
                downloadInfo.icon = icon
                downloadInfo.appId = appId.toLong()
                downloadInfo.packageName = packageName
                downloadInfo.versionCode = versionCode
                // The sign is fixed to "0" for every AppInfo built here.
                downloadInfo.sign = "0"
                AppDownloadUtils.buildAppInfoWithDefaultVersion(downloadInfo)
            } else null
        }
    }

    /*
     *更新下载量和尺寸
     */
    fun updateDownloadCount(count: Int, sizeName: String) {
        // Counts of 10000 or more are shown in units of 万 using integer division. For example,
        // 25000 gives "2 万", 19999 gives "1 万" and 9999 stays "9999".
        val downNum = if (count >= 10000) "${count / 10000} 万" else "${count}"
        // The size is appended after " | " only when present, so an empty sizeName leaves the
        // count alone.
        val size = if (TextUtils.isEmpty(sizeName)) "" else " | $sizeName"
        detailExceptionMsg.set(CommonUtils.htmlToSpanned(context.getString(R.string.details_doawload_count,
                downNum, size)))
    }

}
