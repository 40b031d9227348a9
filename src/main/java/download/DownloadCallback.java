/*
 * Base listener for a download made over OkHttp; subclasses must handle failure and success, and
 * may override any other hook, each of which does nothing by default.
 */
package download;

import okhttp3.Call;
import okhttp3.Request;

public abstract class DownloadCallback<T> {
    public void onStart() {
    }

    public void onRequest(Request request) {
    }

    public void onCancel() {
    }

    public void onProgress(long current, long total) {
    }//下载的进度

    public void onSpeed(long speed, long size) {
    }

    public abstract void onFailure(Call call, int responseCode, Exception e);

    public abstract void onSuccess(T t);

    public void onFinish() {
    }

    public void onStatusChanged(int status) {
    }
}
