package event;

/**
 * Posted on EventBus after a download is started again (a replaced package or a resumed task), so
 * that screens showing download buttons refresh their state.
 */
public class DownloadRestartEvent {
}
