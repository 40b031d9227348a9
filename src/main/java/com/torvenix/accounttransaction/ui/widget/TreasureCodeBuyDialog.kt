/*
 * A quantity picker for buying treasure codes, priced per unit and paid from a balance. bindData
 * loads the limits, the price and the balance from a TreasureBuyBean. The plus and minus buttons
 * and typing in the field all end in updateNum, which writes the field, recomputes totalPrice and
 * turns the buy button on only when the balance covers the total. The TextWatcher caps typed
 * values at the smaller of maxBuyNum and remainNum, and afterTextChanged detaches the watcher
 * while it edits. submit passes the entered count to the listener.
 */
package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.melvoto.mvp.bean.TreasureBuyBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.lxj.xpopup.util.KeyboardUtils
import ext.toIntOrDefault
import ext.toSafeInt

/**
 * The listener may be null; in that case the buy button only dismisses.
 */
class TreasureCodeBuyDialog(context: Context, private val listener: OnBuyListener?) :
    BaseDialog(context), View.OnClickListener, TextWatcher {

    private var closeButton: ImageView? = null
    var buyButton: Button? = null
    /**
     * Working value for the plus and minus handlers, always reloaded from the field first.
     */
    private var buyNum = 0
    /**
     * These defaults apply until bindData replaces maxBuyNum and remainNum.
     */
    var maxBuyNum: Int = 99 //最大购买数量
    var remainNum: Int = 1 //剩余数量
    var unitPrice: Int = 0
    var totalPrice: Int = 0 //总价
    var bamendouAmount: Int = 0
    var titleView: TextView? = null
        private set
    private var priceDescView: TextView? = null
    private var remainingAmountView: TextView? = null
    private var buyNumDescView: TextView? = null
    private var addButton: TextView? = null
    private var joinInfoView: TextView? = null

    private var reduceButton: TextView? = null
    var sumView: TextView? = null
        private set
    var userBamendouView: TextView? = null
        private set
    var buyNumEdit: EditText? = null
        private set
    private var goodsImage: ImageView? = null

    init {
        // Set before bindData uses mContext to load the goods image.
        mContext = context
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_buy_treasure_code)
        initView()
        bindListeners()
    }

    private fun bindListeners() {
        closeButton?.setOnClickListener(this)
        addButton?.setOnClickListener(this)
        reduceButton?.setOnClickListener(this)
        buyNumEdit?.addTextChangedListener(this)
        buyButton?.setOnClickListener(this)
        buyNumEdit?.setOnFocusChangeListener { v, hasFocus ->
            hideKeyboardOnFocusLost(
                v,
                hasFocus
            )
        }
    }

    private fun initView() {
        closeButton = findViewById(R.id.btn_close)
        titleView = findViewById(R.id.tv_title)
        priceDescView = findViewById(R.id.tv_price_desc)
        remainingAmountView = findViewById(R.id.tv_code_remaining_amount)
        buyNumDescView = findViewById(R.id.tv_buy_num_desc)
        addButton = findViewById(R.id.tv_btn_add)
        reduceButton = findViewById(R.id.tv_btn_reduce)
        sumView = findViewById(R.id.tv_sum)
        userBamendouView = findViewById(R.id.tv_user_remaining_bamendou)
        buyNumEdit = findViewById(R.id.edt_buy_num)
        goodsImage = findViewById(R.id.img_goods)
        joinInfoView = findViewById(R.id.tv_join_info)
        // totalPrice is still 0 here, so the sum shows 0 until updateNum runs.
        sumView?.text = totalPrice.toString()
        buyButton = findViewById(R.id.btn_buy)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_btn_add) {
            increaseNum()
        } else if (v.id == R.id.tv_btn_reduce) {
            decreaseNum()
        } else if (v.id == R.id.btn_close) {
            dismiss()
        } else if (v.id == R.id.btn_buy) {
            submit()
        }
    }

    private fun submit() {
        val buyNum = buyNumEdit?.text.toSafeInt()
        // Only a positive count reaches the listener, and the dialog closes either way.
        if (listener != null && buyNum > 0) {
            listener.onBuy(buyNum)
        }
        dismiss()
    }

    override fun dismiss() {
        // Losing focus calls the focus listener, which hides the soft keyboard.
        buyNumEdit?.clearFocus()
        super.dismiss()
    }

    private fun increaseNum() {
        buyNum = num
        // remainNum is checked before maxBuyNum. With remainNum=3, maxBuyNum=5 and 3 entered, the
        // toast names 3.
        if (buyNum >= remainNum) {
            val message = String.format("当前仅可购买%s个夺宝码", remainNum)
            ToastUtils.show(context, message)
            return
        }
        if (buyNum >= maxBuyNum) {
            val message = String.format("当前仅可购买%s个夺宝码", maxBuyNum)
            ToastUtils.show(context, message)
            return
        }
        buyNum++
        updateNum(buyNum)
    }

    private fun decreaseNum() {
        buyNum = num
        // The count never goes below 1 through this button.
        if (buyNum <= 1) {
            return
        }
        buyNum--
        updateNum(buyNum)
    }

    private fun updateNum(num: Int) {
        // While the watcher is attached, setText fires its callbacks. afterTextChanged then calls
        // updateNum once more with the watcher detached, so the totals get recomputed without a
        // loop.
        buyNumEdit?.setText(num.toString())
        totalPrice = unitPrice * num
        sumView?.text = totalPrice.toString()
        // Example: unitPrice 10 × 3 = 30, so a balance of 30 turns the button on. A balance of 0
        // always turns it off, even when the total is 0.
        if (bamendouAmount >= totalPrice && bamendouAmount != 0) {
            buyButton?.text = "立即购买"
            buyButton?.isEnabled = true
        } else {
            buyButton?.text = "八门豆不足"
            buyButton?.isEnabled = false
        }
    }

    fun bindData(bean: TreasureBuyBean) {
        remainNum = bean.remainNum
        ImageLoader.loadImage(mContext, bean.thumbnail, goodsImage)
        priceDescView?.text = context.resources.getString(
            R.string.str_bamendou_treasure_code_ratio,
            bean.priceStr
        )
        remainingAmountView?.text = context.resources.getString(
            R.string.str_treasure_code_remaining_number,
            bean.remainNum
        )
        val info = context.resources.getString(
            R.string.str_buy_treasure_info,
            bean.vipLevel,
            bean.limitNum - bean.buyNum,
            bean.limitNum
        )
        joinInfoView?.text = CommonUtils.htmlToSpanned(info)
        userBamendouView?.text = context.resources.getString(
            R.string.str_bamendou_remaining_number,
            bean.bmdAmount
        )
        // Example: limitNum 10 with buyNum 4 gives 6. The value can be zero or negative when the
        // limit is used up.
        maxBuyNum = bean.limitNum - bean.buyNum
        unitPrice = bean.priceStr
        val currentNum = buyNumEdit?.text.toSafeInt()
        // Assigned before updateNum, because updateNum compares the new total against this
        // balance.
        bamendouAmount = bean.bmdAmount
        updateNum(currentNum)
    }

    private val num: Int
        /**
         * 获取输入的购买数量
         */
        get() {
            // Falls back to 1 when the field is missing or empty.
            var num = 1
            val editText = buyNumEdit
            if (editText != null && !TextUtils.isEmpty(editText.text)) {
                num = editText.text.toString().toIntOrDefault(1)
            }
            return num
        }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val input = s.toString().toIntOrDefault(0)
        // A zero or unreadable value is replaced with "1". Because this watcher is still attached
        // at this point, setText starts a nested round of callbacks.
        if (input == 0) {
            //只允许最小1
            buyNumEdit?.setText("1")
        }
    }

    override fun afterTextChanged(editable: Editable) {
        // Detached so that the edits below and the setText inside updateNum don't call back into
        // this method; it is reattached after updateNum.
        buyNumEdit?.removeTextChangedListener(this)
        val input = editable.toString().toIntOrDefault(-1)
        //可购买数量取单人限购数量与剩余数量中的较小值
        val canBuy = maxBuyNum.coerceAtMost(remainNum)
        if (input > canBuy) {
            editable.clear()
            editable.append(canBuy.toString())
            val message = String.format("当前最多可购买%s个夺宝码", canBuy)
            ToastUtils.show(context, message)
        }
        // Text that doesn't parse gets "1" appended.
        if (input == -1) {
            //输入无法解析时补为1
            editable.append("1")
        }
        updateNum(num)
        buyNumEdit?.addTextChangedListener(this)
        if (buyNumEdit != null) {
            // Moves the cursor to the end after the text has been replaced.
            buyNumEdit!!.setSelection(buyNumEdit!!.text?.length ?: 0)
        }
    }

    interface OnBuyListener {
        fun onBuy(amount: Int)
    }

    companion object {
        /**
         * Hides the soft keyboard only when the view loses focus.
         */
        private fun hideKeyboardOnFocusLost(view: View, hasFocus: Boolean) {
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(view)
            }
        }
    }
}
