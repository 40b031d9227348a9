/*
 * Shows one game category as a header with its name and icon, a grid of its sub-tab names, and a
 * way to open the common indicator screen at a chosen sub-tab. The category comes in as a
 * parcelable argument set by newInstance. lazyInit reads it, removes the sub-tab named like
 * R.string.whole from the grid, remembers where that sub-tab was, and pads the tag list so rows of
 * three stay full. Tag clicks and the view-all button both map their choice back to an index into
 * the original subTab list. Each then logs a tracking event and passes the title, that index and
 * the whole entity to the target activity.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentGameClassifyBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader

class GameClassifyFragment : LazyVmFragment<FragmentGameClassifyBinding>() {

    /**
     * Filled from the arguments in lazyInit; when it is null, the title, icon and tag list fall
     * back to empty values.
     */
    private var categoryEntity: BmIndicatorChildEntity? = null

    /**
     * Position in the original subTab list of the first entry named like R.string.whole. It stays
     * 0 when no such entry exists, so view-all then opens the first sub-tab.
     */
    private var index = 0

    override fun getLayoutId(): Int? = R.layout.fragment_game_classify

    companion object {
        const val ARG_PARAM1 = "param1"

        /**
         * Stores the entity under ARG_PARAM1, the key lazyInit reads it back from.
         */
        fun newInstance(entity: BmIndicatorChildEntity?) = GameClassifyFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PARAM1, entity)
            }
        }
    }

    override fun lazyInit() {

        arguments?.let { args ->
            categoryEntity = args.getParcelable(ARG_PARAM1)
        }

        baseBinding?.tvTitle?.text = categoryEntity?.name
        ImageLoader.loadImageWithPlaceholder(
            context,
            categoryEntity?.icon,
            baseBinding?.ivIcon,
            R.drawable.luck
        )


        // Works on a copy, so removing the R.string.whole entry leaves categoryEntity.subTab
        // untouched, since it is still indexed later.
        val childArray: MutableList<BmIndicatorChildEntity?> = arrayListOf()
        categoryEntity?.subTab?.let {
            childArray.addAll(it)
        }

        if (childArray.size > 0) {
            // Only the first match is removed. The break is needed because the range is fixed when
            // the loop starts, and continuing after a removal would shift later elements and could
            // index past the end.
            for (i in 0 until childArray.size) {
                //如果找到了“全部”那么从childArray中移除
                if (getString(R.string.whole) == childArray[i]?.name) {
                    childArray.removeAt(i)
                    //即时获取“全部标签中的index
                    index = i
                    break
                }
            }
        }
        val tagList: MutableList<String> = arrayListOf()
        for (item in childArray) {
            // A null child becomes an empty name, which the click handler then treats as a blank
            // filler and ignores.
            tagList.add(item?.name ?: "")
        }

        // Long lists get a collapse label as their last cell, padded so the total is a multiple of
        // three. For example, 13 tags get one blank and the label, 14 get just the label, and 12
        // get two blanks and the label, each ending at 15.
        if (tagList.size >= 12) { //标签的个数大于等于12个时
            if (tagList.size % 3 == 1) {
                //如果余数为1,补一个空标签 + 收起
                tagList.add("")
                tagList.add(getString(R.string.put_it_away))
            } else if (tagList.size % 3 == 2) {
                //如果余数为2,补一个收起
                tagList.add(getString(R.string.put_it_away))
            } else if (tagList.size % 3 == 0) {
                //如果余数为0，补两个空标签和一个收起
                tagList.add("")
                tagList.add("")
                tagList.add(getString(R.string.put_it_away))
            }
        } else {
            //标签的个数小于12個時
            if (tagList.size % 3 == 1) {
                //如果余数为1,补两个空标签
                tagList.add("")
                tagList.add("")
            } else if (tagList.size % 3 == 2) {
                //如果余数为2,补一个空标签
                tagList.add("")
            }
        }
        baseBinding?.expandView?.setTags(tagList)

        baseBinding?.expandView?.setOnItemClickListener { view, _, position ->
            if (tagList[position] == getString(R.string.put_it_away)) {
                baseBinding?.expandView?.collapse()
                return@setOnItemClickListener
            }
            if ("" == tagList[position]) return@setOnItemClickListener
            val bundle = Bundle()
            bundle.putString("title", categoryEntity?.name)
            //移除“全部”后，位于其后的标签需加1还原为原始下标
            val childSize = categoryEntity?.subTab?.size ?: 0
            // Equal sizes mean nothing was removed, so grid positions equal subTab indices.
            // Otherwise, positions at or after the removed index shift up by one. For example,
            // subTab [whole, A, B] gives index 0 and grid [A, B], so tapping B at position 1 sends
            // code 2.
            if (childSize == childArray.size) {
                bundle.putInt("code", position)
            } else if (childSize > childArray.size) {
                if (index <= position) {
                    bundle.putInt("code", position + 1)
                } else {
                    bundle.putInt("code", position)
                }
            } else if (childSize < childArray.size) {
                if (index <= position) {
                    bundle.putInt("code", position + 1)
                } else {
                    bundle.putInt("code", position)
                }
            }
            // Reads back the code just chosen; the default 0 applies only if no branch above
            // stored one.
            val tabIndex = bundle.getInt("code", 0)
            var itemName: String? = null
            // The bounds check keeps the name lookup inside subTab; navigation below happens
            // whether or not the event is logged.
            if (tabIndex < (categoryEntity?.subTab?.size ?: 0)) {
                itemName = categoryEntity?.subTab?.get(tabIndex)?.name
                context?.also {
                    TrackUtils.onEvent(
                        it,
                        getString(R.string.game_classification),
                        "${categoryEntity?.name}_${itemName}"
                    )
                }
            }

            // The target receives the full entity, not just the chosen child, along with the title
            // and code.
            bundle.putParcelable("listarry", categoryEntity)
            ARouterUtils.navigate(
                bundle = bundle,
                target = "com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity",
                context = context
            )
        }
        baseBinding?.viewAll?.setOnClickListener { onViewAllClick(it) }
    }

    private fun onViewAllClick(v: View) {
        context?.also { context ->
            if (index < (categoryEntity?.subTab?.size ?: 0)) {
                val itemName: String? = categoryEntity?.subTab?.get(index)?.name
                TrackUtils.onEvent(
                    context,
                    getString(R.string.game_classification),
                    "${categoryEntity?.name}_$itemName"
                )
            }
        }
        val bundle = Bundle()
        bundle.putString("title", categoryEntity?.name)
        bundle.putInt("code", index)
        bundle.putParcelable("listarry", categoryEntity)

        ARouterUtils.navigate(
            bundle = bundle,
            target = "com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity",
            context = context
        )
    }
}
