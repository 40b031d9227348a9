package com.torvenix.pellanix.forum.bean;

/**
 * Configuration reply of the user service (real-name reward, login channels); the screens that
 * read its fields are not in the tree yet.
 */
public class ConfigurationInformationInfo {
}
