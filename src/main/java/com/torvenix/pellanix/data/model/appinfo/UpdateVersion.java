package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.io.Serializable;

public class UpdateVersion extends Message {

    private VersionInfo content;
    private String packageName;

    public UpdateVersion() {
    }

    public UpdateVersion(boolean requestSuccess) {
        super(requestSuccess);
    }

    public VersionInfo getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public static class VersionInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String fileDownloadUrl;
        private String isForceUpdate;
        private String forceUpdateState;
        private String downloadUrl;
        private String updateLog;
        private String packageName;
        private int dialogFrequency;

        public String getFileDownloadUrl() {
            return fileDownloadUrl;
        }

        public String getIsForceUpdate() {
            return isForceUpdate;
        }

        public String getForceUpdateState() {
            return forceUpdateState;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getDialogFrequency() {
            return dialogFrequency;
        }

    }

    public static class ContentBean {

        private String packageName;
        private String dialogFrequency;

        public String getPackageName() {
            return packageName;
        }

        public String getDialogFrequency() {
            return dialogFrequency;
        }

    }
}
