/*
 * Drives a RecyclerView of mixed home-page rows. getItemType turns each HomeMultipleTypeModel's
 * type string into an integer view type, and BaseProviderMultiAdapter hands the row to the item
 * provider registered under that integer in the init block. The integers are built from the base
 * constants, so a template string and its provider must agree on the same number. Download-aware
 * providers share downloadPositionMap with the adapter. The refresh methods read it to turn an app
 * id into a row position and rebind just that row, with the change as payload.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import com.chad.library.adapter.base.module.LoadMoreModule

import android.util.SparseIntArray

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.AdvGameBelowImgProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.AdvSelectionProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.AmwayWallHoriProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.AppInfoProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriCardVideoProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriDownloadProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriHotSearchSlideProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriPageFourColumnProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriPageThreeColumnProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriSlideProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryTitleChangeProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryVerticalOneVideoProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryVerticalProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryVerticalVideoProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.MenuNewGameHoriProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.MenuOnlineGameHoriProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.NewGameProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.SandBoxHoriCardVideoProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.SpecialTopicMultipleGameProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.SpecialTopicMultipleImgGameProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.TabCategoryProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.AdvEndModuleProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.AdvGameAboveImgH5Provider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.AdvGameAboveImgProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.AdvImgProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.BannerAdvProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.BannerImgGameProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.BannerImgProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriH5KeywordProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriH5Provider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriInImgProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriKeywordProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriNewTourExpressProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriRockerProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryHoriWechatDspProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryTitleNewGameProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.CategoryVerticalH5Provider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.ChoiceProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.DefaultEmptyProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.MenuDoubleHoriProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.MenuDoubleImgProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.MenuHoriProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.MenuHoriWithImgProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.ModlocalSpeedProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.PlayerArchiveProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.PopularCategoriesProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.SpecialTopicSingleBannerProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.SpecialTopicSingleProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.TitleBgEnlargeProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.TitleSimpleProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.TopSellingProvider
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.HomeAppRowProvider
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo

import java.util.concurrent.ConcurrentHashMap

/**
 * pageTag is read only while the init block runs. The Int is copied into each provider's
 * constructor, so reassigning it later changes nothing the providers see. Implementing
 * LoadMoreModule lets the library attach its load-more module to this adapter.
 */
