package com.torvenix.pellanix.basecommons.bean;


import nullability.Nullable2;

/**
 * 显示时间实体bean
 */
public final class DateBean {
    @Nullable2
    private java.lang.String starttime;
    @Nullable2
    private java.lang.String endtime;
    @Nullable2
    private java.lang.String mstatus;
    
    @Nullable2
    public final java.lang.String getStarttime() {
        return starttime;
    }
    
    public final void setStarttime(@Nullable2
    java.lang.String starttime) {
        this.starttime = starttime;
    }
    
    @Nullable2
    public final java.lang.String getEndtime() {
        return endtime;
    }
    
    public final void setEndtime(@Nullable2
    java.lang.String endtime) {
        this.endtime = endtime;
    }
    
    @Nullable2
    public final java.lang.String getMstatus() {
        return mstatus;
    }
    
    public final void setMstatus(@Nullable2
    java.lang.String mstatus) {
        this.mstatus = mstatus;
    }
    
    public DateBean(@Nullable2
    java.lang.String starttime, @Nullable2
    java.lang.String endtime) {
        super();
        this.starttime = starttime;
        this.endtime = endtime;
    }
    
    public DateBean(@Nullable2
    java.lang.String status) {
        super();
        this.mstatus = status;
    }
}
