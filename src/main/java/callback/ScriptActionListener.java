package callback;

/**
 * What the key recorder panel (FloatScriptView) asks of its host: step aside before a script
 * plays, step aside while a new one is recorded, or go back to the menu.
 */
public interface ScriptActionListener {
    void onPrepare();

    void startVideo();

    void onBackParentView();
}
