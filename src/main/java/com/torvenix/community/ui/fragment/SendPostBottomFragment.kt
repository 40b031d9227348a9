/*
 * Shows a bottom-sheet list whose arguments pick one of several list kinds (type) and a tab within
 * that kind (status), and turns item taps into SendBottomEvent messages posted on the default
 * EventBus. onViewCreated reads the arguments and writes them into the view model's
 * appCommonParams, together with the common params and an optional keyword, before calling the
 * base class. getSelfAdapter reads type, so it has to run after the arguments are read. loadMore
 * and loadSuccess bypass the base paging for type 1 and for type 0 with tab 2, which show a single
 * page. setupClickListeners maps each type and tab to its own set of event fields, and search lets
 * a caller change the keyword and reload.
 */
package com.torvenix.community.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadNoRefreshFragment
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.community.R
import com.torvenix.community.bean.SendPostBottomBean
import com.torvenix.community.bean.event.SendBottomEvent
import com.torvenix.community.databinding.FragmentBottomSendPostBinding
import com.torvenix.community.ui.activity.SimplePostDetailsActivity
import com.torvenix.community.ui.adapter.BottomActivityAdapter
import com.torvenix.community.ui.adapter.BottomGameAdapter
import com.torvenix.community.ui.adapter.BottomPostAdapter
import com.torvenix.community.ui.adapter.BottomSectionAdapter
import com.torvenix.community.vm.SendPostBottomVM
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist

