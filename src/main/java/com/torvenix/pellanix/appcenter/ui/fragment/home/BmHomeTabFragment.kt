package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates

/**
 * The home tab of MainActivity. MainActivity selects its module (0 games, 1 transaction); the
 * header and the guide's target view are read through MainAppImpl and MainTabHelper.
 */
class BmHomeTabFragment : Fragment(R.layout.fragment_bm_home_tab) {

    /** A home page reports how far its list is scrolled, for the header to follow. */
    interface ScrollListener {
        fun onScrollChanged(scrollY: Int)
    }

    companion object {
        /**
         * The templates the home pages saved when they last loaded (recommend "homeOneData",
         * boutique "homeBoutiqueData", collection "homeCollectionData"), put here by LoadingVM at
         * start so that each page shows them before its first request answers.
         */
        @JvmStatic
        var homeOneTemplates: MutableList<BmHomeNewTemplates>? = null

        @JvmStatic
        var boutiqueTemplates: MutableList<BmHomeNewTemplates>? = null

        @JvmStatic
        var collectionTemplates: MutableList<BmHomeNewTemplates>? = null
    }

    /** The module to show; set before the view exists, it is applied in onViewCreated. */
    var currentModule = 0
        private set

    fun getHeaderLayout(): View? = view?.findViewById(R.id.ll_home_header)

    fun getTargetView(): View? = view?.findViewById(R.id.home_target_view)

    fun setCurrentModule(module: Int) {
        currentModule = module
        showModule()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showModule()
    }

    private fun showModule() {
        view?.findViewById<TextView>(R.id.tv_home_module)?.setText(
            if (currentModule == 1) R.string.home_module_transaction else R.string.home_module_games
        )
    }
}
