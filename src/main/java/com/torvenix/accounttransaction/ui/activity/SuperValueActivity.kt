/*
 * Shows a paged list of discount accounts with a grid of price bands, a game filter, a sort popup
 * and a purchase button on each row. initView attaches both adapters and the click handlers, then
 * calls initData, which observes the config and picks the top banner and corner mark from the
 * activity time window. The game, sort and price-band handlers write the chosen filter into the
 * view model and then call the inherited refreshData. A purchase click stores the row position and
 * calls checkPurchase. A later dialog event from the view model shows GameFilterDialog, whose
 * confirm buys the item at that stored position.
 */
package com.torvenix.accounttransaction.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.ui.rvadapter.SuperValueAdapter
import com.torvenix.accounttransaction.ui.rvadapter.SuperValueConfigAdapter
import com.torvenix.accounttransaction.ui.widget.GameFilterDialog
import com.torvenix.accounttransaction.viewModel.SuperValueViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.basecommons.matisse.internal.ui.widget.MediaGridInset
import com.torvenix.pellanix.basecommons.matisse.internal.ui.widget.RecycleViewDivider
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PopupUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.utils.setOnNoRepeatClickListeners
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.accounttransaction.databinding.ActivitySuperValueBinding
import com.torvenix.accounttransaction.bean.SuperValueAccountBean

class SuperValueActivity : BasePageLoadActivity<SuperValueAccountBean, ActivitySuperValueBinding>() {

    /**
     * Created lazily through viewModels() and handed to the base class through the viewModel
     * override, so both work on the same instance.
     */
    private val superValueViewModel: SuperValueViewModel by viewModels()
    /**
     * createAdapter returns this same instance and initView also attaches it to the list, so the
     * base page loader and the corner-mark logic act on one adapter.
     */
    private val superValueAdapter = SuperValueAdapter()
    private val configAdapter = SuperValueConfigAdapter()
    /**
     * View ids the base page-load class uses to find its refresh layout and list.
     */
    override val refreshLayoutId = R.id.refreshLayout
    override val recyclerViewId = R.id.recyclerview
    /**
     * Only written by initData and passed along to setCornerMark; nothing else reads it.
     */
    private var showCornerImg = false

    /**
     * Extra keys read from the result that the game search screen returns.
     */
    companion object {
        const val GAME_ID_KEY = "gameId"
        const val GAME_NAME_KEY = "gameName"
    }

    private fun initActionBar() {
        binding?.actionBar?.let {
            it.setMiddleTitle(R.string.super_value, "#000000")
            it.setActionBarBackgroundColor("#ffffff")
            it.setBackBtnResource(R.drawable.back_black)
            setOnNoRepeatClickListeners(it.backBtn) { finish() }
        }
    }

    private fun initData() {
        // Runs again on each config emission, so the banner and corner mark follow the latest
        // data.
        viewModel.getSuperValueConfig().observe(this) { data ->
            data?.priceSpaces?.let {
                if (it.isNotEmpty()) {
                    // An empty or null list leaves the existing price bands as they are rather
                    // than clearing them.
                    configAdapter.setNewInstance(it.toMutableList())
                }
            }
            // 超值版时间配置
            // 活动结束时间
            val endTime = CommonUtils.parseDateToMillis(data?.activityEndTime, 0L)
            // 活动开始时间
            val startTime = CommonUtils.parseDateToMillis(data?.activityStartTime, 0L)
            // 预热时间
            val preheatTime = CommonUtils.parseDateToMillis(data?.activityPreheatTime, 0L)
            // 当前时间
            val currentTime = viewModel.getCurrentTime()
            // A time that is missing or fails to parse becomes 0, so this check needs start >
            // preheat and end > start. For example, preheat=0, start=1000, end=2000 passes, but an
            // unset start or end <= start falls to the last branch.
            if (endTime > preheatTime && startTime > preheatTime && endTime > startTime) {
                // 已配置预热时间
                if (preheatTime != 0L) {
                    // The range is open at both ends. With preheat=100, start=200, end=300, a
                    // current time of 150 shows the preheat banner, 250 shows the activity, and
                    // 100 or 300 count as outside.
                    if (currentTime in (preheatTime + 1)..<endTime) {
                        // 活动期间
                        if (currentTime > startTime) {
                            // 正式活动期间
                            showCornerImg = true
                            // When the mark text is empty, setCornerMark is not called here, so
                            // the adapter keeps whatever mark it had before. The preheat branch
                            // does not call it either.
                            if (data?.activityCornerMark?.isNotEmpty() == true) {
                                superValueAdapter.setCornerMark(showCornerImg, data.activityCornerMark!!)
                            }
                            // The banner loads only when a URL is present; otherwise ivTopBanner
                            // keeps its previous image.
                            data?.activityBigTopBanner?.let { ImageLoader.loadImage(this, it, binding?.ivTopBanner) }
                        } else {
                            // 预热期间
                            showCornerImg = false
                            data?.activityBigPreheatTopBanner?.let { ImageLoader.loadImage(this, it, binding?.ivTopBanner) }
                        }
                    } else {
                        // 非活动期间
                        showCornerImg = false
                        superValueAdapter.setCornerMark(showCornerImg, "")
                        data?.topBanner?.let { ImageLoader.loadImage(this, it, binding?.ivTopBanner) }
                    }
                } else {
                    // 未配置预热时间
                    if (currentTime in (startTime + 1)..<endTime) {
                        // 活动期间
                        showCornerImg = true
                        if (data?.activityCornerMark?.isNotEmpty() == true) {
                            superValueAdapter.setCornerMark(showCornerImg, data.activityCornerMark!!)
                        }
                        data?.activityBigTopBanner?.let { ImageLoader.loadImage(this, it, binding?.ivTopBanner) }
                    } else {
                        // 非活动期间
                        showCornerImg = false
                        superValueAdapter.setCornerMark(showCornerImg, "")
                        data?.topBanner?.let { ImageLoader.loadImage(this, it, binding?.ivTopBanner) }
                    }
                }
            } else {
                // 异常情况
                showCornerImg = false
                superValueAdapter.setCornerMark(showCornerImg, "")
                data?.topBanner?.let { ImageLoader.loadImage(this, it, binding?.ivTopBanner) }
            }
        }
    }

