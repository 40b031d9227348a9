// Part of a stand-in for the Titan file-acceleration SDK (packages core.* and titan.sdk.android.*), which no registry
// serves: the receiver of the SDK's log lines.
package core;

public interface LogListener {
    void onLog(String message);
}
