/*
 * Plays an ad's video on a TextureView inside a 16:9 container, with mute, close, play/pause,
 * replay and call-to-action controls, and reports lifecycle and progress through
 * OnTemplateVideoLisenter. The constructor inflates the layout and wires the clicks. bindData then
 * fills the texts, creates the MediaPlayer and adds the TextureView, whose first
 * onSurfaceTextureAvailable stores the texture and calls prepareMediaPlayer. When preparation
 * finishes, onPrepared starts playback, and startTracking launches a background loop that polls
 * the position to fire the quarter, half and three-quarter callbacks. The volatile flags prepared,
 * playing and released are shared between UI callbacks and that loop; release tears down the
 * player, surface and texture, and bindData must be called again before the view can be reused.
 */
package com.taltetro.ad.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltetro.ad.sdk.R;
import com.taltetro.ad.sdk.http.bean.csh.AdInfo;
import com.taltetro.ad.sdk.http.bean.csh.listener.PositionTouchListener;
import com.taltetro.ad.sdk.util.CshLogger;
import com.taltetro.ad.sdk.util.UIThread;
import com.taltetro.ad.sdk.util.CollectionUtil;
import com.taltetro.ad.sdk.util.download.DownLoadManager;
import com.taltetro.ad.sdk.util.ScreenUtil;
import com.taltetro.ad.sdk.util.DensityUtil2;
import com.taltetro.ad.sdk.util.imageload.IImageLoader;
import com.taltetro.ad.sdk.util.imageload.ImageLoader;
import com.taltetro.ad.sdk.util.ViewUtil;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The view is its own surface-texture listener and its own click handler, so both the texture
 * lifecycle and every control tap arrive at methods of this class.
 */
public class CshTemplateVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener, View.OnClickListener {
    public static final String TAG = CshTemplateVideoPlayer.class.getSimpleName();
    public AdInfo adInfo;
    public Context context;
    public AudioManager audioManager;
    public FrameLayout textureContainer, progressLayout, replayLayout;
    public NiceTextureView textureView;
    public MediaPlayer mediaPlayer;
    /**
     * prepared gates every MediaPlayer query and pause/resume call. playing starts true before
     * anything plays and is flipped by buffering, pause, completion and errors; the tracking
     * thread reads both, which is why they are volatile.
     */
    public volatile boolean prepared = false, playing = true;//是否正在播放
    public Surface surface;
    public ImageView mutedIcon, closeIcon, replayIcon, playIcon, bkgImage, adLogo, adTxt;
    public SurfaceTexture surfaceTexture;
    /**
     * Only changes inside setMuted, and only once a MediaPlayer exists.
     */
    public boolean muted;//是否静音
    public TextView downloadText, titleText;
    public LinearLayout innerContainer;
    public OnTemplateVideoLisenter listener;
    public ImageLoader imageLoader;
    /**
     * Both flags are reset each time getCurProcess starts, so a replay reports each milestone
     * again.
     */
    public boolean quarterReported = false;//25%进度上报
    public boolean halfReported = false;//50%进度上报
    //播放状态标记
    public String playStatus = "1", playStage = "1";

    /**
     * onQuarterProgress, onHalfProgress and onThreeQuarterProgress are called from the tracking
     * executor's thread, not from the thread that bound the view.
     */
    public interface OnTemplateVideoLisenter {
        //视频开始播放
        void onVideoStart();
        //播放结束回调
        void onVideoCompleted();
        //关闭广告
        void onCloseClick();
        //视频声音点击
        void onMuteClick();
        //准备失败回调
        void onPrepareError(int code, String errorMsg);
        //播放失败回调
        void onPlayError(int code, String errorMsg);
        //开始加载视频回调
        void onPrepareStart();
        //暂停回调
        void onVideoPaused();
        //播放1/4进度
        void onQuarterProgress();
        //播放1/2进度
        void onHalfProgress();
        //播放3/4进度
        void onThreeQuarterProgress();

        /**
         * actionType is adInfo's action type passed through unchanged, and view is always the
         * download text.
         */
        void onDownloadClick(int actionType, View view);
    }

