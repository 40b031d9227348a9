package com.torvenix.pellanix.forum.mvp.view;

import com.pellanix.forum.http.bean.forum.UserPermissionInfo;

/**
 * 用户权限信息显示视图接口
 */
public interface UserPermissionView {
    
    /**
     * 显示用户权限信息
     * @param userPermissionInfo 用户权限信息
     */
    void showUserPermissionInfo(UserPermissionInfo userPermissionInfo);
    
    /**
     * 显示错误信息
     * @param error 错误信息
     */
    void showError(String error);
}
