package com.fennonor.aidl;

import com.solrotro.virtualbox_core.bean.PackageAppData;

import java.util.List;

/**
 * EventBus event: the app list the 64-bit sandbox reported, as package entries.
 */
public class Mod64AppDatasEventBus {
    public List<PackageAppData> datas;

    public Mod64AppDatasEventBus(List<PackageAppData> datas) {
        this.datas = datas;
    }
}
