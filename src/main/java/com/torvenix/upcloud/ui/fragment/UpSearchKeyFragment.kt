/*
 * Shows search suggestions for the resource zone, in one of two modes chosen by the "keyWord"
 * argument. With no keyword it shows saved history tags, a hot-search grid and discovery tags.
 * With a keyword it hides those sections and shows a fuzzy-search list. UpSearchKeyVM supplies the
 * data through LiveData that observe() watches, and every observer clears the loading state and
 * ends the refresh. Tapping a history tag, a keyword-only discovery tag or a fuzzy item inside
 * UpResourceZoneActivity moves the term to the front of historyList. It then saves that list under
 * "up_search_history", posts an UpSearchKeyEvent and hides the keyboard.
 */
package com.torvenix.upcloud.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.data.bean.search.SearchDiscoverEntity
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.ext.setGridLayoutManager
import com.torvenix.pellanix.basecommons.ext.setLinearLayoutManager
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.putFragmentArguments
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.upcloud.R
import com.torvenix.upcloud.bean.event.UpSearchKeyEvent
import com.torvenix.upcloud.databinding.FragmentUpSearchKeyBinding
import com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity
import com.torvenix.upcloud.ui.activity.UpResourceZoneActivity
import com.torvenix.upcloud.ui.adapter.HotSearchResourceAdapter
import com.torvenix.upcloud.ui.adapter.UpSearchKeyAdapter
import com.torvenix.upcloud.viewModel.UpSearchKeyVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.noober.background.drawable.DrawableCreator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.config.AppConfig
import utils.AppUtil

class UpSearchKeyFragment : BaseVmFragment<FragmentUpSearchKeyBinding>(), OnItemClickListener {

    /**
     * Set from arguments in onViewCreated. When it is non-empty, the first request, retry and
     * pull-to-refresh all go to fuzzy search instead of hot search and discovery.
     */
    private var keyWord: String? = null

    /**
     * Holds the state of the history "more" button; each click on ibHistoryMore flips it and swaps
     * the flow's row limit and icon.
     */
    private var isRetract = false

    /**
     * In-memory search history, most recent first, shared by every click handler below; each
     * change is written back to ConfigManager joined with "#".
     */
    private var historyList:MutableList<String>? = null

    private val viewModel by viewModels<UpSearchKeyVM>()

    private val mAdapter by lazy { HotSearchResourceAdapter() }

    private val fuzzySearchAdapter by lazy { UpSearchKeyAdapter() }

    /**
     * Null until onLoadOnClick registers refreshLayout with LoadSir; the observers call
     * showSuccess on it.
     */
    private var loadService: LoadService<*>? = null

