/*
 * Plain data holder whose public fields carry authorization and countdown settings, all at Java
 * defaults until assigned; toString lists every field by name, for logging.
 */
package com.torvenix.virutalbox_floating.bean;

public class AuthBean {
    public String gameDownloadSwitch;
    public String content;
    public String countdownSwitch;
    public int countdown;
    public int popupTime;
    public int commonRealNameStatus;
    public int commonAdultStatus;
    public boolean isNeedAntiAddiction;
    public int bmdCount;
    public int gameAgeAppropriate;
    public int frameType;

    @Override
    public String toString() {
        // The three String fields are wrapped in single quotes, so a null value prints as 'null'
        // and stays distinguishable from the other fields.
        return "AuthBean{" +
                "gameDownloadSwitch='" + gameDownloadSwitch + '\'' +
                ", content='" + content + '\'' +
                ", countdownSwitch='" + countdownSwitch + '\'' +
                ", countdown=" + countdown +
                ", popupTime=" + popupTime +
                ", commonRealNameStatus=" + commonRealNameStatus +
                ", commonAdultStatus=" + commonAdultStatus +
                ", isNeedAntiAddiction=" + isNeedAntiAddiction +
                ", bmdCount=" + bmdCount +
                ", gameAgeAppropriate=" + gameAgeAppropriate +
                ", frameType=" + frameType +
                '}';
    }
}
