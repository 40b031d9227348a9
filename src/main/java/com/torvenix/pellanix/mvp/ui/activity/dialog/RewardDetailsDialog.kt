/*
 * Shows a dialog that lists reward details grouped by completion date and can be closed from
 * either its close view or its confirm view. The init block inflates the layout, applies the
 * window animation and the touch-outside setting, then calls initView. initView builds sections
 * from rewardDetailsList and binds them to a RewardDetailsAdapter. Rows have no click handling
 * here, and the constructor is private, so instances come from create.
 */
package com.torvenix.pellanix.mvp.ui.activity.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsEntity
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsSection
import com.torvenix.pellanix.mvp.ui.activity.rvadapter.RewardDetailsAdapter
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.DialogRewardDetailsBinding

class RewardDetailsDialog private constructor(
    context: Context,
    canceledOnTouchOutside: Boolean,
    private val rewardDetailsList: List<RewardDetailsEntity>
) : BaseDialog(context) {

    companion object {
        fun create(
            context: Context,
            canceledOnTouchOutside: Boolean,
            rewardDetailsList: List<RewardDetailsEntity>
        ): RewardDetailsDialog {
            return RewardDetailsDialog(context, canceledOnTouchOutside, rewardDetailsList)
        }
    }

    var binding: DialogRewardDetailsBinding? = null

    var adapter: RewardDetailsAdapter? = null

    init {
        val layoutInflater = LayoutInflater.from(context)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_reward_details, null, true)
        binding?.root?.let { setContentView(it) } //填充布局内容
        val window = window
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        // Must come after setContentView so that binding and its views exist when initView wires
        // them.
        initView()
    }

    /**
     * For each entity, this adds one section built from true, completeDate and false, then one
     * section per entry of rewardList, with a null list treated as empty. An entity with 2 rewards
     * yields 3 sections.
     */
    private fun buildSections(): List<RewardDetailsSection> {
        val sections = mutableListOf<RewardDetailsSection>()
        rewardDetailsList.forEach {
            sections.add(
                RewardDetailsSection(true,it.completeDate,false)
            )
            for ( i in 0 until (it.rewardList?.size?:0) ){
                sections.add(
                    RewardDetailsSection(
                        it.rewardList?.get(i)
                    )
                )
            }
        }
        return sections
    }

    /**
     * Public, so calling it again replaces the adapter with a new one built from the same list and
     * rebinds both views.
     */
    fun initView() {
        adapter = RewardDetailsAdapter(
            R.layout.item_reward_details_content,
            R.layout.item_reward_details_head,
            buildSections().toMutableList()
        )

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter


        // Both views only dismiss the dialog, and no result is passed back to the caller.
        binding?.ivClose?.setDebouncedClickListener{ dismiss() }

        binding?.tvConfirm?.setDebouncedClickListener{
            dismiss()
        }
    }
}