open class HomeMultipleItemRvAdapter(private var pageTag : Int ,data: MutableList<HomeMultipleTypeModel?>?) :
        BaseProviderMultiAdapter<HomeMultipleTypeModel?>(data), LoadMoreModule {

    /**
     * Each base opens a block of one hundred view types. A numbered template adds its number to
     * the base of its family, so "banner31" is 100 + 31 = 131 and "topSelling58" is 900 + 58 =
     * 958. Types from 1600 up have no constant and are written as literals in getItemType.
     */
    companion object {

        const val BANNER_TYPE_BASE = 100
        const val MENU_TYPE_BASE = 200
        const val CATEGORY_TYPE_BASE = 300
        const val TAB_TYPE_BASE = 400
        const val TITLE_TYPE_BASE = 500
        const val SPECIAL_TOPIC_TYPE_BASE = 600
        const val ADV_TYPE_BASE = 700
        const val SHARE_TYPE_BASE = 800
        const val TOP_SELLING_TYPE_BASE = 900
        const val CHOSEN_TYPE_BASE = 1000
        const val APP_INFO_TYPE_BASE = 1100
        const val DEFAULT_TYPE_BASE = 1200
        const val CATEGORY_IMAGE_TYPE_BASE = 1300
        const val CATEGORY_TITLE_TYPE_BASE = 1400
        const val ADV_SELECTION_TYPE_BASE = 1500
    }

    /**
     * Maps an app id to the adapter position of the row showing it. The adapter only reads it;
     * being private, it can be filled only by the providers it is passed to below.
     * ConcurrentHashMap allows those writes and the refresh reads to come from different threads.
     */
    private val downloadPositionMap = ConcurrentHashMap<Long,Int>()

    /**
     * Public and shared by reference with CategoryHoriRockerProvider and CategoryTitleChangeProvider,
     * so changes made through this field are seen by both.
     */
    val anotherDataPageMap = SparseIntArray()

    /**
     * Registers every row renderer. The library looks each provider up by view type, so every
     * integer getItemType can return needs a provider here. The providers given
     * downloadPositionMap are the ones whose rows refreshDownloadingItem and refreshAppInfoState
     * can later reach.
     */
    init {

        addItemProvider(BannerImgProvider())

        addItemProvider(BannerImgGameProvider())

        addItemProvider(AdvGameBelowImgProvider())

        addItemProvider(BannerAdvProvider())

        addItemProvider(MenuHoriProvider())

        addItemProvider(MenuDoubleHoriProvider())

        addItemProvider(AmwayWallHoriProvider())

        addItemProvider(AdvSelectionProvider())

        addItemProvider(MenuHoriWithImgProvider())

        addItemProvider(MenuDoubleImgProvider())

        addItemProvider(PopularCategoriesProvider())

        addItemProvider(CategoryHoriKeywordProvider())

        addItemProvider(CategoryHoriH5KeywordProvider())

        // All eleven providers that get downloadPositionMap share this one instance, so a position
        // recorded by any of them is the one the refresh methods use. If two rows list the same
        // app id, the map keeps only one position for it.
        addItemProvider(CategoryHoriDownloadProvider(downloadPositionMap))

        addItemProvider(CategoryVerticalH5Provider())

        addItemProvider(CategoryHoriH5Provider())

        // Only five providers receive pageTag: this one, the rocker, the title-change, the
        // online-game and the hot-search slide providers.
        addItemProvider(CategoryHoriProvider(pageTag))

        addItemProvider(CategoryHoriNewTourExpressProvider())

        addItemProvider(TitleBgEnlargeProvider())

        addItemProvider(CategoryHoriRockerProvider(pageTag,anotherDataPageMap))

        addItemProvider(CategoryTitleChangeProvider(pageTag,anotherDataPageMap))

        addItemProvider(CategoryVerticalProvider(downloadPositionMap))

        addItemProvider(TitleSimpleProvider())

        addItemProvider(SpecialTopicSingleBannerProvider())

        addItemProvider(SpecialTopicSingleProvider())

        addItemProvider(AdvImgProvider())

        addItemProvider(CategoryVerticalVideoProvider())

        addItemProvider(CategoryVerticalOneVideoProvider(downloadPositionMap))

        addItemProvider(AdvGameAboveImgProvider())

        addItemProvider(CategoryHoriPageFourColumnProvider(downloadPositionMap))

        addItemProvider(CategoryHoriPageThreeColumnProvider(downloadPositionMap))

        addItemProvider(CategoryHoriCardVideoProvider(downloadPositionMap))

        addItemProvider(AdvEndModuleProvider())

        addItemProvider(AdvGameAboveImgH5Provider())

        addItemProvider(TopSellingProvider())

        addItemProvider(ChoiceProvider())

        addItemProvider(DefaultEmptyProvider())

        addItemProvider(CategoryHoriInImgProvider())

        addItemProvider(MenuNewGameHoriProvider())

        addItemProvider(MenuOnlineGameHoriProvider(pageTag))

        addItemProvider(CategoryTitleNewGameProvider())

        addItemProvider(SpecialTopicMultipleGameProvider())

        addItemProvider(SpecialTopicMultipleImgGameProvider())

        addItemProvider(PlayerArchiveProvider())

        addItemProvider(ModlocalSpeedProvider())

        addItemProvider(CategoryHoriWechatDspProvider())

        addItemProvider(TabCategoryProvider(downloadPositionMap))

        addItemProvider(CategoryHoriSlideProvider(downloadPositionMap))

        addItemProvider(CategoryHoriHotSearchSlideProvider(pageTag,downloadPositionMap))

        addItemProvider(AppInfoProvider(downloadPositionMap))

        addItemProvider(NewGameProvider())

        addItemProvider(SandBoxHoriCardVideoProvider(downloadPositionMap))

        // The rows that getItemType names but whose providers stand in no file (banner34, banner61, menu32,
        // menu62, specialTopic17, share, topSelling64, h5ExperienceCategory, h5AppInfo, headlines, collection)
        // show their entries as a row of apps; without a provider such a template fails the whole list.
        for (type in intArrayOf(134, 161, 232, 262, 617, SHARE_TYPE_BASE, 964, 1600, 1700, 1800, 2300)) {
            // One HomeAppRowProvider is built per number, each with the view type it stands for.
            // Every number here has to match what getItemType returns for its template;
            // SHARE_TYPE_BASE is the 800 that "share" maps to. Editing one side alone leaves that
            // template without a provider.
            addItemProvider(HomeAppRowProvider(type))
        }
    }


    /**
     * Made public so code outside the adapter can fetch the provider for a view type. It adds
     * nothing to the library lookup and yields null when no provider is registered under viewType.
     */
    public override fun getItemProvider(viewType: Int): BaseItemProvider<HomeMultipleTypeModel?>? {

        return super.getItemProvider(viewType)
    }

    //定义type
    override fun getItemType(data: List<HomeMultipleTypeModel?>, position: Int): Int {
        // position must be a valid index into data; the library asks for the type of each position
        // it binds.
        val model = data[position]
        // A null model, or a model with no type string, gets DEFAULT_TYPE_BASE (1200), the same
        // view type "defaultEmpty" maps to.
        if (model?.type == null) {
            return DEFAULT_TYPE_BASE
        }
        // Numbered templates follow base plus suffix, e.g. "menu37" → 200 + 37 = 237. "category59"
        // and "category60" share 359, and "wechatMiniGame" reuses 306 from "category6", so each
        // pair renders through one provider. Any string not listed also falls back to 1200.
        return when (model.type) {
            "banner10" -> 110

            "banner11" -> 111

            "banner31" -> 131

            "banner34" -> 134

            "banner61" -> 161

            "menu1" -> 201

            "menu2" -> 202

            "menu7" -> 207

            "menu8" -> 208

            "menu32" -> 232

            "menu37" -> 237

            "menu38" -> 238

            "menu41" -> 241

            "menu62" -> 262

            "category3" -> 303

            "category4" -> 304

            "category5" -> 305

            "category6" -> 306

            "category9" -> 309

            "category12" -> 312

            "category23" -> 323

            "category24" -> 324

            "category27" -> 327

            "category39" -> 339

            "category40" -> 340

            "category59", "category60" -> 359

            "category63" -> 363

            "category65" -> 365

            "category66" -> 366

            "category68" -> 368

            "tabCategory" -> TAB_TYPE_BASE

            "title1" -> 501

            "title13" -> 513

            "specialTopic14" -> 614

            "specialTopic15" -> 615

            "specialTopic16" -> 616

            "specialTopic17" -> 617

            "specialTopic25" -> 625

            "adv18" -> 718

            "adv19" -> 719

            "adv20" -> 720

            "adv21" -> 721

            "adv26" -> 726

            "share" -> SHARE_TYPE_BASE //分享

            "topSelling" -> TOP_SELLING_TYPE_BASE

            "topSelling58" -> 958

            "topSelling64" -> 964

            "chosen" -> CHOSEN_TYPE_BASE //编辑推荐

            "appInfo" -> APP_INFO_TYPE_BASE //APPINFO

            "defaultEmpty" -> DEFAULT_TYPE_BASE

            "categoryImage" -> CATEGORY_IMAGE_TYPE_BASE

            "categoryTitle" -> CATEGORY_TITLE_TYPE_BASE

            "categoryTitle29" -> 1429

            "advSelection" -> ADV_SELECTION_TYPE_BASE

            "h5ExperienceCategory" -> 1600

            "h5AppInfo" -> 1700

            "headlines" -> 1800

            "playerArchive" -> 1900

            "amwayWall" -> 2000

            "newGameList" -> 2100

            "modLocalSpeed" -> 2200

            "collection" -> 2300

            // The WeChat mini games show in the horizontal game row (306); no provider of their own is registered.
            "wechatMiniGame" -> 306

            "wechatDspGame" -> 2500

            else -> DEFAULT_TYPE_BASE

        }
    }


    /**
     * A position below zero, such as the -1 a failed index lookup gives, is ignored. The entity
     * list travels as the change payload, so a provider that reads payloads can update part of the
     * row instead of rebinding it from its model. The list is not stored in the adapter's data.
     */
    fun refreshAppInfoEntities(position : Int,appInfoEntity: MutableList<AppInfoEntity?>?){
        if(position>=0){
            notifyItemChanged(position,appInfoEntity)
        }
    }

    /**刷新下载状态 */
    fun refreshDownloadingItem(info : AppInfo?){
        // A null info does nothing. Apps not in downloadPositionMap are skipped, since no row is
        // known to show them.
        info?.run {
            if(downloadPositionMap.containsKey(appid)){
                val postion = downloadPositionMap[appid]
                // The AppInfo is the payload, so the row's provider can update from it rather than
                // from the row's model. The ?: 0 only covers the nullable value the map read
                // returns.
                notifyItemChanged(postion?:0,this)
            }
        }
    }

    /**刷新下载状态 */
    fun refreshAppInfoState(appInfo : AppInfo){
        // Same lookup as refreshDownloadingItem, but it takes a non-null AppInfo and chooses
        // between a one-row refresh and a whole-list refresh.
        if (downloadPositionMap.containsKey(appInfo.appid)) {
            val position = downloadPositionMap[appInfo.appid]
            // A state other than -1 together with an appstatus other than 2 refreshes just the
            // mapped row, with appInfo as payload. For example, state 1 and appstatus 0 lead to
            // notifyItemChanged(position, appInfo). A state of -1 or an appstatus of 2 rebinds
            // every row through notifyDataSetChanged, without payloads.
            if (appInfo.state != -1 && appInfo.appstatus != 2) {
                notifyItemChanged(position ?: 0,appInfo)
            } else {
                notifyDataSetChanged()
            }
        }
    }
}
