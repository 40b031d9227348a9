/*
 * Shows a bottom-sheet dialog that lists game classification entries in a four-column grid, and
 * passes the current selection to the adapter. Callers open it through showDialog, which records
 * that selection before the dialog is built. onCreateDialog then inflates the layout, and initView
 * wires up the close button, the grid and the item clicks. Tapping an entry reports its position
 * and item to the listener and closes the sheet.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity
import com.torvenix.pellanix.appcenter.ui.adapter.gameLibrary.GameLabelMoreAdapter
import com.torvenix.pellanix.basecommons.matisse.internal.ui.widget.MediaGridInset
import com.torvenix.pellanix.basecommons.utils.dp2px
import com.torvenix.pellanix.basecommons.utils.safeClicks

class FindGameMoreFragment(
    val classifyList: List<GameClassifyEntity>?,
    val listener: OnGameClassifySelectedListener?
) : BottomSheetDialogFragment() {
    
    interface OnGameClassifySelectedListener {
        fun onItemSelected(position: Int, item: GameClassifyEntity)
    }
    
    /**
     * Set by showDialog and read only when initView builds the adapter, so changing it after the
     * dialog exists does not affect the grid.
     */
    private var selectedEntity: GameClassifyEntity? = null

    fun showDialog(manager: FragmentManager, tag: String?, selectedEntity: GameClassifyEntity?) {
        // Removing this fragment before showing it lets the same instance be shown again without
        // being added to the manager twice.
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
        // show commits its transaction asynchronously, so the dialog and adapter are built after
        // this assignment and still receive the new selection.
        this.selectedEntity = selectedEntity
    }

    private var closeButton: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: GameLabelMoreAdapter? = null

    // Inflates the content view and makes the bottom sheet container transparent
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_find_game_more, null)
        dialog.setContentView(view)
        (view.parent as View?)?.setBackgroundColor(
            resources.getColor(android.R.color.transparent)
        )
        initView(view)
        return dialog
    }

    fun initView(view: View?) {
        closeButton = view?.findViewById<ImageView>(R.id.close)
        recyclerView = view?.findViewById<RecyclerView>(R.id.recycler)
        closeButton?.safeClicks {
            dismiss()
        }
        recyclerView?.apply {
            layoutManager = GridLayoutManager(context, 4)
            // Inside apply, adapter means the RecyclerView property, so the fragment field is
            // qualified here. It is filled first so the click wiring below can reach it.
            this@FindGameMoreFragment.adapter = GameLabelMoreAdapter(selectedEntity, classifyList)

            val spacing = 8.dp2px()
            addItemDecoration(MediaGridInset(4, spacing, 12.dp2px(), false))

            adapter = this@FindGameMoreFragment.adapter
        }
        adapter?.apply {
            setOnItemClickListener { _, _, position ->
                val entity = this@FindGameMoreFragment.adapter?.getItem(position)
                // When the item is null the listener is skipped, but the sheet still dismisses.
                if (null != entity) {
                    listener?.onItemSelected(position, entity)
                }
                dismiss()
            }
        }
    }
}
