package event;

/**
 * Posted on EventBus when a downloaded app is deleted; data is its AppInfo.
 */
public class AppDeleteEvent {

    public final Object data;

    public AppDeleteEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Object getValue() {
        return data;
    }
}
