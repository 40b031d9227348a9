package com.torvenix.pellanix.data.model.appinfo;

/**
 * One recommended entry of the modifier's permission page (a root tool, a tutorial): its icon,
 * name and the address it opens.
 */
public class RootPermissionData {
    private String icon;
    private String name;
    private String jumpUrl;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
