package app.download;

import com.torvenix.downframework.data.entity.AppInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory record of the downloads whose progress is followed, by appid. AppDownloadManager
 * clears it together with DownloadTaskRegistry when it starts, since no task survives a restart.
 */
public final class ProgressTracker {

    public static final ProgressTracker INSTANCE = new ProgressTracker();

    private final Map<Long, AppInfo> entries = new ConcurrentHashMap<>();

    private ProgressTracker() {
    }

    public Map<Long, AppInfo> getEntries() {
        return entries;
    }
}
