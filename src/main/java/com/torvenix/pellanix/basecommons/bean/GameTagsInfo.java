package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The tags a user may give a shared game; callers use its TagListBean.
 */
public class GameTagsInfo implements Serializable {

    /** One tag. */
    public static class TagListBean implements Serializable {

        private int id;
        private String name;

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
    }
}