class SendPostBottomFragment  constructor(
) : BasePageLoadNoRefreshFragment<SendPostBottomBean, FragmentBottomSendPostBinding>() {
    companion object {
        /**
         * Puts the bundle into the fragment arguments, so the keys read in onViewCreated
         * (bottom_type, bottom_type_tab, bottom_search_key) are kept when Android recreates the
         * fragment.
         */
        fun newInstance(bundle: Bundle): SendPostBottomFragment{
            val sendPostBottomFragment = SendPostBottomFragment()
            sendPostBottomFragment.arguments = bundle
            return sendPostBottomFragment
        }
    }

    /**
     * List kind from bottom_type: 0, 1, 2 and 3 pick the section, activity, game and post adapters
     * and the matching click branch. Any other value falls back to the section adapter, but taps
     * on it post no event.
     */
    var type = 0
    /**
     * Tab within a list kind, from bottom_type_tab. It is passed to BottomGameAdapter and, for
     * type 2, decides which item fields go into the event.
     */
    var status = 0
    /**
     * The view model is created lazily from this fragment's own ViewModelStore, so it is scoped to
     * this fragment rather than to the hosting activity.
     */
    private val viewModelLazy = createViewModelLazy(SendPostBottomVM::class,
        { this.viewModelStore },
        { defaultViewModelProviderFactory })

    override val viewModel: SendPostBottomVM
        get() = viewModelLazy.value

    override val recyclerViewId: Int = R.id.recycler_view

    override fun getSelfAdapter(): BaseQuickAdapter<SendPostBottomBean, BaseViewHolder> {
        // Chosen from type at the time of the call, so type must already hold the argument value.
        // For example, type 2 with status 1 gives BottomGameAdapter(1).
        val bottomAdapter = when (type) {
            0 -> BottomSectionAdapter()
            1 -> BottomActivityAdapter()
            2 -> BottomGameAdapter(status)
            3 -> BottomPostAdapter()
            else -> BottomSectionAdapter()
        }
        return bottomAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bottom_send_post
    }

    override fun initView() {
        super.initView()
        // Both listener registrations below go through adapter?., so nothing is attached if the
        // adapter is still null at this point.
        setupClickListeners()
    }

    override fun loadMore() {
        // For type 0 with tab 2, and for type 1, the list is a single page. A load-more request
        // only switches load-more off instead of fetching. Every other combination pages through
        // the base class.
        if (type == 0 && status == 2) {
            adapter?.loadMoreModule?.isEnableLoadMore = false
        } else if (type == 1) {
            adapter?.loadMoreModule?.isEnableLoadMore = false
        } else {
            super.loadMore()
        }
    }

    override fun loadSuccess(isRefresh: Boolean, data: List<SendPostBottomBean>?) {
        if (type == 0 && status == 2) {
            // isEnableLoadMore follows isRefresh, and loadMore above switches it off again, so no
            // second page is fetched. setList replaces the rows, while an empty or null result
            // shows the no-data view and leaves the rows unchanged.
            adapter?.loadMoreModule?.isEnableLoadMore = isRefresh
            if (data.isNullOrEmpty()) {
                showNoDataView()
            } else {
                adapter?.setList(data)
            }
        } else if (type == 1) {
            // Type 1 passes data to setList as it is, null included, with no no-data check.
            adapter?.loadMoreModule?.isEnableLoadMore = isRefresh
            adapter?.setList(data)
        } else {
            super.loadSuccess(isRefresh, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, like the flags below, so the base setup runs with them
        // already in place.
        showLoadHeight = 10.intToPx()
        // Read the bottom type and tab from the arguments and prepare the request params
        Log.w("dev_post", "arguments: $arguments")
        // Bundle.getInt returns 0 for a missing key, so the fallback 2 applies only when there are
        // no arguments at all. Without arguments, the tab also falls back to 0.
        type = arguments?.getInt("bottom_type") ?: 2
        status = arguments?.getInt("bottom_type_tab") ?: 0
        val strkey = arguments?.getString("bottom_search_key")
        Log.w("dev_post", "initViewModel: $type")
        // Common params go in first, so the keyword and bottomType entries written after them
        // overwrite any common entries with the same key.
        viewModel.appCommonParams.putAll(PublicParams.getCommonParams(activity))
        // An absent or empty search key leaves the keyword out of the request params.
        if (!strkey.isNullOrEmpty()) {
            Log.w("dev_post", "initViewModel-key: $strkey")
            viewModel.appCommonParams["keyword"] = strkey
        }
        viewModel.appCommonParams["bottomType"] = type
        viewModel.appCommonParams["bottomType_status"] = status
        // Type 0 with tab 2 starts with no loading view and with isRunRefresh off. Type 1 also
        // turns isRunRefresh off.
        if (type == 0 && status == 2) {
            isShowLoadingView = false
            isRunRefresh = false
        }
        if (type == 0) {
            // Every type 0 tab requests pages of 10000 rows.
            PAGE_SIZE = 10000
        }
        if (type == 1) {
            isRunRefresh = false
        }
        // Called last, so the base setup sees type, status, the params and the flags above.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Builds "first · second" from the first two tag names and ignores the rest. For example, tags
     * A, B and C give "A · B", a single tag gives "A", and empty or null tags give an empty
     * string.
     */
    private fun joinTags(bean: SendPostBottomBean): String {
        val buffer = StringBuilder()
        if (ObjectUtils.isNotEmpty(bean.tags)) {
            val jsonArray = bean.tags
            if (jsonArray != null) {
                for (i in jsonArray.indices) {
                    when (i) {
                        0 -> {
                            val entity = bean.tags
                            val featuresEntity: TagsEntity? = entity?.get(0)
                            buffer.append(featuresEntity?.name)
                        }
                        1 ->{
                            buffer.append(" · ")
                            val entity = bean.tags
                            val featuresEntity: TagsEntity? = entity?.get(1)
                            buffer.append(featuresEntity?.name)
                        }
                        else -> {}
                    }
                }
            }
        }
        return buffer.toString()
    }

    override fun showErrorView(msg: String?) {
        // Besides the base error view, a non-empty message is also shown as a toast.
        super.showErrorView(msg)
        if (!msg.isNullOrEmpty()) {
            ToastUtils.show(msg)
        }
    }

    fun setupClickListeners() {
        // Each tap builds a fresh SendBottomEvent and fills only the fields that the current list
        // kind carries. Fields that are not set keep whatever SendBottomEvent starts with.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SendPostBottomBean
            val event = SendBottomEvent()
            when (type) {
                0 -> {
                    event.id = item.id
                    event.name = item.name
                    event.icon = item.icon
                    event.type = type
                    EventBus.getDefault().post(event)
                }
                1 -> {
                    event.type = type
                    event.id = item.id
                    // A post without a title sends its content instead, cleaned by Jsoup with an
                    // empty whitelist so that only the text is kept and the HTML tags are removed.
                    val mTitle = if (item.title.isEmpty()) {
                        Jsoup.clean(item.content, Whitelist.none())
                    } else {
                        item.title
                    }
                    event.content = mTitle
                    EventBus.getDefault().post(event)
                }
                2 -> {
                    when (status) {
                        0 -> {
                            // Tab 0: items whose source is not "up" are split by categoryId.
                            // Categories 1 and 3 send a formatted play count with
                            // AppConfig.sortMode, and all other categories send heatNumber with
                            // AppConfig.layoutStyle.
                            if ("up" != item.source) {
                                if (item.categoryId == 1 || item.categoryId == 3) {
                                    event.id = item.id
                                    event.suffixName = item.suffixName
                                    event.icon = item.icon
                                    event.name = item.name
                                    event.tags = item.featureName
                                    event.playCount = formatCount(item.playCount.toInt())
                                    event.status = AppConfig.sortMode
                                    event.sizeStr = item.sizeStr
                                    event.type = type
                                } else {
                                    event.id = item.id
                                    event.suffixName = item.suffixName
                                    event.icon = item.icon
                                    event.name = item.name
                                    event.tags = item.featureName
                                    event.heat = item.heatNumber
                                    event.sizeStr = item.sizeStr
                                    event.status = AppConfig.layoutStyle
                                    event.type = type
                                }
                                EventBus.getDefault().post(event)
                            } else {
                                // For "up" items, only authStatus 1 and 2 post an event, and any
                                // other status posts nothing. Status 2 sends no id or icon, but
                                // sends the word command and the features text instead.
                                if (item.authStatus == 1) {
                                    event.id = item.id
                                    event.name = item.name
                                    event.icon = item.icon
                                    event.sizeStr = item.sizeStr
                                    event.version = item.version
                                    event.status = AppConfig.platformCode
                                    event.type = type
                                    EventBus.getDefault().post(event)
                                } else if (item.authStatus == 2) {
                                    event.name = item.name
                                    event.sizeStr = item.sizeStr
                                    event.version = item.version
                                    event.wordCommand = item.wordCommand
                                    event.content = item.features
                                    event.status = AppConfig.loginType
                                    event.type = type
                                    EventBus.getDefault().post(event)
                                }
                            }
                        }
                        1 -> {
                            // Tab 1 reads the nested app, tags, counts and package data, and posts
                            // nothing when app is null. Categories 1 and 3 use masterName and a
                            // download count, which falls back to 1000. Other categories use name
                            // and a heat value, which falls back to 90 when appCount is null.
                            val appEntity = item.app
                            if (appEntity != null) {
                                if (appEntity.categoryId != 1 && appEntity.categoryId != 3) {
                                    event.id = appEntity.id
                                    event.suffixName = appEntity.nameSuffix ?: ""
                                    event.icon = appEntity.icon ?: ""
                                    event.name = appEntity.name ?: ""
                                    event.tags = joinTags(item)
                                    event.heat = item.appCount?.heatNumber ?: 90
                                    event.sizeStr = item.androidPackage?.sizeStr ?: ""
                                    event.status = AppConfig.layoutStyle
                                    event.type = type
                                } else {
                                    event.id = appEntity.id
                                    event.suffixName = appEntity.nameSuffix ?: ""
                                    event.icon = appEntity.icon ?: ""
                                    event.name = appEntity.masterName ?: ""
                                    event.tags = joinTags(item)
                                    event.playCount = formatCount(item.appCount?.downloadNum ?: 1000)
                                    event.status = AppConfig.sortMode
                                    event.sizeStr = item.androidPackage?.sizeStr ?: ""
                                    event.type = type
                                }
                                EventBus.getDefault().post(event)
                            }
                        }
                        // Tab 4 sends the app identity, the package size and version, and
                        // AppConfig.platformCode, and posts nothing when app is null.
                        4 -> {
                            val appEntity = item.app
                            if (appEntity != null) {
                                event.id = appEntity.id
                                event.name = appEntity.name ?: ""
                                event.icon = appEntity.icon ?: ""
                                event.sizeStr = item.androidPackage?.sizeStr ?: ""
                                event.version = item.androidPackage?.version ?: ""
                                event.status = AppConfig.platformCode
                                event.type = type
                                EventBus.getDefault().post(event)
                            }
                        }
                        3 -> {
                            // Same mapping as tab 1: app fields, joined tags, and either heat with
                            // layoutStyle or a formatted download count with sortMode, depending
                            // on categoryId.
                            val appEntity = item.app
                            if (appEntity != null) {
                                if (appEntity.categoryId != 1 && appEntity.categoryId != 3) {
                                    event.id = appEntity.id
                                    event.suffixName = appEntity.nameSuffix ?: ""
                                    event.icon = appEntity.icon ?: ""
                                    event.name = appEntity.name ?: ""
                                    event.tags = joinTags(item)
                                    event.heat = item.appCount?.heatNumber ?: 90
                                    event.sizeStr = item.androidPackage?.sizeStr ?: ""
                                    event.status = AppConfig.layoutStyle
                                    event.type = type
                                } else {
                                    event.id = appEntity.id
                                    event.suffixName = appEntity.nameSuffix ?: ""
                                    event.icon = appEntity.icon ?: ""
                                    event.name = appEntity.masterName ?: ""
                                    event.tags = joinTags(item)
                                    event.playCount = formatCount(item.appCount?.downloadNum ?: 1000)
                                    event.status = AppConfig.sortMode
                                    event.sizeStr = item.androidPackage?.sizeStr ?: ""
                                    event.type = type
                                }
                                EventBus.getDefault().post(event)
                            }
                        }
                        2 -> {
                            // Tab 2 with authStatus 2 turns the newlines in features into spaces.
                            // Every other status sends sourceAppId rather than the item id, with
                            // the package size and version.
                            if (item.authStatus == 2) {
                                event.name = item.name
                                event.sizeStr = item.androidPackage?.sizeStr ?: ""
                                event.version = item.androidPackage?.version ?: ""
                                event.wordCommand = item.wordCommand
                                event.content = if (item.features.isNotEmpty()) item.features.replace(
                                    "\n",
                                    " "
                                ) else ""
                                event.status = AppConfig.loginType
                                event.type = type
                                EventBus.getDefault().post(event)
                            } else {
                                event.id = item.sourceAppId
                                event.name = item.name
                                event.icon = item.icon
                                event.sizeStr = item.androidPackage?.sizeStr ?: ""
                                event.version = item.androidPackage?.version ?: ""
                                event.status = AppConfig.platformCode
                                event.type = type
                                EventBus.getDefault().post(event)
                            }
                        }
                    }
                }
                3 -> {
                    // Posts are sent as sticky events, unlike the other kinds, so a subscriber
                    // that registers later still receives the last one. A missing post id becomes
                    // 0.
                    event.id = item.post?.id?.toLong() ?: 0L
                    event.content = item.showText
                    event.name = item.userInfoVo?.nickName ?: ""
                    event.type = type
                    EventBus.getDefault().postSticky(event)
                }
            }
        }
        // Only the post list gets a child click. Tapping R.id.post_look opens
        // SimplePostDetailsActivity with the post id as a string. Nothing happens when the
        // fragment has no context or the post or its id is null.
        if (type == 3) {
            adapter?.addChildClickViewIds(R.id.post_look)
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as SendPostBottomBean
                val context = context
                if (context != null) {
                    item.post?.id?.toString()?.let {
                        SimplePostDetailsActivity.startActivity(context, it)
                    }

                }
            }
        }
    }


    /**
     * 数量格式化
     */
    private fun formatCount(count: Int): String {
        //下载量数据格式化
        return if (count > 10000) {
            // Counts above 10000 are divided by 10000 and shown with one decimal and the 万 suffix.
            // For example, 12345 gives "1.2万", while exactly 10000 stays "10000".
            DecimalFormat("0.0").format(count * 1.0 / 10000) + "万"
        } else count.toString()
    }

    /**
     * 外部调用动态搜索
     *
     * @param strkey
     */
    fun search(strkey: String) {
        // Does nothing until the recycler view exists. Otherwise it overwrites the keyword in the
        // view model's params and refreshes, so the list reloads with the new keyword. An empty
        // strkey is stored as it is, unlike in onViewCreated, which skips empty keys.
        if (recyclerView != null) {
            viewModel.appCommonParams["keyword"] = strkey
            refresh()
        }
    }

}
