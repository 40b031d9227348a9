package com.torvenix.forum.find.resources.bean;

/**
 * A bulletin (topic) of the resources page.
 */
public class ResourcesBulletinBean {

}
