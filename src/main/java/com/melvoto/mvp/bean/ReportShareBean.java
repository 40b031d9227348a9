package com.melvoto.mvp.bean;

public class ReportShareBean {

    private boolean flag;
    private String report;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getReport() {
        return report;
    }

}
