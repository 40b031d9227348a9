/*
 * Shows a report form for one app: a header filled from intent extras, a two-column grid of report
 * reasons loaded through AppReportVM, a free-text supplement field and a contact field. The title
 * bar's submit action runs release(), which checks the input, builds the request parameters and
 * hands them to the view model. Results come back through LiveData observers that show a toast and
 * close the screen, saving the contact on success. reportList is shared by the adapter, the
 * item-click handler and release(), and the reason-list observer replaces it whenever new data
 * arrives.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.torvenix.pellanix.appcenter.BR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppReportBinding
import com.torvenix.pellanix.mvp.ui.adapter.ReportShareAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.AppReportVM
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.ChannelJumpUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.viewmodel.TipOffVm
import com.torvenix.pellanix.download.utils.SharedPrefs
import com.torvenix.pellanix.download.utils.SystemUserCache
import app.config.AppConfig
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * 举报中心
 */
class AppReportActivity : BmBaseActivity<ActivityAppReportBinding>(), OnItemClickListener {
    // 数据存储类
    private var mListSave: SharedPrefs? = null

    // 保存输入的联系方式
    private var mPhone: String? = null
    /**
     * Fallback for the intent extras read in loadData when a key is absent.
     */
    private var DEFAULTVALUE = 0

    private var targetId: Long = 0

    private var userId: Long = 0

    /**
     * Compared with AppConfig.platformCode in release() to choose the systemModule parameter, and
     * sent as targetUserId.
     */
    private var targetUserId: Long = 0
    val viewModel: AppReportVM by viewModels()
    val tipOff: TipOffVm by viewModels()
    private var shareAdapter: ReportShareAdapter? = null
    /**
     * Holds the same list the adapter shows, so adapter positions index into it directly; an entry
     * with isFlag set is the chosen reason.
     */
    private var reportList: MutableList<ReportReasonEntity> = ArrayList()
    /**
     * Applied only to the supplementary text in release(); any match anywhere in that text blocks
     * submission.
     */
    var emoji: Pattern = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 提交
     */
    private fun onSubmitClick(view: View) {
        release()
    }

    private fun onReportTouch(view: View?, event: MotionEvent?): Boolean {
        // Keeps scrolling parents from taking the gesture while the report field is touched, and
        // releases them again when the finger lifts.
        view?.parent?.requestDisallowInterceptTouchEvent(true)
        // Masking with 0xff keeps only the action bits, so pointer-index bits cannot hide an
        // ACTION_UP; a null event falls back to AppConfig.InvalidValue, which is then compared
        // like any other action.
        if ((event?.action?.and(0xff) ?: AppConfig.InvalidValue) == MotionEvent.ACTION_UP) {
            view?.parent?.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the touch for the EditText's own handling, such as cursor
        // placement and scrolling.
        return false
    }

    private fun onReportSuccess(o: Any?) {
        ToastUtils.showToast(this, "举报成功")
        finish()
    }

    override fun getClassName(): String {
        return getString(R.string.share_game_report_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_report
    }

    override fun initView() {
        initActionBar()

        // Pre-fills the contact field from the cached user when that user has contact information.
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.contactInformation)) {
            binding?.edCell?.setText(SystemUserCache.getSystemUserCache()?.contactInformation)
        }

    }

    private fun initActionBar() {
        binding?.titleBar?.setBackBtnResource(R.drawable.back_black)
        binding?.titleBar?.backBtn?.setOnClickListener { view: View -> onBackClick(view) }
        binding?.titleBar?.setTitleText(getString(R.string.report), R.color.black_000000)
        binding?.titleBar?.setRightTitleText(getString(R.string.submit), R.color.main_color)
        binding?.titleBar?.rightTitle?.setOnClickListener { view: View -> onSubmitClick(view) }
    }

    /**
     * 提交用户输入的数据
     */
    private fun release() {
        var content: String? = null //举报原因
        // If several entries were flagged, the last one wins; onItemClick normally leaves exactly
        // one flagged.
        if (reportList.size > 0) {
            for (postRespone in reportList) {
                if (postRespone.isFlag) {
                    content = postRespone.content
                }
            }
        }
        val information = binding?.edReport?.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastRes(this, R.string.report_content)
            return
        }
        // Checked before the contact rule, so an emoji in the supplement is reported even when the
        // contact is also missing.
        if (emoji.matcher(information).find()) {
            ToastUtils.showToastRes(this, R.string.emoji_is_unsupport)
            return
        }
        mPhone = binding?.edCell?.text.toString()
        // 联系方式
        if ("涉及侵权" == content && TextUtils.isEmpty(mPhone)) {
            ToastUtils.showToastRes(this, R.string.need_edit_link_way)
            return
        }
        val params = PublicParams.getParams(this)
        // A target user equal to AppConfig.platformCode marks a platform app ("APP"). Any other
        // owner is treated as a shared app ("APP_SHARE").
        if (targetUserId == AppConfig.platformCode.toLong()) {
            params["systemModule"] = "APP"
        } else {
            params["systemModule"] = "APP_SHARE"
        }
        params["targetId"] = targetId.toString()
        params["targetUserId"] = targetUserId.toString()
        params["reason"] = content ?: ""
        params["supplementalReason"] = information
        params["contact"] = mPhone ?: ""

