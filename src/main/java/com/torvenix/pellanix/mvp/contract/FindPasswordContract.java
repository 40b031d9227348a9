package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.events.SysUserEvent;

/**
 * The first step of password recovery: the account looked up by user name or phone number
 * (api/user/nameOrTel/{nameOrTel}).
 */
public interface FindPasswordContract {

    interface View {
        /** The lookup's result: status 1 with the user, 0 refused with msg, -1 or 2 failed. */
        void showResult(SysUserEvent sysUserEvent);
    }

    interface Presenter {
        void getUserInfo(String usernameOrTel);
    }
}
