package event;

/**
 * Posted on EventBus when the user taps install on a finished download (not a mod); data is the
 * download's AppInfo.
 */
public class InstallTapEvent {

    public final Object data;

    public InstallTapEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