        // Both calls run once validation passes; the outcome of the submission arrives later
        // through reportSuccess in observe().
        viewModel.submitReport(params)
        viewModel.modifyContact(mPhone)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clears every flag before setting the tapped one, so only one reason stays selected; for
        // example, tapping position 1 after position 0 leaves only index 1 flagged.
        for (entity in reportList) {
            entity.isFlag = false
        }
        reportList[position].isFlag = true
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun loadData() {
        mListSave = SharedPrefs(this, "contact")
        ImageLoader.loadImage(this, intent.getStringExtra("gameIcon"), binding?.ivGameIcon, 10)
        binding?.tvGameTitle?.text = intent.getStringExtra("gameName")
        val newGame = intent.getBooleanExtra("newGame", false)
        val gameDownloads = intent.getIntExtra("gameDownloads", DEFAULTVALUE)
        // A count of 12345 becomes 12345 * 1.0 / 10000 = 1.2345, which the "0.0" pattern formats
        // as "1.2", followed by the reservation or playing suffix; 9999 is shown as "9999" plus
        // the suffix.
        if (gameDownloads != AppConfig.InvalidValue) {
            if (gameDownloads >= 10000) {
                val format: NumberFormat = DecimalFormat("0.0")
                if (newGame) {
                    binding?.tvGameDownloads?.text = format.format(gameDownloads * 1.0 / 10000) + "万人预约"
                } else {
                    binding?.tvGameDownloads?.text = format.format(gameDownloads * 1.0 / 10000) + "万人在玩"
                }
            } else {
                if (newGame) {
                    binding?.tvGameDownloads?.text = "${gameDownloads}人预约"
                } else {
                    binding?.tvGameDownloads?.text = "${gameDownloads}人在玩"
                }
            }
        } else {
            // The downloads line is hidden only when the extra equals AppConfig.InvalidValue.
            binding?.tvGameDownloads?.visibility = View.GONE
        }
        val gameSize = intent.getStringExtra("gameSize")
        if (!TextUtils.isEmpty(gameSize)) {
            binding?.tvGameSize?.text = gameSize
        }
        targetId = intent.getLongExtra("targetId", DEFAULTVALUE.toLong())
        userId = intent.getLongExtra("userId", DEFAULTVALUE.toLong())
        targetUserId = intent.getLongExtra("targetUserId", DEFAULTVALUE.toLong())
        shareAdapter = ReportShareAdapter(null)
        // Lays the reason options out in two columns.
        binding?.rvRecommendContent?.layoutManager = GridLayoutManager(this, 2)
        binding?.rvRecommendContent?.adapter = shareAdapter
        shareAdapter?.setOnItemClickListener(this)
        val params = PublicParams.getParams(this)
        // The reason list is always requested for the APP_SHARE module, whatever systemModule
        // release() later sends.
        params["module"] = "APP_SHARE"
        viewModel.reaSonList(params)
        binding?.edReport?.setOnTouchListener { view: View?, event: MotionEvent? ->
            onReportTouch(
                view,
                event
            )
        }
        // Shows the reminder text cached under "report_remind" when present, otherwise the
        // built-in description string.
        if (!TextUtils.isEmpty(CacheUtils.getString("report_remind"))) {
            binding?.tvRemind?.text = CacheUtils.getString("report_remind")
        } else {
            binding?.tvRemind?.text = getString(R.string.report_describe_email)
        }

        binding?.edBinding?.setDebouncedClickListener {
            ChannelJumpUtils.jump(this)
        }

    }

    override fun observe() {
        // A success reported through the shared TipOffVm also shows a toast and closes the screen.
        tipOff.reportResult.observe(this) {
            onReportSuccess(it)
        }

        viewModel.reasonList.observe(this) {
            // A null list is ignored, so the previous reportList and adapter data remain.
            if (it == null) return@observe
            // Reassigned together with the adapter data so that positions passed to onItemClick
            // match reportList.
            reportList = it
            shareAdapter?.setNewInstance(it)
        }

        viewModel.reportSuccess.observe(this) {
            if (it) {
                if (!TextUtils.isEmpty(mPhone)) {
                    // Saves the contact in the "contact" store under the cached user's id;
                    // mListSave is assigned only in loadData.
                    mListSave?.putValue(SystemUserCache.getSystemUserCache()?.id.toString(), mPhone)
                }
                ToastUtils.showToast(this, getString(R.string.report_success))
                finish()
            } else {
                // On failure the screen stays open with the input intact so the user can submit
                // again.
                ToastUtils.showToast(this, getString(R.string.report_fail))
            }
        }


    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Passes viewModel both as the page's view model and as the vm binding variable used by
        // the layout.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.vm, viewModel)
        return config
    }

}
