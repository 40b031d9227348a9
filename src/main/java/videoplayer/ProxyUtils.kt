package videoplayer

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer

/**
 * The one video cache proxy of the app: players load a video through getProxyUrl(url), so that
 * what was played once is read from the cache.
 */
object ProxyUtils {

    private var proxy: HttpProxyCacheServer? = null

    @JvmStatic
    fun getProxy(context: Context): HttpProxyCacheServer =
        proxy ?: HttpProxyCacheServer(context.applicationContext).also { proxy = it }
}
