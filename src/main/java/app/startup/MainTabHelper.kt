/*
 * Answers MainAppApi queries from the MainActivity stored by attach. Until attach is called, every
 * view getter returns null and every visibility check returns false. A visibility check is true
 * only when the view exists and is VISIBLE, so INVISIBLE, GONE, a null binding and a missing home
 * tab all give false.
 */
package app.startup

import android.content.Context
import android.view.View
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import api.MainAppApi

class MainTabHelper : MainAppApi {

    private var mainActivity: MainActivity?= null

    override fun getMainTargetView(): View? {
        return mainActivity?.run {
            binding?.targetView
        }
    }
    override fun isMainTargetViewVisible(): Boolean {
        mainActivity?.run {
            binding?.targetView?.let {
                return it.visibility == View.VISIBLE
            }
        }
        return false
    }
    override fun getHomeTargetView(): View? {
        return mainActivity?.run {
            fragmentHomeTab?.getTargetView()
        }
    }
    override fun isHomeTargetViewVisible(): Boolean {
        mainActivity?.run {
            fragmentHomeTab?.getTargetView()?.let {
                return it.visibility == View.VISIBLE
            }
        }
        return false
    }
    /**
     * This is a plain type check on the context and does not need attach to have been called.
     */
    override fun isMainActivity(context: Context): Boolean = context is MainActivity

    fun attach(mainActivity: MainActivity) {
        this.mainActivity = mainActivity
    }
}
