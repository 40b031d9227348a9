package com.torvenix.pellanix.basecommons.bean;

import kotlin.Metadata;

import nullability.Nullable2;

/**
 * 显示时间实体bean
 */
@Metadata(d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u000f\u0018\u00002\u00020\u0001B\u001b\b\u0016\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0005B\u0011\b\u0016\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0007R\u001c\u0010\b\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\u0007R\u001c\u0010\f\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\n\"\u0004\b\u000e\u0010\u0007R\u001c\u0010\u000f\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\n\"\u0004\b\u0011\u0010\u0007\u00a8\u0006\u0012"}, d2 = {"Lcom/torvenix/pellanix/basecommons/bean/DateBean;", "", "start", "", "end", "(Ljava/lang/String;Ljava/lang/String;)V", "status", "(Ljava/lang/String;)V", "endtime", "getEndtime", "()Ljava/lang/String;", "setEndtime", "mstatus", "getMstatus", "setMstatus", "starttime", "getStarttime", "setStarttime", "baseCommons_release"}, k = 1, mv = {1, 9, 0}, xi = 48)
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
