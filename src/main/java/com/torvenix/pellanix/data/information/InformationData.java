/*
 * Serializable response wrapper holding a state code, a message and a list of InformationBean
 * records. Getters return an empty list or an empty string in place of null, and state is 0 until
 * it is set.
 */
package com.torvenix.pellanix.data.information;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InformationData implements Serializable {
    private int state;
    private String msg;
    private List<InformationBean> data;

    public List<InformationBean> getData() {
        return data == null ? new ArrayList<InformationBean>() : data;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public int getState() {
        return state;
    }

    public void setData(List<InformationBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }
}
