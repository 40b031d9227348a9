package loadstate

import android.content.Context
import com.kingja.loadsir.core.LoadService
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback

/**
 * The status page a list shows when its first page brings nothing: type 0 is an empty result,
 * any other type a failed request; a network error shows the timeout (no network) page.
 */
object LoadStateHelper {

    @JvmStatic
    fun showState(context: Context?, loadService: LoadService<*>?, type: Int, networkError: Boolean) {
        if (networkError) {
            loadService?.showCallback(TimeoutCallback::class.java)
        } else {
            showLoadState(loadService, type)
        }
    }

    @JvmStatic
    fun showLoadState(loadService: LoadService<*>?, type: Int) {
        loadService?.showCallback(if (type == 0) EmptyCallback::class.java else ErrorCallback::class.java)
    }
}
