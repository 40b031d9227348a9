package api

import android.content.Context
import android.view.View

/**
 * What other parts ask of the main screen (app.startup.MainTabHelper answers): the guide's target
 * views on the main screen and in its home tab, and whether a context is the main screen.
 */
interface MainAppApi {
    fun getMainTargetView(): View?
    fun isMainTargetViewVisible(): Boolean
    fun getHomeTargetView(): View?
    fun isHomeTargetViewVisible(): Boolean
    fun isMainActivity(context: Context): Boolean
}
