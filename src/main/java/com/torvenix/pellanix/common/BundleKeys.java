package com.torvenix.pellanix.common;

/**
 * 页面间传参的 Bundle 键（应用列表容器页：名称、分类 id、目标内容 id）
 */
public final class BundleKeys {
    public static final String NAME = "name";
    public static final String CATEGORY_ID = "categoryId";
    public static final String TARGET_CONTENT_ID = "targetContentId";

    private BundleKeys() {
    }
}
