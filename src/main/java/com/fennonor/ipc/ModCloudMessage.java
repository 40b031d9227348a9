package com.fennonor.ipc;

/**
 * A cloud-archive request sent to the standalone sandbox: who, which game, which local archive,
 * and for downloads the archive URL.
 */
public class ModCloudMessage {
    public String userId;
    public String token;
    public String gamePackageName;
    public String strLocalArchivePath;
    public String strCloudArchiveUrl;
    public String coverId;
    public String coverName;
    public boolean isArchiveEncode;
    public boolean isModDown;
}
