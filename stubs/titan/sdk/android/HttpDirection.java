// Part of a stand-in for the Titan file-acceleration SDK (packages core.* and titan.sdk.android.*), which no registry
// serves: which HTTP message a header line is added to.
package titan.sdk.android;

public enum HttpDirection {
    DIRECTION_REQUEST,
    DIRECTION_RESPONSE
}
