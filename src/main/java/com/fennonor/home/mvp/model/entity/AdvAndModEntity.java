package com.fennonor.home.mvp.model.entity;

import java.util.List;

/**
 * An entry of the MOD start page or the MOD manager tab: a MOD (its id, features and tags) or a banner (image, title and
 * where it jumps: 1 and 4 a page, 2 a web address, 3 the system browser).
 */
public class AdvAndModEntity {
    private int id;
    private String name;
    private String title;
    private String features;
    private String imgUrl;
    private String jumpUrl;
    private int jumpType;
    private List<Tag> tagList;
    private long dataId;
    private String filter;
    private App app;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getFeatures() {
        return features;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    /** A banner's data set and list filter, handed to the list page it opens. */
    public long getDataId() {
        return dataId;
    }

    public String getFilter() {
        return filter;
    }

    /** The game a recommended MOD belongs to. */
    public App getApp() {
        return app;
    }

    public static class App {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** A MOD's tag; its extAdvType is the outsideFlag its detail page is opened with. */
    public static class Tag {
        private int extAdvType;

        public int getExtAdvType() {
            return extAdvType;
        }
    }

    /** The reply of the MOD info request: the game's MODs and the page's banners. */
    public static class ModInfo {
        private List<AdvAndModEntity> modList;
        private List<AdvAndModEntity> advList;

        public List<AdvAndModEntity> getModList() {
            return modList;
        }

        public List<AdvAndModEntity> getAdvList() {
            return advList;
        }
    }
}
