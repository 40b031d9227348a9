package com.torvenix.downframework.data.entity;

import java.util.List;

/**
 * Event posted when the list of apps to speed up has changed (the home mod-speed card saves its
 * list and posts it with the package names it has, possibly none), so that the lists built from
 * the installed apps load again.
 */
public class AppListPermissionEvent {

    private final List<String> packageNames;

    public AppListPermissionEvent(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }
}
