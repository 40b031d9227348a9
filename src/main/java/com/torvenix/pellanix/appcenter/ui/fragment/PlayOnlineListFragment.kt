/*
 * Builds a tabbed ranking screen. On lazy init it shows a loading placeholder and requests
 * indicator data for a fixed page code. When data arrives, setupIndicator rebuilds the parallel
 * titles and fragments lists, one AppCommonListFragment per tab, and attaches a MagicIndicator
 * navigator. Tapping a title hides the current child fragment, shows the chosen one, and moves the
 * indicator. If no data comes back, an empty, error or timeout placeholder appears, and its retry
 * reloads the data.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineListBinding
import com.torvenix.pellanix.appcenter.vm.PlayOnlineVm
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import java.util.ArrayList

class PlayOnlineListFragment: LazyVmFragment<FragmentPlayOnlineListBinding>(){

    private var playOnlineVm: PlayOnlineVm? = null
    /**
     * The child fragment currently visible in frame_layout; showFragment hides it before showing
     * another and then replaces it.
     */
    private var mTempFragment: Fragment? = null
    /**
     * Parallel to titles: the fragment at index i belongs to the tab titled titles[i], and the
     * click handler and requestData rely on that pairing.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private val pageCode: String = "appH5gameTop" //H5游戏顶部挂件
    private var loadService: LoadService<*>? = null
    private var containerHelper: FragmentContainerHelper? = null

    companion object{
        fun newInstance(): PlayOnlineListFragment {
            return PlayOnlineListFragment()
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_play_online_list
    }

    /**
     * Order matters: the view model must exist before requestData uses it, and loadService must be
     * registered before the loading placeholder can be shown.
     */
    override fun lazyInit() {
        playOnlineVm = getFragmentViewModel(PlayOnlineVm::class.java)
        //先加载一个加载中的占位图
        initLoadService()
        loadService?.showCallback(LoadingCallback::class.java)
        requestData()

    }
    /**
     * Both lists are cleared and refilled together so their indices stay aligned; null data leaves
     * zero tabs and an empty navigator.
     */
    private fun setupIndicator(data: List<BmIndicatorChildEntity>?, entity: BmIndicatorEntity?) {
        titles.clear()
        fragments.clear()
        data?.let {
            for (i in it.indices) {
                // A null name becomes an empty title rather than being skipped, so titles keeps
                // the same index as fragments.
                titles.add(it[i].name ?: "")
                val bundle = Bundle()
                bundle.putInt("manage_dataid", data[i].dataId)
                bundle.putString("jump_common_list_filter", data[i].filter)
                val tdCodeName = getString(R.string.ranking)
                bundle.putString("tdCodeName", tdCodeName)
                // The tab name is the ranking string and the tab's name joined by a hyphen, for
                // example "<ranking>-Hot" for a tab named Hot.
                bundle.putString("tab_name",tdCodeName+"-"+data[i].name)
                entity?.let {
                    // Only when an entity is given, the code of its first template and a
                    // playOnline marker are passed to every tab fragment.
                    bundle.putString("code",it.templates?.get(0)?.code)
                    bundle.putString("playOnline","playOnline")
                }
                val todayRecommendFragment = AppCommonListFragment.newInstance(bundle)
                fragments.add(todayRecommendFragment)
            }
        }

        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val linePagerIndicator =
                        LinePagerIndicator(context)
                    linePagerIndicator.roundRadius = 10f
                    linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                    linePagerIndicator.lineWidth = UIUtil.dip2px(context, 0.0).toFloat()
                    linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_dfdfdf))
                    return linePagerIndicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                    val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                    colorTransitionPagerTitleView.text = titles[index]
                    colorTransitionPagerTitleView.textSize = 14f
                    colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_909090)
                    colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.main_color)
                    // Each title's click shows the fragment at the same index and then asks
                    // containerHelper to move the indicator to that index.
                    colorTransitionPagerTitleView.setOnClickListener {
                        val ftAdd = fragments[index]
                        showFragment(ftAdd)

                        containerHelper?.handlePageSelected(index)
                    }
                    return colorTransitionPagerTitleView
                }
            }

        baseBinding?.magicIndicator?.navigator = commonNavigator

        // Created after the navigator is set; the click handlers reach it through a safe call, so
        // clicks before this line only switch fragments.
        containerHelper = FragmentContainerHelper(baseBinding?.magicIndicator)

    }
    private fun initLoadService(){
        val sir = LoadSir.getDefault()
        // On retry, the loading placeholder is shown again and the same request is repeated.
        loadService = sir.register(baseBinding?.loadLayout){
                //点击重试时触发的操作
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        }
    }

    // Hides the current child fragment and adds or shows the given one
    private fun showFragment(s: Fragment) {
        // The reference check makes reselecting the visible tab a no-op.
        if (s !== mTempFragment) {
            val transaction = childFragmentManager.beginTransaction()
            val tempFragment = mTempFragment
            // A fragment is added to frame_layout the first time it is chosen; later it is only
            // hidden and shown, so its view and state are kept between tab switches.
            if (!s.isAdded) {
                if (tempFragment != null) {
                    transaction
                        .hide(tempFragment)
                        .add(R.id.frame_layout,s)
                        .commitAllowingStateLoss()
                } else {
                    transaction
                        .add(R.id.frame_layout,s)
                        .commitAllowingStateLoss()
                }
            } else {
                // For an already added fragment, a transaction is committed only when a current
                // fragment exists to hide.
                if (tempFragment != null) {
                    transaction
                        .hide(tempFragment)
                        .show(s)
                        .commitAllowingStateLoss()
                }
            }
            // The chosen fragment becomes the current one, which the next call will hide.
            mTempFragment = s
        }
    }
    private fun requestData() {
        val playOnlineLiveData = playOnlineVm?.getIndicatorData(pageCode)
        playOnlineLiveData?.observe(this) {
            // Success needs a non-null result with a non-empty templates list; anything else falls
            // through to a placeholder.
            if (it != null && !ObjectUtils.isEmpty(it.templates)) {
                loadService?.showSuccess()
                this.baseBinding?.magicIndicator?.visibility = View.VISIBLE
                this.baseBinding?.contentLayout?.visibility = View.VISIBLE
                val data: List<BmIndicatorChildEntity>?
                if (it.templates?.get(0)?.data!=null&&it.templates?.get(0)?.data?.size==1){
                    data = it?.templates?.get(0)?.data?.get(0)?.subTab
                    setupIndicator(data,it)
                }else{
                    if (ObjectUtils.isNotEmpty(it?.templates?.get(0)?.data)){
                        data = it?.templates?.get(0)?.data
                        setupIndicator(data,it)
                    }
                }
            } else {
                // With a network connection, a non-null but empty templates list shows the empty
                // placeholder and any other failure shows the error one; with no connection the
                // timeout placeholder is shown.
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    if (it?.templates != null && it.templates?.size == 0) {
                        loadService?.showCallback(EmptyCallback::class.java)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }

            // After each emission, the first tab's fragment is shown whenever any tabs exist.
            if (ObjectUtils.isNotEmpty(titles)) {
                val ftAdd = fragments[0]
                showFragment(ftAdd)
            }
        }

    }

}
