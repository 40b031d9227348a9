/*
 * Shows a formula dialog that derives a result from two numbers and a duration in seconds.
 * Construction inflates the layout, looks up the views and wires the close button, so the dialog
 * is ready before any data arrives. showResult then fills in numA, numB, the quotient and
 * remainder of numA divided by numB, and the result, which is totalCostSeconds × 1000 plus that
 * remainder.
 */
package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.forum.dialog.BaseDialog

class LuckyNumberCalculationDialog(context: Context) : BaseDialog(context) {
    private var closeButton: ImageView? = null
    private var numAView: TextView? = null
    private var numBView: TextView? = null
    private var remainderView: TextView? = null
    private var titleView: TextView? = null
    /**
     * Readable from outside, but only this class can reassign it.
     */
    var resultView: TextView? = null
        private set

    /**
     * The window feature must be requested before setContentView. initView runs before
     * bindListeners because the close listener attaches to closeButton, which initView finds; in
     * the other order the null-safe call would attach nothing.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_lucky_number_calculation_formula)
        initView()
        bindListeners()
    }

    private fun bindListeners() {
        closeButton?.setOnClickListener { v -> onCloseClick(v) }
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    private fun initView() {
        closeButton = findViewById(R.id.btn_close)
        numAView = findViewById(R.id.tvNumA)
        numBView = findViewById(R.id.tvNumB)
        remainderView = findViewById(R.id.tvRemainder)
        titleView = findViewById(R.id.tv_luck_number_title)
        resultView = findViewById(R.id.tv_luck_number_result)
    }

    fun showResult(numA: Long, numB: Long, totalCostSeconds: Long) {
        // If any input is zero, every view is left as it was. The guard also keeps numB from being
        // zero, which would make the Long division and remainder below throw ArithmeticException.
        if (numA == 0L || numB == 0L || totalCostSeconds == 0L) {
            return
        }
        numAView?.text = context.resources.getString(R.string.str_treasure_num_a_when_open, numA)
        numBView?.text = context.resources.getString(R.string.str_treasure_num_b_when_open, numB)
        remainderView?.text = context.resources.getString(
            R.string.str_treasure_num_remain_when_open,
            numA,
            numB,
            numA / numB,
            numA % numB
        )
        remainderView?.text = context.resources.getString(
            R.string.str_treasure_num_remain_when_open,
            numA,
            numB,
            numA / numB,
            numA % numB
        )
        // These two views are set visible only on this path, after the inputs have passed the zero
        // guard.
        titleView?.visibility = View.VISIBLE
        resultView?.visibility = View.VISIBLE
        val remainder = numA % numB
        // Example: numA=17, numB=5 gives remainder 2, and totalCostSeconds=3 gives 3×1000+2 =
        // 3002. The remainder takes its sign from numA, and the multiplication is plain Long
        // arithmetic.
        val luckyNumber = (totalCostSeconds * 1000) + remainder
        resultView?.text = context.resources.getString(
            R.string.str_treasure_luck_number_result,
            remainder,
            totalCostSeconds,
            luckyNumber
        )
    }
}
