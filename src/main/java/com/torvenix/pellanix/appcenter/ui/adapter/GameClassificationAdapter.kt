/*
 * Binds game entries from AppInfoEntity into a classification list, choosing for each row between
 * a keyword layout and a plain info layout. Each row's action button is set up for a QQ mini game,
 * a WeChat mini game, H5 play or a package download. convert stores each row's adapter position in
 * downloadMap, keyed by app id, before calling bindItem. notifyItemProgress and updateItemState
 * later use that map to redraw one row with an AppInfo payload, which the payload convert overload
 * applies only to the button and the mod install check. Download rows can post EventBus messages
 * that start a mod install when mTitle matches the Select_MOD string.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.AppWechatGameEntity
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.setTemperatureStyle
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.GetAppListUtils

import abi.AbiUtils

import app.config.AppConfig

import event.AppInfoEvent

import org.greenrobot.eventbus.EventBus

import com.chad.library.adapter.base.module.LoadMoreModule
import listener.NoDoubleClickListener

import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.min

/**
 * When menuTdTitle is non-empty, gotoDetailActivity also uses it as the prefix of a second
 * tracking event; LoadMoreModule gives this adapter the library's load-more support.
 */
class GameClassificationAdapter(list: MutableList<AppInfoEntity?>?, private var menuTdTitle: String) :
  BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(
    R.layout.item_classifiction_app_info,
    list
  ), LoadMoreModule {

  /**
   * Maps an app id to its adapter position, which is the list index plus headerLayoutCount; only
   * convert writes to it, and a later bind for the same app id replaces the stored position.
   */
  private val downloadMap: ConcurrentHashMap<Long, Int> = ConcurrentHashMap()
  /**
   * bindPlainInfo compares this with the first tag's id; on a match that tag label gets main_color
   * text on the rounded e5f3ff background instead of the grey style.
   */
  private val id: Int =144
  /**
   * Set through setTitle; it prefixes tracking event names and, when it equals the Select_MOD
   * string resource, turns on the automatic install in handleModInstall.
   */
  private var mTitle: String? = null
  /**
   * Called when a reserve button is clicked, with the app id as text, the app name, the
   * subscription and the row position from getItemPosition.
   */
  var reserveCallBack: ((appId: String, appName: String?, newAppSubscription: NewAppSubscription?, position: Int) -> Unit)? =
    null
  /**
   * When true, rows at list index 0, 1 and 2 whose categoryId is neither 2 nor 8 show the first,
   * second or third order badge.
   */
  var mShowTagOrder: Boolean = false
  /**
   * Holds the WeChat mini game app ids already bound, so the first bind of an id calls
   * checkGameStatus with false and every later bind of it passes true.
   */
  private val wxHttp: MutableMap<Long, Boolean> = mutableMapOf()

  fun setTitle(title: String?) {
    mTitle = title
  }

  /**
   * Shows the button as a reservation instead of a download: appstatus is 6 when the subscription
   * state is 1, and 5 otherwise. getItemPosition is read at click time, so the callback gets the
   * item's position in the list as it is then.
   */
  private fun bindReserveButton(bpbItemDown: BmDetailProgressNewButton, data: AppInfoEntity) {
    val appInfo = AppInfo().apply {
      appid = data.app?.id?.toLong() ?: 0L
      appname = data.app?.name
      if (data.newAppSubscription != null && data.newAppSubscription!!.state == 1) {
        appstatus = 6
      } else {
        appstatus = 5
      }
    }
    bpbItemDown.setAppInfo(appInfo)
    bpbItemDown.setOnButtonListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        reserveCallBack?.invoke(
          appInfo.appid.toString(),
          appInfo.appname,
          data.newAppSubscription,
          getItemPosition(data)
        )
      }
    })
  }

  /**
   * With no keywords, both the keyword row and the tag-top row are hidden; otherwise the keyword
   * views are filled and bindTagTop decides the tag-top row from tagAppTop.
   */
  private fun bindKeywords(
    helper: BaseViewHolder,
    data: AppInfoEntity,
    llItemAppKeywords: LinearLayout?,
  ) {
    val appKeywordsList = data.appKeywords
    if (appKeywordsList.isNullOrEmpty()) {
      llItemAppKeywords?.visibility = View.GONE
      helper.setGone(R.id.ll_item_app_tag_top, true)
    } else {
      llItemAppKeywords?.visibility = View.VISIBLE
      bindKeywordViews(appKeywordsList, llItemAppKeywords, data.tagAppTop)
      bindTagTop(helper, data)
    }
  }

  /**
   * Shows the ranking row only when tagAppTop is non-empty. The category label is BT for category
   * 1, 网 for 3 and 单 for 2 or 8, and it is hidden for any other category. The name joins tagName,
   * No. and order, so tagName RPG with order 2 shows RPGNo.2.
   */
  private fun bindTagTop(helper: BaseViewHolder, data: AppInfoEntity?) {
    data?.let {
      if (ObjectUtils.isNotEmpty(it.tagAppTop)) {
        helper.setGone(R.id.ll_item_app_tag_top, false)
        val tv = helper.getViewOrNull<TextView>(R.id.tv_item_app_tag_top_category)
        val app = it.app
        when (app?.categoryId) {
          1 -> {
            tv?.visibility = View.VISIBLE
            tv?.text = "BT"
          }

          3 -> {
            tv?.visibility = View.VISIBLE
            tv?.text = "网"
          }

          2, 8 -> {
            tv?.visibility = View.VISIBLE
            tv?.text = "单"
          }

          else -> {
            tv?.visibility = View.GONE
          }
        }
        val tagName = data.tagAppTop?.tagName
        val order = data.tagAppTop?.order
        helper.setText(R.id.tv_item_app_tag_top_name, tagName + "No." + order)
      } else {
        helper.setGone(R.id.ll_item_app_tag_top, true)
      }
    }
  }

  /**
   * Makes the button a play-in-browser action with appstatus 7. A click opens h5PlayUrl through
   * PageJumpUtil, then calls CommonDataRefreshUtil.refresh with 1 and the app id.
   */
  private fun checkH5Game(
    downloadBtn: BmDetailProgressNewButton?,
    h5PlayUrl: String?,
    appId: Int,
  ) {
    downloadBtn?.visibility = View.VISIBLE
    val info = AppInfo()
    info.appstatus = 7
    downloadBtn?.setAppInfo(info)
    downloadBtn?.setOnButtonListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        PageJumpUtil.jump(context, h5PlayUrl, null)
        CommonDataRefreshUtil.refresh(1, appId)
      }
    })
  }

  /**
   * First logs the app name under mTitle and, if it is set, under menuTdTitle. It then opens the
   * detail activity by route name when the app has no jumpUrl, or goes to jumpUrl through
   * PageJumpUtil; both paths pass appId as a string.
   */
  private fun gotoDetailActivity(data: AppInfoEntity) {
    data.app?.run {
      name?.let {
        TrackUtils.onEvent(context, mTitle + "进应用详情", it)
        if (menuTdTitle.isNotEmpty()) {
          TrackUtils.onEvent(context, "$menuTdTitle" + "进应用详情", it)
        }


      }
    }
    if (TextUtils.isEmpty(data.app?.jumpUrl)) {
      val bundle = Bundle().apply {
        putString("appId", data.app?.id.toString())
      }
      ARouterUtils.navigate(
        bundle,
        "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", context
      )
    } else {
      val bundle = Bundle().apply {
        putString("appId", data.app?.id.toString())
      }
      PageJumpUtil.jump(context, data.app?.jumpUrl, bundle)
    }
  }

  /**
   * Sets the button to appstatus 4 with the QQ game's appId, or 0 when it is absent; a click hands
   * both the app and the QQ game data to QQMiniGameUtils.
   */
  private fun initQQMiniGame(
    bpbItemDown: BmDetailProgressNewButton?,
    appInfo: AppEntity?, appQQGame: AppQqGameEntity?,
  ) {
    bpbItemDown?.visibility = View.VISIBLE
    val info = AppInfo().also { appInfo ->
      appInfo.appid = appQQGame?.appId ?: 0
      appInfo.appstatus = 4
    }
    bpbItemDown?.setAppInfo(info)
    bpbItemDown?.setOnButtonListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        QQMiniGameUtils.startQQMiniGame(context, appInfo, appQQGame)
      }
    })
  }

  /**
   * Sets the button up like the QQ case, and also runs a status check on every bind that has a
   * wechatAppId. The check's second argument tells whether wxHttp has already seen this id. A
   * click launches the game only when wechatAppId is present.
   */
  private fun initWeiXinMiniGame(
    bpbItemDown: BmDetailProgressNewButton?,
    appWechatGame: AppWechatGameEntity?,
  ) {
    bpbItemDown?.visibility = View.VISIBLE
    val info = AppInfo().also { appInfo ->
      appInfo.appid = appWechatGame?.appId ?: 0
      appInfo.appstatus = 4
    }
    if (wxHttp.containsKey(info.appid)) {
      appWechatGame?.wechatAppId?.let {
        WeChatMiniGameUtils.checkGameStatus(context, true, it)
      }
    } else {
      appWechatGame?.wechatAppId?.let {
        WeChatMiniGameUtils.checkGameStatus(context, false, it)
      }
    }
    // The id is marked only after the check, so the first bind for an id always sends false.
    wxHttp[info.appid] = true
    bpbItemDown?.setAppInfo(info)
    bpbItemDown?.setOnButtonListener(object : NoDoubleClickListener() {
      override fun onNoDoubleClick(v: View?) {
        appWechatGame?.wechatAppId?.let {
          WeChatMiniGameUtils.launchGame(
            context,
            appWechatGame.appId,
            it
          )
        }
      }
    })
  }

  /**
   * Fills one row. The corner marks and the click-to-detail are set on every row; then come the
   * heat text, either the keyword layout or bindPlainInfo, the action button and finally the order
   * badge.
   */
  private fun bindItem(helper: BaseViewHolder, data: AppInfoEntity?) {

    // A null entry returns before any view is changed.
    data ?: return

    // 不管是不是特殊的列表 都是设置标签图标
    val imgParentLayout = helper.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
    imgParentLayout?.setTagImage(data.appCornerMarks)

    data.app?.let { app ->
      helper.itemView.setOnClickListener {
        gotoDetailActivity(data)
      }
      helper.setText(R.id.tv_app_name, data.app?.masterName)
      // 设置后缀文本
      helper.setGone(R.id.tv_app_label, TextUtils.isEmpty(data.app?.nameSuffix))
      helper.setText(R.id.tv_app_label, data.app?.nameSuffix)

      imgParentLayout?.setIconImage(data.app?.icon)
    }
    // 热度值
    if (ObjectUtils.isNotEmpty(data.appCount) && (data.appCount?.heatNumber ?: 0) > 0) {
      helper.setText(
        R.id.tv_degree_heat,
        data.appCount?.heatNumber.toString() + '℃'
      )
      helper.setGone(R.id.tv_degree_heat, false)
      val tvDegreeHeat = helper.getView<TextView>(R.id.tv_degree_heat)
      tvDegreeHeat.setTemperatureStyle(data.appCount?.heatNumber ?: 0)
    } else {
      helper.setGone(R.id.tv_degree_heat, true)
    }

    val app = data.app

    // The keyword layout is used only when keywords exist and the app is missing or has gmGameId
    // 0; every other row gets the plain layout.
    if (ObjectUtils.isNotEmpty(data.appKeywords) && (app == null || app.gmGameId == 0)) {
      // 特殊的列表item
      helper.setGone(R.id.appinfo_layout, true)
        .setGone(R.id.introduce_layout, true)
        .setGone(R.id.ll_item_app_keywords, false)
        .setGone(R.id.ll_item_app_tag_top, false)
        .setGone(R.id.kaifu_layout, true)
      // Builds the summary line from at most the first two tag names joined by " · ", then two
      // spaces and the package size. For example, tags RPG, Action and Card with size 1.2G give
      // "RPG · Action  1.2G".
      val sb = StringBuffer()
      // This call comes after the chain above, so its own choice for the tag-top row's visibility
      // is the one that stays.
      bindKeywords(helper, data, helper.getViewOrNull(R.id.ll_item_app_keywords))

      if (ObjectUtils.isNotEmpty(data.tags)) {
        for (j in 0 until min(data.tags?.size ?: 0, 2)) {
          if (j == 0) {
            sb.append(data.tags?.get(j)?.name)
          } else {
            sb.append(" · " + data.tags?.get(j)?.name)
          }
        }
      }
      if (data.androidPackage != null) {
        sb.append("  " + data.androidPackage?.sizeStr)
      }

      helper.setVisible(R.id.tagsshow, true)
      helper.setText(R.id.tagsshow, sb.toString())
    } else {
      bindPlainInfo(helper, data)
    }

    // 下载状态控制
    val bpbItemDown = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
    // If the layout has no button view, no button state is bound for the row.
    bpbItemDown?.let { bindDownloadButton(helper, it, data) }

    val categoryId = data.app?.categoryId
    // The position comes from indexOf, so it is the list index without headers, and an entry equal
    // to an earlier one takes the earlier index.
    if (mShowTagOrder && categoryId != 2 && categoryId != 8) {
      val position = this.data.indexOf(data)
      when (position) {
        0 -> {
          helper.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_first)
          helper.setVisible(R.id.iv_app_tag_order, true)
        }

        1 -> {
          helper.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_second)
          helper.setVisible(R.id.iv_app_tag_order, true)
        }

        2 -> {
          helper.setImageResource(R.id.iv_app_tag_order, R.drawable.ic_tag_order_third)
          helper.setVisible(R.id.iv_app_tag_order, true)
        }

        else -> {
          // 隐藏 tag
          helper.setVisible(R.id.iv_app_tag_order, false)
        }
      }
    } else {
      helper.setVisible(R.id.iv_app_tag_order, false)
    }
  }

  /**
   * 绑定普通布局的ui显示
   */
  private fun bindPlainInfo(helper: BaseViewHolder, data: AppInfoEntity) {
    // Shows the plain layout and hides the keyword, tag-top, kaifu and tagsshow views, undoing
    // what the keyword layout set on a reused holder.
    helper.setGone(R.id.appinfo_layout, false)
      .setGone(R.id.introduce_layout, false)
      .setGone(R.id.ll_item_app_keywords, true)
      .setGone(R.id.ll_item_app_tag_top, true)
      .setGone(R.id.kaifu_layout, true)
      .setGone(R.id.tagsshow, true)
    //显示下载量
    if (data.appCount != null && data.appCount?.downloadNum != 0) {
      helper.setGone(R.id.id_tv_item_app_download_num, false)
      val downloadNum = data.appCount?.downloadNum ?: 0
      if (downloadNum >= 10000) {
        val decimalFormat = DecimalFormat("0.0")
        val wv = downloadNum * 1.0 / 10000
        val format = decimalFormat.format(wv)
        helper.setText(R.id.id_tv_item_app_download_num, "$format" + "万下载")
      } else {
        helper.setText(R.id.id_tv_item_app_download_num, "$downloadNum" + "次下载")
      }
    } else {
      helper.setGone(R.id.id_tv_item_app_download_num, true)
    }
    //显示大小
    if (data.androidPackage != null) {
      helper.setGone(R.id.id_tv_item_app_size, false)
      helper.setText(R.id.id_tv_item_app_size, data.androidPackage?.sizeStr)
    } else {
      helper.setGone(R.id.id_tv_item_app_size, true)
    }

    // 游戏标签
    if (ObjectUtils.isNotEmpty(data.tags)) {
      data.tags?.let { tags ->
        helper.setGone(R.id.id_tv_item_game_type, false)
        helper.setText(R.id.id_tv_item_game_type, tags[0].name)
        if (tags[0].id == id) {
          helper.setTextColor(
            R.id.id_tv_item_game_type,
            ContextCompat.getColor(context, R.color.main_color)
          )
          helper.setBackgroundResource(
            R.id.id_tv_item_game_type,
            R.drawable.bm_shape_bg_color_e5f3ff_r50
          )
        } else {
          helper.setTextColor(
            R.id.id_tv_item_game_type,
            ContextCompat.getColor(context, R.color.color_999999)
          )
          helper.setBackgroundResource(R.id.id_tv_item_game_type, R.drawable.apptypebg)
        }
      }
    } else {
      helper.setGone(R.id.id_tv_item_game_type, true)
    }

    // 用户评论
    if (data.appDetail?.features.isNullOrEmpty()) {
      helper.setGone(R.id.id_civ_item_user_icon, true)
      if (data.app != null) {
        helper.setText(
          R.id.id_tv_item_app_content,
          CommonUtils.htmlToSpanned(data.app?.summary)
        )
      } else {
        // Clearing the text stops a reused row from keeping the previous app's content.
        helper.setText(R.id.id_tv_item_app_content, "")
      }
    } else {
      if (data.userDetail != null) {
        helper.setGone(R.id.id_civ_item_user_icon, false)
        ImageLoader.loadImage(
          context,
          data.userDetail?.avatar,
          helper.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon)
        )
      } else {
        helper.setGone(R.id.id_civ_item_user_icon, true)
      }
      helper.setText(
        R.id.id_tv_item_app_content,
        CommonUtils.htmlToSpanned(data.appDetail?.features)
      )
    }
  }

  /**
   * 按游戏类型设置按钮：QQ小游戏、微信小游戏、H5游戏或下载
   */
  fun bindDownloadButton(
    helper: BaseViewHolder, bpbItemDown: BmDetailProgressNewButton,
    data: AppInfoEntity,
  ) {
    // A QQ game comes before a WeChat game, and both come before package handling; only rows that
    // have both an app and a package can show the button.
    if (ObjectUtils.isNotEmpty(data.appQqGame)) {
      initQQMiniGame(bpbItemDown, data.app, data.appQqGame)
    } else if (ObjectUtils.isNotEmpty(data.appWechatGame)) {
      initWeiXinMiniGame(bpbItemDown, data.appWechatGame)
    } else {
      if (data.app != null && data.androidPackage != null) {
        // The download path is taken when the download URL starts with http, when there is no H5
        // URL, or when taurusGameId is non-zero. Only an entry with an H5 URL, a non-http download
        // URL and taurusGameId 0 goes to checkH5Game.
        if (data.androidPackage?.downloadUrl?.startsWith("http") == true || data.appDetail?.h5PlayUrl.isNullOrEmpty() || data.app?.taurusGameId != 0L) {
          initDownloadProgress(helper, bpbItemDown, data, data.jumpUrl)
        } else {
          checkH5Game(bpbItemDown, data.appDetail?.h5PlayUrl, data.app?.id?.toInt() ?: 0)
        }
      } else {
        // INVISIBLE hides the button but keeps its space in the row layout.
        bpbItemDown.visibility = View.INVISIBLE
      }
    }

  }

  /**
   * Builds a DownloadInfo from the entity and turns it into an AppInfo with buildAppInfoWithSpeed.
   * It then updates that AppInfo's status from the sandbox install state and shows either the
   * reserve button or the download button. A null helper skips the mod install check.
   */
  fun initDownloadProgress(
    helper: BaseViewHolder?,
    bpbItemDown: BmDetailProgressNewButton,
    data: AppInfoEntity,
    jumpUrl: String?,
  ) {
    bpbItemDown.visibility = View.VISIBLE
    val listInfo: AppPackageEntity? = data.androidPackage
    val info = DownloadInfo().also { info ->
      info.listInfo = listInfo
      info.appName = data.app?.name
      info.masterName = data.app?.masterName
      info.nameSuffix = data.app?.nameSuffix
      info.icon = data.app?.icon
      // 角标
      info.gameCornerMarkers =
        data.appCornerMarks?.joinToString(separator = ",") { it.cornerMarkUrl }
      // 启动模式
      info.startMode =
        if ((AppConfig.isSplashShown || AppConfig.isModIconEnabled) && data.app != null) data.app?.startMode
          ?: 0 else 0
      // 游戏分类
      info.categoryId = data.app?.categoryId ?: 0
      // 防沉迷标志
      info.antiAddictionGameFlag = data.app?.antiAddictionGameFlag ?: 0
      // 是否开启加速模式
      info.sign =
        if (data.app?.speedMode == AppConfig.layoutStyle || data.app?.startMode == AppConfig.layoutStyle) "4" else "0"
      info.secondPlay = data.app?.supportSecondPlay ?: 0
      //是否需要断网启动
      info.needNetwork = data.appDetail?.outageNetworkStart ?: 0
      //是否需要谷歌框架
      info.overseasGame = data.appDetail?.needGoogleFramework ?: 0
      // 虚拟框架签名
      info.frameworkSign = data.appDetail?.frameworkSign ?: 0
      // 适龄
      info.gameAgeAppropriate = data.app?.ageRating ?: 0
      // 沙盒文件交互
      info.sandboxLocalImport = data.appDetail?.sandboxLocalImport ?: 0
      // 沙盒是否开启浮空
      info.openFloatBall = data.appDetail?.openFloatBall ?: 0
    }
    val buildAppInfoWithSpeed = AppDownloadUtils.buildAppInfoWithSpeed(info)
    if (AppConfig.isSplashShown) {
      buildAppInfoWithSpeed.downLoadSourceFlag = "gameListPage"
    }
    // 拿到直接的数据 通过包名去查询本地包
    var installed =
      AbiUtils.isInstalledInSandbox(buildAppInfoWithSpeed.apppackagename)
    GetAppListUtils.updateAppStatus(context, buildAppInfoWithSpeed, installed)
    // Only appstatus 0 together with a subscription shows the reserve button; every other case
    // binds progress and status to the download button.
    if (buildAppInfoWithSpeed.appstatus == 0 && data.newAppSubscription != null) {
      bindReserveButton(bpbItemDown, data)
    } else {
      bpbItemDown.setProgress(buildAppInfoWithSpeed.progress)
      bpbItemDown.setAppInfo(buildAppInfoWithSpeed)
      helper?.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)?.let {
        handleModInstall(it.iconImageView?.drawable, buildAppInfoWithSpeed)
      }
      bpbItemDown.setOnButtonListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
          // For appstatus 2, a click first checks that the package is still installed on the
          // device or in the sandbox. If it is in neither, the click resets the status to 0, posts
          // an AppInfoEvent and returns before tracking or download.
          if (buildAppInfoWithSpeed.appstatus == 2) {
            var installed =
              AppInstallUtils.isInstalled(
                context,
                buildAppInfoWithSpeed.apppackagename
              )
            var installedMod = AbiUtils.isInstalledInSandbox(buildAppInfoWithSpeed.apppackagename)
            if (!installed && !installedMod) {
              ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
              buildAppInfoWithSpeed.appstatus = (0)
              EventBus.getDefault()
                .post(AppInfoEvent(buildAppInfoWithSpeed))
              return
            }
          }
          TrackUtils.onEvent(
            context, mTitle + "_点击下载",
            data.app?.name ?: ""
          )
          // All other clicks go to startDownloadWithMiniGame, which gets the allowlist, the button
          // and jumpUrl.
          AppDownloadUtils.startDownloadWithMiniGame(
            context, buildAppInfoWithSpeed,
            data.appDetail?.appAllowlist, bpbItemDown, jumpUrl
          )
        }
      })
    }

    // The ad game is reported on each bind that reaches this method, whichever button branch was
    // taken above.
    data.appApkAdGame?.let {
      it.appId?.let { appId ->
        WeChatMiniGameUtils.reportAdGame(
          context,
          appId
        )
      }
    }
  }

  /**
   * 绑定关键字ui
   *
   * @param data
   * @param llItemAppKeywords
   */
  fun bindKeywordViews(
    data: List<AppKeywordsEntity>?,
    llItemAppKeywords: LinearLayout?,
    tagAppTop: TagAppTop?,
  ) {
    // Reuses the layout's existing children, each cast to TextView, instead of creating views.
    // Child i shows keyword i when that keyword exists and has text, and is hidden otherwise. With
    // a tagAppTop only children 0 and 1 can stay visible, so 4 children and 3 keywords show just
    // keywords 0 and 1.
    if (!data.isNullOrEmpty()) {
      val count = data.size
      val keywordCount = llItemAppKeywords?.childCount ?: 0

      for (i in 0 until keywordCount) {
        val tv = llItemAppKeywords?.getChildAt(i) as TextView
        if (i < count) {
          tv.visibility = View.VISIBLE
          if (!TextUtils.isEmpty(data[i].word)) {
            tv.text = data[i].word
          } else {
            // 关键字为空则隐藏
            tv.visibility = View.GONE
          }
        } else {
          tv.visibility = View.GONE
        }
        if (ObjectUtils.isNotEmpty(tagAppTop) && i > 1) {
          tv.visibility = View.GONE
        }
      }
    }
  }

  /**
   * 需要单独更新itemChild 根据appid 记录下的 itemPosition
   */
  fun notifyItemProgress(appInfo: AppInfo?) {
    // Redraws only the recorded row for this app id, passing the AppInfo as payload to the payload
    // convert; ids with no recorded position are ignored.
    if (appInfo != null && downloadMap.containsKey(appInfo.appid)) {
      val integer = downloadMap[appInfo.appid]
      notifyItemChanged(integer ?: 0, appInfo)
    }
  }

  fun updateItemState(appInfo: AppInfo?) {
    if (appInfo != null && downloadMap.containsKey(appInfo.appid)) {
      val integer = downloadMap[appInfo.appid] ?: 0
      // A state of -1 or an appstatus of 2 redraws the whole list; otherwise the recorded position
      // must be below itemCount before the row is checked.
      if (appInfo.state == -1 || appInfo.appstatus == 2) {
        notifyDataSetChanged()
      } else if (integer < itemCount) {
        var currentAppId = 0L
        // The stored index, less the header count, is used to look up the list item, and the row is
        // notified only when that item still holds the same app id. Otherwise nothing is refreshed
        // for this update.
        if (integer >= headerLayoutCount && data.size > integer - headerLayoutCount) {
          val appEntity = data[integer - headerLayoutCount]
          currentAppId = appEntity?.app?.id?.toLong() ?: 0L
        }
        if (appInfo.appid == currentAppId) {
          notifyItemChanged(
            integer,
            appInfo
          )
        }
      }
    }
  }

  /**
   * Acts only on the page whose title equals the Select_MOD string, and only for an AppInfo whose
   * modName is mod with state 5, plus either appstatus 0 or appstatus 3 with modListId 1. It shows
   * an ABI plugin dialog when needed; otherwise it posts a dismiss message (what -1000) and then
   * an install message (what -3000) on EventBus.
   */
  private fun handleModInstall(icon: Drawable?, appInfo: AppInfo) {
    if (!TextUtils.isEmpty(mTitle) && mTitle == context.getString(R.string.Select_MOD)) {
      if ("mod" == appInfo.modName) {
        if (appInfo.state == 5 && (appInfo.appstatus == 0 || (appInfo.appstatus == 3 && appInfo.modListId == 1L))) {
          // 处理mod游戏的自动安装
          when {

            /**
             * 下载了 mod版本  lib库却不支持
             * */
            AbiUtils.isAbiApk(
              appInfo.apksavedpath
            ) && AbiUtils.needAbiPlugin() -> {
              AbiUtils.showAbiPluginDialog(context)
            }

            /**
             * 需要提示更新
             * */
            AbiUtils.isAbiApk(appInfo.apksavedpath) &&
                    !AbiUtils.needAbiPlugin() &&
                    !AbiUtils.isAbiPluginInstalled() -> {
              AbiUtils.showAbiPluginInstallDialog(context)
            }

            /**
             * 正常流程下载安装
             * */
            else -> {
              // 先关闭对话框
              val messageDismiss = Message()
              // The dismiss message is posted before the install message, and appstatus is set to
              // 1 before the install message carries appInfo.
              messageDismiss.what = -1000
              EventBus.getDefault().post(messageDismiss)
              appInfo.appstatus = (1)
              val messageinstall = Message()
              messageinstall.what = -3000
              messageinstall.obj = appInfo
              // For ABI packages with a drawable available, the icon is saved under the package
              // name before the install message is posted.
              if (AbiUtils.isAbiApk(appInfo.apksavedpath) && icon != null) {
                AbiUtils.saveAppIcon(
                  appInfo.apppackagename ?: "",
                  icon
                )
              }
              EventBus.getDefault().post(messageinstall)
            }
          }
        }
      }
    }
  }


  override fun convert(helper: BaseViewHolder, entity: AppInfoEntity?, payloads: List<Any>) {
    super.convert(helper, entity, payloads)
    // Only the latest payload is read, so this relies on being called with at least one payload. An
    // AppInfo payload refreshes just the button and the mod install check, not the whole row.
    if (payloads.last() is AppInfo) {
      // handleModInstall gets the same AppInfo instance and may set its appstatus to 1 before the
      // button reads it below.
      val bpbItemDown = helper.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
      val imgParentLayout = helper.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
      imgParentLayout?.let{handleModInstall(it.iconImageView?.drawable,payloads.last() as AppInfo)}
      bpbItemDown?.let {
        it.setProgress((payloads.last() as AppInfo).progress)
        it.setAppInfo(payloads.last() as AppInfo)
      }
    }
  }


  override fun convert(helper: BaseViewHolder, data: AppInfoEntity?) {
    data ?: return
    // 记录下载参数下标
    val position = this.data.indexOf(data)
    if (position < this.data.size) {
      this.data[position]?.apply {
        if (app != null) {
          downloadMap[app!!.id.toLong()] = position + headerLayoutCount
        }
      }
    }
    bindItem(helper, data)
  }



}
