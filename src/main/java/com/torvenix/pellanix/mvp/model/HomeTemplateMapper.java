package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐列表的一行：一个模板（其应用；templateType 为模板的 hasEndModule，1 表示最后一个模块，由它按
 * 第一个应用的 dataId 继续分页取应用），或模板分页取来的一个应用（templateType 0）
 */
public class HomeTemplateMapper {

    private int templateType;
    private String code;
    private List<Object> appInfos;
    private AppInfoEntity appInfo;

    public static List<HomeTemplateMapper> fromTemplates(List<BmHomeNewTemplates> templates) {
        List<HomeTemplateMapper> rows = new ArrayList<>();
        if (templates == null) {
            return rows;
        }
        for (BmHomeNewTemplates template : templates) {
            if (template == null) {
                continue;
            }
            HomeTemplateMapper row = new HomeTemplateMapper();
            row.templateType = template.getHasEndModule();
            row.code = template.getCode();
            row.appInfos = template.getData() == null ? new ArrayList<>() : new ArrayList<>(template.getData());
            rows.add(row);
        }
        return rows;
    }

    public static List<HomeTemplateMapper> fromAppInfos(List<AppInfoEntity> appInfos) {
        List<HomeTemplateMapper> rows = new ArrayList<>();
        for (AppInfoEntity info : appInfos) {
            HomeTemplateMapper row = new HomeTemplateMapper();
            row.appInfo = info;
            rows.add(row);
        }
        return rows;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getCode() {
        return code;
    }

    public List<Object> getAppInfos() {
        return appInfos;
    }

    public void setAppInfos(List<Object> appInfos) {
        this.appInfos = appInfos;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    /** 行内应用的名称 */
    public List<String> getAppNames() {
        List<String> names = new ArrayList<>();
        if (appInfo != null) {
            names.add(appInfo.getApp() != null ? appInfo.getApp().getName() : appInfo.getName());
        } else if (appInfos != null) {
            for (Object item : appInfos) {
                BmHomeAppInfoEntity entity = (BmHomeAppInfoEntity) item;
                names.add(entity.getApp() != null ? entity.getApp().getName() : entity.getName());
            }
        }
        return names;
    }

    /** 行内是否有这个应用（下载进度与状态只刷新有它的行） */
    public boolean holdsApp(long appId) {
        if (appInfo != null) {
            return appInfo.getApp() != null && appInfo.getApp().getId() == appId;
        }
        if (appInfos != null) {
            for (Object item : appInfos) {
                BmHomeAppInfoEntity entity = (BmHomeAppInfoEntity) item;
                if (entity.getApp() != null && entity.getApp().getId() == appId) {
                    return true;
                }
            }
        }
        return false;
    }
}
