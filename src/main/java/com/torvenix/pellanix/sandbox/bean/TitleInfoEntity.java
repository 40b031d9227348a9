package com.torvenix.pellanix.sandbox.bean;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import java.util.List;

/**
 * 沙盒首页推荐区（秒玩专区）：标题、分类标题与名称、排列样式、游戏列表，以及“更多”的跳转。
 */
public class TitleInfoEntity {
    private String title;
    private String categoryTitle;
    private String categoryName;
    private int orderStyle;
    private List<AppInfoEntity> appList;
    private DataBean data;

    public String getTitle() {
        return title;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public List<AppInfoEntity> getAppList() {
        return appList;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * “更多”的跳转：左右两个标题，跳转地址（jumpUrl 按页面地址打开，actionUrl 按详情选择打开），
     * 打开的列表 id 与筛选条件。
     */
    public static class DataBean {
        private int id;
        private int dataId;
        private String leftTitle;
        private String rightTitle;
        private String jumpUrl;
        private String actionUrl;
        private String filter;

        public int getId() {
            return id;
        }

        public int getDataId() {
            return dataId;
        }

        public String getLeftTitle() {
            return leftTitle;
        }

        public String getRightTitle() {
            return rightTitle;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public String getFilter() {
            return filter;
        }
    }
}
