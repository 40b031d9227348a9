/*
 * Lists goods whose price dropped in a RecyclerView. Navigation goes back to the caller as an
 * Intent through onIntent rather than starting activities here, and onDismiss fires after every
 * dismiss. showGoods stores the list and calls bindGoods before show(). The views only exist once
 * onCreate has run, so onCreate calls bindGoods again with the stored list to fill them. The
 * title, the action text and the action target depend on whether there is more than one item.
 */
package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.bean.PriceDropGoodsBean
import com.torvenix.accounttransaction.ui.activity.BmMyTransactionActivity
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.PriceDropReminderAdapter
import com.torvenix.pellanix.accounttransaction.databinding.DialogPriceDropReminderBinding
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.forum.dialog.BaseDialog

/**
 * 描述：商品降价提醒弹框
 */
class PriceDropReminderDialog(
    context: Context,
    val onDismiss: (() -> Unit)? = null,
    val onIntent: ((Intent) -> Unit)? = null,
) :
    BaseDialog(context) {
    private var binding: DialogPriceDropReminderBinding? = null
    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null
    private var actionView: TextView? = null
    private var closeView: ImageView? = null
    /**
     * Kept so that onCreate and the action click can read the list that was last shown.
     */
    private var goods: List<PriceDropGoodsBean>? = null
    private var position: Int = 0
    private var adapter: PriceDropReminderAdapter? = null

    /**
     * Runs the caller's callback after the base dismiss. This covers the close button as well as
     * any other dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        onDismiss?.invoke()
    }

    /**
     * A null list changes nothing. More than one item picks the multi-item texts, with the count
     * put into the title (3 items gives a title with 3). Zero or one item picks the single-item
     * texts. The adapter gets a mutable copy of the list.
     */
    fun bindGoods(list: List<PriceDropGoodsBean>?) {
        list?.let {
            if (it.size > 1) {
                titleView?.text = String.format("您关注的%d个商品降价了～", it.size)
                actionView?.text = "前往查看"
            } else {
                actionView?.text = "前往购买"
                titleView?.text = "您关注的商品降价了～"
            }
            adapter?.setNewInstance(it.toMutableList())
        }
    }

    /**
     * An empty list is ignored: nothing is stored and the dialog is not shown.
     */
    fun showGoods(infos: List<PriceDropGoodsBean>, position: Int = 0) {
        if (infos.isNotEmpty()) {
            this.position = position
            this.goods = infos
            this.bindGoods(infos)
            this.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested after super.onCreate but before setContentView, as the window requires.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        binding = DialogPriceDropReminderBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            recyclerView = it.recyclerView
            actionView =  it.tvAction
            titleView =  it.tvTitle
            closeView = it.ivClose
        }
        adapter = PriceDropReminderAdapter()
        recyclerView?.setAdapter(adapter)
        recyclerView?.setLayoutManager(LinearLayoutManager(context))
        recyclerView?.setHasFixedSize(true)
        // Fills the views created just above, because an earlier bindGoods from showGoods ran
        // while they were still null.
        bindGoods(this.goods)
        // The lambda's adapter and position parameters shadow the fields, so this.adapter is used
        // to reach the field. A null item id becomes the string "null" through toString().
        adapter?.setOnItemClickListener { adapter, view, position ->
            var intent = Intent(context, CommodityDetailsActivity::class.java)
            intent.putExtra("id", this.adapter?.getItem(position)?.id.toString())
            onIntent?.invoke(intent)
        }

        actionView?.setDebouncedClickListener {
            // More than one item opens the transaction screen with the follow flag. Otherwise the
            // first item opens in the details screen. showGoods never stores an empty list, so
            // get(0) finds an item once showGoods has run.
            var intent = if (goods != null && goods!!.size > 1) {
                Intent(context, BmMyTransactionActivity::class.java).apply {
                    putExtra("follow",true)
                }
            } else {
                Intent(context, CommodityDetailsActivity::class.java).apply{
                    putExtra("system",true)
                    putExtra("id", goods?.get(0)?.id.toString())
                }
            }
            onIntent?.invoke(intent)
        }
        // Goes through the overridden dismiss, so onDismiss also fires here.
        closeView?.setDebouncedClickListener {
            dismiss()
        }
    }
}
