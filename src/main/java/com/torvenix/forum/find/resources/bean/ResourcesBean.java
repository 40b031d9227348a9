package com.torvenix.forum.find.resources.bean;

import java.util.List;

/**
 * A page of the resources library: its selected posts.
 */
public class ResourcesBean {

    private List<SelectedPostListBean> selected_post_list;

    public List<SelectedPostListBean> getSelected_post_list() {
        return selected_post_list;
    }

    public void setSelected_post_list(List<SelectedPostListBean> selected_post_list) {
        this.selected_post_list = selected_post_list;
    }

    /**
     * One selected post of the library.
     */
    public static class SelectedPostListBean {
    }
}
