/*
 * Data holder pairing an int status with a nested content object that carries two boolean flags,
 * each exposed through a getter and a setter.
 */
package com.torvenix.virutalbox_floating.bean;

public class BlackListInfo {
    private ContentDTO content;
    private int status;

    public ContentDTO getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created and filled without an enclosing BlackListInfo
     * instance.
     */
    public static class ContentDTO {
        private boolean flag;
        private boolean isShowFlag;

        public boolean isFlag() {
            return flag;
        }

        public boolean isShowFlag() {
            return isShowFlag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        /**
         * The setter is named setShowFlag but writes the isShowFlag field that the isShowFlag
         * getter reads.
         */
        public void setShowFlag(boolean showFlag) {
            isShowFlag = showFlag;
        }
    }
}
