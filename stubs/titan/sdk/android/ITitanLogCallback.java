// Part of a stand-in for the Titan file-acceleration SDK (packages core.* and titan.sdk.android.*), which no registry
// serves: the client's receiver of the service's log lines.
package titan.sdk.android;

public interface ITitanLogCallback {
    void onLog(String message);
}
