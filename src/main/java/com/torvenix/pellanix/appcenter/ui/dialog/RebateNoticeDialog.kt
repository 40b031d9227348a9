/*
 * Shows a list of rebate gift codes in a dialog with no title, and each row has a copy control
 * that puts that row's card number on the clipboard. The constructor is private, so callers build
 * the dialog through create. The init block sets the content view before initViews and
 * bindClickListeners run, because findViewById returns null until the layout is attached. The
 * confirm button only closes the dialog. The record button opens a rebate screen and then closes
 * the dialog.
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
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.appcenter.ui.adapter.NoticeRebateAdapter
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class RebateNoticeDialog private constructor(
    private val mContext: Context,
    rebateGiftCodeBeans: MutableList<RebateGiftCodeBean>,
) : Dialog(mContext),
    OnItemChildClickListener {

    private var recyclerView: RecyclerView? = null
    private var confirmButton: TextView? = null
    private var requestRecordButton: TextView? = null
    private var adapter: NoticeRebateAdapter? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(View.inflate(mContext, R.layout.dialog_app_notice, null))
        initViews(rebateGiftCodeBeans)
        bindClickListeners()

    }

    fun initViews(rebateGiftCodeBeans: MutableList<RebateGiftCodeBean>) {
        recyclerView = findViewById(R.id.recycler_view)
        confirmButton = findViewById(R.id.tv_confirm)
        requestRecordButton = findViewById(R.id.tv_request_record)

        // The adapter starts empty and gets the list through setNewInstance. Registering tv_copy
        // here is what makes onItemChildClick fire when that child view is tapped.
        adapter = NoticeRebateAdapter(null).apply {
            addChildClickViewIds(R.id.tv_copy)
        }
        recyclerView?.layoutManager = LinearLayoutManager(mContext).apply { orientation =
            LinearLayoutManager.VERTICAL
        }
        adapter?.setNewInstance(rebateGiftCodeBeans)
        recyclerView?.adapter = adapter
        adapter?.setOnItemChildClickListener(this)

    }

    fun bindClickListeners() {
        confirmButton?.setOnClickListener {
            dismiss()
        }

        requestRecordButton?.setOnClickListener {
            // The target screen is given as a string rather than a class reference, so the
            // compiler does not check it when that activity is renamed or moved.
            ARouterUtils.navigate("com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity",mContext)
            dismiss()
        }
    }

    companion object {
        fun create(
            context: Context,
            rebateGiftCodeBeans: MutableList<RebateGiftCodeBean>,
        ): RebateNoticeDialog {
            return RebateNoticeDialog(context,rebateGiftCodeBeans)
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        // The cast holds because this listener is attached only to the adapter that initViews
        // fills with RebateGiftCodeBean items.
        val bean = adapter.data[i] as RebateGiftCodeBean
        when(view.id) {
            R.id.tv_copy -> {
                val clipboard: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "text" is only the clip's label; the content that gets pasted is the card
                // number.
                val clip = ClipData.newPlainText("text", bean.cardNo)
                clipboard.setPrimaryClip(clip)
                ToastUtils.show(mContext,"复制成功~")
            }
        }
    }

}
