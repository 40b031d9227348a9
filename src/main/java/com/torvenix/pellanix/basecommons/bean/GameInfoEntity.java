package com.torvenix.pellanix.basecommons.bean;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import java.io.Serializable;

/**
 * A game as the UP resource page shows it: name, icon, status and the app's details.
 */
public class GameInfoEntity implements Serializable {

    private int id;
    private String name;
    private String icon;
    private String status;
    private AppInfoEntity appInfo;
    /**
     * Transient: the UP introduction page puts this entity in its arguments as Serializable, and
     * PeripheralInformationEntity is not; only the share details page reads it, from the live reply.
     */
    private transient PeripheralInformationEntity peripheralInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public PeripheralInformationEntity getPeripheralInfo() {
        return peripheralInfo;
    }

    public void setPeripheralInfo(PeripheralInformationEntity peripheralInfo) {
        this.peripheralInfo = peripheralInfo;
    }
}
