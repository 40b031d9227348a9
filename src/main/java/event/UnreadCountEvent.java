package event;

/**
 * Posted on EventBus when the unread-message count is set on a badge: whether the badge was
 * updated and the count (0 or less when nothing is unread).
 */
public class UnreadCountEvent {

    public final boolean updated;
    public final int count;

    public UnreadCountEvent(boolean updated, int count) {
        this.updated = updated;
        this.count = count;
    }
}
