package event;

/**
 * Posted on EventBus when a download stops on a cancel or an error; data is the download's AppInfo.
 */
public class AppInfoEvent {

    public final Object data;

    public AppInfoEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Object getAppInfo() {
        return data;
    }

    public Object getValue() {
        return data;
    }
}
