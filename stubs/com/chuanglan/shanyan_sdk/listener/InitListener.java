// Stand-in for the one-key login SDK, which no registry serves: the result of init.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
