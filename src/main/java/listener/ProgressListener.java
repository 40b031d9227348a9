package listener;

/**
 * Progress of one download as a percentage, for the screen or service that started it. Each
 * caller overrides only the hooks it needs; the rest do nothing.
 */
public interface ProgressListener {

    default void onStart() {
    }

    /** Percentage each time the byte count moves. */
    default void onProgress(int progress) {
    }

    /** Percentage as reported on the progress tick before the event goes out. */
    default void onProgressUpdate(int progress) {
    }

    default void onStatusChanged(int status) {
    }

    default void onRetry(int retryCount) {
    }

    default void onCancel() {
    }

    default void onFinish() {
    }
}
