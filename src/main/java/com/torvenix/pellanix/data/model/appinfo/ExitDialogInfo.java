package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;
import java.util.List;

public class ExitDialogInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean result;
    private ContentBean content;
    private int status;
    private String msg;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public ContentBean getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class ContentBean implements Serializable {

        private List<ContentBean.ModelDataBean> modelData;

        public List<ContentBean.ModelDataBean> getModelData() {
            return modelData;
        }

        public static class ModelDataBean implements Serializable {

            private String strValue;
            private String strValue1;
            private String strValue3;
            private String imgUrl;
            private String name;
            private int categoryId;
            private int targetContentId;
            private String strValue2;
            private int jumpKind;
            private String linkUrl;
            private String jumpTempType;
            private String appId;

            public String getStrValue() {
                return strValue;
            }

            public String getStrValue1() {
                return strValue1;
            }

            public String getStrValue3() {
                return strValue3;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public int getTargetContentId() {
                return targetContentId;
            }

            public String getStrValue2() {
                return strValue2;
            }

            public int getJumpKind() {
                return jumpKind;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getJumpTempType() {
                return jumpTempType;
            }

            public String getAppId() {
                return appId;
            }

        }
    }
}
