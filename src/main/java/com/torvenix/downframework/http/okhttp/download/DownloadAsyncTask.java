/*
 * Downloads one file over HTTP with OkHttp on an AsyncTask worker thread, resuming from the local
 * file's current length with a Range header and appending to it. doInBackground runs requestCall,
 * which returns an integer result code, and onPostExecute maps that code to a task status and a
 * callback: 5 calls onSuccess, and every other code calls onFailure. The shared TaskEntity gets
 * its file name, path, total and completed sizes from requestCall, and its status from the
 * UI-thread callbacks. onPreExecute runs first and records whether the task began on a mobile
 * network, which requestCall reads. Progress goes through publishProgress with UPDATE_LOADING as
 * the first value.
 */
package com.torvenix.downframework.http.okhttp.download;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.download.bean.TaskEntity;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.downframework.http.okhttp.utils.IOUtils;
import com.torvenix.pellanix.download.utils.BmSetting;
import com.torvenix.downframework.utils.FileUtil;

import download.DownloadCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <p/>
 * 文件下载类<br>
 */
public class DownloadAsyncTask extends AsyncTask<Void, Long, Integer> {

    /**
     * These codes serve as task status values and as result codes, and UPDATE_LOADING is also the
     * first element of every progress payload.
     */
    private static final int UPDATE_START = 1;
    private static final int UPDATE_LOADING = 2;
    private static final int UPDATE_FAILURE = 3;
    private static final int UPDATE_SUCCESS = 4;
    /**
     * Uptime in milliseconds of the last progress publish; it is set just before the request so
     * the first in-loop report comes at least one second after the request starts.
     */
    private long lastUpdateTime;
    protected DownloadCallback mCallback;
    protected OkHttpClient mClient;
    protected TaskEntity mTaskEntity;
    /**
     * Kept so the read loop can cancel it and onPostExecute can pass it to the callback; it stays
     * null when requestCall returns before newCall.
     */
    private Call mCall;
    private Response mResponse;
    /**
     * Holds toString of a caught exception for the UI-thread failure callbacks; it stays null
     * unless an exception was caught.
     */
    private String mExceptionMsg;
    /**
     * A single counter for the whole instance, so socket-reset and unknown-host errors together
     * get at most three sleep-and-retry rounds, even across recursive requestCall calls.
     */
    int max_retry = 3;

    public DownloadAsyncTask(OkHttpClient client, TaskEntity taskEntity, DownloadCallback callback) {
        this.mClient = client;
        this.mTaskEntity = taskEntity;
        this.mCallback = callback;
    }

    /**
     * 支持下载的文件contentType
     */
    private boolean isSupportContentType(String contentType) {
        // These are exact string comparisons, so a type carrying parameters, such as a charset
        // suffix, does not match, and null returns false.
        return "application/vnd.android.package-archive".equals(contentType) ||
                "application/octet-stream".equals(contentType) ||
                "application/x-zip-compressed".equals(contentType) ||
                "applicationvnd.android.package-archive".equals(contentType);
    }

