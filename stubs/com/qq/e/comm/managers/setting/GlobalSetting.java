// Stand-in for the GDT ad SDK, which no registry serves: the global settings; it keeps the personalized-ads state.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
