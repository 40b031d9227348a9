package event;

/**
 * Posted on EventBus when a download starts and again when it finishes; data is its AppInfo.
 */
public class DownloadStartEvent {

    public final Object data;

    public DownloadStartEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
