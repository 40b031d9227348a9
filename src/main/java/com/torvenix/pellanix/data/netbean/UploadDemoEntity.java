package com.torvenix.pellanix.data.netbean;

/**
 * 截图上传页的说明：appUploadTip 是 HTML 说明文字，appUploadDemos 是逗号分隔的示例图地址。
 */
public class UploadDemoEntity {

    private String appUploadTip;
    private String appUploadDemos;

    public String getAppUploadTip() {
        return appUploadTip;
    }

    public String getAppUploadDemos() {
        return appUploadDemos;
    }
}
