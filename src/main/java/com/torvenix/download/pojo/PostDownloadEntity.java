/*
 * Declares no members, so it carries only what BaseEntity provides.
 */
package com.torvenix.download.pojo;

public class PostDownloadEntity extends BaseEntity {

}
