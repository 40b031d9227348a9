package event;

/**
 * A game's appointment was cancelled (by its app id), so the lists that show it mark it
 * unreserved.
 */
public class SubscriptionEvent {
    private final String appId;

    public SubscriptionEvent(String appId) {
        this.appId = appId;
    }

    public String appId() {
        return appId;
    }
}