    override fun initView() {
        super.initView()
        initActionBar()
        // 配置区
        binding?.rvPriceSpace?.let {
            // Price bands are laid out three per row; the inset decoration is built for the same
            // three columns.
            it.layoutManager = GridLayoutManager(this, 3)
            it.addItemDecoration(MediaGridInset(3, 12.intToPx(), 8.intToPx(), false))
            it.adapter = configAdapter
        }
        // 账号列表区
        binding?.recyclerview?.let {
            it.layoutManager = LinearLayoutManager(this)
            // Spacing between account rows is 12 converted through intToPx, drawn in color_F3F4F5.
            it.addItemDecoration(RecycleViewDivider(this, RecyclerView.HORIZONTAL, 12.intToPx(), ContextCompat.getColor(it.context, R.color.color_F3F4F5)))
            it.adapter = superValueAdapter
        }
        configAdapter.setOnItemClickListener { adapter, view, position ->
            onPriceSpaceItemClick(adapter, view, position)
        }
        // 游戏选择
        binding?.tvGameFilter?.setOnClickListener { view -> onGameSearchClick(view) }
        // 游戏筛选重置
        binding?.resetGame?.setOnClickListener { view -> onResetGameFilter(view) }
        // 排序
        binding?.tvSort?.setOnClickListener { view -> onPriceSortClick(view) }
        // 更多筛选
        binding?.moreFilter?.setOnClickListener { view -> onFilterClick(view) }
        // 购买记录
        binding?.purchaseRecord?.setOnClickListener { view -> onPurchaseRecordClick(view) }
        // BaseQuickAdapter delivers child clicks only for registered view ids, so without this the
        // purchase listener below never fires.
        superValueAdapter.addChildClickViewIds(R.id.item_purchase)
        // 购买操作
        superValueAdapter.setOnItemChildClickListener { adapter, view, position ->
            onPurchaseItemChildClick(adapter, view, position)
        }
        // Called last so that both adapters are already attached when the config callback updates
        // them.
        initData()
    }

    override fun createAdapter(): SuperValueAdapter = superValueAdapter

    override val viewModel: SuperValueViewModel get() = superValueViewModel

    override fun getClassName(): String = getString(R.string.super_value)

    override fun getLayoutId(): Int = R.layout.activity_super_value

    override fun observe() {
        super.observe()
        // Each event shows a new dialog. Its confirm buys the row recorded in clickedPosition by
        // the most recent purchase click, not a position carried by the event.
        viewModel.getDialogEvent().observe(this) {
            val dialog = GameFilterDialog(this, 4)
            dialog.show()
            // 确认后继续购买选中的账号
            dialog.setOnConfirmListener {
                // superValueAdapter.getItem is given only the stored position, so the purchase
                // follows whatever row that index holds in the adapter's current data.
                viewModel.purchase(this, superValueAdapter.getItem(clickedPosition))
            }
        }
    }

    override fun onDestroy() {
        // The launcher is unregistered before the base teardown runs.
        choiceGameLauncher.unregister()
        super.onDestroy()
    }

