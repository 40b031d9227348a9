/*
 * Manages resumable video uploads and cover image uploads to OSS through one shared instance,
 * keeping each upload's state in a local DAO table looked up by compress path and the current user
 * id. initOss has to run before uploadVideo or uploadImage because both use the oss field
 * directly, while deleteObject creates the client itself when needed. uploadVideo inserts or
 * reuses a row, starts the task and registers it in uploadTasks. Progress goes out on EventBus at
 * most once per second, and completion, pause and cancel each update the row and post it.
 * updateUploadStatus and cancelUpload look up the running task by compress path to cancel it, and
 * the failure callback returns early for cancelled tasks so the status they stored stays. The
 * saveDrafts and uploadMode flags are shared by all uploads and change what the callbacks do.
 */
package com.torvenix.gamevideo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.forum.utils.ForumMD5Util;
import com.torvenix.gamevideo.bean.GVImageUploadBus;
import com.torvenix.gamevideo.bean.VideoUploadBean;
import com.torvenix.gamevideo.bean.VideoUploadBus;
import com.torvenix.gamevideo.db.GVDBManager;
import com.torvenix.gamevideo.db.VideoUploadBeanDao;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 视频上传
 */
public class GVVideoUploadManage {

    public static GVVideoUploadManage instance;
    //oss客户端类
    public OSS oss;
    //OSSAsyncTask是OSS提供的异步任务类其负责管理任务的执行状态。
    public Map<String, OSSAsyncTask<ResumableUploadResult>> uploadTasks = new HashMap<>();

    /**
     * Holds the last percentage from any upload's progress callback; updateUploadStatus falls back
     * to it when no task is registered for a path.
     */
    public int progress;

    /**
     * Last percentage reported by each upload, keyed by compress path.
     */
    private final Map<String, Integer> uploadProgress = new ConcurrentHashMap<>();

    public static String TAG = "GVVideoUploadManage";

    /**
     * 单例模式
     */
    public static GVVideoUploadManage getInstance() {
        // Checks once without the lock so later calls skip synchronisation, and again inside it so
        // a thread that waited on the lock does not replace an instance another thread just
        // created.
        if (instance == null) {
            synchronized (GVVideoUploadManage.class) {
                if (instance == null) {
                    instance = new GVVideoUploadManage();
                }
            }
        }
        return instance;
    }

    public VideoUploadBeanDao videoUploadBeanDao;

    //是否保存草稿箱
    public boolean saveDrafts;
    //上传模式
    public int uploadMode;

    /**
     * Passed to the first progress event and then cleared; nothing in this class sets it back to
     * true, so later uploads on the same instance report false.
     */
    public boolean once = true;

