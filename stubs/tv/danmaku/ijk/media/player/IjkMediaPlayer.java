/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), which no registry serves.
 * The player lives in ijkplayer's native libraries (ijkffmpeg, ijksdl, ijkplayer), which this
 * machine doesn't have: loadLibrariesOnce asks the system for them and throws
 * UnsatisfiedLinkError when they are missing, as the library does, so callers take their
 * MediaPlayer path. The player methods are native, as in the library.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {

    private static volatile boolean librariesLoaded;

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
        synchronized (IjkMediaPlayer.class) {
            if (librariesLoaded) {
                return;
            }
            String[] names = {"ijkffmpeg", "ijksdl", "ijkplayer"};
            for (String name : names) {
                if (libLoader != null) {
                    libLoader.loadLibrary(name);
                } else {
                    System.loadLibrary(name);
                }
            }
            librariesLoaded = true;
        }
    }

    public IjkMediaPlayer() {
        loadLibrariesOnce(null);
    }

    public static native void native_profileBegin(String libName);

    public static native void native_profileEnd();

    public native void setOption(int category, String name, long value);

    @Override
    public native void setDataSource(String path);

    @Override
    public native void setDataSource(Context context, Uri uri);

    @Override
    public native void setSurface(Surface surface);

    @Override
    public native void prepareAsync();

    @Override
    public native void start();

    @Override
    public native void stop();

    @Override
    public native void pause();

    @Override
    public native void release();

    @Override
    public native void seekTo(long msec);

    @Override
    public native boolean isPlaying();

    @Override
    public native boolean isLooping();

    @Override
    public native void setLooping(boolean looping);

    @Override
    public native void setVolume(float leftVolume, float rightVolume);

    @Override
    public native long getCurrentPosition();

    @Override
    public native long getDuration();

    @Override
    public native int getVideoWidth();

    @Override
    public native int getVideoHeight();

    @Override
    public native void setOnPreparedListener(OnPreparedListener listener);

    @Override
    public native void setOnCompletionListener(OnCompletionListener listener);

    @Override
    public native void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    @Override
    public native void setOnErrorListener(OnErrorListener listener);

    @Override
    public native void setOnInfoListener(OnInfoListener listener);
}
