package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.torvenix.accounttransaction.eventbus.AddGameBus
import com.torvenix.accounttransaction.eventbus.SelectTrumpetBus
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.widget.BmNotesDialog
import com.melvoto.weiget.BmNotesActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.CommonParams
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.SystemUserCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import photopicker.PhotoPickerLauncher
import java.io.File
import java.util.regex.Pattern

/**
 * 我要卖号：选择游戏（AddGameActivity）与小号（SelectTrumpetActivity，游戏只有一个小号时自动选中），
 * 校验小号可交易并带出区服，填写售价（按手续费比例与最低手续费算出到手金额）、标题、描述、二级密码，
 * 截图由客服代传或自己上传（至少三张，先传到 OSS），勾选交易须知后提交审核，成功后打开该申请的交易详情。
 */
class IWantSellActivity : BmBaseActivity<ViewDataBinding>() {

    private var gameId = 0
    private var childUserId = 0
    /** 手续费比例（百分比 / 100）与最低手续费（元），来自交易初始化参数。 */
    private var feeRatio = 0.0
    private var minFee = 0
    /** 自己上传时选中的截图（复制到本应用缓存目录的文件）。 */
    private val screenshots = ArrayList<String>()
    private val uploader by lazy { FileUploadUtils(FileUploadUtils.ACCOUNT_TRANSACTION_MODULE) }
    private val emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")

    private val repo get() = AccountTransactionRepo.getInstance()

    override fun getLayoutId(): Int = R.layout.at_activity_i_want_sell

