/*
 * Wraps one video player and forwards its events to a single VideoListener. The player is an
 * IjkMediaPlayer when its native libraries load and a MyAndroidMediaPlayer otherwise. The expected
 * order is construct, initPlayer, set a data source and a surface texture, then prepareAsync.
 * onPrepared starts playback itself, records the duration and starts a 100 ms progress loop on
 * progressHandler. releaseResources undoes this: it stops the loop, resets the texture view, drops
 * the listener and data source, and stops and releases the player on a background task; errors
 * take the same path after clearing the data source cache.
 */
package com.torvenix.gamevideo.utils;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.torvenix.gamevideo.weiget.PlayTextureView;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MediaPlayerTool implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener {

    public IMediaPlayer mediaPlayer;
    /**
     * Never read here apart from onError clearing its cache; releaseResources only drops the
     * reference.
     */
    public CacheMediaDataSource dataSource;
    public static final int MSG_PROGRESS = 1;
    public VideoListener listener;
    public SoftReference<PlayTextureView> textureViewRef;
    public SurfaceTexture surfaceTexture;
    /**
     * Set in onPrepared from the prepared player; stays 0 before that and is not reset by
     * releaseResources.
     */
    public long duration;
    /**
     * Last extra from info event 10001, stored only while a listener is set.
     */
    public int infoExtra;
    /**
     * Last volume applied; updated only while a player exists.
     */
    public float volume;
    /**
     * Hash of the player last sent for background release, checked so the same player is not
     * handed off twice.
     */
    public AtomicInteger releasingPlayerHash = new AtomicInteger(0);
    /**
     * Chooses which player class initPlayer builds and whether release ends native profiling.
     */
    public boolean nativeLoaded = false;
    /**
     * Surface currently given to the player; setSurfaceTexture replaces and releases it.
     */
    private Surface surface;

    public MediaPlayerTool() {
        try {
            // If loading fails with UnsatisfiedLinkError, construction still succeeds and
            // initPlayer falls back to MyAndroidMediaPlayer.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            unsatisfiedLinkError.printStackTrace();
            nativeLoaded = false;
        }
    }

    public int getInfoExtra() {
        return infoExtra;
    }

    public int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }

    public VideoListener getListener() {
        return listener;
    }

    public int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Each call builds a new instance, so callers never share a player, and the constructor's
     * library loading runs again every time.
     */
    public static synchronized MediaPlayerTool getInstance() {
        return new MediaPlayerTool();
    }

    /**
     * Returns 0 when no player exists.
     */
    public long getCurrentPosition2() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return duration;
    }

    public static abstract class VideoListener {
        /**
         * 媒体播放完成回调
         */
        public void onCompletion() {
        }

        /**
         * 媒体缓冲回调
         *
         * @param percent 缓冲进度　0~100
         */
        public void onBufferingUpdate(int percent) {}

        /**
         * 播放进度回调
         * @param progress 当前进度
         */
        public void onProgress(long progress) {
        }

        /**
         * 媒体播放开始回调
         */
        public void onPrepared() {
        }

        /**
         * 媒体信息回调
         *
         * @param extra 信息
         */
        public void onInfo(int extra) {
        }

        /**
         * 播放器释放
         */
        public void onRelease() {
        }
    }

    /**
     * 播放进度
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loop reschedules itself every 100 ms whether or not the player is playing, about
            // 10 ticks per second, until releaseResources removes the pending message. onProgress
            // fires only on ticks where playback is running.
            if (msg.what == MSG_PROGRESS) {
                if (listener != null && mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        listener.onProgress(mediaPlayer.getCurrentPosition());
                    }
                }
                progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 100);
            }
        }
    };

    public void initPlayer() {
        if (nativeLoaded) {
            // Assigns a new player without releasing any previous one, so an instance being reused
            // needs releaseResources first.
            mediaPlayer = new IjkMediaPlayer();
            ((IjkMediaPlayer) mediaPlayer).setOption(4, "mediacodec", 1);//开启硬解码
            ((IjkMediaPlayer) mediaPlayer).setOption(4, "mediacodec-auto-rotate", 1);//硬解码视屏自动旋转（如果视频经过旋转，需开启该选项才能对的位置播放）
            ((IjkMediaPlayer) mediaPlayer).setOption(4, "enable-accurate-seek", 1);
        } else {
            mediaPlayer = new MyAndroidMediaPlayer();
        }
        // Registration exceptions are printed and swallowed, which would leave the player without
        // callbacks.
        try {
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyBinder extends Binder {
        public MediaPlayerTool getService() {
            // Hands the enclosing tool to whoever holds this binder.
            return MediaPlayerTool.this;
        }
    }

    public boolean isLooping() {
        return mediaPlayer != null && mediaPlayer.isLooping();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Only resets the view; unlike releaseResources, it keeps the reference.
     */
    private void clearTextureView() {
        if (textureViewRef != null) {
            PlayTextureView textureView = textureViewRef.get();
            if (textureView != null) {
                textureView.resetTextureView();
            }
        }
    }


    /**
     * Ends the native profiling begun in the constructor (only begun when the native libraries
     * loaded), after the player is released.
     */
    public void release() {
        releaseResources();
        if (nativeLoaded) {
            IjkMediaPlayer.native_profileEnd();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void prepareAsync() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.prepareAsync();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void releaseResources() {
        // Removing the pending tick is what stops the progress loop.
        if (progressHandler.hasMessages(MSG_PROGRESS)) {
            progressHandler.removeMessages(MSG_PROGRESS);
        }
        if (textureViewRef != null) {
            PlayTextureView playTextureView = textureViewRef.get();
            if (playTextureView != null) {
                playTextureView.resetTextureView();
            }
            textureViewRef.clear();
            textureViewRef = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (listener != null) {
            // The listener hears onRelease and is then dropped, so it receives no later events
            // until setListener is called again.
            listener.onRelease();
            listener = null;
        }
        if (dataSource != null) {
            dataSource = null;
        }
        if (mediaPlayer != null) {
            // A second call normally finds mediaPlayer already null; the hash check additionally
            // skips a player whose hash matches the one last sent for release.
            if (releasingPlayerHash.get() != mediaPlayer.hashCode()) {
                releasingPlayerHash.set(mediaPlayer.hashCode());
                IMediaPlayer release = mediaPlayer;
                // Clearing the field before the background work makes the getters and controls see
                // no player at once and return their defaults.
                mediaPlayer = null;
                // release player
                RxJavaUtil.executeRxTask(new RxJavaUtil.OnRxAndroidListener<Object>() {
                    @Override
                    public Object doInBackground() {
                        // stop then release run off the calling thread through RxJavaUtil; the
                        // empty onError means a failed release goes unreported.
                        release.stop();
                        release.release();
                        return null;
                    }

                    @Override
                    public void onFinish(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
            }
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // After any error the cache is cleared and the player released, so playing again needs a
        // new initPlayer, data source and surface.
        if (dataSource != null) {
            dataSource.clearCache();
        }
        releaseResources();
        // Returning true reports the error as handled.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // 10001: 视频旋转角度变化
        if (what == 10001) {
            if (listener != null) {
                infoExtra = extra;
                listener.onInfo(extra);
            }
        }
        // Every info event is reported as handled, including ones other than 10001.
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // If releaseResources ran between prepareAsync and this callback, mediaPlayer is null and
        // nothing starts.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            duration = mp.getDuration();
            // Starts the progress loop; only releaseResources stops it.
            progressHandler.sendEmptyMessage(MSG_PROGRESS);
            if (listener != null) {
                listener.onPrepared();
            }
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * 设置音量
     *
     * @param volume 左右声道音量
     */
    public void setVolume(float volume) {
        // Without a player the call is ignored and the stored volume stays unchanged.
        if (mediaPlayer != null) {
            this.volume = volume;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setTextureView(PlayTextureView textureView) {
        if (textureViewRef != null) {
            // The old reference is cleared but its view is not reset here.
            textureViewRef.clear();
        }
        textureViewRef = new SoftReference<>(textureView);
    }

    /**
     * The texture is stored even without a player, but a Surface is only attached when a player
     * exists. Each call wraps it in a new Surface and releases the one it replaces.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        // initPlayer never attaches a stored texture, so a texture set before the player exists
        // needs this call repeated after initPlayer.
        if (mediaPlayer != null && surfaceTexture != null) {
            Surface oldSurface = surface;
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            if (oldSurface != null) {
                oldSurface.release();
            }
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        // Getting the texture also resets the registered texture view.
        clearTextureView();
        return surfaceTexture;
    }

    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    public void setDataSourcePath(String uri) {
        try {
            if (nativeLoaded) {
                // Either player type takes the string path the same way; any exception, including
                // the one from a player not yet created by initPlayer, is printed and swallowed.
                mediaPlayer.setDataSource(uri);
            } else {
                mediaPlayer.setDataSource(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataSourceUri(Context context, Uri uri) {
        try {
            // Only IOException is caught, so calling this before initPlayer throws
            // NullPointerException to the caller.
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void setListener(VideoListener listener) {
        // releaseResources clears this field, so the listener has to be set again after each
        // release.
        this.listener = listener;
    }
}
