package app.common.video.launcher;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Opens a list's playing video full screen: the row's own player goes full screen, turned to
 * landscape for a wide video.
 */
public class VideoLauncher {

    /**
     * The relation, address, cover and share arguments describe the video the player already
     * plays; width and height are its cover's size.
     */
    public static void launch(Activity activity, String relationId, String relationType, String videoUrl, String coverUrl,
                              View player, int width, int height, String shareId, String title, String introduction,
                              String shareImage, String shareUrl) {
        if (activity == null || !(player instanceof VideoView)) {
            return;
        }
        VideoView videoView = (VideoView) player;
        if (videoView.isFullScreen()) {
            return;
        }
        videoView.startFullScreen();
        activity.setRequestedOrientation(width > height
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