    /**
     * The lambda is LoadSir's retry callback: it shows the loading view, then repeats the request
     * that fits the current mode.
     */
    private fun onLoadOnClick() {
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            // The non-null assertion depends on the emptiness check just before it.
            if (keyWord.isNullOrEmpty()) request() else viewModel.requestFuzzySearch(keyWord!!)
        }
    }

    /**
     * Does nothing in fuzzy mode, so onViewCreated can call it unconditionally.
     */
    private fun request() {
        if (keyWord.isNullOrEmpty()) {
            //热搜列表
            viewModel.requestHotSearch(6805)
            //搜索发现
            viewModel.requestSearchDiscover()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_search_key
    }

    /**
     * Adds one discovery tag. A tap acts only when the host is UpResourceZoneActivity: with an
     * empty jumpUrl the keyword is searched and recorded, otherwise PageJumpUtil opens the link.
     * The click is tracked in both cases.
     */
    fun addDiscoverView(search: SearchDiscoverEntity) {
        val context = context?:return
       val textView = createTagView(context,search.keyword,false)
        textView.setDebouncedClickListener {
            if(this@UpSearchKeyFragment.activity is UpResourceZoneActivity){
                if(TextUtils.isEmpty(search.jumpUrl)){
                    // A null or empty history is replaced by a fresh list before the term is
                    // inserted.
                    if(historyList.isNullOrEmpty()){
                        historyList = mutableListOf<String>()
                    }
                    // Removing before inserting at index 0 keeps one entry per term: clicking "b"
                    // in [a, b, c] gives [b, a, c].
                    if(historyList?.contains(search.keyword) == true){
                        historyList?.remove(search.keyword)
                    }
                    // A null keyword is stored and posted as an empty string.
                    historyList?.add(0, search.keyword?:"")
                    // onViewCreated splits this string on "#" to restore the list.
                    ConfigManager.put("up_search_history", historyList?.joinToString("#"))
                    EventBus.getDefault().post(UpSearchKeyEvent(search.keyword?:"", AppConfig.versionCode))
                    // Hides the keyboard through the activity's decor view window token.
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
                }else{
                    PageJumpUtil.jump(context, search.jumpUrl, null)
                }
                TrackUtils.onEvent(context, "UP网盘搜索发现点击",search.keyword)
            }
        }
        baseBinding?.flowSearchDiscover?.addView(textView)
    }

    /**
     * Each observer ends the loading and refresh state, whichever request produced its data.
     */
    override fun observe() {
        //热搜数据
        viewModel.getHotSearchData().observe(viewLifecycleOwner) {
            loadService?.showSuccess()
            baseBinding?.refreshLayout?.finishRefresh(true)
            // A null or empty result hides the hot-search section instead of showing an empty
            // grid.
            if (!it.isNullOrEmpty()) {
                mAdapter.setNewInstance(it)
                baseBinding?.layoutHotSearch?.visibility = View.VISIBLE
            } else {
                baseBinding?.layoutHotSearch?.visibility = View.GONE
            }
        }
        //搜索发现数据
        viewModel.getSearchDiscoverData().observe(viewLifecycleOwner){
            loadService?.showSuccess()
            baseBinding?.refreshLayout?.finishRefresh(true)
            if (!it.isNullOrEmpty()) {
                // Old tags are removed first so a refresh does not duplicate them.
                baseBinding?.flowSearchDiscover?.removeAllViews()
                baseBinding?.flowSearchDiscover?.maxRows = AppConfig.searchDiscoverMaxRows
                it.forEach {
                    addDiscoverView(it)
                }
                baseBinding?.layoutSearchDiscover?.visibility = View.VISIBLE
            } else {
                baseBinding?.layoutSearchDiscover?.visibility = View.GONE
            }
        }

        //模糊搜索监听
        viewModel.getFuzzySearchData().observe(viewLifecycleOwner) {
            loadService?.showSuccess()
            baseBinding?.refreshLayout?.finishRefresh(true)
            //模糊数据
            it?.let {
                fuzzySearchAdapter.setKeyWord(keyWord)
                fuzzySearchAdapter.setNewInstance(it)
            }
        }
    }

    /**
     * Registered only on mAdapter, so the position always indexes the hot-search grid.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        val intent = Intent(context, UpResourceDetailsActivity::class.java)
        // A null app id is sent as the string "null", because toString on a null value returns
        // that text.
        startActivity(intent.putExtra("appId", item.app?.id.toString()))
        //数据分析
        TrackUtils.onEvent(context, "UP网盘搜索_热搜栏目点击",item.app?.name)
    }

    /**
     * Order matters: restore history, set up both lists, read the keyword, wire clicks, send the
     * first request, then register LoadSir and the refresh listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(!ConfigManager.getString("up_search_history").isNullOrEmpty()){
            val sequence = ConfigManager.getString("up_search_history")
            historyList = sequence?.split("#")?.toMutableList()
            baseBinding?.flowSearchHistory?.removeAllViews()
            baseBinding?.flowSearchHistory?.maxRows = AppConfig.versionCode
            historyList?.forEach {
                addHistoryView(it)
            }
            // The 500 ms delay lets the flow layout lay out its tags before rowsCount is read. The
            // more button is visible only when the rows exceed the configured limit, and otherwise
            // stays INVISIBLE so it keeps its space.
            lifecycleScope.launch {
                delay(500)
                val rowsCount = baseBinding?.flowSearchHistory?.rowsCount?:0
                baseBinding?.ibHistoryMore?.visibility = if(rowsCount > AppConfig.versionCode) View.VISIBLE else View.INVISIBLE
            }
            baseBinding?.layoutSearchHistory?.visibility = View.VISIBLE
        }else{
            baseBinding?.layoutSearchHistory?.visibility = View.GONE
        }

        baseBinding?.rvHotSearch?.let {
            it.setGridLayoutManager(2, false)
            it.isNestedScrollingEnabled = false
            mAdapter.setOnItemClickListener(this)
            it.adapter = mAdapter
        }
        baseBinding?.rvFuzzySearch?.let {
            it.setLinearLayoutManager()
            it.isNestedScrollingEnabled = false
            // Records the chosen fuzzy result in history the same way as the tag clicks, but sends
            // no tracking event.
            fuzzySearchAdapter.setOnItemClickListener { _, _, position ->
                val item = fuzzySearchAdapter.getItem(position)
                if(this@UpSearchKeyFragment.activity is UpResourceZoneActivity){
                    if(historyList.isNullOrEmpty()){
                        historyList = mutableListOf<String>()
                    }
                    if(historyList?.contains(item.name) == true){
                        historyList?.remove(item.name)
                    }
                    historyList?.add(0,item.name?:"")
                    ConfigManager.put("up_search_history", historyList?.joinToString("#"))
                    EventBus.getDefault().post(UpSearchKeyEvent(item.name?:"", AppConfig.layoutCode))
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
                }
            }
            it.adapter = fuzzySearchAdapter
        }
        // A non-empty keyword switches to fuzzy mode: the three suggestion sections are hidden and
        // the fuzzy list is shown.
        keyWord = arguments?.getString("keyWord")
        if (!keyWord.isNullOrEmpty()) {
            baseBinding?.layoutSearchHistory?.visibility = View.GONE
            baseBinding?.layoutSearchDiscover?.visibility = View.GONE
            baseBinding?.layoutHotSearch?.visibility = View.GONE
            baseBinding?.rvFuzzySearch?.visibility = View.VISIBLE
            viewModel.requestFuzzySearch(keyWord!!)
        }

        // Returns early without wiring the buttons if the fragment has no context yet.
        onClick()

        // Loads hot search and discovery only when no keyword was given.
        request()
        onLoadOnClick()
        // Pull-to-refresh repeats whichever request matches the mode.
        baseBinding?.refreshLayout?.setOnRefreshListener {
            if (keyWord.isNullOrEmpty()) request() else viewModel.requestFuzzySearch(keyWord!!)
        }
    }

    private fun onClick(){
        val context = context?:return
        baseBinding?.viewDelete?.setDebouncedClickListener {
            showDeleteTips(context,baseBinding!!.flowSearchHistory,this@UpSearchKeyFragment)
        }

        // Alternates the history flow between two row limits from AppConfig and swaps the icon to
        // match isRetract.
        baseBinding?.ibHistoryMore?.setDebouncedClickListener {
            if(isRetract){
                baseBinding?.flowSearchHistory?.maxRows = AppConfig.versionCode
                baseBinding?.ibHistoryMore?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_search_history_expand))
                isRetract = false
            }else{
                baseBinding?.flowSearchHistory?.maxRows = AppConfig.dataTrackShareCode
                baseBinding?.ibHistoryMore?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_search_history_retract))
                isRetract = true
            }
        }

    }

    /**
     * Adds one history tag. A tap reorders and saves the stored list and posts the event, but the
     * tags already on screen keep their order.
     */
    fun addHistoryView(searchKey:String){
        val context = context?:return
        val textView = createTagView(context,searchKey,true)
        textView.setDebouncedClickListener {
            if(this@UpSearchKeyFragment.activity is UpResourceZoneActivity){
                if(historyList.isNullOrEmpty()){
                    historyList = mutableListOf<String>()
                }
                if(historyList?.contains(searchKey) == true){
                    historyList?.remove(searchKey)
                }
                historyList?.add(0, searchKey)
                ConfigManager.put("up_search_history", historyList?.joinToString("#"))
                EventBus.getDefault().post(UpSearchKeyEvent(searchKey, AppConfig.dataTrackShareCode))
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
            }
        }
        baseBinding?.flowSearchHistory?.addView(textView)
    }

    /**
     * Builds a pill-shaped tag. History tags are 24dp tall with a thin grey outline, discovery
     * tags are 30dp tall with a solid light fill, and both use a 15dp corner radius.
     */
    fun createTagView(context: Context, key:String?, isSearchHistory:Boolean):TextView{
        val textView = TextView(context)
        var marginLayoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                AppUtil.dpToPx(context, 30.0)
            )
       if(isSearchHistory){
           textView.background =  DrawableCreator.Builder()
               .setCornersRadius(AppUtil.dpToPx(context, 15.0).toFloat())
               .setStrokeColor(Color.parseColor("#E8E8E8"))
               .setStrokeWidth(AppUtil.dpToPx(context, 0.5).toFloat()).build()
           marginLayoutParams =
               ViewGroup.MarginLayoutParams(
                   ViewGroup.LayoutParams.WRAP_CONTENT,
                   AppUtil.dpToPx(context, 24.0)
               )
       }else{
           textView.background =  DrawableCreator.Builder()
               .setCornersRadius(AppUtil.dpToPx(context, 15.0).toFloat())
               .setSolidColor(Color.parseColor("#F9F9F9"))
               .build()
       }
        // Spacing comes only from the 12dp top and 8dp right margins, so tags in a flow row sit
        // 8dp apart.
        marginLayoutParams.leftMargin = 0
        marginLayoutParams.bottomMargin = 0
        marginLayoutParams.topMargin = AppUtil.dpToPx(context, 12.0)
        marginLayoutParams.rightMargin = AppUtil.dpToPx(context, 8.0)
        textView.layoutParams = marginLayoutParams
        // Single-line, 12sp, centred text with 12dp side padding keeps each tag to one line.
        textView.setSingleLine()
        textView.setPadding(resources.getDimensionPixelOffset(com.torvenix.pellanix.appcenter.R.dimen.dp12),0,resources.getDimensionPixelOffset(com.torvenix.pellanix.appcenter.R.dimen.dp12),0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.text = key
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(context, com.torvenix.pellanix.appcenter.R.color.color_505050))
        return textView
    }

    companion object {
        /**
         * Use this to create the fragment, since onViewCreated reads the keyword from the
         * arguments; a null keyword opens the suggestion mode.
         */
        fun getInstance(keyWord: String?): UpSearchKeyFragment {
            val fragment = UpSearchKeyFragment()
            return fragment.putFragmentArguments {
                putString("keyWord", keyWord)
            }
        }
    }
}
