package com.torvenix.pellanix.data.netbean.jifen;

import com.torvenix.downframework.data.entity.BmRecommendEntity;

import java.util.Map;

/**
 * 任务列表和任务详情里的一个应用任务：要下载的应用、用户在这个任务上的进度，
 * 以及服务器按任务状态给出的提示文字（键 -1 是应用已安装时的提示）。
 */
public class SyvimexJifenUserAppTask {

    private int appid;
    private BmRecommendEntity syvimexApp;
    private SyvimexAppTask syvimexAppTask;
    private Map<Integer, String> map;

    public int getAppid() {
        return appid;
    }

    public BmRecommendEntity getSyvimexApp() {
        return syvimexApp;
    }

    public SyvimexAppTask getSyvimexAppTask() {
        return syvimexAppTask;
    }

    public Map<Integer, String> getMap() {
        return map;
    }
}
