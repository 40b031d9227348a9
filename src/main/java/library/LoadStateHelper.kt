package library

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.torvenix.pellanix.basecommons.R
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

    /**
     * Shows the empty page in [loadService] with [msg] and the image [imgRes]; an empty message or
     * an image of 0 keeps the page's own.
     */
    @JvmStatic
    fun showEmpty(loadService: LoadService<*>?, msg: String?, imgRes: Int) {
        loadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            if (imgRes != 0) view.findViewById<ImageView>(R.id.nodata_img)?.setImageResource(imgRes)
            if (!TextUtils.isEmpty(msg)) view.findViewById<TextView>(R.id.nodata_tv)?.text = msg
        }?.showCallback(EmptyCallback::class.java)
    }
}