    public CshTemplateVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public CshTemplateVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors funnel into this one, so initViews runs exactly once per
     * instance.
     */
    public CshTemplateVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    //初始化view，状态
    private void initViews(Context context) {
        // Any failure during setup is only printed, which can leave later view fields and
        // audioManager null.
        try {
            this.context = context;
            LayoutInflater.from(context).inflate(R.layout.csh_template_mediaplayer, this);
            innerContainer = (LinearLayout) findViewById(R.id.video_inner_container);
            textureContainer = (FrameLayout) findViewById(R.id.fl_texture_view);
            mutedIcon = (ImageView) findViewById(R.id.iv_muted);
            downloadText = (TextView) findViewById(R.id.tv_download);
            closeIcon = (ImageView) findViewById(R.id.iv_close);
            replayIcon = (ImageView) findViewById(R.id.iv_video_replay);
            replayLayout = (FrameLayout) findViewById(R.id.fl_video_replay_layout);
            playIcon = (ImageView) findViewById(R.id.iv_video_play);
            progressLayout = (FrameLayout) findViewById(R.id.progressbar_layout);
            titleText = (TextView) findViewById(R.id.tv_title);
            adLogo = (ImageView) findViewById(R.id.iv_ad_logo);
            adTxt = (ImageView) findViewById(R.id.iv_ad_txt);
            bkgImage = (ImageView) findViewById(R.id.iv_bkg);

            int width = ScreenUtil.getScreenWidth(this.context);
            // Integer math truncates: a 1080 px screen gives 1080*9/16 = 9720/16 = 607 px of
            // height.
            int height = width *9/16;

            textureContainer.getLayoutParams().width = width;
            textureContainer.getLayoutParams().height = height;

            //获取系统的AudioManager
            audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            //请求AudioFocus的focusChange
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            imageLoader = ImageLoader.getInstance();

            // All six listeners point to onClick, which dispatches by view id.
            mutedIcon.setOnClickListener(this);
            closeIcon.setOnClickListener(this);
            replayIcon.setOnClickListener(this);
            playIcon.setOnClickListener(this);
            downloadText.setOnClickListener(this);
            textureContainer.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called more than once, since each resource is null-checked and then cleared.
     */
    public void release() {
        // Setting these first makes the tracking loop exit on its next check instead of polling a
        // released player.
        playing = false;
        released = true;
        //释放播放器及相关资源
        if (innerContainer != null) {
            innerContainer.setKeepScreenOn(false);
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        // The player is released before the surface and texture, so it is no longer rendering into
        // them when they go.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removal happens while surfaceTexture is still held, so if it triggers
        // onSurfaceTextureDestroyed, that returns false and the texture is released explicitly
        // below.
        if (textureContainer != null && textureContainer.getChildCount() > 0) {
            textureContainer.removeView(textureView);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Clearing both lets the next bindData cycle treat the new texture as a first arrival and
        // prepare again.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    //外部调用绑定数据
    public void bindData(AdInfo adInfo, boolean isMute) {
        try {
            this.adInfo = adInfo;
            // Action type 2 shows the install label when the download URL is already downloaded,
            // otherwise the download label; any other type shows the details label.
            if (adInfo.getActionType() == 2) {
                if (DownLoadManager.getInstance().isDownloaded(this.adInfo.getDownloadUrl())) {
                    downloadText.setText("立即安装");
                } else {
                    downloadText.setText("立即下载");
                }
            } else {
                downloadText.setText("查看详情");
            }
            titleText.setText(!TextUtils.isEmpty(this.adInfo.getTitle()) ? adInfo.getTitle() : "");
            // The player must exist before setMuted, which returns without recording the mute
            // state when it is null.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            setMuted(isMute);
            //加载背景图
            String imgUrl = getImgUrl();
            // The background image covers the video area until the first frame renders, when
            // infoListener hides it.
            if (!TextUtils.isEmpty(imgUrl)) {
                bkgImage.setVisibility(VISIBLE);
                imageLoader.displayImage(context, imgUrl, bkgImage);
            } else {
                ViewUtil.setVisibility(GONE, bkgImage);
            }
            // Cleared before the texture view is attached, so a tracking loop started for this
            // binding is not stopped at once.
            released = false;
            setupTextureView();
            loadImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImages() {
        // Both the logo and the text image are scaled to this height while keeping their aspect
        // ratio.
        int maxRectSide = DensityUtil2.dip2px(context, 13.0F);//logo最大边的尺寸
        if (!TextUtils.isEmpty(adInfo.getLogoUrl())) {
            imageLoader.loadImage(context, adInfo.getLogoUrl(), new IImageLoader.ImageLoadListener() {

                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    int bHeight = bitmap.getHeight();
                    // A zero height would make the ratio divide by zero, so such bitmaps are
                    // skipped.
                    if (bHeight <= 0) {
                        return;
                    }
                    // For example, if 13 dp came to 39 px, a 200×100 bitmap gives ratio 2.0, so
                    // the view becomes 39 px high and 78 px wide.
                    float ratio = (float) bitmap.getWidth() / (float) bHeight;
                    adLogo.getLayoutParams().height = maxRectSide;
                    adLogo.getLayoutParams().width = Math.round(maxRectSide * ratio);
                    adLogo.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed() {

                }
            });
        }
        if (!TextUtils.isEmpty(adInfo.getAdTextUrl())) {
            imageLoader.loadImage(context, adInfo.getAdTextUrl(), new IImageLoader.ImageLoadListener() {

                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    int bHeight = bitmap.getHeight();
                    if (bHeight <= 0) {
                        return;
                    }
                    float ratio = (float) bitmap.getWidth() / (float) bHeight;
                    adTxt.getLayoutParams().height = maxRectSide;
                    adTxt.getLayoutParams().width = Math.round(maxRectSide * ratio);
                    adTxt.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed() {

                }
            });
        }
    }

    //创建TextureView并添加到容器中
    private void setupTextureView() {
        // The TextureView is created once and reused. It is removed before being added because
        // adding a child that already has a parent throws.
        if (textureView == null) {
            textureView = new NiceTextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
        if (textureContainer.getChildCount() > 0) {
            textureContainer.removeView(textureView);
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textureContainer.addView(textureView, layoutParams);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            if (surfaceTexture == null) {
                surfaceTexture = surface;
                prepareMediaPlayer();
            } else {
                // On API 16 and above, the saved texture is reattached so the last frame stays.
                // Older versions only seek to the current position to make the player redraw.
                if (Build.VERSION.SDK_INT >= 16) {
                    textureView.setSurfaceTexture(surfaceTexture);
                } else {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing playing makes the tracking loop idle instead of polling.
            playing = false;
            if (listener != null) {
                listener.onPlayError(2023, "针对api渠道，视频模板播放出错:" + e.getMessage());
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false while a texture is held tells the TextureView not to release it, which
        // allows reattaching later. After release() has cleared it, this returns true and the view
        // releases its own texture.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    //准备播放器
    private void prepareMediaPlayer() {
        // An empty URL reports a prepare error with code 0 and returns before the player is
        // touched.
        if (TextUtils.isEmpty(adInfo.getVideoUrl())) {
            if (listener != null) {
                listener.onPrepareError(0, "针对api渠道，视频模板播放地址为空");
            }
            return;
        }
        try {
            // The screen is kept awake during playback; completion and release clear this.
            innerContainer.setKeepScreenOn(true);

            // Until onPrepared sets it, position and duration read as 0 and pause/resume do
            // nothing.
            prepared = false;
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);

            mediaPlayer.setDataSource(adInfo.getVideoUrl());
            // One Surface is created per texture and reused until release clears it.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            //准备播放
            playStatus = "1";
            playStage = "1";
            mediaPlayer.setSurface(surface);
            // prepareAsync returns immediately, so onPrepareStart fires before onPrepared can run.
            mediaPlayer.prepareAsync();

            if (listener != null) {
                listener.onPrepareStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CshLogger.e(TAG, "针对api渠道，视频模板播放出错:" + e.getMessage());
            playing = false;
            if (listener != null) {
                listener.onPrepareError(0, "针对api渠道，视频模板播放出错:" + e.getMessage());
            }
        }
    }

    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            CshLogger.e(TAG, "OnPreparedListener->视频缓冲完毕，开始播放");
            try {
                prepared = true;
                mp.start();
                // startTracking is posted through UIThread rather than run inside the player
                // callback, so onVideoStart and the loop launch happen from that queue.
                UIThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        startTracking();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            CshLogger.i(TAG, "onCompletion->视频播放完成");
            playing = false;
            if (innerContainer != null) {
                innerContainer.setKeepScreenOn(false);
            }
            // Shows the replay overlay and hides the play icon and the buffering spinner.
            showReplayState();
            if (listener != null) {
                listener.onVideoCompleted();
            }
        }
    };
    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            CshLogger.i(TAG, "onBufferingUpdate->percent=" + percent);
        }
    };

    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {

        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            textureView.adaptVideoSize(width, height);
            CshLogger.i(TAG, "onVideoSizeChanged ——> width：" + width + "， height：" + height);
        }
    };

    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            switch (what) {
                // The first rendered frame hides the background image and the spinner.
                case MediaPlayer.MEDIA_INFO_RENDERING_START:
                    CshLogger.i(TAG, "第一帧画面开始渲染");
                    ViewUtil.setVisibility(GONE, bkgImage);
                    if (progressLayout.getVisibility() == VISIBLE) {
                        progressLayout.setVisibility(GONE);
                    }
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    CshLogger.i(TAG, "视频画面暂停，正在缓冲");
                    // While buffering, playing is false, so the tracking loop falls back to its
                    // slower one-second sleep.
                    playing = false;
                    if (progressLayout.getVisibility() == GONE) {
                        progressLayout.setVisibility(VISIBLE);
                    }
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    CshLogger.i(TAG, "视频画面缓冲完毕，重新播放");
                    playing = true;
                    if (progressLayout.getVisibility() == VISIBLE) {
                        progressLayout.setVisibility(GONE);
                    }
                    return true;
                default:
                    break;
            }
            // Other codes return false and are left unhandled.
            return false;
        }
    };

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            CshLogger.e(TAG, "针对api渠道，视频模板播放出错:" + "what->" + what + "--extra->" + extra);
            playing = false;
            ViewUtil.setVisibility(GONE, progressLayout);
            if (listener != null) {
                listener.onPlayError(2023, "针对api渠道，视频模板播放出错");
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion.
            return true;
        }
    };

    //设置视频回调
    public void setOnVideoLisenter(OnTemplateVideoLisenter listener) {
        this.listener = listener;
    }

    //后台线程循环检测播放进度
    public void getCurProcess() {
        int totalDuration = getTotalDuration();
        // Before preparation the duration reads 0, and MediaPlayer reports -1 when no duration is
        // known; either way, no tracking starts.
        if (totalDuration <= 0) {
            return;
        }
        // Each call gets a fresh single-thread executor. shutdown right after submitting lets the
        // task finish and the thread end when the loop exits.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        quarterReported = false;
        halfReported = false;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Ends when released turns true or after the three-quarter callback breaks out.
                while (!released) {
                    try {
                        if (isPlayingState()) {
                            //当前播放进度
                            long current = getCurrentPosition();
                            // Thresholds for 20000 ms are 5000, 10000 and 15000. Only one branch
                            // fires per pass, so starting at 16000 fires quarter, half and then
                            // three-quarter on three passes 500 ms apart. The last branch is
                            // reachable only after both flags are set.
                            if (current >= totalDuration / 4 && !quarterReported) {
                                quarterReported = true;
                                if (listener != null) {
                                    listener.onQuarterProgress();
                                }
                            } else if (current >= totalDuration / 2 && !halfReported) {
                                halfReported = true;
                                if (listener != null) {
                                    listener.onHalfProgress();
                                }
                            } else if (current >= totalDuration * 3 / 4) {
                                if (listener != null) {
                                    listener.onThreeQuarterProgress();
                                }
                                break;
                            }
                            // Polls every 500 ms while playing and every second otherwise.
                            Thread.sleep(500);
                        } else {
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException | RuntimeException e) {
                        // Interrupts and runtime errors are only printed, and the loop keeps
                        // running.
                        e.printStackTrace();
                    }
                }
            }
        });
        executor.shutdown();
    }

    //播放器是否已释放
    public volatile boolean released = false;

    /**
     * 获取当前播放器状态
     */
    private boolean isPlayingState() {
        return playing;
    }

    //实现开始视频进度监听
    private void startTracking() {
        if (listener != null) {
            listener.onVideoStart();
        }
        getCurProcess();
    }

    /**
     * Posted 2 s after a tap on the video. Pausing cancels it so the play icon stays visible.
     */
    public Runnable hidePlayIconRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtil.setVisibility(GONE, playIcon);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_download) {
            if (listener != null) {
                listener.onDownloadClick(adInfo.getActionType(), downloadText);
            }
        } else if (id == R.id.iv_muted) {
            setMuted(!muted);
            if (listener != null) {
                listener.onMuteClick();
            }
        } else if (id == R.id.iv_close) {
            if (listener != null) {
                listener.onCloseClick();
            }
        } else if (id == R.id.iv_video_replay) {
            // Restarts from 0 with start and no new prepare, since a completed MediaPlayer can be
            // started again directly.
            ViewUtil.setVisibility(GONE, replayLayout);
            playStatus = "3";
            playStage = "2";
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            playing = true;
            startTracking();
        } else if (id == R.id.iv_video_play) {
            // The action is chosen by the playing flag: while playing, the tap pauses and shows
            // the play image; otherwise it resumes and shows the pause image.
            if (playing) {
                //暂停视频
                paused = true;
                UIThread.getInstance().removeCallbacks(hidePlayIconRunnable);
                playIcon.setImageResource(R.drawable.csh_template_video_play);
                pause();
            } else {
                //再次允许，实现继续播放
                paused = false;
                playIcon.setImageResource(R.drawable.csh_template_video_pause);
                playStatus = "2";
                resume();
            }

        } else if (id == R.id.fl_texture_view) {
            // Tapping the video while playing shows the pause icon for 2 s. Cancelling the pending
            // hide first restarts the timer on repeated taps.
            if (playing) {
                ViewUtil.setVisibility(GONE, replayLayout);
                ViewUtil.setVisibility(VISIBLE, playIcon);
                playIcon.setImageResource(R.drawable.csh_template_video_pause);
                UIThread.getInstance().removeCallbacks(hidePlayIconRunnable);
                UIThread.getInstance().postDelayed(hidePlayIconRunnable, 2000);
            }
        }
    }

    //view操作实现静音
    public void setMuted(boolean isMuted) {
        try {
            if (mediaPlayer == null) {
                return;
            }
            muted = isMuted;
            if (muted) {
                mediaPlayer.setVolume(0.0f, 0.0f);
                mutedIcon.setImageResource(R.drawable.csh_template_video_unnotice);
            } else {
                mediaPlayer.setVolume(1.0f, 1.0f);
                mutedIcon.setImageResource(R.drawable.csh_template_video_notice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only play-icon taps set it; pause() and resume() leave it unchanged.
     */
    public boolean paused = false;//是否手动暂停了视频

    //点击暂停视频
    public void pause() {
        // onVideoPaused still fires when the player is not prepared and nothing was paused.
        if (mediaPlayer != null && prepared) {
            playing = false;
            mediaPlayer.pause();
        }
        if (listener != null) {
            listener.onVideoPaused();
        }
    }

    //再次开启视频
    public void resume() {
        // The play icon is hidden even when playback cannot resume yet.
        ViewUtil.setVisibility(GONE, playIcon);
        if (mediaPlayer != null && prepared) {
            playing = true;
            mediaPlayer.start();
        }
    }

    //播放过程中的视频进度
    public int getCurrentPosition() {
        // Milliseconds, read from the player only once it is prepared, else 0.
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    //返回视频总时长
    public int getTotalDuration() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    //返回当前播放状态
    public boolean isPlaying() {
        // Mirrors the flag rather than MediaPlayer.isPlaying, so it reads false while buffering
        // and after errors.
        return playing;
    }

    private void showReplayState() {
        ViewUtil.setVisibility(VISIBLE, replayLayout);
        ViewUtil.setVisibility(GONE, playIcon, progressLayout);
    }

    public void setPositionTouchListener(PositionTouchListener positionTouchListener) {
        // Applies the listener to the download text only.
        ViewUtil.setPositionTouchListener(downloadText, positionTouchListener);
    }

    public String getImgUrl() {
        // Prefers the single image URL, falls back to the first list entry, else returns "". For
        // example, an empty imageUrl with list [a, b] returns a.
        String imgUrl = "";
        if (adInfo != null) {
            if (!TextUtils.isEmpty(adInfo.getImageUrl())) {
                imgUrl = adInfo.getImageUrl();
            } else {
                List<String> strings = adInfo.getImageUrls();
                if (!CollectionUtil.isEmpty(strings)) {
                    imgUrl = strings.get(0);
                }
            }
        }
        return imgUrl;
    }
}
