package com.torvenix.forum.find.resources.bean;

/**
 * A bulletin (topic) of the resources page.
 */
public class ResourcesBulletinBean {

    private String b_notice_name;
    private String b_post_id;

    public String getB_notice_name() {
        return b_notice_name;
    }

    public String getB_post_id() {
        return b_post_id;
    }
}
