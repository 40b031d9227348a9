package viewhelper

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A click on a search button next to a text field: the soft keyboard goes away before the search
 * runs.
 */
object ViewClickHelper {
    @JvmStatic
    fun onViewClick(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
