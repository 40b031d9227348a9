/*
 * Download callbacks for start, progress, error and completion, where progress and error both pass
 * an int progress.
 */
package com.torvenix.downframework.callback;

public interface BMDownloadCallBack {
    void onStart();
    void onProgress(int progress);
    void onError(int progress);
    void onComplete();
}
