package com.torvenix.pellanix.appcenter.data.bean.homepage

import android.content.Context
import android.graphics.drawable.Drawable
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean

/**
 * One row of the home list. [type] picks the provider (HomeMultipleItemRvAdapter.getItemType):
 * the template code followed by its order style, e.g. "category" with style 59 is "category59",
 * or the bare code when the template has no style. The row shows [homeAppInfoDatas] under the
 * optional [title] template, from data set [dataId]; bid ads ([dspInfoBean], the first one in slot [modNumber]), a single
 * app ([appInfoData]) and the MOD speed row's icons are filled in by the screens that add them.
 */
class HomeMultipleTypeModel {
    var type: String? = null
    var title: BmHomeNewTemplates? = null
    var homeAppInfoDatas: MutableList<BmHomeAppInfoEntity>? = null
    var statisticsType: String? = null
    var orderStyle: Int = 0
    var appInfoData: AppInfoEntity? = null
    var dspInfoBean: MutableList<GameBidEntity>? = null
    var modNumber: Int = 0
    var dataId: Int = 0
    var dataSetId: Int = 0
    /** 1 when this row's template is the page's last module; the page then goes on with ads. */
    var hasEndModule: Int = 0
    var modSpeedType: Int = 0
    var iconModLists: MutableList<Drawable>? = null
    /** The local games the speed row offers (modSpeedType 1), shown by SectionAssociationGameActivity. */
    var modCanSpeedBean: MutableList<ModCanSpeedBean>? = null

    companion object {
        private const val TITLE_CODE = "title"

        /**
         * Turns a page of templates into rows, in order. A template without a code is skipped. A
         * title template followed by a template with headed == 1 becomes that row's [title]
         * instead of a row of its own; any other title template is a row.
         */
        @JvmStatic
        fun transformTemplatesDatas(context: Context, templates: List<BmHomeNewTemplates?>?): MutableList<HomeMultipleTypeModel?> {
            val rows = mutableListOf<HomeMultipleTypeModel?>()
            val list = templates?.filterNotNull()?.filter { it.code != null } ?: return rows
            var i = 0
            while (i < list.size) {
                val template = list[i]
                val next = list.getOrNull(i + 1)
                if (template.code == TITLE_CODE && next != null && next.code != TITLE_CODE && next.headed == 1) {
                    rows.add(toModel(next, template))
                    i += 2
                } else {
                    rows.add(toModel(template, null))
                    i++
                }
            }
            return rows
        }

        /** A page of the collection page's topics: each topic template is a row of its own. */
        @JvmStatic
        fun transformSpecialTopicDatas(templates: List<BmHomeNewTemplates?>?): MutableList<HomeMultipleTypeModel?> =
            templates?.filterNotNull()?.filter { it.code != null }?.map<BmHomeNewTemplates, HomeMultipleTypeModel?> { toModel(it, null) }
                ?.toMutableList() ?: mutableListOf()

        /**
         * A page of the ads that follow the boutique page's last module: each ad is a row, shown
         * as a game above its image ("adv19") when it carries an app, else as an image ("adv18").
         */
        @JvmStatic
        fun transformAdvDatas(advDatas: List<BmHomeAppInfoEntity?>?): MutableList<HomeMultipleTypeModel?> =
            advDatas?.filterNotNull()?.map<BmHomeAppInfoEntity, HomeMultipleTypeModel?> { adv ->
                HomeMultipleTypeModel().apply {
                    type = if (adv.app != null) "adv19" else "adv18"
                    homeAppInfoDatas = mutableListOf(adv)
                    dataId = adv.dataId
                }
            }?.toMutableList() ?: mutableListOf()

        /**
         * The hot WeChat mini games the boutique page mixes into its list: one row of games
         * ("wechatMiniGame"), each game as a home app entry.
         */
        @JvmStatic
        fun transFormWechatMiniGameDatas(games: List<AppInfoEntity>): HomeMultipleTypeModel =
            HomeMultipleTypeModel().apply {
                type = "wechatMiniGame"
                homeAppInfoDatas = games.map { game ->
                    BmHomeAppInfoEntity().apply {
                        app = game.app
                        androidPackage = game.androidPackage
                        appDetail = game.appDetail
                    }
                }.toMutableList()
            }

        /** The WeChat promotion's bid games as one row ("wechatDspGame"). */
        @JvmStatic
        fun transFormWechatDspGameDatas(bids: List<GameBidEntity>): HomeMultipleTypeModel =
            HomeMultipleTypeModel().apply {
                type = "wechatDspGame"
                dspInfoBean = bids.toMutableList()
            }

        private fun toModel(template: BmHomeNewTemplates, title: BmHomeNewTemplates?): HomeMultipleTypeModel =
            HomeMultipleTypeModel().apply {
                type = if (template.orderStyle > 0) "${template.code}${template.orderStyle}" else template.code
                this.title = title
                homeAppInfoDatas = template.data?.toMutableList()
                statisticsType = template.statisticsType
                orderStyle = template.orderStyle
                dataId = template.dataId
                dataSetId = template.dataSetId
                hasEndModule = template.hasEndModule
            }
    }
}
