/*
 * loadData fetches the user's permission info through UserModule and hands it to
 * UserPermissionView, showing the failure string on error.
 */
package com.torvenix.pellanix.forum.mvp.presenter;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.torvenix.pellanix.forum.http.UserModule;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.view.UserPermissionView;

public class UserPermissionPresenterImpl implements Presenter {

    public Context context;
    public UserPermissionView view;

    public UserPermissionPresenterImpl(Context context, UserPermissionView view) {
        this.context = context;
        this.view = view;
    }

    private void loadUserPermission() {
        UserModule.getUserPermission(context, new RequestCallback<UserPermissionInfo>() {
            @Override
            public void onSuccess(UserPermissionInfo info) {
                // A null result is ignored, so the view gets neither info nor an error for it.
                if (info != null) {
                    getView(UserPermissionPresenterImpl.this).showUserPermissionInfo(info);
                }
            }

            @Override
            public void onFailure(String str) {
                // Failures pass the service's message on unchanged.
                getView(UserPermissionPresenterImpl.this).showError(str);
            }
        });
    }

    /**
     * Static accessor the callback uses to read the view when the response arrives.
     */
    public static UserPermissionView getView(UserPermissionPresenterImpl p) {
        return p.view;
    }

    @Override
    public void loadData() {
        loadUserPermission();
    }
}