    /**
     * Set by onPurchaseItemChildClick and read when the purchase dialog is confirmed; it stays 0
     * until a purchase button is clicked.
     */
    private var clickedPosition = 0
    /**
     * Registered as a property initializer so it is created during construction, before the
     * activity starts, which registerForActivityResult requires.
     */
    private val choiceGameLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result?.data?.let {
                // A missing id reads as 0, which is also the value onResetGameFilter sets to mean
                // no game.
                val gameId = it.getIntExtra(GAME_ID_KEY, 0)
                val game = it.getStringExtra(GAME_NAME_KEY)
                // A result with an empty name or an id of 0 is ignored, so the label, filter and
                // reset button all stay unchanged.
                if (!game.isNullOrEmpty() && gameId != 0) {
                    binding?.tvGameFilter?.text = game
                    viewModel.setGameId(gameId)
                    binding?.resetGame?.visibility = View.VISIBLE
                    // 游戏变化
                    refreshData()
                }
            }
        }
    }

    /**
     * 游戏搜索
     */
    private val onGameSearchClick: (View) -> Unit = {
        val intent = Intent(this, GameSearchActivity::class.java)
        intent.putExtra("formSuper", true)
        choiceGameLauncher.launch(intent)
    }

    /**
     * 重置游戏
     */
    private val onResetGameFilter: (View) -> Unit = {
        binding?.tvGameFilter?.text = "游戏筛选"
        viewModel.setGameId(0)
        binding?.resetGame?.visibility = View.GONE
        // 游戏变化
        refreshData()
    }

    /**
     * 点击排序按钮
     */
    private val onPriceSortClick: (View) -> Unit = {
        binding?.viewShade?.visibility = View.VISIBLE
        PopupUtils.showThreeItemPopup(
            binding?.tvSort,
            this,
            binding?.tvSort?.text.toString(),
            "默认排序",
            "价格降序",
            "价格升序",
            { value: String ->
                binding?.viewShade?.visibility = View.GONE
                // Each of the three callbacks compares the chosen label with the one shown, so
                // picking the current option only hides the shade and does not refresh.
                val currentValue = binding?.tvSort?.text?.toString()
                if (currentValue == value) return@showThreeItemPopup
                // Default order uses sort type 0 and turns the label and arrow grey to show that
                // no sort is active.
                viewModel.setSortType(0)
                binding?.tvSort?.setTextColor(ContextCompat.getColor(this, R.color.color_909090))
                binding?.tvSort?.text = value
                binding?.tvSort?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_drop_down_grey, 0)
                refreshData()
            },
            { value ->
                binding?.viewShade?.visibility = View.GONE
                val currentValue = binding?.tvSort?.text?.toString()
                if (currentValue == value) return@showThreeItemPopup
                // Descending price uses sort type 1 and shows the label and arrow in black.
                viewModel.setSortType(1)
                binding?.tvSort?.setTextColor(ContextCompat.getColor(this, R.color.black_000000))
                binding?.tvSort?.text = value
                binding?.tvSort?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_drop_down, 0)
                refreshData()
            },
            { value ->
                binding?.viewShade?.visibility = View.GONE
                val currentValue = binding?.tvSort?.text?.toString()
                if (currentValue == value) return@showThreeItemPopup
                // Ascending price uses sort type 2, with the same black styling as descending.
                viewModel.setSortType(2)
                binding?.tvSort?.setTextColor(ContextCompat.getColor(this, R.color.black_000000))
                binding?.tvSort?.text = value
                binding?.tvSort?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_drop_down, 0)
                refreshData()
            },
            { binding?.viewShade?.visibility = View.GONE }
        )
    }

    /**
     * 点击筛选按钮
     */
    private val onFilterClick: (View) -> Unit = {
        val dialog = GameFilterDialog(this, 4)
        dialog.show()
    }

    /**
     * 点击购买记录
     */
    private val onPurchaseRecordClick: (View) -> Unit = lambda@{
        // When handleLoginExpired returns true, the record screen is not opened.
        if (SystemUserCache.handleLoginExpired()) return@lambda
        PurchaseRecordActivity.startActivity(this)
    }

    /**
     * 点击购买按钮
     */
    private val onPurchaseItemChildClick: (BaseQuickAdapter<*, *>, View, Int) -> Unit = { _, view, position ->
        if (view.id == R.id.item_purchase) {
            // The position is stored here because checkPurchase takes no item; the item is looked
            // up again only when the dialog is confirmed.
            clickedPosition = position
            viewModel.checkPurchase(this)
        }
    }

    /**
     * 点击超值版配置
     */
    private val onPriceSpaceItemClick: (BaseQuickAdapter<*, *>, View, Int) -> Unit = { _, _, position ->
        val superValueConfigBean = configAdapter.data[position]
        superValueConfigBean.text?.let { configAdapter.setSelectedText(it) }
        superValueConfigBean.startAmount?.toInt()?.let { viewModel.setStartAmount(it) }
        superValueConfigBean.endAmount?.toInt()?.let { viewModel.setEndAmount(it) }
        refreshData()
    }

}
