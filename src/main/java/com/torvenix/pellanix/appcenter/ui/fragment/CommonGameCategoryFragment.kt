/*
 * Hosts a game-browsing screen whose filter bar (category, feature property, package size, sort
 * rule and a vertical tag list) is filled from view-model data. The current choices are packed
 * into a Bundle for a child list fragment. lazyInit reads the launch arguments, wires the click
 * handlers, the tag RecyclerView and the LoadSir wrapper, then request() asks the view model for
 * data. The observers in observe() pick either argument-matched or first-entry selections, draw
 * them, and call openGameList(), which swaps the child fragment through showFragment(). Popup,
 * chip and tag clicks write the same shared selection fields, then either re-request
 * characteristics or reopen the list directly.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.appdetails.GameCategoryEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameSizeEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonGameCategoryBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameTagAdapter
import com.torvenix.pellanix.appcenter.ui.dialog.FilterPopupDialog
import com.torvenix.pellanix.appcenter.vm.CommonGameCategoryVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Fragment that keeps every filter choice in its own fields and acts as the tag list's click
 * listener, so tag taps arrive in onItemClick.
 */
class CommonGameCategoryFragment: LazyVmFragment<FragmentCommonGameCategoryBinding>(), OnItemClickListener {

    companion object {
        /**
         * Builds the fragment with the caller's bundle as its arguments; a null bundle leaves
         * arguments null, so lazyInit keeps every field at its default.
         */
        fun newInstance(bundle: Bundle?): CommonGameCategoryFragment {
            val fragment = CommonGameCategoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    //vm
    private val viewModel: CommonGameCategoryVM by viewModels()
    //分类title
    private var gameCategoryId = 0
    /**
     * Index into gameCategoryList of the current category; index 0 is drawn in the neutral colour
     * and any other index in the main colour, a pattern shared by all four filter buttons.
     */
    private var gameCategoryIndex = 0
    /**
     * Category options from categoryListData; null when the view model delivered an empty or null
     * list, which also makes showRules fall back to the rule dropdown.
     */
    private var gameCategoryList: List<GameCategoryEntity>? = null
    //特征title
    private var gameCharacteristicId = 0
    /**
     * Position of the chosen entry in gameCharacteristicList, handed to the popup as its current
     * selection.
     */
    private var eightCharacteristicsIndex = 0
    /**
     * Feature options from filterCriteriaData or gameTagsData; when empty, showRules shows the
     * rule dropdown instead of chips.
     */
    private var gameCharacteristicList: List<GameCharacteristicEntity>? = null
    //大小区间
    private var gameMinSize = 0L
    /**
     * A lower bound of 0 with an upper bound of Long.MAX_VALUE stands for no size limit; both
     * bounds are passed on by openGameList.
     */
    private var gameMaxSize = Long.MAX_VALUE
    private var gameSizeIndex = 0
    private var gameSizeList: List<GameSizeEntity>? = null
    //规则
    private var rule: String? = null
    /**
     * Position of the chosen sort rule within rulesList; set from a chip's view tag in onTagClick
     * and kept across tag changes in onItemClick when the new rule list is long enough.
     */
    private var sortIndex = 0
    private var rulesList: List<TagListEntity>? = null
    //标签Key
    private var gameTagId = 0
    /**
     * Position of the selected tag in the adapter, used to scroll the tag list back to it after
     * setList.
     */
    private var lastGameTagIndex = 0
    /**
     * Adapter for rvGameTags, created in initRecyclerView; its data list and item flags are read
     * and changed directly in onItemClick.
     */
    private var gameTagAdapter: GameTagAdapter? = null
    //异常布局
    private var loadService: LoadService<*>? = null
    //从哪进入
    private var customCategoryId = -1
    /**
     * -1 means the argument was absent; openGameList then sends the user's chosen category or
     * feature id instead of this one.
     */
    private var featurePropertyId = -1
    //过滤规则
    private var filterRule = 0
    /**
     * Read from the no_route_gamelib argument; it makes request() always fetch the filter
     * collection and enables the argument-driven preselection.
     */
    private var noRoute = false
    /**
     * True only until the first filterCriteriaData result has been handled, so argument values
     * preselect entries once and later results fall back to first entries.
     */
    private var isFirstDefault = false
    /**
     * Screen title from the arguments; used as the prefix of every tracking event and passed on to
     * the list.
     */
    private var title: String? = null

    /**加载异常处理布局*/
    private fun registerLoadSir() {
        // Wraps clContent so that loading, error and timeout layouts can replace it; the lambda
        // receives the tapped view when the user retries.
        loadService = LoadSir.getDefault().register(baseBinding?.clContent) { onRetryClick(it) }
    }

    /**重新请求数据*/
    private fun onRetryClick(view: View) {
        // Shows the loading layout before re-running request(); the filterCriteriaData observer
        // later replaces it with content or with an error or timeout layout.
        loadService?.showCallback(LoadingCallback::class.java)
        request()
    }

    private fun initRecyclerView() {
        baseBinding?.rvGameTags?.apply {
            // Tags are stacked vertically; the adapter starts with no data and is filled by
            // setList in the observers.
            layoutManager = LinearLayoutManager(this.context)
            gameTagAdapter = GameTagAdapter(null)
            // The fragment itself handles item clicks, see onItemClick.
            gameTagAdapter?.setOnItemClickListener(this@CommonGameCategoryFragment)
            adapter = gameTagAdapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_game_category
    }

    /**
     * Runs once when the fragment is first shown. Arguments override the field defaults; missing
     * keys keep -1 for both ids, 0 for the tag and the filter rule, and 0..Long.MAX_VALUE for the
     * size range.
     */
    override fun lazyInit() {
        arguments?.let {
            customCategoryId = it.getInt("customCategoryId", -1)
            featurePropertyId = it.getInt("featurePropertyId", -1)
            gameTagId = it.getInt("tagId", 0)
            filterRule = it.getInt("filterRule", 0)
            gameMinSize = it.getLong(AppConfig.PACKAGE_SIZE_START_KEY, 0)
            gameMaxSize = it.getLong(AppConfig.PACKAGE_SIZE_END_KEY, Long.MAX_VALUE)
            gameSizeIndex = it.getInt(AppConfig.GAME_SIZE_INDEX_KEY, 0)
            noRoute = it.getBoolean("no_route_gamelib")
            title = it.getString("title")
        }

        // Argument-driven preselection applies only in no-route mode.
        if (noRoute) {
            isFirstDefault = true
        }

        // gameTagAdapter and loadService are created before request() is issued; the observers
        // reach both through safe calls, which do nothing while they are null.
        bindClickListeners()
        initRecyclerView()
        registerLoadSir()
        request()
    }

    /**
     * Registers three observers tied to the view lifecycle: category options, the full filter
     * criteria, and a refreshed tag and feature set. The last two write the shared selection
     * fields and end in openGameList.
     */
    override fun observe() {
        viewModel.categoryListData.observe(viewLifecycleOwner) {
            // An empty or null category list clears the stored options and hides the category
            // button.
            if (it.isNullOrEmpty()) {
                //分类列表
                gameCategoryList = null
                baseBinding?.llCategory?.visibility = View.GONE
            } else {
                //分类列表
                gameCategoryList = it

                // On the first no-route pass, the category whose id equals customCategoryId is
                // preselected; return@let leaves the loop at the first match, and no match keeps
                // the previous selection.
                if (noRoute && isFirstDefault) {
                    it.let { categories ->
                        categories.forEachIndexed { index, gameCategoryEntity ->
                            if (gameCategoryEntity.id == customCategoryId) {
                                gameCategoryId = gameCategoryEntity.id
                                gameCategoryIndex = index
                                baseBinding?.tvCategory?.text = gameCategoryEntity.name
                                context?.let {
                                    baseBinding?.tvCategory?.setTextColor(ContextCompat.getColor(
                                        it, if (gameCategoryIndex == 0) R.color.color_323232 else R.color.main_color))
                                }
                                return@let
                            }
                        }
                    }
                }
                baseBinding?.llCategory?.visibility = View.VISIBLE
            }
        }

        // A null result means loading failed; the else branch shows the error layout when offline
        // and the timeout layout otherwise.
        viewModel.filterCriteriaData.observe(viewLifecycleOwner) {
            if (it != null) {
                val filterBean = it
                // Any non-null result dismisses the loading or error layout first.
                loadService?.showSuccess()
                //没有特征属性ID或不走路由时才展示特征属性筛选项
                if (featurePropertyId <= 0 || noRoute) {

                    if (!filterBean.featureProperties.isNullOrEmpty()) {
                        //特征属性
                        gameCharacteristicList = filterBean.featureProperties

                        // First no-route pass: preselect the feature whose id matches
                        // featurePropertyId, stopping at the first match.
                        if (noRoute && isFirstDefault) {
                            gameCharacteristicList?.let { characteristics ->
                                characteristics.forEachIndexed { index, gameCharacteristicEntity ->
                                    if (gameCharacteristicEntity.id == featurePropertyId) {
                                        eightCharacteristicsIndex = index
                                        gameCharacteristicId = gameCharacteristicEntity.id
                                        baseBinding?.tvCharacteristic?.text = gameCharacteristicEntity.name
                                        context?.let {
                                            baseBinding?.tvCharacteristic?.setTextColor(
                                                ContextCompat.getColor(
                                                    it,
                                                    if (eightCharacteristicsIndex == 0) R.color.color_323232 else R.color.main_color
                                                ))
                                        }

                                        when {
                                            // When launched with customCategoryId 0 and categories
                                            // are loaded, the category linked to the matched
                                            // feature through its customCategoryId is also
                                            // selected, and characteristics are re-requested with
                                            // both ids.
                                            !gameCategoryList.isNullOrEmpty() && customCategoryId == 0 ->
                                                gameCategoryList?.let { categories ->
                                                    categories.forEachIndexed { categoryIndex, value ->
                                                        if (value.id == gameCharacteristicEntity.customCategoryId) {
                                                            gameCategoryId = value.id
                                                            gameCategoryIndex = categoryIndex
                                                            baseBinding?.tvCategory?.text = value.name
                                                            context?.let {
                                                                baseBinding?.tvCategory?.setTextColor(
                                                                    ContextCompat.getColor(
                                                                        it,
                                                                        if (gameCategoryIndex == 0) R.color.color_323232 else R.color.main_color
                                                                    ))
                                                            }

                                                            val params =
                                                                PublicParams.helper.buildParams(context)
                                                                    .apply {
                                                                        put(
                                                                            "customCategoryId",
                                                                            gameCategoryId
                                                                        )
                                                                        put(
                                                                            "featurePropertyId",
                                                                            gameCharacteristicId
                                                                        )
                                                                    }
                                                            viewModel.requestCharacteristics(params)
                                                            return@let
                                                        }
                                                    }
                                                }
                                        }
                                        // Stops scanning features after the first match.
                                        return@let
                                    }
                                }
                            }
                        } else {
                            // Outside the first no-route pass the feature selection resets to the
                            // first option; for example, options with ids 3 and 7 give
                            // gameCharacteristicId 3.
                            eightCharacteristicsIndex = 0
                            gameCharacteristicId =
                                filterBean.featureProperties?.get(0)?.id ?: 0
                            baseBinding?.tvCharacteristic?.text = filterBean.featureProperties?.get(0)?.name
                            context?.let {
                                baseBinding?.tvCharacteristic?.setTextColor(ContextCompat.getColor(it, R.color.color_323232))
                            }
                        }
                        baseBinding?.llCharacteristic?.visibility = View.VISIBLE
                    } else {
                        // Without feature options, id 0 is sent on and the button is hidden.
                        gameCharacteristicId = 0
                        baseBinding?.llCharacteristic?.visibility = View.GONE
                    }
                } else {
                    //隐藏特征属性、标签筛选项
                    baseBinding?.llCharacteristic?.visibility = View.GONE
                    // A supplied feature id also hides the rule chips; sorting is then offered
                    // only through the dropdown.
                    baseBinding?.ruleTagsLayout?.visibility = View.GONE
                    baseBinding?.llRule?.visibility = View.VISIBLE
                }

                // Size options follow the same pattern: on the first no-route pass the entry whose
                // min and max both equal the argument range is chosen, otherwise the first entry.
                if (!filterBean.filterSizes.isNullOrEmpty()) {
                    gameSizeList = filterBean.filterSizes
                    if (noRoute && isFirstDefault) {
                        gameSizeList?.let { gameSizes ->
                            gameSizes.forEachIndexed { index, sizes ->
                                if (sizes.minSize == gameMinSize && sizes.maxSize == gameMaxSize) {
                                    gameSizeIndex = index
                                    baseBinding?.tvSize?.text = sizes.name
                                    context?.let {
                                        baseBinding?.tvSize?.setTextColor(ContextCompat.getColor(
                                            it, if (gameSizeIndex == 0) R.color.color_323232 else R.color.main_color))
                                    }
                                    return@let
                                }
                            }
                        }
                    } else {
                        //大小区间
                        gameSizeIndex = 0
                        // Resets to the first size entry; a null field there yields 0 for that
                        // bound.
                        gameMinSize = filterBean.filterSizes?.get(0)?.minSize ?: 0
                        gameMaxSize = filterBean.filterSizes?.get(0)?.maxSize ?: 0
                        baseBinding?.tvSize?.text = filterBean.filterSizes?.get(0)?.name
                        context?.let {
                            baseBinding?.tvSize?.setTextColor(ContextCompat.getColor(it, R.color.color_323232))
                        }
                    }
                    baseBinding?.llSize?.visibility = View.VISIBLE
                } else {
                    // Without size options the range falls back to 0..Long.MAX_VALUE, meaning no
                    // size limit.
                    gameMinSize = 0L
                    gameMaxSize = Long.MAX_VALUE
                    baseBinding?.llSize?.visibility = View.GONE
                }

                //游戏标签列表
                if (!filterBean.gameTags.isNullOrEmpty()) {
                    // All flags are cleared first; the search below then sets at most one, since
                    // it returns on its first match.
                    filterBean.gameTags?.forEach {
                        (it ?: return@forEach).flag = false //默认取消选中状态
                    }

                    // find becomes true when a tag matches gameTagId, or at the first tag when
                    // gameTagId is 0. The matched tag is selected, its first rule becomes the
                    // current rule, and the rule views are rebuilt. Example: gameTagId 0 selects
                    // index 0 at once.
                    var find = filterBean.gameTags?.let { tags ->
                        tags.forEachIndexed { index, value ->
                            if (gameTagId == value.id || gameTagId == 0) {
                                value.flag = true //添加选中状态
                                lastGameTagIndex = index
                                gameTagAdapter?.setCurrPosition(lastGameTagIndex)
                                //规则列表
                                if (!value.rules.isNullOrEmpty()) {
                                    sortIndex = 0
                                    rulesList = value.rules
                                    rule = value.rules?.get(0)?.rule
                                    baseBinding?.tvRule?.text = value.rules?.get(0)?.name
                                    context?.let {
                                        baseBinding?.tvRule?.setTextColor(ContextCompat.getColor(
                                            it, R.color.color_323232))
                                    }
                                    value.rules?.get(0)?.flag = true
                                    showRules(value.rules)
                                }
                                return@let true
                            }
                        }
                        false
                    }

                    // No tag matched the requested id, for example gameTagId 9 with tags 1 and 2.
                    // The first tag is chosen and its id adopted; rule lookups use getOrNull, so a
                    // tag without rules leaves rule null.
                    if (find != true) {
                        //游戏标签列表
                        filterBean.gameTags?.get(0)?.let {
                            gameTagId = it.id
                            it.flag = true
                            //选中第一项
                            lastGameTagIndex = 0
                            sortIndex = 0
                            rulesList = it.rules
                            rule = it.rules?.getOrNull(0)?.rule
                            baseBinding?.tvRule?.text = it.rules?.getOrNull(0)?.name

                            context?.let {
                                context -> baseBinding?.tvRule?.setTextColor(ContextCompat.getColor(
                                    context, R.color.color_323232))
                            }
                            it.rules?.getOrNull(0)?.flag = true
                            showRules(it.rules)
                        }
                    }
                    // For customCategoryId 5 with particular feature ids and AppConfig flags, a
                    // local entry with id -1 is added to the tag list: at index 0 for feature 23,
                    // at index 1 when no feature id was given. Its id -1 is what the check below
                    // and onItemClick test for to switch to a dedicated child fragment.
                    if (customCategoryId == 5 && featurePropertyId == 23 && AppConfig.isCrashReportOn) {
                        val wechatMiniGameType = GameClassifyEntity()
                        wechatMiniGameType.id = -1 //此id为本地虚拟字段
                        wechatMiniGameType.name = "畅销爆火"
                        filterBean.gameTags?.add(0, wechatMiniGameType)
                    } else if (customCategoryId == 5 && featurePropertyId == -1 && AppConfig.isNotificationEnabled) {
                        val topicNameCard = GameClassifyEntity()
                        topicNameCard.id = -1
                        topicNameCard.name = "热游直击"
                        filterBean.gameTags?.add(1, topicNameCard)
                    }
                    // setList hands the possibly extended list to the adapter, and the list then
                    // scrolls to lastGameTagIndex.
                    gameTagAdapter?.setList(filterBean.gameTags)
                    baseBinding?.rvGameTags?.scrollToPosition(lastGameTagIndex)
                    baseBinding?.rvGameTags?.visibility = View.VISIBLE
                } else {
                    baseBinding?.rvGameTags?.visibility = View.GONE
                }

                // Ends the one-time argument preselection; later filterCriteriaData results use
                // first entries.
                isFirstDefault = false

                // When the local -1 entry is first in the list, it becomes the selected tag. All
                // flags are cleared and only index 0 is set, the filters and rules are hidden, the
                // placeholder view is shown, and WeChatMiniGameListFragment replaces the list.
                // return@observe skips openGameList for this result.
                if (customCategoryId == 5 && featurePropertyId == 23 && AppConfig.isCrashReportOn) {
                    if (filterBean.gameTags?.size != 0 && filterBean.gameTags?.get(0)?.id == -1) {
                        gameTagId = filterBean.gameTags?.get(0)?.id ?: 0
                        gameTagAdapter?.data?.forEach {
                            (it ?: return@forEach).flag = false
                        }
                        gameTagAdapter?.data?.get(0)?.flag = true
                        lastGameTagIndex = 0
                        gameTagAdapter?.notifyDataSetChanged()

                        baseBinding?.llSize?.visibility = View.GONE
                        baseBinding?.llFilter?.visibility = View.GONE
                        baseBinding?.viewFilterPlaceholder?.visibility = View.VISIBLE
                        rule = ""
                        rulesList = null
                        baseBinding?.ruleTagsLayout?.visibility = View.GONE
                        baseBinding?.llRule?.visibility = View.GONE
                        showFragment(WeChatMiniGameListFragment())
                        return@observe
                    }
                }
                //打开游戏列表
                if (!noRoute || customCategoryId != 0) {
                    openGameList()
                }
            } else {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }
        }

        // Handles a refreshed tag set. It stores the new feature options, clears the tag flags,
        // and selects the tag matching gameTagId (or the first when gameTagId is 0), else falls
        // back to the first tag. It then reloads the adapter and reopens the list. Unlike
        // filterCriteriaData, no local -1 entry is added here.
        viewModel.gameTagsData.observe(viewLifecycleOwner) {
            gameCharacteristicList = it?.featureProperties
            it?.gameTags?.forEach { filterBean ->
                (filterBean ?: return@forEach).flag = false //默认取消选中状态
            }

            // The let yields true on the first match and false otherwise; a null result also
            // counts as no match, so the fallback runs against a null list and does nothing.
            if (it?.let { tagsData ->
                    tagsData.gameTags?.forEachIndexed { index, value ->
                        if (gameTagId == value.id || gameTagId == 0) {
                            value.flag = true //添加选中状态
                            lastGameTagIndex = index
                            //规则列表
                            if (!value.rules.isNullOrEmpty()) {
                                sortIndex = 0
                                rulesList = value.rules
                                rule = value.rules?.get(0)?.rule
                                baseBinding?.tvRule?.text = value.rules?.get(0)?.name

                                context?.let {
                                        context -> baseBinding?.tvRule?.setTextColor(
                                    ContextCompat.getColor(context, R.color.color_323232))
                                }

                                value.rules?.get(0)?.flag = true
                                showRules(value.rules)
                            }
                            return@let true
                        }
                    }
                    false
                } != true
            ) {
                //游戏标签列表
                it?.gameTags?.getOrNull(0)?.let { filterBean ->
                    gameTagId = filterBean.id
                    filterBean.flag = true
                    //选中第一项
                    lastGameTagIndex = 0
                    sortIndex = 0
                    rulesList = filterBean.rules
                    rule = filterBean.rules?.getOrNull(0)?.rule
                    baseBinding?.tvRule?.text = filterBean.rules?.getOrNull(0)?.name
                    context?.let {
                        baseBinding?.tvRule?.setTextColor(ContextCompat.getColor(it, R.color.color_323232))
                    }
                    filterBean.rules?.getOrNull(0)?.flag = true
                    showRules(filterBean.rules)
                }
            }
            // The adapter takes the new tag list as it is, with the flag set above marking the
            // selection.
            gameTagAdapter?.setList(it?.gameTags)

            openGameList()
        }
    }

    /**
     * Packs the current selection into a Bundle and replaces the child list with a new
     * CommonGameListFragment. Argument ids win whenever they are 0 or above: customCategoryId -1
     * with gameCategoryId 12 sends 12, while customCategoryId 5 sends 5 whatever was chosen.
     */
    private fun openGameList() {
        val bundle = Bundle()
        bundle.putInt(AppConfig.GAME_TAG_ID_KEY, gameTagId)
        bundle.putInt(AppConfig.CUSTOM_CATEGORY_FILTER_KEY,
            if (customCategoryId < 0) {
                gameCategoryId
            } else {
                customCategoryId
            }
        )
        bundle.putInt(AppConfig.FEATURE_PROPERTY_FILTER_KEY,
            if (featurePropertyId < 0) {
                gameCharacteristicId
            } else {
                featurePropertyId
            }
        )
        // rule may be null or empty here; it is put into the Bundle as it is.
        bundle.putString(AppConfig.RULE_KEY, rule)
        bundle.putLong(AppConfig.PACKAGE_SIZE_START_KEY, gameMinSize) //游戏包体大小
        bundle.putLong(AppConfig.PACKAGE_SIZE_END_KEY, gameMaxSize)
        bundle.putInt("filterRule", filterRule)
        bundle.putString("title", title)

        showFragment(CommonGameListFragment.newInstance(bundle))

        // Logs every value sent to the list, along with the two argument ids.
        Log.i("Alex.Moore", "gameTagId = $gameTagId ##gameCategoryId = $gameCategoryId "
                + " ##gameCharacteristicId = $gameCharacteristicId##rule = $rule"
                + "##packageSizeStart = $gameMinSize" + "##packageSizeEnd = $gameMaxSize"
                + " ##customCategoryId=$customCategoryId ##featurePropertyId=$featurePropertyId")
    }

    /**
     * Each filter button opens a FilterPopupDialog anchored to llFilter, with its arrow view,
     * option list and current index. The callback writes the selection and then either re-requests
     * data or reopens the list. setDebouncedClickListener guards against rapid repeated taps.
     */
    private fun bindClickListeners() {
        //分类
        baseBinding?.llCategory?.let { widgetSetting ->
            setDebouncedClickListener(widgetSetting) {
                val callback = object : FilterPopupDialog.ItemClickCallback {
                    override fun clickCallback(
                        position: Int,
                        flag: Boolean,
                        name: String
                    ) {
                        gameCategoryIndex = position
                        // Position -1 is handled as a reset: the id goes to 0 with the fixed
                        // label, then, if options exist, to the first option at index 0. Example:
                        // options with ids 4 and 6 end with gameCategoryId 4 drawn in the neutral
                        // colour.
                        if (position == -1) {
                            gameCategoryId = 0
                            baseBinding?.tvCategory?.setText("不限")
                            if (!gameCategoryList.isNullOrEmpty() && position == -1) {
                                gameCategoryId = gameCategoryList?.get(0)?.id ?: 0
                                gameCategoryIndex = 0
                                baseBinding?.tvCategory?.setText(gameCategoryList?.get(0)?.name)
                            }
                            context?.let { it ->
                                baseBinding?.tvCategory?.setTextColor(ContextCompat.getColor(it,
                                    if (gameCategoryIndex == 0)
                                        R.color.color_323232 else R.color.main_color
                                ))
                            }
                        } else {
                            // Any other position indexes straight into the options; the label is
                            // drawn in the main colour for every index except 0.
                            gameCategoryList?.get(position)?.let { item ->
                                gameCategoryId = item.id
                                baseBinding?.tvCategory?.text = item.name
                                context?.let { value ->
                                    baseBinding?.tvCategory?.setTextColor(
                                        ContextCompat.getColor(
                                            value,
                                            if (gameCategoryIndex == 0)
                                                R.color.color_323232 else R.color.main_color
                                        )
                                    )
                                }
                            }
                        }

                        // The event name is the screen title plus a fixed suffix, and its value is
                        // the label now shown.
                        TrackUtils.onEvent(context, "${title}_分类", baseBinding?.tvCategory?.text.toString())

                        // A category change re-requests characteristics with both current ids; the
                        // list is not reopened here.
                        val params = PublicParams.helper.buildParams(context).apply {
                            put("customCategoryId", gameCategoryId)
                            put("featurePropertyId", gameCharacteristicId)
                        }
                        viewModel.requestCharacteristics(params)
                    }
                }

                FilterPopupDialog.showFilterPopup(
                    context,
                    baseBinding?.llFilter,
                    baseBinding?.ivCategoryArrow,
                    gameCategoryList,
                    gameCategoryIndex,
                    callback
                )
            }
        }

        //特征属性
        baseBinding?.llCharacteristic?.let { featureLayout ->
            setDebouncedClickListener(featureLayout) {
                val callback = object : FilterPopupDialog.ItemClickCallback {
                    override fun clickCallback(
                        position: Int,
                        flag: Boolean,
                        name: String
                    ) {
                        // Same flow as the category popup: -1 resets to the first feature when
                        // options exist, and a change re-requests characteristics instead of
                        // reopening the list.
                        eightCharacteristicsIndex = position

                        if (position == -1) {
                            gameCharacteristicId = 0
                            baseBinding?.tvCharacteristic?.setText("不限")
                            if (!gameCharacteristicList.isNullOrEmpty() && position == -1) {
                                gameCharacteristicId = gameCharacteristicList?.get(0)?.id ?: 0
                                eightCharacteristicsIndex = 0
                                baseBinding?.tvCharacteristic?.setText(gameCharacteristicList?.get(0)?.name)
                            }
                            context?.let { it ->
                                baseBinding?.tvCharacteristic?.setTextColor(ContextCompat.getColor(it,
                                    if (eightCharacteristicsIndex == 0)
                                        R.color.color_323232 else R.color.main_color)
                                )
                            }
                        } else {
                            gameCharacteristicList?.get(position)?.let {
                                gameCharacteristicId = it.id
                                baseBinding?.tvCharacteristic?.text = it.name
                                context?.let { value ->
                                    baseBinding?.tvCharacteristic?.setTextColor(ContextCompat.getColor(value,
                                        if (eightCharacteristicsIndex == 0)
                                            R.color.color_323232 else R.color.main_color
                                    ))
                                }
                            }
                        }

                        TrackUtils.onEvent(context, "${title}_特征属性", baseBinding?.tvCharacteristic?.text.toString())

                        // Sends the current category id together with the new feature id.
                        val headerParams = PublicParams.helper.buildParams(context)
                            .apply {
                                put("customCategoryId", gameCategoryId)
                                put("featurePropertyId", gameCharacteristicId)
                            }

                        viewModel.requestCharacteristics(headerParams)
                    }
                }

                FilterPopupDialog.showFilterPopup(
                    context,
                    baseBinding?.llFilter,
                    baseBinding?.ivCharacteristicArrow,
                    gameCharacteristicList,
                    eightCharacteristicsIndex,
                    callback
                )
            }
        }

        //大小区间
        baseBinding?.llSize?.let { sizeLayout ->
            setDebouncedClickListener(sizeLayout) {
                val callback = object : FilterPopupDialog.ItemClickCallback {
                    override fun clickCallback(
                        position: Int,
                        flag: Boolean,
                        name: String
                    ) {
                        // gameSizeIndex takes the raw position first; -1 is rewritten below.
                        gameSizeIndex = position
                        if (position == -1) {
                            // For -1, getOrNull returns null, so both bounds become 0 and the next
                            // check widens them to 0..Long.MAX_VALUE; when options exist, the
                            // first option's bounds and index 0 then replace that range.
                            val entity = gameSizeList?.getOrNull(position)
                            gameMinSize = entity?.minSize ?: 0
                            gameMaxSize = entity?.maxSize ?: 0
                            baseBinding?.tvSize?.setText("不限")
                            if (gameMaxSize == 0L && gameMinSize == 0L) {
                                gameMinSize = 0
                                gameMaxSize = Long.MAX_VALUE
                            }
                            if (!gameSizeList.isNullOrEmpty() && position == -1) {
                                gameMinSize = gameSizeList?.get(0)?.minSize?:0
                                gameMaxSize = gameSizeList?.get(0)?.maxSize?:0
                                gameSizeIndex = 0
                                baseBinding?.tvSize?.setText(gameSizeList?.get(0)?.name)
                            }
                            context?.let { it ->
                                baseBinding?.tvSize?.setTextColor(ContextCompat.getColor(it,
                                    if (gameSizeIndex == 0) R.color.color_323232 else R.color.main_color
                                ))
                            }
                        } else {
                            // A concrete position copies that entry's min and max bounds and
                            // label.
                            gameSizeList?.get(position)?.let { item ->
                                gameMinSize = item.minSize
                                gameMaxSize = item.maxSize
                                baseBinding?.tvSize?.text = item.name
                                context?.let { value ->
                                    baseBinding?.tvSize?.setTextColor(
                                        ContextCompat.getColor(value,
                                            if (gameSizeIndex == 0) R.color.color_323232 else R.color.main_color
                                        ))
                                }
                            }
                        }

                        TrackUtils.onEvent(context, "${title}_大小区间", baseBinding?.tvSize?.text.toString())

                        // A size change needs no new filter data, so the list is reopened at once
                        // with the new bounds.
                        openGameList()
                    }
                }
                FilterPopupDialog.showFilterPopup(
                    context,
                    baseBinding?.llFilter,
                    baseBinding?.ivSizeArrow,
                    gameSizeList,
                    gameSizeIndex,
                    callback
                )
            }
        }

        //规则
        baseBinding?.llRule?.let { category ->
            setDebouncedClickListener(category) {
                val callback = object : FilterPopupDialog.ItemClickCallback {
                    override fun clickCallback(
                        position: Int,
                        flag: Boolean,
                        name: String
                    ) {
                        // For -1, getOrNull returns null, so rule first becomes the empty string;
                        // when rules exist, the first rule and index 0 then override it.
                        sortIndex = position
                        if (position == -1) {
                            rule = rulesList?.getOrNull(position)?.rule
                            if (rule.isNullOrEmpty()) {
                                rule = ""
                            }
                            baseBinding?.tvRule?.setText("不限")
                            if (!rulesList.isNullOrEmpty() && position == -1) {
                                rule = rulesList?.get(0)?.rule
                                sortIndex = 0
                                baseBinding?.tvRule?.text = rulesList?.get(0)?.name
                            }
                            context?.let { it ->
                                baseBinding?.tvRule?.setTextColor(ContextCompat.getColor(it,
                                    if (sortIndex == 0)
                                        R.color.color_323232 else R.color.main_color
                                ))
                            }
                        } else {
                            // A concrete position takes that rule's value and label, in the main
                            // colour unless it is index 0.
                            rulesList?.get(position)
                                ?.let { category ->
                                    rule = category.rule
                                    baseBinding?.tvRule?.text = category.name
                                    context?.let { value ->
                                        baseBinding?.tvRule?.setTextColor(
                                            ContextCompat.getColor(value,
                                                if (sortIndex == 0)
                                                    R.color.color_323232 else R.color.main_color
                                            )
                                        )
                                    }
                                }
                        }

                        TrackUtils.onEvent(context, "${title}_规则", baseBinding?.tvRule?.text.toString())

                        // A rule change reopens the list directly with the new rule.
                        openGameList()
                    }
                }
                FilterPopupDialog.showFilterPopup(
                    context,
                    baseBinding?.llFilter,
                    baseBinding?.ivRuleArrow,
                    rulesList,
                    sortIndex,
                    callback
                )
            }
        }
    }

    /**
     * Chip click handler set up in showRules: the view tag holds the chip's index, which becomes
     * sortIndex. Every child of llRuleTags is restyled, with the chip at sortIndex highlighted and
     * the others neutral, before the list is reopened with the chip's rule. The cast expects every
     * child to be an AppCompatTextView.
     */
    private fun onTagClick(rulesEntity: TagListEntity, context: Context, v: View) {
        sortIndex = v.tag as Int
        rule = rulesEntity.rule
        //设置选中
        val childCount = baseBinding?.llRuleTags?.childCount?:0
        for (i in 0 until childCount) {
            val tvTag = baseBinding?.llRuleTags?.getChildAt(i) as AppCompatTextView
            if (sortIndex == i) {
                tvTag.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                tvTag.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_ecf6ff_r12)
            } else {
                tvTag.setTextColor(ContextCompat.getColor(context, R.color.color_505050))
                tvTag.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f9fb_r12)
            }
        }
        openGameList()

        TrackUtils.onEvent(context, "${title}_筛选", rulesEntity.name)
    }

    @SuppressLint("InflateParams")
    private fun showRules(rules: List<TagListEntity>?) {
        val mContext = context ?: return

        if (!rules.isNullOrEmpty()) {
            if (gameCategoryList.isNullOrEmpty() || gameCharacteristicList.isNullOrEmpty()) {
                baseBinding?.ruleTagsLayout?.visibility = View.GONE
                baseBinding?.llRule?.visibility = View.VISIBLE
            } else {
                baseBinding?.ruleTagsLayout?.visibility = View.VISIBLE
                baseBinding?.llRule?.visibility = View.GONE
            }

            // Old chips are removed first so that repeated calls do not stack them.
            baseBinding?.llRuleTags?.removeAllViews()
            rules.let {
                it.forEachIndexed { index, rulesEntity ->
                    val layoutParams = LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // The right margin from intToPx(8) spaces the chips apart.
                    layoutParams.setMargins(0, 0, intToPx(8), 0)
                    val textView =
                        LayoutInflater.from(mContext).inflate(R.layout.item_rule_type, null)
                            .let { tagsTv ->
                                tagsTv as AppCompatTextView
                                tagsTv.text = rulesEntity.name
                                // The index stored in the tag is what onTagClick reads back as
                                // sortIndex.
                                tagsTv.tag = index
                                tagsTv.layoutParams = layoutParams
                                // A flagged entry is highlighted and also sets rule, so the
                                // current rule follows the flag.
                                if (rulesEntity.flag) {
                                    tagsTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color))
                                    tagsTv.background = ContextCompat.getDrawable(mContext, R.drawable.bm_shape_bg_color_ecf6ff_r12)
                                    rule = rulesEntity.rule
                                } else {
                                    tagsTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_505050))
                                    tagsTv.background =
                                        ContextCompat.getDrawable(mContext, R.drawable.bm_shape_bg_color_f8f9fb_r12)
                                }

                                // The listener captures this entry and the context so that
                                // onTagClick can restyle the chips and use the entry's rule.
                                tagsTv.setOnClickListener { v -> onTagClick(rulesEntity, mContext, v) }

                                tagsTv
                            }

                    baseBinding?.llRuleTags?.addView(textView)
                }
            }
        } else {
            rule = ""
            rulesList = null
            baseBinding?.ruleTagsLayout?.visibility = View.GONE
            baseBinding?.llRule?.visibility = View.GONE
        }
    }

    /**
     * Tag click: records the event, marks only the tapped tag, and stores its id and position. For
     * customCategoryId 5 with feature 23 or -1, the local -1 tag hides the filters and rules and
     * swaps in a dedicated fragment, returning before openGameList; any other tag restores the
     * filter bar.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        TrackUtils.onEvent(context, "${title}_标签", gameTagAdapter?.data?.get(position)?.name)
        val value = gameTagAdapter?.data?.get(position)
        gameTagId = value?.id ?: 0
        gameTagAdapter?.data?.forEach {
            (it ?: return@forEach).flag = false
        }
        gameTagAdapter?.setCurrPosition(position)
        gameTagAdapter?.data?.get(position)?.flag = true
        gameTagAdapter?.notifyDataSetChanged()
        lastGameTagIndex = position

        if (customCategoryId == 5 && (featurePropertyId == 23 || featurePropertyId == -1)) {

            if (gameTagId == -1) {
                baseBinding?.llSize?.visibility = View.GONE
                baseBinding?.llFilter?.visibility = View.GONE
                baseBinding?.viewFilterPlaceholder?.visibility = View.VISIBLE
                rule = ""
                rulesList = null
                baseBinding?.ruleTagsLayout?.visibility = View.GONE
                baseBinding?.llRule?.visibility = View.GONE
                if (featurePropertyId == 23) {
                    showFragment(WeChatMiniGameListFragment())
                } else if (featurePropertyId == -1) {
                    showFragment(GameAdvListFragment())
                }
                return
            } else {
                baseBinding?.llFilter?.visibility = View.VISIBLE
                baseBinding?.llSize?.visibility = View.VISIBLE
                baseBinding?.viewFilterPlaceholder?.visibility = View.GONE
            }
        }

        // A tag with an empty rule list clears the rule and hides both rule views; a null list
        // falls to the else branch, where rulesList becomes null and nothing else changes.
        if (gameTagAdapter?.data?.get(position)?.rules?.isEmpty() == true) {
            rule = ""
            rulesList = null
            baseBinding?.ruleTagsLayout?.visibility = View.GONE
            baseBinding?.llRule?.visibility = View.GONE
        } else {
            rulesList = gameTagAdapter?.data?.get(position)?.rules
            //规则列表
            gameTagAdapter?.data?.get(position)?.rules?.let { list ->
                list.forEach {
                    it?.flag = false
                }
                list.let {
                    // The previous sortIndex is kept when the new tag has enough rules. For
                    // example, sortIndex 2 keeps the third rule when there are three rules, but
                    // with two rules it resets to 0 and selects the first.
                    if (it.size > sortIndex) {
                        it[sortIndex]?.flag = true
                        baseBinding?.tvRule?.setText(it[sortIndex].name)
                        context?.let { value ->
                            baseBinding?.tvRule?.setTextColor(ContextCompat.getColor(
                                value,
                                if (sortIndex == 0) R.color.color_323232 else R.color.main_color
                            ))
                        }
                    } else {
                        sortIndex = 0
                        list[0].flag = true
                        baseBinding?.tvRule?.setText(list[0]?.name)
                        context?.let { value ->
                            baseBinding?.tvRule?.setTextColor(ContextCompat.getColor(value, R.color.color_323232))
                        }
                    }
                }
                // showRules then redraws the chips using the flag just set.
                showRules(list)
            }
        }

        // Reopens the list with the new tag id and rule.
        openGameList()
    }

    /**
     * Builds the common params and picks the requests by mode. No-route mode asks for the filter
     * collection, then adds customCategoryId and asks for the list. A supplied customCategoryId (0
     * or above) fetches only the list and hides the category button and chips in favour of the
     * rule dropdown. Otherwise both requests go out with the plain params.
     */
    private fun request() {
        val params = PublicParams.helper.buildParams(context)
        if (noRoute) {
            viewModel.requestCollection(params)
            params.apply {
                customCategoryId?.let {
                    put("customCategoryId", it)
                }
            }
            viewModel.requestList(params)
            return
        }

        if (customCategoryId >= 0) {
            //有分類查游戏，没有分类不用请求分类
            params.apply {
                customCategoryId.let { id ->
                    put("customCategoryId", id)
                }
            }
            viewModel.requestList(params)

            //隐藏過濾框
            baseBinding?.llCategory?.visibility = View.GONE
            //隐藏標簽欄
            baseBinding?.ruleTagsLayout?.visibility = View.GONE
            baseBinding?.llRule?.visibility = View.VISIBLE
        } else {
            viewModel.requestCollection(params)
            viewModel.requestList(params)
        }
    }

    /**
     * Last fragment placed in fragment_container; once it is set, later calls replace instead of
     * add.
     */
    var mTempFragment: Fragment? = null

    /**
     * Does nothing when this fragment is detached or its activity is destroyed. Replace is used
     * when a child was shown before or the given fragment is already added, and add only for the
     * very first child. commitAllowingStateLoss lets the transaction run even after state has been
     * saved, at the cost of the change being left out of that saved state.
     */
    private fun showFragment(fragment: Fragment) {
        if (!isAdded || ActivityUtils.isDestroyed(activity)) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        if (fragment.isAdded || mTempFragment != null) {
            transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
        } else {
            transaction
                .add(R.id.fragment_container, fragment).commitAllowingStateLoss()
        }
        mTempFragment = fragment
    }

}
