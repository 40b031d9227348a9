package event;

/**
 * Posted on EventBus each time a download's progress or state changes; data is the download's
 * AppInfo. The observer pages read data, other screens read it as appInfo or object.
 */
public class ProgressEvent {

    public final Object data;

    public ProgressEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Object getAppInfo() {
        return data;
    }

    public Object getObject() {
        return data;
    }

    public Object getValue() {
        return data;
    }
}