    override fun initView() {
        EventBus.getDefault().register(this)
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_i_want_sell, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        findViewById<View>(R.id.choice_game).setOnClickListener {
            startActivity(Intent(this, AddGameActivity::class.java).putExtra("addGame", true))
        }
        findViewById<View>(R.id.choice_gameminnumber).setOnClickListener {
            if (gameId == 0) {
                ToastUtils.show(this, R.string.at_sell_add_game_first)
            } else {
                text(R.id.input_service_number).setText("")
                startActivity(Intent(this, SelectTrumpetActivity::class.java).putExtra("gameId", gameId.toString()).putExtra("selectTrumpet", true))
            }
        }
        findViewById<RadioGroup>(R.id.x_layout).setOnCheckedChangeListener { _, id ->
            val mine = id == R.id.btn_myimg
            TrackUtils.onEvent(this, "我要卖号", if (mine) "截图-自己上传" else "截图-客服代传")
            findViewById<View>(R.id.ll_screenshots).visibility = if (mine) View.VISIBLE else View.GONE
            findViewById<View>(R.id.kefu_hint).visibility = if (mine) View.GONE else View.VISIBLE
        }
        findViewById<View>(R.id.tv_add_screenshot).setOnClickListener {
            PhotoPickerLauncher.openWithLimit(this, screenshots, MAX_SCREENSHOTS)
        }
        text(R.id.input_price).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showNetAmount()
        })
        findViewById<View>(R.id.btn_submit).setOnClickListener { onSubmit() }
        val cache = SystemUserCache.getSystemUserCache()
        showFee(cache?.chargeProportion, cache?.minimumSum ?: 0)
        if (BmNotesDialog.Util.isTransactionNoticeDue()) {
            BmNotesDialog(this, BmNotesDialog.TYPE_TRANSACTION).show()
        }
    }

    override fun loadData() {
        lifecycleScope.launch {
            repo.getInitParameters(CommonParams.getPublicParams(this@IWantSellActivity))
                .catch { emit(null) }
                .collect { bean ->
                    // The minimum fee arrives in hundredths ("600" is 6).
                    bean?.let { showFee(it.chargeProportion, (it.chargeMinAmount?.toIntOrNull() ?: 0) / 100) }
                }
        }
    }

    private fun text(id: Int): EditText = findViewById(id)

    /** [proportion] is a percent ("5" is 5%). */
    private fun showFee(proportion: String?, minimum: Int) {
        val percent = proportion?.toIntOrNull() ?: 0
        feeRatio = percent / 100.0
        minFee = minimum
        findViewById<TextView>(R.id.poundage_tv).text = when {
            percent == 0 -> getString(R.string.at_sell_no_fee)
            minimum > 0 -> getString(R.string.at_sell_fee_min, proportion, minimum)
            else -> getString(R.string.at_sell_fee, proportion)
        }
        showNetAmount()
    }

    /** 到手金额：售价减手续费（不低于最低手续费），不小于 0。 */
    private fun showNetAmount() {
        val input = text(R.id.input_price).text.toString()
        val net = findViewById<TextView>(R.id.poundage_input)
        if (input.isEmpty()) {
            net.text = ""
            return
        }
        val price = input.toIntOrNull() ?: 0
        val fee = (price * feeRatio).toInt()
        net.text = when {
            feeRatio == 0.0 -> price
            fee < minFee -> maxOf(price - minFee, 0)
            else -> price - fee
        }.toString()
    }

    /** A game chosen in AddGameActivity: another game clears the trumpet and looks up its trumpets. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameAdded(bus: AddGameBus) {
        findViewById<TextView>(R.id.choice_game).text = bus.gameName
        if (bus.gameId == gameId) return
        gameId = bus.gameId
        childUserId = 0
        findViewById<TextView>(R.id.choice_gameminnumber).text = ""
        lifecycleScope.launch {
            val params = CommonParams.getPublicParams(this@IWantSellActivity)
            params["taurusGameId"] = gameId
            params["type"] = 2
            repo.getTrumpetList(params).catch { emit(null) }.collect { list ->
                // Only a game's single trumpet is chosen for the seller.
                val only = list?.singleOrNull() ?: return@collect
                when {
                    only.sourceType == 3 -> ToastUtils.show(this@IWantSellActivity, R.string.at_sell_trade_forbidden)
                    only.availableness == 1 -> onTrumpetSelected(SelectTrumpetBus(only.childUserId, only.name ?: ""))
                    else -> ToastUtils.show(this@IWantSellActivity, R.string.at_trumpet_frozen)
                }
            }
        }
    }

    /** A trumpet chosen: it must be sellable; its game server then fills the server field. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrumpetSelected(bus: SelectTrumpetBus) {
        findViewById<TextView>(R.id.choice_gameminnumber).text = bus.name
        childUserId = bus.childUserId
        lifecycleScope.launch {
            val check = CommonParams.getPublicParams(this@IWantSellActivity)
            check["childUserId"] = childUserId
            var sellable = true
            repo.childCheckSupport(check).catch {
                sellable = false
                if (it is ApiException) ToastUtils.show(this@IWantSellActivity, it.errorMsg)
            }.collect { }
            if (!sellable) return@launch
            val params = CommonParams.getPublicParams(this@IWantSellActivity)
            params["gameId"] = gameId
            params["childUserId"] = childUserId
            repo.childServiceName(params).catch { emit(null) }.collect {
                text(R.id.input_service_number).setText(it?.serviceName ?: "")
            }
        }
    }

    private fun uploadsOwnScreenshots(): Boolean = findViewById<RadioGroup>(R.id.x_layout).checkedRadioButtonId == R.id.btn_myimg

    private fun refuse(message: Int): Boolean {
        ToastUtils.show(this, message)
        return false
    }

    private fun isFilled(): Boolean {
        val service = text(R.id.input_service_number).text.toString()
        val title = text(R.id.et_trade_title).text.toString()
        val desc = text(R.id.et_product_desc).text.toString()
        return when {
            gameId == 0 -> refuse(R.string.at_sell_need_game)
            childUserId == 0 -> refuse(R.string.at_sell_need_trumpet)
            service.isEmpty() -> refuse(R.string.at_sell_need_service)
            emoji.matcher(service).find() -> refuse(R.string.at_sell_service_emoji)
            service.length !in 2..20 -> refuse(R.string.at_sell_service_length)
            text(R.id.input_price).text.isEmpty() -> refuse(R.string.at_sell_need_price)
            title.isEmpty() -> refuse(R.string.at_sell_need_title)
            emoji.matcher(title).find() -> refuse(R.string.at_sell_title_emoji)
            title.length < 5 -> refuse(R.string.at_sell_title_length)
            desc.isNotEmpty() && desc.length < 10 -> refuse(R.string.at_sell_desc_length)
            desc.isNotEmpty() && emoji.matcher(desc).find() -> refuse(R.string.at_sell_desc_emoji)
            emoji.matcher(text(R.id.et_second_pwd).text).find() -> refuse(R.string.at_sell_pwd_emoji)
            uploadsOwnScreenshots() && screenshots.size < 3 -> refuse(R.string.at_sell_three_screenshots)
            else -> true
        }
    }

    /** The filled form asks for the trading notes' consent before it is sent. */
    private fun onSubmit() {
        if (!isFilled()) return
        val dialog = BmCommonDialog.newInstance(this, 10)
            .setTitleText(getString(R.string.at_sell_apply_title))
            .setContentText(getString(R.string.at_sell_apply_content))
            .setNoMoreAndJumpText(getString(R.string.at_sell_agree), getString(R.string.at_sell_notes_link))
            .setConfirmText(getString(R.string.at_sell_submit))
            .withListener { d, position ->
                when (position) {
                    BmCommonDialog.POSITION_CONFIRM -> if (d.isNoMoreChecked()) {
                        d.dismiss()
                        submit()
                    } else {
                        ToastUtils.show(this, R.string.at_sell_must_agree)
                    }
                    BmCommonDialog.POSITION_JUMP_TEXT -> startActivity(
                        Intent(this, BmNotesActivity::class.java).putExtra(BmNotesActivity.KEY, BmNotesActivity.TRANSACTIONNOTES)
                    )
                }
            }
        dialog.setKeepOpen(true)
        dialog.show()
    }

    /** Own screenshots go to OSS first; the application then names their object keys. */
    private fun submit() {
        if (!uploadsOwnScreenshots()) {
            send(emptyList(), entrust = true)
            return
        }
        uploader.getUploadOssInfo(lifecycleScope) { info ->
            if (info == null) {
                ToastUtils.show(this, R.string.at_sell_upload_failed)
                return@getUploadOssInfo
            }
            uploader.bucket = info.imagesBucket ?: ""
            uploader.uploadPath = info.imagesUploadPath ?: ""
            uploader.clearObjectKeyList()
            uploader.uploadSegments(screenshots, onComplete = { keys -> runOnUiThread { send(keys.toList(), entrust = false) } },
                onError = { runOnUiThread { ToastUtils.show(this, R.string.at_sell_upload_failed) } })
        }
    }

    private fun send(screenshotKeys: List<String>, entrust: Boolean) {
        val params = CommonParams.getPublicParams(this)
        params["childUserId"] = childUserId
        params["screenshotsEntrust"] = if (entrust) "yes" else "no"
        screenshotKeys.forEachIndexed { i, key -> params["screenshots[$i]"] = key }
        params["gameInfo"] = text(R.id.et_second_pwd).text.toString()
        params["gameServiceInfo"] = text(R.id.input_service_number).text.toString()
        // The server takes the price in hundredths.
        params["price"] = (text(R.id.input_price).text.toString().toLongOrNull() ?: 0L) * 100
        params["tradeTitle"] = text(R.id.et_trade_title).text.toString()
        params["productDesc"] = text(R.id.et_product_desc).text.toString()
        ToastUtils.show(this, R.string.at_sell_submitting)
        lifecycleScope.launch {
            repo.applyTransaction(params).catch {
                ToastUtils.show(this@IWantSellActivity, it.message)
            }.collect { bean ->
                startActivity(Intent(this@IWantSellActivity, TransactionDetailsActivity::class.java)
                    .putExtra("id", bean?.id)
                    .putExtra("status", "3")
                    .putExtra("paySuccess", "applySuccess")
                    .putExtra("transactionIn", true))
                finish()
            }
        }
    }

    /** The picked images are copied into the app's cache, where the uploader reads files. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PhotoPickerLauncher.REQUEST_CODE || resultCode != RESULT_OK || data == null) return
        val uris = ArrayList<Uri>()
        data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        val dir = File(cacheDir, "at_sell").apply { mkdirs() }
        for (uri in uris) {
            if (screenshots.size >= MAX_SCREENSHOTS) break
            val file = File(dir, "${System.currentTimeMillis()}_${screenshots.size}.jpg")
            val copied = contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            if (copied != null) screenshots.add(file.absolutePath)
        }
        showScreenshots()
    }

    /** Thumbnails of the picked screenshots; a tap removes one. */
    private fun showScreenshots() {
        val row = findViewById<LinearLayout>(R.id.nine_img)
        row.removeAllViews()
        val size = (64 * resources.displayMetrics.density).toInt()
        for (path in screenshots) {
            row.addView(ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 8 }
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageURI(Uri.fromFile(File(path)))
                setOnClickListener {
                    screenshots.remove(path)
                    showScreenshots()
                }
            })
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val MAX_SCREENSHOTS = 9
    }
}
