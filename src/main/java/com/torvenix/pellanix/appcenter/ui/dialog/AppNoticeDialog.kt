/*
 * Shows a dialog with no title that lists rebate gift codes, where the copy button on each row
 * puts that row's card number on the clipboard. The constructor inflates the layout, fills the
 * list and wires the buttons, in that order. The confirm button closes the dialog, and the record
 * button opens the rebate route and then closes it.
 */
package com.torvenix.pellanix.appcenter.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.appcenter.ui.adapter.NoticeRebateAdapter
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.pellanix.basecommonlib.utils.BMToast

class AppNoticeDialog(val mContext: Context,rebateGiftCodeBeans: List<RebateGiftCodeBean>) : Dialog(mContext),OnItemChildClickListener {
    var recyclerView: RecyclerView? = null
    var confirmButton: TextView? = null
    var requestRecordButton: TextView? = null
    var adapter : NoticeRebateAdapter? = null
    /**
     * setContentView must run before setupViews, because findViewById on a Dialog only finds views
     * in the content already set. bindClickListeners comes last because it uses the buttons that
     * setupViews looks up.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = View.inflate(mContext, R.layout.dialog_app_notice, null)
        setContentView(view)
        setupViews(rebateGiftCodeBeans)
        bindClickListeners()
    }



    private fun setupViews(list:List<RebateGiftCodeBean>) {
        recyclerView = findViewById(R.id.recycler_view)
        confirmButton = findViewById(R.id.tv_confirm)
        requestRecordButton = findViewById(R.id.tv_request_record)

        adapter = NoticeRebateAdapter(null)
        // Registering tv_copy makes the adapter forward taps on that child view to
        // onItemChildClick.
        adapter?.addChildClickViewIds(R.id.tv_copy)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        recyclerView?.layoutManager = layoutManager

        // toMutableList gives the adapter its own copy, so later changes to the caller's list do
        // not reach the rows.
        adapter?.setNewInstance(list.toMutableList())

        recyclerView?.adapter = adapter
        adapter?.setOnItemChildClickListener(this)

    }

    companion object {
        fun newInstance(
            context: Context,
            rebateGiftCodeBeans: List<RebateGiftCodeBean>
        ): AppNoticeDialog {
            return AppNoticeDialog(context,rebateGiftCodeBeans)
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The item is read from the adapter's data at the tapped position and cast to
        // RebateGiftCodeBean before the view id is checked.
        val item = adapter.data[position] as RebateGiftCodeBean

        if (view.id == R.id.tv_copy) {
            // 将文本内容放到系统剪贴板里。
            val systemService =
                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Replaces the primary clip with the row's cardNo under the label "text", and then the
            // toast confirms the copy.
            systemService.setPrimaryClip(
                ClipData.newPlainText(
                    "text",
                    item.cardNo
                )
            )
            BMToast.show(mContext, "复制成功~")
        }
    }

    private fun bindClickListeners() {

        confirmButton?.setOnClickListener {
            dismiss()
        }
        requestRecordButton?.setOnClickListener{
            // Navigation starts before dismiss, so the rebate screen opens even though the dialog
            // closes right after.
            ARouterUtils.navigate("/userCenter/RebateActivity")
            dismiss()
        }
    }
}
