package com.torvenix.gamevideo.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.gamevideo.bean.GVSearchResultBean;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.gamevideo.bean.ReleaseToMyBus;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.gamevideo.db.VideoUploadBeanDao;
import com.torvenix.gamevideo.mvp.contract.GVVideoReleaseContract;
import com.torvenix.gamevideo.mvp.contract.GvRelatedGamesContract;
import com.torvenix.gamevideo.mvp.presenter.GVVideoReleasePresenter;
import com.torvenix.gamevideo.mvp.presenter.GvRelatedGamesPresenter;
import com.torvenix.gamevideo.utils.GVVideoUploadManage;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.gamevideo.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布视频（/gameVideo/VideoReleaseActivity，"page.video.publish" 跳转；草稿箱带 video_path 打开）：
 * 视频封面、描述与关联游戏；发布先把视频和封面传到 OSS（GVVideoUploadManage），传完再提交
 * video/release_video；存草稿只写本地草稿箱。没有 video_path 时先从系统里选一个视频。
 */
public class VideoReleaseActivity extends AppCompatActivity implements GVVideoReleaseContract.View, GvRelatedGamesContract.View {

    public static final int REQUEST_PICK_VIDEO = 1;

    public GVVideoReleaseContract.Persenter presenter;
    public GvRelatedGamesContract.Persenter gamesPresenter;
    public GVUploadInfo uploadInfo;
    public VideoUploadBean uploadBean = new VideoUploadBean();
    public ImageView coverImage;
    public EditText desEdit;
    public EditText gameEdit;
    public TextView gameText;
    public GamesAdapter gamesAdapter;
    /** 1: opened from the drafts (video_release extra). */
    public int releaseFrom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_activity_video_release);
        findViewById(R.id.iv_gv_release_back).setOnClickListener(v -> finish());
        coverImage = findViewById(R.id.iv_gv_release_cover);
        desEdit = findViewById(R.id.et_gv_release_des);
        gameEdit = findViewById(R.id.et_gv_release_game);
        gameText = findViewById(R.id.tv_gv_release_game);
        RecyclerView gamesList = findViewById(R.id.rv_gv_release_games);
        gamesList.setLayoutManager(new LinearLayoutManager(this));
        gamesAdapter = new GamesAdapter(new ArrayList<>());
        gamesList.setAdapter(gamesAdapter);
        gamesAdapter.setOnItemClickListener((adapter, view, position) -> {
            GVSearchResultBean game = gamesAdapter.getItem(position);
            uploadBean.setGameId(game.getApp_id());
            uploadBean.setGameName(game.getApp_name());
            gameText.setText(game.getApp_name());
            gamesAdapter.setList(new ArrayList<>());
        });
        findViewById(R.id.tv_gv_release_search).setOnClickListener(v -> {
            String key = gameEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                gamesPresenter.loadRelatedGames(key, 0);
            }
        });
        findViewById(R.id.tv_gv_release_draft).setOnClickListener(v -> saveDraft());
        findViewById(R.id.tv_gv_release_publish).setOnClickListener(v -> publish());

        presenter = new GVVideoReleasePresenter(this);
        gamesPresenter = new GvRelatedGamesPresenter(this);
        presenter.resetForm();

        releaseFrom = getIntent().getIntExtra("video_release", 0);
        String videoPath = getIntent().getStringExtra("video_path");
        if (TextUtils.isEmpty(videoPath)) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("video/*");
            startActivityForResult(pick, REQUEST_PICK_VIDEO);
        } else {
            setVideo(videoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_VIDEO) return;
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        String path = copyToUploads(data.getData());
        if (path == null) {
            BMToast.show(this, getString(R.string.gv_release_no_video));
            finish();
        } else {
            setVideo(path);
        }
    }

    /** The picked video is copied into the app's upload folder; that copy is what goes up. */
    @Nullable
    private String copyToUploads(Uri uri) {
        File dir = new File(getExternalFilesDir(null), "gv_upload");
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return target.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fills the form from the draft of this video when there is one, else from the file: size,
     * duration and frame size, and a cover from its first frame.
     */
    public void setVideo(String path) {
        VideoUploadBean draft = getDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(path),
                VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        if (draft != null) {
            uploadBean = draft;
            desEdit.setText(draft.getDescription());
            gameText.setText(draft.getGameName());
        } else {
            uploadBean.setCompressPath(path);
            uploadBean.setUserId(SystemUserCache.getSystemUserCache().id);
            uploadBean.setSize(new File(path).length());
            readVideoInfo(path);
        }
        if (!TextUtils.isEmpty(uploadBean.getImagePath())) {
            coverImage.setImageURI(Uri.fromFile(new File(uploadBean.getImagePath())));
        }
    }

    private void readVideoInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (duration != null) uploadBean.setDuration(Long.parseLong(duration) / 1000);
            if (width != null) uploadBean.setWidth(Integer.parseInt(width));
            if (height != null) uploadBean.setHeight(Integer.parseInt(height));
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                File cover = new File(new File(path).getParentFile(), new File(path).getName() + ".jpg");
                try (OutputStream out = new FileOutputStream(cover)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
                }
                uploadBean.setImagePath(cover.getAbsolutePath());
            }
        } catch (Exception ignored) {
            // A file the retriever can't read still goes up, without a cover or sizes.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private VideoUploadBeanDao getDao() {
        return GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao();
    }

    /** Writes the form into the draft row (new or the one this video already has). */
    public void saveDraft() {
        uploadBean.setDescription(desEdit.getText().toString().trim());
        uploadBean.setSaveDrafts(true);
        uploadBean.setUploadTimeLong(System.currentTimeMillis() / 1000);
        uploadBean.setUploadTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        getDao().insertOrReplace(uploadBean);
        EventBus.getDefault().post(new ReleaseToMyBus(0));
        BMToast.show(this, getString(R.string.gv_release_draft_saved));
        finish();
    }

    /** Needs a description, a game and the upload places; then uploads and publishes. */
    public void publish() {
        String des = desEdit.getText().toString().trim();
        if (TextUtils.isEmpty(des)) {
            BMToast.show(this, getString(R.string.gv_release_need_des));
            return;
        }
        if (uploadBean.getGameId() == 0) {
            BMToast.show(this, getString(R.string.gv_release_need_game));
            return;
        }
        if (uploadInfo == null) {
            BMToast.show(this, getString(R.string.operation_failed));
            presenter.resetForm();
            return;
        }
        uploadBean.setDescription(des);
        uploadBean.setVideoBucket(uploadInfo.getGameVideoBucket());
        uploadBean.setVideoObjectKey(uploadInfo.getGameVideoUploadPath());
        uploadBean.setImageBucket(uploadInfo.getImagesBucket());
        uploadBean.setImageObjectKey(uploadInfo.getImagesUploadPath());
        if (uploadBean.getId() != null) {
            getDao().update(uploadBean);
        }
        GVVideoUploadManage manage = GVVideoUploadManage.getInstance();
        manage.initOss(this);
        manage.setSaveDrafts(true);
        Context appContext = getApplicationContext();
        manage.uploadVideo(uploadBean.getCompressPath(), uploadBean, uploaded -> submit(appContext, uploaded));
        BMToast.show(this, getString(R.string.gv_release_uploading));
        finish();
    }

    /** The uploaded video and cover are published with the form's title and game. */
    public void submit(Context context, VideoUploadBean uploaded) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SystemUserCache.getSystemUserCache().token);
        map.put("platform_id", "1");
        map.put("statistics_no", AppChannelUtils.getStatisticsNo(context));
        map.put("video_url", uploaded.getVideoHttp());
        map.put("app_id", uploaded.getGameId());
        map.put("app_name", uploaded.getGameName());
        map.put("title", uploaded.getDescription());
        map.put("width", uploaded.getWidth());
        map.put("height", uploaded.getHeight());
        map.put("duration", uploaded.getDuration());
        // a video whose first frame could not be read goes up without a cover
        if (uploaded.getImageHttp() != null) {
            map.put("video_cover_img", uploaded.getImageHttp());
        }
        uploadBean = uploaded;
        presenter.uploadVideo(map);
    }

    @Override
    public void showUploadInfo(GVUploadInfo gvUploadInfo) {
        uploadInfo = gvUploadInfo;
    }

    /** Published: the upload leaves the drafts and the in-audit list reloads; else it stays a draft. */
    @Override
    public void showReleaseResult(GVDataObject gvDataObject) {
        if (gvDataObject != null && "1".equals(gvDataObject.getState())) {
            VideoUploadBean row = getDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(uploadBean.getCompressPath()),
                    VideoUploadBeanDao.Properties.UserId.eq(uploadBean.getUserId())).unique();
            if (row != null) getDao().delete(row);
            EventBus.getDefault().post(new ReleaseToMyBus(1));
            BMToast.show(getApplicationContext(), getString(R.string.gv_release_done));
        } else {
            EventBus.getDefault().post(new ReleaseToMyBus(0));
            BMToast.show(getApplicationContext(), gvDataObject != null ? gvDataObject.getMsg() : getString(R.string.operation_failed));
        }
    }

    @Override
    public void showRelatedGames(List<GVSearchResultBean> data) {
        gamesAdapter.setList(data == null ? new ArrayList<>() : data);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** 搜索到的游戏，点一项即关联。 */
    public static class GamesAdapter extends BaseQuickAdapter<GVSearchResultBean, BaseViewHolder> {
        public GamesAdapter(List<GVSearchResultBean> data) {
            super(R.layout.gv_item_release_game, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, GVSearchResultBean bean) {
            holder.setText(R.id.tv_gv_release_game_name, bean.getApp_name());
        }
    }
}
