package callback;

/**
 * Told when the auto-clicker's run changes state (PlanManager: 1 started, 2 stopped).
 */
public interface StateListener {
    void onStateChanged(int state);
}
