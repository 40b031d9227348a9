/*
 * Shows a full-width dialog without a title that lists gift codes grouped by completion date and
 * lets the user copy a code to the clipboard. The init block sets up the window, inflates the
 * layout and calls initView. initView flattens cdkList through buildSections and hands the result
 * to a GiftCdkAdapter. A tap on a row's copy view reaches onItemChildClick, which copies the code,
 * updates that item's flag and calls onCopyCdk. The constructor is private, so instances come from
 * create.
 */
package com.torvenix.pellanix.mvp.ui.activity.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkEntity
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkSection
import com.torvenix.pellanix.mvp.ui.activity.rvadapter.GiftCdkAdapter
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.DialogGiftCdkBinding
import constants.CommonConstants
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class GiftCdkDialog private constructor(context: Context, canceledOnTouchOutside: Boolean, private val cdkList: List<GiftCdkEntity>, private val onCopyCdk: () -> Unit) :
    Dialog(context), OnItemChildClickListener {

    var binding: DialogGiftCdkBinding? = null
    var adapter: GiftCdkAdapter? = null


    init {
        getWindow()?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView below, or Android throws, so window
        // setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = getWindow()
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT

        // Writing the params back through attributes is what makes the window apply the new width.
        params?.let { window?.attributes = it }

        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<DialogGiftCdkBinding>(layoutInflater, R.layout.dialog_gift_cdk, null, false)
        binding?.root?.let { setContentView(it) }//填充布局内容
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        // Runs last so that binding is already set when initView reads it.
        initView()
    }

    companion object {
        fun create(context: Context, canceledOnTouchOutside: Boolean, cdkList: List<GiftCdkEntity>,onCopyCdk: () -> Unit): GiftCdkDialog {
            return GiftCdkDialog(context, canceledOnTouchOutside, cdkList,onCopyCdk)
        }
    }

    private fun initView() {
        adapter = GiftCdkAdapter(
            R.layout.item_gift_cdk_content,
            R.layout.item_gift_cdk_head,
            buildSections().toMutableList()
        ).apply {
            // Only clicks on tv_copy are routed to onItemChildClick; other views in a row send
            // nothing there.
            addChildClickViewIds(R.id.tv_copy)
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        adapter?.setOnItemChildClickListener(this)

        binding?.ivClose?.setDebouncedClickListener {dismiss()}
        binding?.tvConfirm?.setDebouncedClickListener{
            dismiss()
        }
    }

    /**
     * For each entity, in order, this adds one section built from true and its completeDate, then
     * one section per reward item, and a null reward list counts as empty. For example, two
     * entities with 3 rewards and a null list give 1+3+1 = 5 sections.
     */
    fun buildSections(): List<GiftCdkSection> {
        val sections = mutableListOf<GiftCdkSection>()
        cdkList.forEach { giftCdkEntity ->
            sections.add(
                GiftCdkSection(true, giftCdkEntity.completeDate)
            )
            for ( i in 0 until (giftCdkEntity.reward?.size?:0) ){
                sections.add(
                    GiftCdkSection(
                        giftCdkEntity.reward?.get(i)
                    )
                )
            }
        }
        return sections
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's flattened list, so this is the same object buildSections
        // created.
        val entity = adapter.data[position] as GiftCdkSection
        if (view.id == R.id.tv_copy) {
            // Nothing happens unless the flag equals the copyable constant, so rows without a
            // cdkItem and items with any other flag value are ignored.
            if(entity.cdkItem?.copyFlag == CommonConstants.COPY_FLAG_COPYABLE){
                val myClipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText("text", entity.cdkItem?.giftCode) //文本数据复制
                myClipboard?.setPrimaryClip(clip)
                ToastUtils.showToast(context.getString(R.string.gift_code_copy_success))
                // The flag is changed on the shared item object, and the full refresh redraws the
                // rows from it. onCopyCdk then runs once for each successful copy.
                entity.cdkItem?.copyFlag = 1
                adapter.notifyDataSetChanged()
                onCopyCdk()
            }
        }
    }
}
