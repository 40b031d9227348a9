package com.torvenix.pellanix.forum.bean;

/**
 * Configuration reply of the user service for a third-party sign-in (WeChat): the scope and state
 * that the sign-in request carries.
 */
public class ConfigurationInformationInfo {

    private String scope;
    private String state;

    public String getScope() {
        return scope;
    }

    public String getState() {
        return state;
    }
}
