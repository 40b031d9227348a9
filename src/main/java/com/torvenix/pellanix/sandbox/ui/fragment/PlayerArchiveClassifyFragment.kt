/*
 * Shows three sort buttons above a three-page pager of PlayerArchiveFragment instances, and
 * picking a button switches the page. Nothing is built until the first lazy load: lazyInit calls
 * initView, which rebuilds the radio group, wires the listener, checks button 0 and then attaches
 * the pager adapter. The position of each CHANNELS title must match the position of its page in
 * initFragments, because a button's id is used directly as the page index.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.FragmentClassifyPlayerArchiveBinding
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter

class PlayerArchiveClassifyFragment : LazyVmFragment<FragmentClassifyPlayerArchiveBinding>() {

    companion object {
        /**
         * Puts orderType and isAll into the arguments bundle under the keys "orderType" and
         * "isAll".
         */
        fun newInstance(orderType: Int, isAll: Boolean = false):
            PlayerArchiveClassifyFragment {
            val bundle = Bundle()
            bundle.putInt("orderType", orderType)
            bundle.putBoolean("isAll", isAll)
            val fragment = PlayerArchiveClassifyFragment()
            fragment.arguments = bundle
            return fragment
        }

        private val CHANNELS = arrayOf("精选", "最新", "最热")
    }

    /**
     * Builds a pill-shaped choice that is 20dp tall, with a 4dp right margin, 8dp horizontal
     * padding, centred 12sp text, no radio circle, and selector drawables for the background and
     * text colour. If context is null, the button is returned with only its id set.
     */
    private fun generateSortButton(title: String, index: Int): RadioButton {
        val button = RadioButton(context)
        button.id = index
        context?.let {
            button.text = title

            val layoutParams =
                RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(it, 20f))
            layoutParams.rightMargin = DensityUtils.dp2px(it, 4f)
            val padding = DensityUtils.dp2px(it, 8f)
            button.layoutParams = layoutParams
            button.setPadding(padding, 0, padding, 0)
            button.gravity = Gravity.CENTER
            button.buttonDrawable = null
            button.textSize = (12f)
            button.setBackgroundResource(R.drawable.btn_play_archive_sort_selector)
            button.setTextColor(ContextCompat.getColorStateList(it, R.color.btn_play_archive_sort_text_selector))
            return button
        }
        return button
    }

    private fun initFragments() {
        val fragments = arrayListOf<Fragment>()
        // The page arguments 1, 2 and 3 sit at pager indexes 0, 1 and 2, in the same order as
        // CHANNELS.
        fragments.add(PlayerArchiveFragment.newInstance(1, ""))
        fragments.add(PlayerArchiveFragment.newInstance(2, ""))
        fragments.add(PlayerArchiveFragment.newInstance(3, ""))

        val adapter = SectionsPagerAdapter(childFragmentManager)
        adapter.setFragmentList(fragments)
        // Swiping is turned off, so the page changes only through the sort buttons. An offscreen
        // limit of 2 keeps all three pages alive.
        baseBinding?.vpPlayer?.setPagingEnabled(false)
        baseBinding?.vpPlayer?.offscreenPageLimit = 2
        baseBinding?.vpPlayer?.adapter = adapter

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_classify_player_archive
    }

    fun initView() {
        // Clearing the group first stops buttons from piling up if initView runs more than once.
        baseBinding?.sortBtnLayout?.removeAllViews()

        for ((i, item) in CHANNELS.withIndex()) {
            baseBinding?.sortBtnLayout?.addView(generateSortButton(item, i))
        }
        // button ids equal their index, so the checked id is the page index
        baseBinding?.sortBtnLayout?.setOnCheckedChangeListener { _, checkedId ->
            baseBinding?.vpPlayer?.currentItem = checkedId
        }
        // This check fires the listener for page 0 before initFragments attaches the adapter.
        baseBinding?.sortBtnLayout?.check(0)
        initFragments()

    }


    override fun lazyInit() {
        initView()

    }
}