    /**
     * Returns a result code: 5 means the file is complete, 4 means it stopped with the file
     * incomplete, and the 30x codes are specific failures that doInBackground and onPostExecute
     * interpret.
     */
    private int requestCall() {
        // On a mobile network it returns 4 without touching the file, unless the task was flagged
        // in onPreExecute and the Wi-Fi-only setting is off.
        if (BmNetWorkUtils.isMobileNetwork()) {
            //移动网络下：非WiFi切换而来，或设置了仅WiFi下载时，暂停下载
            if (!mTaskEntity.isWifiToMobile() || BmSetting.isDownloadOnWifi(BaseApplication.instance)) {
                return UPDATE_SUCCESS;
            }
        }

        String fileName;
        // The name derived from the URL is written back to the entity, so later runs reuse it.
        if (TextUtils.isEmpty(mTaskEntity.getFileName())) {
            fileName = FileUtil.getFileNameFromUrl(mTaskEntity.getUrl());
        } else {
            fileName = mTaskEntity.getFileName();
        }

        final String filePath;

        // The path is joined directly to the file name, so it has to end with a separator.
        if (TextUtils.isEmpty(mTaskEntity.getFilePath())) {
            filePath = FileUtil.getDownloadDir();
        } else {
            filePath = mTaskEntity.getFilePath();
        }

        mTaskEntity.setFileName(fileName);
        mTaskEntity.setFilePath(filePath);

        File targetFile = null;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        Response response = null;

        try {
            // A missing file is created empty; if the parent folder cannot be made, creation is
            // skipped and opening the stream later throws FileNotFoundException, which returns
            // 304.
            targetFile = new File(filePath + fileName);
            if (!targetFile.exists()) {
                File parentFile = targetFile.getParentFile();
                if (parentFile.exists() || parentFile.mkdirs()) {
                    targetFile.createNewFile();
                }
            }

            // The local length is the resume offset; for example, 1000 bytes on disk produce the
            // header bytes=1000-.
            long startPos, resLen;
            if (targetFile.length() <= 0) {
                resLen = 0;
            } else {
                resLen = targetFile.length();
            }
            startPos = resLen;

            final Request request;
            // Building the request throws IllegalArgumentException for a malformed URL, which
            // returns 301.
            try {
                request = new Request.Builder()
                        .url(mTaskEntity.getUrl().trim())
                        .header("Connection", "close")
                        .header("Accept-Encoding", "identity")
                        .header("RANGE", "bytes=" + startPos + "-")
                        .header("Referer", "app.downloader.example")
                        .tag(mTaskEntity)
                        .build();
            } catch (IllegalArgumentException e) {
                //非法的参数异常
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mExceptionMsg = e.toString();
                return 301;
            }

            // The file is opened in append mode so new bytes follow the part already on disk.
            fileOutputStream = new FileOutputStream(targetFile, true);
            mCall = mClient.newCall(request);
            lastUpdateTime = SystemClock.uptimeMillis();

            // execute blocks this worker thread until the response headers arrive.
            mResponse = mCall.execute();
            response = mResponse;
            if (mResponse.isSuccessful()) {
                ResponseBody responseBody = mResponse.body();
                if (responseBody == null) {
                    return 303;
                } else {
                    String contentType = null;
                    if (null != responseBody.contentType()) {
                        contentType = responseBody.contentType().toString();
                    }
                    // The raw header is checked as well, because either source matching the list
                    // allows the download.
                    String responseContentType = mResponse.header("Content-Type");

                    //兼容下载的文件contentType
                    if (isSupportContentType(contentType) || isSupportContentType(responseContentType)) {
                        // Resuming but getting a non-206 reply means the server sent the whole
                        // file, so the file is reopened truncated and the count restarts; for
                        // example, 1000 bytes on disk and a 200 reply of 5000 bytes give resLen 0
                        // and a total of 5000.
                        if (resLen > 0 && mResponse.code() != 206) {
                            //服务器未按RANGE返回部分内容，重新写入完整文件
                            fileOutputStream.close();
                            fileOutputStream = new FileOutputStream(targetFile, false);
                            resLen = 0;
                        }
                        // For a 206 reply the content length covers only the remaining bytes, so
                        // adding the offset gives the full size, for example 1000 + 4000 = 5000;
                        // an unknown length of -1 with no local bytes gives a total of -1.
                        long max = responseBody.contentLength();
                        max += resLen;
                        mTaskEntity.setTotalSize(max);

                        inputStream = new BufferedInputStream(responseBody.byteStream());
                        outputStream = new BufferedOutputStream(fileOutputStream);
                        Log.e("LJW", "requestCall -- start : targetFile.length:" + targetFile.length());
                        Log.e("LJW", "requestCall -- start : mTaskEntity.getTotalSize()" + mTaskEntity.getTotalSize());

                        if (mTaskEntity.getTotalSize() == 0) {
                            //某些情况下获取到的contentLength为0
                            return 302;
                        } else if ((mTaskEntity.getTotalSize() > 0) && (targetFile.length() == mTaskEntity.getTotalSize())) {
                            //文件已经存在，且大小等于服务器返回的大小--不在执行IO读写，直接返回Success
                            publishProgress((long) UPDATE_LOADING, targetFile.length(), mTaskEntity.getTotalSize());
                            Log.e("LJW", "文件已经存在，且大小等于服务器返回的大小--不在执行IO读写，直接返回Success");
                            return 5;
                        } else if ((mTaskEntity.getTotalSize() > 0) && (resLen != mTaskEntity.getTotalSize())) {
                            // The first report shows the portion already on disk before any new
                            // bytes arrive.
                            publishProgress((long) UPDATE_LOADING, resLen, mTaskEntity.getTotalSize());
                        }

                        byte[] buf = new byte[4096];
                        int len;
                        // The completed size is updated on every chunk, but progress is published
                        // at most once a second and not when resLen equals the total; the final
                        // report is sent after the streams are closed.
                        while ((len = inputStream.read(buf)) != -1) {
                            outputStream.write(buf, 0, len);
                            resLen += len;
                            mTaskEntity.setCompletedSize(resLen);
                            long currentUpdateTime = SystemClock.uptimeMillis();
                            if ((currentUpdateTime - lastUpdateTime) >= 1000) {
                                lastUpdateTime = currentUpdateTime;
                                if ((mTaskEntity.getTotalSize() > 0) && (resLen != mTaskEntity.getTotalSize())) {
                                    publishProgress((long) UPDATE_LOADING, resLen, mTaskEntity.getTotalSize());
                                }
                            }
                            // Cancellation is checked after each chunk; the loop cancels the call
                            // and breaks, then the size check below still runs, and AsyncTask
                            // calls onCancelled instead of onPostExecute.
                            if (isCancelled()) {
                                mCall.cancel();
                                break;
                            }
                        }
                        outputStream.flush();
                        // When the server gave no length, the total becomes the number of bytes
                        // actually received, unless the task was cancelled.
                        if (responseBody.contentLength() < 0 && !isCancelled()) {
                            mTaskEntity.setTotalSize(resLen);
                        }
                    } else {
                        // 305 means neither content type is accepted, so no bytes are written.
                        return 305;
                    }
                }
            } else {
                int code = mResponse.code();
                // 416 means the range starts at or beyond the file's end, which is treated as
                // already complete.
                if (code == 416) {//416代表所下载的文件已全部下载完
                    return 5;
                } else {
                    return 302;
                }
            }

        } catch (FileNotFoundException e) {
            Log.e("LJW", "vvv: " + e.toString());
            mExceptionMsg = e.toString();
            // FileNotFoundException is a subclass of IOException, so it has to be caught first.
            return 304;
        } catch (IOException ex) {
            Log.e("LJW", "vvv: " + ex.toString());
            mExceptionMsg = ex.toString();
            // A timeout returns 309 with no retry.
            if (ex instanceof java.net.SocketTimeoutException) {
//                SocketTimeoutException超时异常
                return 309;
            } else if (ex instanceof java.net.SocketException) {
                //ECONNRESET (Connection reset by peer)
                Log.e("LJW", "vvv: " + ex.toString());
                // Flushing makes the file length include every byte received, so a retry resumes
                // from the right offset.
                if (null != outputStream) {
                    try {
                        outputStream.flush();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                // The worker sleeps two seconds and then retries recursively, only if the status
                // is not 4 (set by onCancelled) and the device is not on a mobile network; the
                // recursive result is returned as is, and this call's finally block then closes
                // its own streams.
                if ((max_retry > 0)) {
                    max_retry--;
                    try {
                        //休眠2秒
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored and the attempt ends as a network
                        // failure.
                        Thread.currentThread().interrupt();
                        return 310;
                    }
                    if ((mTaskEntity.getTaskStatus() != UPDATE_SUCCESS) && (!BmNetWorkUtils.isMobileNetwork())) {
                        return requestCall();
                    }

                }

                // Reached once retries are used up or the retry conditions fail.
                return 310;
            } else if (ex instanceof java.net.UnknownHostException) {

                Log.e("LJW", "vvv: " + ex.toString());
                if (null != outputStream) {
                    try {
                        outputStream.flush();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                // Same retry rule as a connection reset, sharing the same counter, with 311 as the
                // final code.
                if ((max_retry > 0)) {
                    max_retry--;
                    try {
                        //休眠2秒
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return 311;
                    }
                    if ((mTaskEntity.getTaskStatus() != UPDATE_SUCCESS) && (!BmNetWorkUtils.isMobileNetwork())) {
                        return requestCall();
                    }

                }
                //UnknownHostException 网络无法连接的情况
                return 311;
            } else if (ex instanceof java.net.ProtocolException) {
                // java.net.ProtocolException: unexpected end of stream
                Log.e("LJW", "vvv:" + ex.toString());
                // The recursive call's result is ignored and max_retry is not decremented; control
                // then falls through to the size comparison below, which decides the result from
                // the file on disk.
                try {
                    if (null != outputStream) {
                        outputStream.flush();
                        requestCall();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other IOException returns 306.
                return 306;
            }
        } finally {
            // This runs on every exit, including returns from a recursive retry; the buffered
            // wrappers are closed before the raw file stream, and any of them may still be null
            // depending on where the failure happened.
            IOUtils.close(inputStream);
            IOUtils.close(outputStream);
            IOUtils.close(fileOutputStream);
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }

        //根据本地文件大小与服务器返回的大小判断下载结果
        File file = new File(filePath + fileName);
        // Reached after the loop ends normally, after a cancel break, or after the
        // ProtocolException branch; for a total of 5000, a 5000-byte file returns 5, a 3000-byte
        // file returns 4, and a 6000-byte file returns 308.
        if (file.exists()) {
            Log.e("LJW", "requestCall -- end :" + file.length() + ".." + Thread.currentThread().getName());
            Log.e("LJW", "requestCall -- end tartFile.length:" + file.length() + ".." + Thread.currentThread().getName());
            Log.e("LJW", "requestCall -- end mTaskEntity.getTotalSize:" + mTaskEntity.getTotalSize() + ".." + Thread.currentThread().getName());
            // A final progress report is always sent here, including when the download is
            // complete.
            publishProgress((long) UPDATE_LOADING, file.length(), mTaskEntity.getTotalSize());
            if (file.length() > mTaskEntity.getTotalSize()) {
                return 308;
            }
            if (file.length() < mTaskEntity.getTotalSize()) {
                return UPDATE_SUCCESS;
            }
            return 5;
        }
        // A missing file is reported as 4, the same as an incomplete download.
        return UPDATE_SUCCESS;
    }

    @Override
    protected void onCancelled() {
        // Status 4 is what the retry branches check, so a cancelled task is not retried.
        mTaskEntity.setTaskStatus(UPDATE_SUCCESS);
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }

    @Override
    protected void onPreExecute() {
        Log.i("LJW", "onPreExecute");
        // The flag is set when the task starts on a mobile network and is never cleared here;
        // requestCall reads it.
        if (BmNetWorkUtils.isMobileNetwork()) {
            mTaskEntity.setWifiToMobile(true);
        }
        mTaskEntity.setTaskStatus(0);
        // Unlike onCancelled, this method and onPostExecute call mCallback without a null check,
        // so a callback is required.
        mCallback.onStart();
    }

    @Override
    protected Integer doInBackground(Void... dontCareAboutThis) {
        Log.i("LJW", "doInBackground");
        // Each code that requestCall can return is passed through unchanged; any other value
        // becomes UPDATE_FAILURE.
        int result = requestCall();

        switch (result) {
            case 3:
                return UPDATE_FAILURE;
            case 301:
                return 301;
            case 302:
                return 302;
            case 303:
                return 303;
            case 304:
                return 304;
            case 305:
                return 305;
            case 306:
                return 306;
            case 308:
                return 308;
            case 309:
                return 309;
            case 310:
                return 310;
            case 311:
                return 311;
            case UPDATE_SUCCESS:
                return UPDATE_SUCCESS;
            case 5:
                return 5;
        }

        return UPDATE_FAILURE;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Each 30x code and 3 set status 3 and call onFailure with that code; 4 sets status 4 but
        // also goes to onFailure, with mExceptionMsg as the message; 5 sets status 5 and passes
        // the last response to onSuccess, whose body the finally block has already closed.
        switch (result) {
            case 301:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 301, new Exception(mExceptionMsg));
                break;
            case 302:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 302, new Exception("response not successful"));
                break;
            case 303:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 303, new Exception("response body is null"));
                break;
            case 304:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 304, new Exception(mExceptionMsg));
                break;
            case 305:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 305, new Exception("contentType error"));
                break;
            case 306:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 306, new Exception(mExceptionMsg));
                break;
            case 308:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 308, new Exception(mExceptionMsg));
                break;
            case 309:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 309, new Exception(mExceptionMsg));
                break;
            case 310:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 310, new Exception(mExceptionMsg));
                break;
            case 311:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, 311, new Exception(mExceptionMsg));
                break;
            case UPDATE_FAILURE:
                mTaskEntity.setTaskStatus(UPDATE_FAILURE);
                mCallback.onFailure(mCall, UPDATE_FAILURE, new Exception("unKnow error"));
                break;
            case UPDATE_SUCCESS:
                mTaskEntity.setTaskStatus(UPDATE_SUCCESS);
                mCallback.onFailure(mCall, UPDATE_SUCCESS, new Exception(mExceptionMsg));
                break;
            case 5:
                mTaskEntity.setTaskStatus(5);
                mCallback.onSuccess(mResponse);
                break;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        // A loading payload has three values, the marker, bytes done and total bytes; shorter
        // payloads are dropped, and the task status is set to 2 on each report.
        switch (values[0].intValue()) {
            case UPDATE_LOADING:
                if (values.length != 3) return;
                mTaskEntity.setTaskStatus(2);
                Log.i("DownloadAsyncTask", "process: " + values[1] + " / " + values[2] + ".." + Thread.currentThread().getName());
                mCallback.onProgress(values[1], values[2]);
                break;
            // This branch reports failure code 307, while requestCall publishes only loading
            // payloads.
            case UPDATE_FAILURE:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 307, new Exception("loading error"));
                break;
        }
    }
}
