/* Stand-in for the Umeng micro-community SDK's login callback (see com.umeng.comm.core.CommunitySDK); code 0 is success. */
package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

public interface LoginListener {
    void onStart();

    void onComplete(int stCode, CommUser user);
}
