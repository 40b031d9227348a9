/*
 * Fills each row of a list of GoodInfo items through data binding, setting a title, an icon and a
 * content line. The fields are written by when blocks that run one after another, so a later block
 * overwrites what an earlier one set. The type decides a base icon and text. For type 1,
 * voucherType and then useCondition refine them. A final check on voucherType 2 with useCondition
 * 1 has the last word on the icon and title.
 */
package com.torvenix.pellanix.weight.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.GoodInfo
import com.torvenix.pellanix.databinding.AdapterNewVipCustomerServiceBinding

class NewCustomerServiceDialogAdapter :BaseQuickAdapter<GoodInfo, BaseDataBindingHolder<AdapterNewVipCustomerServiceBinding>>(R.layout.adapter_new_vip_customer_service){
    override fun convert(
        holder: BaseDataBindingHolder<AdapterNewVipCustomerServiceBinding>,
        item: GoodInfo
    ) {
        // dataBinding may be null; each safe-call write is then skipped and the row keeps its
        // layout defaults.
        val mBinding = holder.dataBinding
        // The title starts as faceAmountStr and may be replaced by the blocks below.
        mBinding?.tvTitle?.text =  item.faceAmountStr
        when(item.type){
            1 -> {
                mBinding?.ivIcon?.setImageResource(R.drawable.coupon_icon)
            }
            2 -> {
                mBinding?.ivIcon?.setImageResource(R.drawable.card_coupon)
                mBinding?.tvContent?.text = item.name + context.getString(R.string.bamenbi_x1)
            }
            else -> {}
        }
        // Only type 1 items reach these checks. Because useCondition runs after voucherType, a
        // useCondition of 0 or 1 replaces the content that voucherType set. For example,
        // voucherType 3 with useCondition 0 ends with the unconditional-use text, not the
        // instructions.
        when(item.type == 1 ){
            true -> {
                when(item.voucherType){
                    1 -> {
                        mBinding?.tvContent?.text = context.getString(R.string.cash_coupon_x1)
                    }
                    2 -> {
                        mBinding?.tvContent?.text = item.requirementAmountStr
                        mBinding?.tvTitle?.text = item.name
                        mBinding?.ivIcon?.setImageResource(R.drawable.coupon_icon)
                    }
                    3 ->{
                        mBinding?.tvTitle?.text =    item.name
                        mBinding?.tvContent?.text =  item.instructions
                        mBinding?.ivIcon?.setImageResource(R.drawable.initial_charge)
                    }
                    else -> {}
                }
                when(item.useCondition){
                    0 ->{
                        mBinding?.tvContent?.text = context.getString(R.string.unconditional_use)
                    }
                    1 ->{
                        mBinding?.tvContent?.text = item.name
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
        // This check does not require type 1. A type 2 item with voucherType 2 and useCondition 1
        // also gets the coupon icon in place of its card icon, and requirementAmountStr as its
        // title.
        when(item.voucherType  == 2 && (item.useCondition == 1) ){
            true ->{
                mBinding?.ivIcon?.setImageResource(R.drawable.coupon_icon)
                mBinding?.tvTitle?.text = item.requirementAmountStr
            }
            else -> { }
        }
    }

}
