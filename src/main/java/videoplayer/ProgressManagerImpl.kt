package videoplayer

import android.util.LruCache
import xyz.doikki.videoplayer.player.ProgressManager

/**
 * Remembers where each video (by its URL) was left, for the players of this process, so that a
 * video opened again continues there. Keeps the last 100 videos.
 */
class ProgressManagerImpl : ProgressManager() {

    override fun saveProgress(url: String?, progress: Long) {
        if (url.isNullOrEmpty()) return
        if (progress == 0L) {
            progressCache.remove(url.hashCode())
        } else {
            progressCache.put(url.hashCode(), progress)
        }
    }

    override fun getSavedProgress(url: String?): Long {
        if (url.isNullOrEmpty()) return 0
        return progressCache.get(url.hashCode()) ?: 0
    }

    companion object {
        private val progressCache = LruCache<Int, Long>(100)
    }
}
