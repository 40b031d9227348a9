package com.torvenix.pellanix.data.base;

public class ResponseEntity {

    private int status;
    private String result;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

}
