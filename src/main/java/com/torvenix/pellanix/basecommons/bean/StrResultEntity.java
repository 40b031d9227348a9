package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Reply carrying a single text result (modify nickname / avatar): code 200 when done, msg the
 * server's message, data the text.
 */
public class StrResultEntity implements Serializable {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
