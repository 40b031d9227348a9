package library

import com.kingja.loadsir.core.LoadSir
import com.torvenix.pellanix.forum.view.CustomCallback
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.OffShelfCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback

/**
 * The status pages (loading, error, empty, timeout, ...) that every LoadSir.getDefault().register
 * of the app may show; loading is the page shown first.
 */
object LoadStateHelper {
    @JvmStatic
    fun setup() {
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(LoadingCallback())
            .addCallback(TimeoutCallback())
            .addCallback(CustomCallback())
            .addCallback(OffShelfCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .commit()
    }
}