    /**
     * Fetches the DAO from GVDBManager's session on first use and caches it in the public field,
     * which every query in this class goes through.
     */
    private VideoUploadBeanDao getDao() {
        if (videoUploadBeanDao == null) {
            videoUploadBeanDao = GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return videoUploadBeanDao;
    }

    /**
     * 设置是否保存草稿箱
     */
    public void setSaveDrafts(boolean saveDrafts) {
        this.saveDrafts = saveDrafts;
    }

    /**
     * 设置上传模式
     */
    public void setUploadMode(int uploadMode) {
        this.uploadMode = uploadMode;
    }

    /**
     * 初始化oss
     */
    public void initOss(Context context) {
        // The client is built only once. Later calls, even with another context or after the
        // cached user id changes, keep the first client and the credentials URL built with the
        // user id that was current then.
        if (oss == null) {
            OSSAuthCredentialsProvider ossCredentialProvider = new OSSAuthCredentialsProvider(Provider.getValue("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=GAME_VIDEO");
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            // The application context is passed so the client holds no reference to an Activity
            // handed in by the caller.
            oss = new OSSClient(context.getApplicationContext(), Provider.getValue("OSS_ENDPOINT"), ossCredentialProvider, conf);
        }
    }

    /**
     * 上传视频oss
     */
    @SuppressLint("SimpleDateFormat")
    public void uploadVideo(String compressPath, VideoUploadBean uploadBean, OnClickResultlistener<VideoUploadBean> listener) {
        // 创建断点上传请求，参数中给出断点记录文件的保存位置，需是一个文件夹的绝对路径
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmupload/oss_record/";
        File file = new File(recordDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Matching on compress path plus the current user id decides between inserting a fresh row
        // and resuming an existing one.
        VideoUploadBean videoUploadBean = getDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(uploadBean.getCompressPath()), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        if (videoUploadBean == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            uploadBean.setUploadStatus(2);
            uploadBean.setVideoPathObjectKeyName(UUID.randomUUID().toString() + ".mp4");
            // Identification is the MD5 of a plain concatenation with no separators; for example
            // path /a.mp4, duration 30, size 1024 and user id 7 hash the string /a.mp43010247.
            uploadBean.setIdentification(ForumMD5Util.md5HexUtf8(uploadBean.getCompressPath() + uploadBean.getDuration() + uploadBean.getSize() + SystemUserCache.getSystemUserCache().id));
            uploadBean.setUploadTimeLong(System.currentTimeMillis() / 1000);
            uploadBean.setUploadTime(sdf.format(new Date()));
            uploadBean.setSaveDrafts(true);
            getDao().insert(uploadBean);
            videoUploadBean = uploadBean;
        } else {
            // An existing row keeps its object name, so a restarted upload targets the same object
            // key as the earlier attempt; a name is generated only when none was stored.
            if (TextUtils.isEmpty(videoUploadBean.getVideoPathObjectKeyName())) {
                videoUploadBean.setVideoPathObjectKeyName(UUID.randomUUID().toString() + ".mp4");
            }
            videoUploadBean.setUploadStatus(2);
            getDao().update(videoUploadBean);
        }

        // The cover goes up only when no remote image URL exists yet and a local image path does;
        // uploadImage re-reads the row by compress path when it finishes, so the URL lands on the
        // stored row.
        if (TextUtils.isEmpty(videoUploadBean.getImageHttp()) && !TextUtils.isEmpty(videoUploadBean.getImagePath())) {
            uploadImage(uploadBean);
        }
        // The object key joins the row's key prefix and the generated name, so prefix gv and name
        // abc.mp4 give gv/abc.mp4; the local file is the compressPath argument, not a path read
        // from the row.
        ResumableUploadRequest request = new ResumableUploadRequest(videoUploadBean.getVideoBucket(), videoUploadBean.getVideoObjectKey() + "/" + videoUploadBean.getVideoPathObjectKeyName(), compressPath, recordDirectory);
        // 设置进度回调
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                // lastProgressTime is a single field on the instance, so concurrent uploads share
                // this throttle; comparing whole seconds allows at most one event per clock
                // second, even when the previous event came only milliseconds earlier.
                if (System.currentTimeMillis() / 1000 - lastProgressTime >= 1) {
                    lastProgressTime = System.currentTimeMillis() / 1000;
                    // Multiplying before dividing keeps the integer percentage exact: 52,428,800
                    // of 104,857,600 bytes gives 5,242,880,000 / 104,857,600 = 50. The long
                    // product avoids int overflow on large files.
                    long p = 100 * currentSize / totalSize;
                    VideoUploadBus bus = new VideoUploadBus();
                    bus.setLocalFile("");
                    progress = (int) p;
                    // Recorded per path so pausing one upload stores its own percentage rather
                    // than the shared progress field, which the latest event from any upload
                    // overwrites.
                    uploadProgress.put(uploadBean.getCompressPath(), progress);
                    bus.setProgress(progress);
                    bus.setOnce(once);
                    once = false;
                    bus.setCurrentSize(currentSize);
                    // Uses the same formula as the identification stored on a newly inserted row,
                    // so subscribers can match the event to that row.
                    bus.setIdentification(ForumMD5Util.md5HexUtf8(uploadBean.getCompressPath() + uploadBean.getDuration() + uploadBean.getSize() + SystemUserCache.getSystemUserCache().id));
                    EventBus.getDefault().post(bus);
                }
            }
        });
        // False tells the SDK not to delete the upload when the task is cancelled, so a later
        // uploadVideo for the same file can resume from the record folder.
        request.setDeleteUploadOnCancelling(false);
        // 异步调用断点续传接口，返回OSSAsyncTask
        OSSAsyncTask<ResumableUploadResult> task = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                // 断点上传成功，返回结果是OSS生成的视频地址
                VideoUploadBean videoUploadBean = getDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(uploadBean.getCompressPath()), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                if (videoUploadBean != null) {
                    videoUploadBean.setProgress(100);
                    videoUploadBean.setUploadStatus(4);
                    videoUploadBean.setVideoHttp(BmConstants.videoDownloadDomain + result.getObjectKey());
                    getDao().update(videoUploadBean);
                    EventBus.getDefault().post(videoUploadBean);
                    // With saveDrafts on, the listener hears only about rows with a non-zero game
                    // id and a non-empty description, and is not called otherwise; with saveDrafts
                    // off, or when the row is gone, it receives null.
                    if (saveDrafts) {
                        if (videoUploadBean.getGameId() != 0 && !TextUtils.isEmpty(videoUploadBean.getDescription())) {
                            if (listener != null)
                                listener.onResult(videoUploadBean);
                        }
                    } else {
                        if (listener != null)
                            listener.onResult(null);
                    }
                } else {
                    if (listener != null)
                        listener.onResult(null);
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // A cancelled task keeps the status that pause or cancel already stored.
                if (clientException != null && clientException.isCanceledException()) {
                    return;
                }
                // With uploadMode 1 a failure leaves the stored status unchanged. Otherwise status
                // 3 is written, and because the task is still registered, updateUploadStatus also
                // cancels it and posts the row.
                if (uploadMode != 1) {
                    updateUploadStatus(uploadBean.getCompressPath(), 3);
                }
            }
        });
        // Registered under the row's compress path, which equals the bean's because the lookup
        // matched on it.
        uploadTasks.put(videoUploadBean.getCompressPath(), task);
    }

    public long lastProgressTime;

    private void compressImage(Context context, VideoUploadBean uploadBean) {

        File file = new File(uploadBean.getImagePath());
        if (file.exists()) {
            // The first observeOn moves the Luban call onto an io thread, and the second returns
            // the result to the main thread for the subscriber.
            Flowable.just(file)
                    .onBackpressureBuffer()//连续发射数据
                    .observeOn(Schedulers.io())
                    .map(new Function<File, File>() {
                        @Override
                        public File apply(@NonNull File file) throws Exception {
                            return Luban.with(context).load(file).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(@NonNull File file) {
                        }
                    }, Throwable::printStackTrace);
        } else {
            uploadImage(uploadBean);
        }
    }

    /**
     * Uploads the cover as a single put into the bean's image bucket under its key prefix, using a
     * new random .jpg name. It uses the oss field directly, so initOss must have run first. Each
     * call makes a fresh name, so a retry writes a new object rather than replacing the earlier
     * one.
     */
    public void uploadImage(VideoUploadBean uploadBean) {
        String objectKey = UUID.randomUUID().toString() + ".jpg";
        PutObjectRequest request = new PutObjectRequest(uploadBean.getImageBucket(), uploadBean.getImageObjectKey() + "/" + objectKey, uploadBean.getImagePath());
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                long p = 100 * currentSize / totalSize;
            }
        });
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                VideoUploadBean videoUploadBean = getDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(uploadBean.getCompressPath()), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                if (videoUploadBean != null) {
                    // The cover URL is built from the public domain, not the download domain used
                    // for the video URL.
                    videoUploadBean.setImageHttp(BmConstants.videoPublicDomain + request.getObjectKey());
                    getDao().update(videoUploadBean);
                    // In drafts mode, success is posted only when the row already has a video URL,
                    // that is when the cover finished after the video; in drafts mode a failure is
                    // posted regardless.
                    if (saveDrafts) {
                        if (!TextUtils.isEmpty(videoUploadBean.getVideoHttp())) {
                            EventBus.getDefault().post(new GVImageUploadBus(true));
                        }
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (saveDrafts) {
                    EventBus.getDefault().post(new GVImageUploadBus(false));
                }
                if (clientException != null) {
                    clientException.printStackTrace();
                }
            }
        });
    }

    /**
     * With a registered task, the row gets the status, the drafts flag when saveDrafts is on, and
     * its own last percentage. It is saved and then the task is cancelled; the cancelled failure
     * callback returns early, so the status written here is the one that stays. Without a task the
     * shared progress value is used instead, and when no row exists a bare bean carrying only the
     * status is posted so subscribers still see the change.
     */
    public void updateUploadStatus(String compressPath, int uploadStatus) {
        OSSAsyncTask<ResumableUploadResult> task = uploadTasks.get(compressPath);
        if (task != null) {
            VideoUploadBean videoUploadBean = getDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (videoUploadBean != null) {
                videoUploadBean.setUploadStatus(uploadStatus);
                if (saveDrafts) {
                    videoUploadBean.setSaveDrafts(true);
                }
                Integer taskProgress = uploadProgress.get(compressPath);
                if (taskProgress != null) {
                    videoUploadBean.setProgress(taskProgress);
                }
                getDao().update(videoUploadBean);
                task.cancel();
                EventBus.getDefault().post(videoUploadBean);
            }
        } else {
            VideoUploadBean videoUploadBean = getDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (videoUploadBean != null) {
                videoUploadBean.setUploadStatus(uploadStatus);
                if (saveDrafts) {
                    videoUploadBean.setSaveDrafts(true);
                }
                videoUploadBean.setProgress(progress);
                getDao().update(videoUploadBean);
                EventBus.getDefault().post(videoUploadBean);
            } else {
                videoUploadBean = new VideoUploadBean();
                videoUploadBean.setUploadStatus(uploadStatus);
                EventBus.getDefault().post(videoUploadBean);
            }
        }
    }

    /**
     * Posts the row with status 0 and then deletes it, so subscribers get the final state of a row
     * that no longer exists; the task is cancelled afterwards. A success that arrives after the
     * delete finds no row and hands the listener null.
     */
    public void cancelUpload(String compressPath) {
        OSSAsyncTask<ResumableUploadResult> task = uploadTasks.get(compressPath);
        if (task != null) {
            VideoUploadBean videoUploadBean = getDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (videoUploadBean != null) {
                videoUploadBean.setUploadStatus(0);
                EventBus.getDefault().post(videoUploadBean);
                getDao().delete(videoUploadBean);
            }
            task.cancel();
        } else {
            VideoUploadBean videoUploadBean = getDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath), VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (videoUploadBean != null) {
                videoUploadBean.setUploadStatus(0);
                EventBus.getDefault().post(videoUploadBean);
                getDao().delete(videoUploadBean);
            } else {
                videoUploadBean = new VideoUploadBean();
                videoUploadBean.setUploadStatus(0);
                EventBus.getDefault().post(videoUploadBean);
            }
        }
    }

    /**
     * 删除oss文件
     */
    public void deleteObject(Context context, String bucketName, String objectKey) {
        // Creates the client from the given context when none exists yet; the delete runs
        // asynchronously and this method returns before it finishes.
        if (oss == null) {
            initOss(context);
        }
        DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(bucketName, objectKey);
        oss.asyncDeleteObject(deleteObjectRequest, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest deleteObjectRequest, DeleteObjectResult deleteObjectResult) {
            }

            @Override
            public void onFailure(DeleteObjectRequest deleteObjectRequest, ClientException clientException, ServiceException serviceException) {
            }
        });
    }

}
