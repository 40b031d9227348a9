/*
 * Shows a game browser for online play. It loads game categories, then loads the tag and sort-rule
 * filters for the chosen category, and hosts a child list fragment built from the chosen tag id,
 * category id and rule. Control flows from request to the category observer, then
 * requestFilterCriteria, then the filter observer, then showCommentFragment. Category popup picks
 * re-enter at requestFilterCriteria, while rule popup picks and tag clicks go straight to
 * showCommentFragment. The selection fields are shared between the LiveData observers and the
 * click handlers. When a load fails, the code shows an error view if the network is up and a
 * timeout view if it is down.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.appdetails.GameCategoryEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineClassifyBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameTagAdapter
import com.torvenix.pellanix.appcenter.ui.dialog.FilterPopupDialog
import com.torvenix.pellanix.appcenter.vm.PlayOnlineVm
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.config.AppConfig
import com.chad.library.adapter.base.listener.OnItemClickListener

class PlayOnlineClassifyFragment : LazyVmFragment<FragmentPlayOnlineClassifyBinding>(),
    OnItemClickListener {
    /**
     * Scoped to this fragment, so its LiveData survives view recreation but not the fragment
     * itself.
     */
    private val viewModel: PlayOnlineVm by viewModels()
    private var gameTagAdapter: GameTagAdapter? = null
    /**
     * A value of 0 matches any tag in the filter observer, so the first tag in the list gets
     * flagged.
     */
    private var gameTagId = 0
    private var gameCategoryId = 0
    private var gameCategoryList: List<GameCategoryEntity>? = null
    /**
     * Index into gameCategoryList, passed to the category popup as the current selection.
     */
    private var gameCategoryIndex = 0
    private var rulesList: List<TagListEntity>? = null
    /**
     * Index into rulesList of the current sort rule. A tag click keeps it when the new tag has
     * enough rules.
     */
    private var sortIndex = 0
    /**
     * Position of the selected tag, used to scroll the tag list after a reload.
     */
    private var lastGameTagIndex = 0
    /**
     * Rule string sent to the child fragment. It is set to "" when the selected tag has no rules.
     */
    private var rule: String? = null

    /**
     * The last child shown. Once it is set, showChildFragment uses replace instead of add.
     */
    var mTempFragment: Fragment? = null
    private var loadService: LoadService<*>? = null

    companion object {
        fun newInstance(): PlayOnlineClassifyFragment {
            return PlayOnlineClassifyFragment()
        }
    }


    /**
     * Vertical tag list whose adapter starts empty. Its item clicks go to onItemClick on this
     * fragment.
     */
    private fun initRecyclerView() {
        baseBinding?.rvGameTag?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            gameTagAdapter = GameTagAdapter(null)
            gameTagAdapter?.setOnItemClickListener(this)
            it.adapter = gameTagAdapter
        }
    }

    /**
     * Packs the current tag, category and rule into arguments and swaps in a new child list. It
     * runs after criteria load, after a rule pick and after a tag click.
     */
    private fun showCommentFragment() {
        val bundle = Bundle()
        bundle.putInt(AppConfig.GAME_TAG_ID_KEY, gameTagId)
        bundle.putInt(AppConfig.CUSTOM_CATEGORY_FILTER_KEY, gameCategoryId)
        bundle.putString(AppConfig.RULE_KEY, rule)
        showChildFragment(PlayOnlineCommentFragment.newInstance(bundle))
        Log.i("FilterLog", "gameTagId = $gameTagId ##gameCategoryId = $gameCategoryId  ##rule = $rule")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_play_online_classify
    }

    /**
     * The load service is registered before request, so a failed category load has a view to show
     * its error callback in.
     */
    override fun lazyInit() {
        bindClickListeners()
        initRecyclerView()
        initLoadService()
        request()
    }


    override fun observe() {
        // A non-empty result selects the first category and requests its criteria. An empty or
        // null result hides the category bar and shows an error or timeout view.
        viewModel.gameCategoryLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                gameCategoryList = it
                gameCategoryId = it[0].id
                gameCategoryIndex = 0
                baseBinding?.tvCategory?.text = it[0].name
                context?.let { ctx ->  baseBinding?.tvCategory?.setTextColor(ContextCompat.getColor(ctx, R.color.color_323232)) }
                baseBinding?.llCategory?.visibility = View.VISIBLE
                val params = PublicParams.helper.getPublicParams(context)
                // The public params get the selected category id, so criteria are fetched for that
                // category only.
                params["customCategoryId"] = it[0].id
                viewModel.requestFilterCriteria(params)
            } else {
                gameCategoryList = null
                baseBinding?.llCategory?.visibility = View.GONE
                if (BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }
        }
        viewModel.filterCriteriaLiveData.observe(viewLifecycleOwner) { entity->
            if (entity != null) {
                loadService?.showSuccess()
                // With no tags, the tag list is hidden, but the child list is still shown below
                // with the current ids.
                if (entity.gameTags == null || entity.gameTags!!.isEmpty()) {
                    baseBinding?.rvGameTag?.visibility = View.GONE
                } else {
                    // Clearing every flag first means at most one tag ends up selected.
                    entity.gameTags?.forEach {
                        it.flag = false
                    }

                    // Select the tag matching the current id (or the first one when no id is set)
                    var isFind = false
                    // Example: gameTagId 12 with tag ids [5, 12, 30] flags index 1 and sets
                    // lastGameTagIndex to 1. With gameTagId 0, index 0 is flagged. The loop stops
                    // at the first match.
                    for ((index, gameTag) in entity.gameTags.orEmpty().withIndex()) {
                        if (gameTagId == gameTag.id || gameTagId == 0) {
                            isFind = true
                            gameTag.flag = true
                            lastGameTagIndex = index
                            // Each criteria load resets the sort to the tag's first rule.
                            // updateRuleVisibility hides the rule bar when the tag has no rules.
                            if (gameTag.rules !== null && gameTag.rules!!.isNotEmpty()) {
                                sortIndex = 0
                                rulesList = gameTag.rules
                                rule = gameTag.rules?.get(0)?.rule
                                baseBinding?.tvRule?.text = gameTag.rules?.get(0)?.name
                                context?.let { ctx ->
                                    baseBinding?.tvRule?.setTextColor(ContextCompat.getColor(ctx, R.color.color_323232))
                                }
                                gameTag.rules?.get(0)?.flag = true
                                updateRuleVisibility(gameTag.rules)
                            } else {
                                sortIndex = 0
                                updateRuleVisibility(gameTag.rules)
                            }
                            break
                        }
                    }
                    // Runs when the previous tag id is absent from the new category's tags. The
                    // first tag is then selected, and gameTagId is updated to its id.
                    if (!isFind) {
                        entity.gameTags?.get(0)?.let { gameTag ->
                            gameTagId = gameTag.id
                            gameTag.flag = true
                            lastGameTagIndex = 0
                            sortIndex = 0
                            rulesList = gameTag.rules
                            rule = gameTag.rules?.get(0)?.rule
                            baseBinding?.tvRule?.text = gameTag.rules?.get(0)?.name
                            context?.let { ctx ->
                                baseBinding?.tvRule?.setTextColor(ContextCompat.getColor(ctx, R.color.color_323232))
                            }
                            gameTag.rules?.get(0)?.flag = true
                            updateRuleVisibility(gameTag.rules)
                        }
                    }
                    // The list is set before scrolling, so lastGameTagIndex points into the new
                    // data.
                    gameTagAdapter?.setList(entity.gameTags)
                    baseBinding?.rvGameTag?.scrollToPosition(lastGameTagIndex)
                    baseBinding?.rvGameTag?.visibility = View.VISIBLE
                }

                // Runs after every successful criteria load, so the child list always reflects the
                // updated selection.
                showCommentFragment()
            } else {
                if (BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }
        }


    }

    private fun bindClickListeners() {
        // Each popup receives the current list and selected index, and reports the chosen position
        // through the matching callback lambda.
        baseBinding?.llCategory?.dispatchDebouncedClick {
            FilterPopupDialog.showFilterPopup(
                context,
                baseBinding?.llFilterBar,
                baseBinding?.categoryIndicator,
                gameCategoryList,
                gameCategoryIndex,
                onClickFilterCategory()
            )
        }
        baseBinding?.llRule?.dispatchDebouncedClick {
            FilterPopupDialog.showFilterPopup(
                context,
                baseBinding?.llFilterBar,
                baseBinding?.ruleIndicator,
                rulesList,
                sortIndex,
                onClickFilterRule()
            )
        }

    }

    // Applies the category picked in the filter popup and reloads its tags
    private fun onClickFilterCategory(): (Int) -> Unit = { position ->
        gameCategoryList?.getOrNull(position)?.let { category ->
            gameCategoryIndex = position
            // gameTagId is left unchanged, so the filter observer keeps the same tag if the new
            // category still has it.
            gameCategoryId = category.id
            baseBinding?.tvCategory?.text = category.name
            val params = PublicParams.helper.getPublicParams(context)
            params["customCategoryId"] = category.id
            // Only criteria are requested here. The child list is refreshed once the filter
            // observer receives them.
            viewModel.requestFilterCriteria(params)
        }
    }

    // Applies the sort rule picked in the filter popup and reloads the list
    private fun onClickFilterRule(): (Int) -> Unit = { position ->
        rulesList?.getOrNull(position)?.let { tag ->
            sortIndex = position
            // Example: picking position 0 shows the default text color, and any other position
            // shows main_color to mark a non-default sort.
            rule = tag.rule
            baseBinding?.tvRule?.text = tag.name
            context?.let { ctx ->
                baseBinding?.tvRule?.setTextColor(ContextCompat.getColor(ctx, if (sortIndex == 0) R.color.color_323232 else R.color.main_color))
            }
            showCommentFragment()
        }
    }

    @SuppressLint("InflateParams")
    private fun updateRuleVisibility(rules: List<TagListEntity>?) {
        // A null or empty list clears rule to "" and drops rulesList, so the popup and the child
        // both see no rule.
        if (rules.isNullOrEmpty()) {
            rule = ""
            rulesList = null
            baseBinding?.llRule?.visibility = View.GONE
        } else {
            baseBinding?.llRule?.visibility = View.VISIBLE
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Falls back to 0 when the position has no item.
        gameTagId = gameTagAdapter?.data?.get(position)?.id ?: 0
        gameTagAdapter?.data?.forEach {
            it.flag = false
        }
        gameTagAdapter?.setCurrPosition(position)
        gameTagAdapter?.data?.get(position)?.flag = true
        gameTagAdapter?.notifyDataSetChanged()
        lastGameTagIndex = position
        // Only a non-null empty rules list enters this branch. For a null list, the else branch
        // sets rulesList to null and skips the let block, leaving the rule bar as it was.
        if (gameTagAdapter?.data?.get(position)?.rules != null && gameTagAdapter?.data?.get(position)?.rules?.isEmpty() == true) {
            rule = ""
            rulesList = null
            baseBinding?.llRule?.visibility = View.GONE
        } else {
            rulesList = gameTagAdapter?.data?.get(position)?.rules
            gameTagAdapter?.data?.get(position)?.rules?.let {
                it.forEach { rule ->
                    rule.flag = false
                }
                // Example: sortIndex 2 is kept when the tag has three rules. With two rules, it
                // resets to 0.
                if (it.size > sortIndex) {
                    it[sortIndex].flag = true
                    baseBinding?.tvRule?.text = it[sortIndex].name
                    context?.let { value ->
                        baseBinding?.tvRule?.setTextColor( ContextCompat.getColor(value, if (sortIndex == 0) R.color.color_323232 else R.color.main_color))
                    }
                } else {
                    sortIndex = 0
                    it[sortIndex].flag = true
                    baseBinding?.tvRule?.text = it[sortIndex].name
                    context?.let { value ->
                        baseBinding?.tvRule?.setTextColor( ContextCompat.getColor(value, R.color.color_323232))
                    }
                }
                updateRuleVisibility(it)
            }
        }

        showCommentFragment()
    }

    private fun showChildFragment(fragment: Fragment) {
        // Skips the transaction when the fragment is detached or its activity is destroyed, since
        // childFragmentManager cannot be used then.
        if (isAdded && !ActivityUtils.isDestroyed(activity)) {
            val manager = childFragmentManager
            val transaction = manager.beginTransaction()
            // The first child is added to the container, and later ones replace it.
            // commitAllowingStateLoss lets the commit run even after state is saved, at the cost
            // of possibly losing it on restore.
            if (!fragment.isAdded && mTempFragment == null) {
                transaction
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss()
            } else {
                transaction
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss()
            }
            mTempFragment = fragment
        }
    }


    private fun request() {
        // pageLocation marks the category request as coming from the online-play page.
        val params = PublicParams.helper.getPublicParams(context)
        params["pageLocation"] = "online_play"
        viewModel.requestGameCategories(params)
    }

    private fun initLoadService() {
        // LoadSir wraps clContainer, so the loading, error and timeout views cover only that area.
        // Retry clicks are sent to onRetryClick.
        loadService = LoadSir.getDefault().register(baseBinding?.clContainer) { v ->
            onRetryClick(
                v
            )
        }
    }

    private fun onRetryClick(v: View) {
        // Shows the loading view, then restarts from the category request, which selects the first
        // category again.
        loadService?.showCallback(LoadingCallback::class.java)
        request()
    }
}
