package videoplay

import android.view.View
import android.view.ViewGroup

/**
 * The shared player of a list: it plays in one row at a time, so it leaves the row it played in
 * (when it goes idle, and before it joins another row's container).
 */
object VideoPlayUtils {

    @JvmStatic
    fun stopPlaying(videoView: View?) {
        (videoView?.parent as? ViewGroup)?.removeView(videoView)
    }
}
