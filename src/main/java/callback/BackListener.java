package callback;

/**
 * What a sub-panel of the float ball's menu asks of its host: go back to the menu, or bring the
 * panel back after it stepped aside (for example for a screenshot).
 */
public interface BackListener {
    void onBackParentView();

    void onRestore();
}
