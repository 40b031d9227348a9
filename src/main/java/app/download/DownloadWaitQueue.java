package app.download;

import com.torvenix.downframework.data.entity.AppInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Block downloads that found no free slot in DownloadTaskRegistry wait here (state 0) until a
 * running one ends and DownloadTaskListener.startNextTask starts the head of the queue.
 */
public final class DownloadWaitQueue {

    public static final DownloadWaitQueue INSTANCE = new DownloadWaitQueue();

    // Added to from the download executor and read from task callbacks on other threads.
    private final List<AppInfo> waitingTasks = new CopyOnWriteArrayList<>();

    private DownloadWaitQueue() {
    }

    public List<AppInfo> getWaitingTasks() {
        return waitingTasks;
    }
}
